// Stand-in for the JHL offer-wall SDK's JhlAdvertPage (not served by any registry here): instead of
// the wall's web page, shows a plain dialog on the top activity naming the wall, the user id and
// the app id. Fetches nothing.
package com.jhl.wall.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

import com.blankj.utilcode.util.ActivityUtils;

public class JhlAdvertPage {

    public static void jumpToAD(JhlPageConfig config) {
        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null) {
            Log.w("JhlAdvertPage", "no activity to show the JHL wall on");
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("巨好量 JHL")
                .setMessage("user id: " + config.userId + "\napp id: " + JhlAdSdk.getAppId())
                .setPositiveButton("OK", null)
                .show();
    }
}
