// Stand-in for the JHL offer-wall SDK's JhlAdSdk (not served by any registry here): keeps the app
// id and key it is initialised with.
package com.jhl.wall.helper;

import android.content.Context;

public class JhlAdSdk {
    private static String appId;
    private static String appKey;
    private static boolean log;

    public static void init(Context context, String appId, String appKey) {
        JhlAdSdk.appId = appId;
        JhlAdSdk.appKey = appKey;
    }

    public static void showLOG(boolean show) {
        log = show;
    }

    public static String getAppId() {
        return appId;
    }

    public static String getAppKey() {
        return appKey;
    }
}
