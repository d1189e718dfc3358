// Stand-in for the Lingku XuanShang task SDK's XSSDK (not served by any registry here): keeps the
// app id, key and user id; show() opens a plain dialog naming the wall, the user id and the app id.
package com.lingku.xuanshang;

import android.app.Activity;
import android.app.AlertDialog;

public class XSSDK {
    private static String appId;
    private static String appKey;
    private static String userId;

    public static void init(String appId, String appKey, String userId) {
        XSSDK.appId = appId;
        XSSDK.appKey = appKey;
        XSSDK.userId = userId;
    }

    public static void show(Activity activity, String deviceId) {
        if (activity == null) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("悬赏 XuanShang")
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
}
