// Stand-in for the Duoyou OAID SDK's DeviceID (not served by any registry here): the OAID is a random
// UUID made once per install and kept in the app's SharedPreferences (the same file and key the
// com.lk.oaid stand-in uses, so both give the same id); it is handed to the getter at once.
package com.duoyou.oaid.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class DeviceID {

    public static void getOAID(Context context, IGetter getter) {
        String oaid;
        try {
            oaid = installId(context);
        } catch (RuntimeException e) {
            if (getter != null) {
                getter.onOAIDGetError(e);
            }
            return;
        }
        if (getter != null) {
            getter.onOAIDGetComplete(oaid);
        }
    }

    private static synchronized String installId(Context context) {
        SharedPreferences sp = context.getApplicationContext()
                .getSharedPreferences("device_oaid", Context.MODE_PRIVATE);
        String id = sp.getString("oaid", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            sp.edit().putString("oaid", id).apply();
        }
        return id;
    }
}
