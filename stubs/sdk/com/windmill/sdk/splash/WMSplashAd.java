// Stand-in for the WindMill/ToBid ad SDK's WMSplashAd (not served by any registry here): a splash ad
// that loads at once and shows a plain box marked 广告 over the container, reports it shown, and
// after a second takes it away and reports it closed, on the main looper. Nothing is fetched.
package com.windmill.sdk.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.natives.WMNativeAdData;

public class WMSplashAd {
    private static final long SHOWN_MS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final WMSplashAdRequest request;
    private final WMSplashAdListener listener;

    public WMSplashAd(Activity activity, WMSplashAdRequest request, WMSplashAdListener listener) {
        this.activity = activity;
        this.request = request;
        this.listener = listener;
    }

    public void loadAdAndShow(ViewGroup container) {
        handler.post(() -> {
            AdInfo info = new AdInfo(request.getPlacementId());
            View ad = new WMNativeAdData(activity).getExpressAdView();
            container.addView(ad, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            listener.onSplashAdSuccessPresent(info);
            handler.postDelayed(() -> {
                container.removeView(ad);
                listener.onSplashClosed(info);
            }, SHOWN_MS);
        });
    }
}
