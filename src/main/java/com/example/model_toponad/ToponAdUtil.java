package com.example.model_toponad;

import android.app.Activity;

import com.anythink.nativead.api.ATNativeAdView;
import com.windmill.sdk.natives.WMNativeAdData;

/**
 * Native (信息流) ad into an ATNativeAdView.
 */
public class ToponAdUtil {

    /**
     * The ad view replaces whatever adView held; onShow runs once it is shown.
     */
    public void showXinXi(Activity activity, ATNativeAdView adView, Runnable onShow) {
        WMNativeAdData adData = new WMNativeAdData(activity);
        adData.render();
        adView.removeAllViews();
        adView.addView(adData.getExpressAdView());
        onShow.run();
    }
}
