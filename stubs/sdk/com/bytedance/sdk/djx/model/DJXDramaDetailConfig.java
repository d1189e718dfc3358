// Stand-in for the ByteDance short-drama SDK's DJXDramaDetailConfig (not served by any registry
// here): how the drama player unlocks episodes — ad mode, number of free episodes, unlock listener.
package com.bytedance.sdk.djx.model;

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;

public class DJXDramaDetailConfig {
    private final DJXDramaUnlockAdMode adMode;
    private final int freeSet;
    private final IDJXDramaUnlockListener listener;

    private DJXDramaDetailConfig(DJXDramaUnlockAdMode adMode, int freeSet, IDJXDramaUnlockListener listener) {
        this.adMode = adMode;
        this.freeSet = freeSet;
        this.listener = listener;
    }

    /** Episodes 1..freeSet play without unlocking; later ones go through the listener. */
    public static DJXDramaDetailConfig obtain(DJXDramaUnlockAdMode adMode, int freeSet,
                                              IDJXDramaUnlockListener listener) {
        return new DJXDramaDetailConfig(adMode, freeSet, listener);
    }

    public DJXDramaUnlockAdMode getAdMode() {
        return adMode;
    }

    public int getFreeSet() {
        return freeSet;
    }

    public IDJXDramaUnlockListener getListener() {
        return listener;
    }
}
