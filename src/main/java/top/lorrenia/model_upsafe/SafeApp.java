package top.lorrenia.model_upsafe;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds what the device-safety requests need: the server address, the user, the app and the
 * device. init must run before HttpUtil or SafeHttpUtil sends anything.
 */
public class SafeApp {
    public static String baseUrl;
    public static String userId;
    public static String appId;
    public static String uniqueDeviceId;
    /**
     * HttpUtil sends (arrayList.size() - okUrl) as a share of arrayList.size() in errorDns. init
     * leaves both as they are.
     */
    public static List<String> arrayList = new ArrayList<>();
    public static int okUrl;

    /**
     * The device id given here is the OAID.
     */
    public static void init(String deviceId, String userId, String baseUrl, String appId) {
        SafeApp.uniqueDeviceId = deviceId;
        SafeApp.userId = userId;
        SafeApp.appId = appId;
        setBaseUrl(baseUrl);
    }

    /** Nothing here reads the application or the channel. */
    public static void init(Application application, String baseUrl, String channel) {
        setBaseUrl(baseUrl);
    }

    private static void setBaseUrl(String baseUrl) {
        SafeApp.baseUrl = baseUrl;
        HttpUtil.baseUrl = baseUrl;
    }
}
