// Stand-in for the WindMill/ToBid ad SDK's WMSplashAdListener (not served by any registry here): the
// callbacks of a splash ad: failed to load, shown, closed.
package com.windmill.sdk.splash;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

public interface WMSplashAdListener {
    void onSplashAdFailToLoad(WindMillError error, String placementId);

    void onSplashAdSuccessPresent(AdInfo adInfo);

    void onSplashClosed(AdInfo adInfo);
}
