// Stand-in for the Moku offer-wall SDK's MokuHelper (not served by any registry here): instead of
// the wall, shows a plain dialog naming the wall and the user id and app id of the options.
package com.fendasz.moku.planet.helper;

import android.app.Activity;
import android.app.AlertDialog;

import com.fendasz.moku.planet.entity.MokuOptions;
import com.fendasz.moku.planet.exception.MokuException;

public class MokuHelper {
    /** Asks for nothing: the stand-in needs no permission. */
    public static void requestPermissions(Activity activity) {
    }

    /** Throws when there is no live activity to open the wall on, or no options. */
    public static void startSdk(Activity activity, MokuOptions options) throws MokuException {
        if (activity == null || activity.isFinishing() || options == null) {
            throw new MokuException("cannot start the Moku wall");
        }
        new AlertDialog.Builder(activity)
                .setTitle("蘑菇星球 Moku")
                .setMessage("user id: " + options.getString("userId")
                        + "\napp id: " + options.getString("appId"))
                .setPositiveButton("OK", null)
                .show();
    }
}
