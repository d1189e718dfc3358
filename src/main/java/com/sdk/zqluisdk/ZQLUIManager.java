package com.sdk.zqluisdk;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Process-wide configuration. The setters chain, and the values live only in memory until
 * isInitData caches them.
 */
public class ZQLUIManager {
    /**
     * Static, so setLogEnabled changes logging for every caller of the class.
     */
    public static boolean logEnabled = false;
    public static String TAG = "ZQL";

    private static ZQLUIManager config;

    private String saleId;
    private String key;
    private String cUid;
    private String host;

    public static ZQLUIManager getInstance() {
        if (config == null) {
            synchronized (ZQLUIManager.class) {
                // The second check inside the lock stops a thread that waited on the lock from
                // creating a second instance.
                if (config == null) {
                    config = new ZQLUIManager();
                }
            }
        }
        return config;
    }

    public void openTaskDetail(Activity act, String taskId) {
       // Opens the web view only when saleId, cUid and key are all set. Otherwise only a toast is
       // shown.
       if(isInitData(act)){
           Intent intent = new Intent(act, ZqlWebViewActivity.class);
           intent.putExtra("taskId",taskId);
           intent.putExtra("isDetail",true);
           act.startActivity(intent);
       }
    }

    public void openTask(Activity act ){
       if(isInitData(act)){
           Intent intent = new Intent(act, ZqlWebViewActivity.class);
           act.startActivity(intent);
       }
    }

    /**
     * Checks saleId, then cUid, then key, and stops at the first null or empty one, showing only
     * that toast. host is not checked.
     */
    public static boolean isInitData(Activity context){
        String saleId = ZQLUIManager.getInstance().getSaleId();
        if (TextUtils.isEmpty(saleId)) {
            LogU.Le(TAG, "分销Id 为空");
            Toast.makeText(context, "分销Id 为空", Toast.LENGTH_SHORT).show();
            return false;
        }

        String cUid = ZQLUIManager.getInstance().getcUid();
        if (TextUtils.isEmpty(cUid)) {
            LogU.Le(TAG, "用户Id 为空");
            Toast.makeText(context, "用户Id 为空", Toast.LENGTH_SHORT).show();
            return false;
        }

        String key = ZQLUIManager.getInstance().getKey();
        if (TextUtils.isEmpty(key)) {
            LogU.Le(TAG, "密钥为空 ");
            Toast.makeText(context, "密钥为空", Toast.LENGTH_SHORT).show();
            return false;
        }

        //缓存信息
        SharedPreferencesUtil.saveUnionInfo(context,saleId,cUid,key);
        return true;
    }

    // 配置 log
    public ZQLUIManager setLogEnabled(boolean enabled) {
        logEnabled = enabled;
        return this;
    }

    public ZQLUIManager setSaleId(String saleId) {
        this.saleId = saleId;
        return this;
    }

    public ZQLUIManager setKey(String key) {
        this.key = key;
        return this;
    }

    public ZQLUIManager setcUid(String cUid) {
        this.cUid = cUid;
        return this;
    }

    public ZQLUIManager setHost(String host) {
        this.host = host;
        return this;
    }

    public String getSaleId() {
        return saleId;
    }

    public String getKey() {
        return key;
    }

    public String getcUid() {
        return cUid;
    }

    public String getHost() {
        return host;
    }
}
