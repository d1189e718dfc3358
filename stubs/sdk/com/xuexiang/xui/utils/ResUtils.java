// Stand-in for the XUI library's ResUtils (not served by any registry here): gives the
// application's Resources without an explicit init call.
package com.xuexiang.xui.utils;

import android.content.Context;
import android.content.res.Resources;

public final class ResUtils {

    private ResUtils() {
    }

    /** The running application's resources, or the system resources if no application exists. */
    public static Resources getResources() {
        try {
            Object app = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            if (app instanceof Context) {
                return ((Context) app).getResources();
            }
        } catch (Exception ignored) {
            // Fall through to the system resources.
        }
        return Resources.getSystem();
    }
}
