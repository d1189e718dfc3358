// Stand-in for the mdad task SDK's AdManager (not served by any registry here): init keeps what it
// is given and reports success at once; openH5Task shows a plain dialog naming the wall, the user
// id and the app id. Fetches nothing.
package com.mdad.sdk.mduisdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

public class AdManager {
    private static AdManager instance;

    private String appId;
    private String userId;
    private String appSecret;
    private String oaid;
    private String imei;

    public static synchronized AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void init(Context context, String appId, String userId, String appSecret, String oaid,
                     String imei, CommonCallBack callBack) {
        this.appId = appId;
        this.userId = userId;
        this.appSecret = appSecret;
        this.oaid = oaid;
        this.imei = imei;
        if (callBack != null) {
            callBack.onSuccess("init ok");
        }
    }

    public void openH5Task(Activity activity, int type) {
        if (activity == null) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("mdad 任务")
                .setMessage("user id: " + userId + "\napp id: " + appId)
                .setPositiveButton("OK", null)
                .show();
    }

    public String getAppId() {
        return appId;
    }

    public String getUserId() {
        return userId;
    }
}
