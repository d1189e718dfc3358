// Stand-in for the WindMill/ToBid ad SDK's WMSplashAdRequest (not served by any registry here): the
// placement of one splash ad; the user id and options are not kept.
package com.windmill.sdk.splash;

import java.util.Map;

public class WMSplashAdRequest {
    private final String placementId;

    public WMSplashAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }
}
