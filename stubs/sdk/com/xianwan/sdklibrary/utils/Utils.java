// Stand-in for the XianWan offer-wall SDK's Utils (not served by any registry here): hands out the
// Application last given to XWAdSdk.init or ToastUtil, else the one utilcode holds.
package com.xianwan.sdklibrary.utils;

import android.app.Application;
import android.content.Context;

public class Utils {
    private static Application application;

    /** Remembers the Application behind the given context. */
    public static void keep(Context context) {
        if (context != null && context.getApplicationContext() instanceof Application) {
            application = (Application) context.getApplicationContext();
        }
    }

    public static Application getApplication() {
        if (application == null) {
            application = com.blankj.utilcode.util.Utils.getApp();
        }
        return application;
    }
}
