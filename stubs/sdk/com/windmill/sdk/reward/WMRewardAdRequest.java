// Stand-in for the WindMill/ToBid ad SDK's WMRewardAdRequest (not served by any registry here): the
// placement, user id and options of one reward video.
package com.windmill.sdk.reward;

import java.util.Map;

public class WMRewardAdRequest {
    private final String placementId;
    private final String userId;
    private final Map<String, Object> options;

    public WMRewardAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
        this.userId = userId;
        this.options = options;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getUserId() {
        return userId;
    }

    public Map<String, Object> getOptions() {
        return options;
    }
}
