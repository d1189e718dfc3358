// Stand-in for the WindMill/ToBid ad SDK's WMNativeAdRequest (not served by any registry here): the
// placement of one native (feed) ad; the user id and options are not kept.
package com.windmill.sdk.natives;

import java.util.Map;

public class WMNativeAdRequest {
    private final String placementId;

    public WMNativeAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }
}
