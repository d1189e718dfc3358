// Stand-in for the WindMill/ToBid ad SDK's WindMillAd (not served by any registry here): the shared
// SDK object; it keeps the flags and app id it is given and starts at once, fetching nothing.
package com.windmill.sdk;

import android.content.Context;

import java.util.Map;

public class WindMillAd {
    private static final WindMillAd INSTANCE = new WindMillAd();

    private boolean adult;
    private boolean personalizedAdvertisingOn;
    private boolean debugEnable;
    private String appId;

    public static WindMillAd sharedAds() {
        return INSTANCE;
    }

    /** Takes the custom settings; this stand-in has no use for them. */
    public void initCustomMap(Map<String, String> map) {
    }

    public void setAdult(boolean adult) {
        this.adult = adult;
    }

    public void setPersonalizedAdvertisingOn(boolean on) {
        this.personalizedAdvertisingOn = on;
    }

    public void setDebugEnable(boolean debugEnable) {
        this.debugEnable = debugEnable;
    }

    /** Keeps the app id; always succeeds. */
    public boolean startWithAppId(Context context, String appId) {
        this.appId = appId;
        return true;
    }

    public String getAppId() {
        return appId;
    }
}
