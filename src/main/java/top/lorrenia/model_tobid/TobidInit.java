/*
 * Sets up the ad SDK singleton with pass-through channel tags, ad-preference flags and debug
 * output off, then starts it with the app id from TobidConf and logs whether the start succeeded.
 */
package top.lorrenia.model_tobid;

import android.app.Application;
import android.util.ArrayMap;

import com.blankj.utilcode.util.LogUtils;
import com.windmill.sdk.WindMillAd;

public class TobidInit {

    public void init(Application application, String subChannel, String channel) {
        WindMillAd sdkConfig = WindMillAd.sharedAds();
        ArrayMap<String, String> customMap = new ArrayMap<>();
        //自定义参数，仅透传，非必传
        customMap.put("user_source", "Apple_Store");
        customMap.put("sub_channel", subChannel);
        customMap.put("channel", channel);
        sdkConfig.initCustomMap(customMap);
        sdkConfig.setAdult(true);
        sdkConfig.setPersonalizedAdvertisingOn(true);
        sdkConfig.setDebugEnable(false);
        // If no app id was ever saved, this passes the default that SPUtils returned when
        // TobidConf loaded.
        boolean started = sdkConfig.startWithAppId(application, TobidConf.toBidAppId);
        // The id and the result are joined with no separator, so the id runs straight into true or
        // false.
        LogUtils.e("启动：" + TobidConf.toBidAppId + started);
    }

}
