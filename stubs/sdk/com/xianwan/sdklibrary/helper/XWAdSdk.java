// Stand-in for the XianWan offer-wall SDK's XWAdSdk (not served by any registry here): keeps the
// app id and secret it is initialised with.
package com.xianwan.sdklibrary.helper;

import android.content.Context;

import com.xianwan.sdklibrary.utils.Utils;

public class XWAdSdk {
    private static String appId;
    private static String appSecret;
    private static boolean log;

    public static void init(Context context, String appId, String appSecret) {
        Utils.keep(context);
        init(appId, appSecret);
    }

    public static void init(String appId, String appSecret) {
        XWAdSdk.appId = appId;
        XWAdSdk.appSecret = appSecret;
    }

    public static void showLOG(boolean show) {
        log = show;
    }

    public static String getAppId() {
        return appId;
    }

    public static String getAppSecret() {
        return appSecret;
    }

    public static boolean isShowLog() {
        return log;
    }
}
