// Stand-in for the ByteDance short-drama SDK's IDJXDramaUnlockListener (not served by any registry
// here). The player calls it for an episode past the free ones: unlockFlowStart -> the app answers
// UnlockCallback.onConfirm(info); for METHOD_AD in MODE_SPECIFIC the player then calls showCustomAd
// and waits for CustomAdCallback.onRewardVerify(verified result); then it unlocks info's episodes,
// plays, and reports unlockFlowEnd(SUCCESS). A cancel or an unverified reward ends the flow with
// the matching status and leaves the episode locked.
package com.bytedance.sdk.djx.interfaces.listener;

import com.bytedance.sdk.djx.DJXRewardAdResult;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo;

import java.util.Map;

public interface IDJXDramaUnlockListener {

    /** extraData holds "index" (the locked episode). */
    void unlockFlowStart(DJXDrama drama, UnlockCallback unlockCallback, Map<String, ?> extraData);

    void unlockFlowEnd(DJXDrama drama, UnlockErrorStatus status, Map<String, ?> extraData);

    void showCustomAd(DJXDrama drama, CustomAdCallback customAdCallback);

    interface UnlockCallback {
        void onConfirm(DJXDramaUnlockInfo info);
    }

    interface CustomAdCallback {
        /** The ad is on screen; ecpm is free text. */
        void onShow(String ecpm);

        void onRewardVerify(DJXRewardAdResult result);
    }

    enum UnlockErrorStatus {
        SUCCESS,
        USER_CANCEL,
        REWARD_NOT_VERIFIED
    }
}
