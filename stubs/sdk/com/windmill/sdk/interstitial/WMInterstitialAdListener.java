// Stand-in for the WindMill/ToBid ad SDK's WMInterstitialAdListener (not served by any registry
// here): the callbacks of an interstitial ad, from load to close.
package com.windmill.sdk.interstitial;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

public interface WMInterstitialAdListener {
    void onInterstitialAdLoadSuccess(String placementId);

    void onInterstitialAdLoadError(WindMillError error, String placementId);

    void onInterstitialAdPlayStart(AdInfo adInfo);

    void onInterstitialAdClosed(AdInfo adInfo);
}
