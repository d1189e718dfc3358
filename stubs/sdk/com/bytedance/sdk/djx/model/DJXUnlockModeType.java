// Stand-in for the ByteDance short-drama SDK's DJXUnlockModeType (not served by any registry
// here): handed to DJXDramaUnlockInfo, it does not change what this stand-in does.
package com.bytedance.sdk.djx.model;

public enum DJXUnlockModeType {
    UNLOCKTYPE_DEFAULT
}
