// Stand-in for the XianWan offer-wall SDK's ToastUtil (not served by any registry here): shows the
// message as a plain Toast.
package com.xianwan.sdklibrary.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void showToast(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    private static void show(Context context, String msg, int duration) {
        if (context == null) {
            return;
        }
        Utils.keep(context);
        Toast.makeText(context, msg, duration).show();
    }
}
