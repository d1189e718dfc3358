// Stand-in for the XianWan offer-wall SDK's XWADPage (not served by any registry here): instead of
// the wall's web page, shows a plain dialog on the top activity naming the wall, the user id and
// the app id. Fetches nothing.
package com.xianwan.sdklibrary.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

import com.blankj.utilcode.util.ActivityUtils;

public class XWADPage {

    public static void jumpToAD(XWADPageConfig config) {
        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null) {
            Log.w("XWADPage", "no activity to show the XianWan wall on");
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("闲玩 XianWan")
                .setMessage("user id: " + config.userId + "\napp id: " + XWAdSdk.getAppId())
                .setPositiveButton("OK", null)
                .show();
    }
}
