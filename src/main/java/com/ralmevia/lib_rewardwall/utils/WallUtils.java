/*
 * Static Android helpers that open QQ chats, other installed apps and web URLs through intents,
 * read phone identifiers, and turn MD5 digests into hex text. getDeviceId and getDeviceidRes build
 * on getIMEI and getMEID. Above API level 28 both return an empty string without any lookup. Below
 * it, getDeviceId tries the TelephonyManager device ID, then the slot 0 IMEI, then the slot 1
 * IMEI, while getDeviceidRes joins both slots and the MEID with commas. No state is kept between
 * calls.
 */
package com.ralmevia.lib_rewardwall.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.Toast;

import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 工具类
 */
public class WallUtils {


    /**
     * QQ跳转（发起QQ聊天）
     *
     * @param context
     * @param qq
     */
    public static void openQQChat(Context context, String qq) {
        try {
            // The QQ number is appended unescaped to the mqqwpa URI. resolveActivity checks that
            // some installed activity handles it, and the toast appears when none does.
            Uri uri = Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            } else {
                Toast.makeText(context, "未安装QQ应用", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Any exception here, including one from startActivity, is reported with a toast and
            // not passed on.
            e.printStackTrace();
            Toast.makeText(context, "无法打开QQ", Toast.LENGTH_SHORT).show();
        }
    }


    public static void openApp(Context context, String packageName) {
        try {
            // getLaunchIntentForPackage gives null for a package with no launcher activity. Any
            // exception from starting it is reported as "not installed".
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, "没有安装", Toast.LENGTH_SHORT).show();
        }
    }



    public static boolean isAppInstalled(Context context, String appPackageName) {
        if (appPackageName == null || appPackageName.isEmpty()) return false;

        PackageManager pm = context.getPackageManager();
        // A package counts as installed only if it has a launch intent, so one without a launcher
        // activity returns false.
        Intent intent = pm.getLaunchIntentForPackage(appPackageName);
        return intent != null;
    }


    public static void openWeb(Context context, String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        // Unlike openQQChat, this neither checks for a handler nor catches, so any exception from
        // startActivity reaches the caller.
        context.startActivity(intent);
    }


    public static String getDeviceId(Context context) {
        String deviceId;
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (Build.VERSION.SDK_INT > 28) {
            deviceId ="";
        } else {
            deviceId = telephonyManager.getDeviceId();
            // Each fallback runs only while the value so far is null or empty: device ID, then
            // slot 0, then slot 1.
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = getIMEI(context, 0);
            }
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = getIMEI(context, 1);
            }
        }
        // The result is never null: a missing value becomes "".
        return deviceId == null ? "" : deviceId;
    }


    public static String getIMEI(Context context, int slotId) {

        // 反射调用 TelephonyManager.getImei(slotId)

        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getMethod finds the public getImei(int) by reflection. Any lookup or invoke failure
            // is swallowed and gives "", but a null returned by invoke is passed through.
            Method getImei = manager.getClass().getMethod("getImei", int.class);
            return (String) getImei.invoke(manager, slotId);
        } catch (Exception e) {

        }

        return "";
    }


    /**
     * 获取设备ID
     */
    public static String getDeviceidRes(Context context) {

        String deviceid = "";

        if (Build.VERSION.SDK_INT > 28) {
            return  "";
        } else {
            String imei = getIMEI(context, 0);
            String imei2 = getIMEI(context, 1);
            String meid = getMEID(context);

            // For example, slot values "A" and "B" with no MEID give "A,B,", and a null IMEI would
            // appear as the text "null".
            deviceid = imei + "," + imei2 + "," + meid;
        }

        return deviceid;

    }


    public static String getMEID(Context context) {
        String meid = "";

        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        try {
            // getDeclaredMethod only finds a method declared on the runtime class itself. Catching
            // Throwable also absorbs errors, leaving meid as "".
            Method method = tm.getClass().getDeclaredMethod("getMeid");
            String m = (String) method.invoke(tm);
            if (m != null) {
                meid = m;
            }
        } catch (Throwable e) {

        }

        return meid;

    }



    public static String string2MD5(String inStr) {
        // Null or empty input returns "" and is not hashed.
        if (TextUtils.isEmpty(inStr)) return "";
        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
        // getBytes uses the platform default charset, so the digest of non-ASCII text depends on
        // it.
        byte[] byteArray = inStr.getBytes();
        byte[] md5Bytes = md5.digest(byteArray);
        StringBuilder hexValue = new StringBuilder();
        for (byte md5Byte : md5Bytes) {
            // Masking with 0xff maps the signed byte to 0..255, and values below 16 get a leading
            // zero. Each byte therefore yields two lowercase digits, for example 0x0a gives "0a"
            // and -1 gives "ff", so the result is 32 characters.
            int val = md5Byte & 0xff;
            if (val < 16) {
                hexValue.append("0");
            }
            hexValue.append(Integer.toHexString(val));
        }
        return hexValue.toString();
    }

}
