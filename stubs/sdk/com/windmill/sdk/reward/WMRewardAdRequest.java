// Stand-in for the WindMill/ToBid ad SDK's WMRewardAdRequest (not served by any registry here): the
// placement and user id of one reward video; the options are not kept.
package com.windmill.sdk.reward;

import java.util.Map;

public class WMRewardAdRequest {
    private final String placementId;
    private final String userId;

    public WMRewardAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
        this.userId = userId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getUserId() {
        return userId;
    }
}
