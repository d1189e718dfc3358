// Stand-in for the ByteDance short-drama SDK's DJXDramaUnlockInfo (not served by any registry
// here): the app's answer to IDJXDramaUnlockListener.unlockFlowStart, saying how many episodes to
// unlock and how.
package com.bytedance.sdk.djx.model;

public class DJXDramaUnlockInfo {
    private final int lockSet;
    private final DJXDramaUnlockMethod method;
    private final boolean cancel;

    /**
     * @param dramaId  the drama to unlock (the player asking knows it already)
     * @param lockSet  number of episodes to unlock, from the locked one on (at least 1 is used)
     * @param method   METHOD_AD waits for a verified reward ad, METHOD_PAY unlocks at once
     * @param cancel   true abandons the unlock (the episode stays locked)
     * @param orderId  the app's, not used by the stand-in
     * @param showTip  the app's, not used by the stand-in
     * @param modeType the app's, not used by the stand-in
     */
    public DJXDramaUnlockInfo(long dramaId, int lockSet, DJXDramaUnlockMethod method, boolean cancel,
                              String orderId, boolean showTip, DJXUnlockModeType modeType) {
        this.lockSet = lockSet;
        this.method = method;
        this.cancel = cancel;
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
}
