// Stand-in for the Aliyun device-security SDK's SecurityDevice (not served by any registry here):
// initWithOptions keeps its key and reports success; getDeviceToken gives code 10000 and a new
// token each time. Nothing is collected or sent.
package net.security.device.api;

import android.content.Context;

import java.util.Map;
import java.util.UUID;

public class SecurityDevice {
    public static final int SUCCESS = 10000;
    private static final SecurityDevice INSTANCE = new SecurityDevice();

    private String appKey;
    private Map<String, String> options;

    public static SecurityDevice getInstance() {
        return INSTANCE;
    }

    public void initWithOptions(Context context, String appKey, Map<String, String> options,
                                SecurityInitListener listener) {
        this.appKey = appKey;
        this.options = options;
        if (listener != null) {
            listener.onInitFinish(SUCCESS);
        }
    }

    public SecurityToken getDeviceToken() {
        return new SecurityToken(SUCCESS, UUID.randomUUID().toString().replace("-", ""));
    }

    public String getAppKey() {
        return appKey;
    }
}
