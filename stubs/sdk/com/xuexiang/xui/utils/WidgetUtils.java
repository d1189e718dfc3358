// Stand-in for the XUI library's WidgetUtils (not served by any registry here): factory for the
// loading dialog.
package com.xuexiang.xui.utils;

import android.content.Context;

import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;

public final class WidgetUtils {

    private WidgetUtils() {
    }

    /** A new, not yet shown loading dialog with the given message. */
    public static MiniLoadingDialog getMiniLoadingDialog(Context context, String message) {
        return new MiniLoadingDialog(context, message);
    }
}
