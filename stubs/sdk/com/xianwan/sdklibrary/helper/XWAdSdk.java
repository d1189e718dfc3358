// Stand-in for the XianWan offer-wall SDK's XWAdSdk (not served by any registry here): keeps the
// app id it is initialised with, which the wall shows.
package com.xianwan.sdklibrary.helper;

import android.content.Context;

import com.xianwan.sdklibrary.utils.Utils;

public class XWAdSdk {
    private static String appId;

    public static void init(Context context, String appId, String appSecret) {
        Utils.keep(context);
        init(appId, appSecret);
    }

    public static void init(String appId, String appSecret) {
        XWAdSdk.appId = appId;
    }

    /** The stand-in logs nothing. */
    public static void showLOG(boolean show) {
    }

    public static String getAppId() {
        return appId;
    }
}
