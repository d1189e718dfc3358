// Stand-in for the Duoyou OAID SDK's DeviceIdentifier (not served by any registry here): register
// keeps the Application; getIMEI gives "" as Android 10+ does to apps.
package com.duoyou.oaid.api;

import android.app.Application;
import android.content.Context;

public class DeviceIdentifier {
    private static Application application;

    public static void register(Application app) {
        application = app;
    }

    public static String getIMEI(Context context) {
        return "";
    }
}
