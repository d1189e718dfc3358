// Stand-in for the lk OAID SDK's OAIDHelper (not served by any registry here): the OAID is a random
// UUID made once per install and kept in the app's SharedPreferences (the same file and key the
// com.duoyou.oaid stand-in uses, so both give the same id); it is handed to the getter at once.
package com.lk.oaid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class OAIDHelper {

    public void getOaid(Context context, IGetter getter) {
        if (context == null) {
            getter.onOAIDGetError(ErrorCode.INIT_ERROR, new IllegalArgumentException("no context"));
            return;
        }
        String id;
        synchronized (OAIDHelper.class) {
            SharedPreferences sp = context.getApplicationContext()
                    .getSharedPreferences("device_oaid", Context.MODE_PRIVATE);
            id = sp.getString("oaid", null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                sp.edit().putString("oaid", id).apply();
            }
        }
        getter.onOAIDGetComplete(id);
    }
}
