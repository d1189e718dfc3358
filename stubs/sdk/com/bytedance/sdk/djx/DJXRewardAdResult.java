// Stand-in for the ByteDance short-drama SDK's DJXRewardAdResult (not served by any registry
// here): the outcome of the app's reward ad, handed to CustomAdCallback.onRewardVerify.
package com.bytedance.sdk.djx;

import java.util.Map;

public class DJXRewardAdResult {
    private final boolean rewardVerify;

    /** extraData is the app's, kept by nothing here. */
    public DJXRewardAdResult(boolean rewardVerify, Map<String, Object> extraData) {
        this.rewardVerify = rewardVerify;
    }

    public boolean isRewardVerify() {
        return rewardVerify;
    }
}
