// Stand-in for the WindMill/ToBid ad SDK's WMRewardInfo (not served by any registry here): whether a
// reward video earned its reward, and the transaction id of that reward.
package com.windmill.sdk.reward;

public class WMRewardInfo {
    private final boolean reward;
    private final String transId;

    public WMRewardInfo(boolean reward, String transId) {
        this.reward = reward;
        this.transId = transId;
    }

    public boolean isReward() {
        return reward;
    }

    public String getTrans_id() {
        return transId;
    }
}
