// Stand-in for the TJ offer-wall SDK's TJSDK (not served by any registry here): keeps the app id,
// key and user id; show() opens a plain dialog naming the wall, the user id and the app id.
package com.fc.tjcpl.sdk;

import android.app.Activity;
import android.app.AlertDialog;

public class TJSDK {
    private static String appId;
    private static String appKey;
    private static String userId;

    public static void init(String appId, String appKey, String userId) {
        TJSDK.appId = appId;
        TJSDK.appKey = appKey;
        TJSDK.userId = userId;
    }

    public static void show(Activity activity, String oaid) {
        if (activity == null) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("TJ 试玩")
                .setMessage("user id: " + userId + "\napp id: " + appId)
                .setPositiveButton("OK", null)
                .show();
    }

    public static String getAppId() {
        return appId;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static String getUserId() {
        return userId;
    }
}
