// Stand-in for the ByteDance short-drama SDK's DJXDramaUnlockAdMode (not served by any registry
// here): MODE_SPECIFIC = the app shows its own reward ad (IDJXDramaUnlockListener.showCustomAd);
// MODE_COMMON = the SDK's own ad, which this stand-in skips (the episodes unlock at once).
package com.bytedance.sdk.djx.model;

public enum DJXDramaUnlockAdMode {
    MODE_COMMON,
    MODE_SPECIFIC
}
