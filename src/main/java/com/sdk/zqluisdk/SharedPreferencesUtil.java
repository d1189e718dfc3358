package com.sdk.zqluisdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Every read and write here goes to the one private preferences file "zql_union".
 */
public class SharedPreferencesUtil {

    public static String MARKET_PREFERENCES_DATA = "zql_union";
    public static String KEY_SALEID = "key_saleId";
    public static String KEY_CUID = "key_uid";
    public static String KEY_UNION = "key_union";

    /**
     * 保存 String 数据
     *
     * @param act   activity
     * @param key   键
     * @param value 数据
     */
    public static void saveDataStr(Activity act, String key, String value) {
        SharedPreferences settings = act.getSharedPreferences(MARKET_PREFERENCES_DATA, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        // commit writes synchronously, so the calling thread blocks until the value is stored.
        editor.commit();
    }

    /**
     * 获取保存的 String 数据
     *
     * @param act   activity
     * @param key   键
     * @param defValue 默认值
     */
    public static String getDataStr(Activity act, String key, String defValue) {
        SharedPreferences settings = act.getSharedPreferences(MARKET_PREFERENCES_DATA, Context.MODE_PRIVATE);
        return settings.getString(key, defValue);
    }

    public static void saveUnionInfo(Activity act, String saleId, String cuid, String union) {
        SharedPreferences settings = act.getSharedPreferences(MARKET_PREFERENCES_DATA, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(KEY_SALEID, saleId);
        editor.putString(KEY_CUID, cuid);
        // The union slot holds whatever the caller passes. ZQLUIManager passes its key here.
        editor.putString(KEY_UNION, union);

        // A single commit stores all three values together.
        editor.commit();
    }
}
