// Stand-in for the ByteDance short-drama SDK's DJXDramaUnlockInfo (not served by any registry
// here): the app's answer to IDJXDramaUnlockListener.unlockFlowStart, saying how many episodes to
// unlock and how.
package com.bytedance.sdk.djx.model;

public class DJXDramaUnlockInfo {
    private final long dramaId;
    private final int lockSet;
    private final DJXDramaUnlockMethod method;
    private final boolean cancel;
    private final String orderId;
    private final boolean showTip;
    private final DJXUnlockModeType modeType;

    /**
     * @param dramaId  the drama to unlock
     * @param lockSet  number of episodes to unlock, from the locked one on (at least 1 is used)
     * @param method   METHOD_AD waits for a verified reward ad, METHOD_PAY unlocks at once
     * @param cancel   true abandons the unlock (the episode stays locked)
     * @param orderId  free text kept for the app, may be empty
     * @param showTip  kept for the app, not used by the stand-in
     * @param modeType kept for the app, not used by the stand-in
     */
    public DJXDramaUnlockInfo(long dramaId, int lockSet, DJXDramaUnlockMethod method, boolean cancel,
                              String orderId, boolean showTip, DJXUnlockModeType modeType) {
        this.dramaId = dramaId;
        this.lockSet = lockSet;
        this.method = method;
        this.cancel = cancel;
        this.orderId = orderId;
        this.showTip = showTip;
        this.modeType = modeType;
    }

    public long getDramaId() {
        return dramaId;
    }

    public int getLockSet() {
        return lockSet;
    }

    public DJXDramaUnlockMethod getMethod() {
        return method;
    }

    public boolean isCancel() {
        return cancel;
    }

    public String getOrderId() {
        return orderId;
    }

    public boolean isShowTip() {
        return showTip;
    }

    public DJXUnlockModeType getModeType() {
        return modeType;
    }
}
