// Stand-in for the WindMill/ToBid ad SDK's WMInterstitialAd (not served by any registry here): an
// interstitial ad that loads at once; shown, it covers the activity's screen with a plain box marked
// 广告 and reports it shown; a tap on the box takes it away and reports it closed. Nothing is fetched.
package com.windmill.sdk.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.natives.WMNativeAdData;

import java.util.HashMap;

public class WMInterstitialAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final WMInterstitialAdRequest request;
    private WMInterstitialAdListener listener;

    public WMInterstitialAd(Activity activity, WMInterstitialAdRequest request) {
        this.request = request;
    }

    public void setInterstitialAdListener(WMInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(() -> listener.onInterstitialAdLoadSuccess(request.getPlacementId()));
    }

    public void show(Activity activity, HashMap<String, String> options) {
        handler.post(() -> {
            AdInfo info = new AdInfo(request.getPlacementId());
            ViewGroup screen = activity.findViewById(android.R.id.content);
            View ad = new WMNativeAdData(activity).getExpressAdView();
            ad.setOnClickListener(v -> {
                screen.removeView(ad);
                listener.onInterstitialAdClosed(info);
            });
            screen.addView(ad, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            listener.onInterstitialAdPlayStart(info);
        });
    }
}
