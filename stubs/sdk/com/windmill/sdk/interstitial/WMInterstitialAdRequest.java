// Stand-in for the WindMill/ToBid ad SDK's WMInterstitialAdRequest (not served by any registry
// here): the placement of one interstitial ad; the user id and options are not kept.
package com.windmill.sdk.interstitial;

import java.util.Map;

public class WMInterstitialAdRequest {
    private final String placementId;

    public WMInterstitialAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }
}
