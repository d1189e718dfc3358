// Stand-in for the ByteDance short-drama SDK's DJXDramaUnlockMethod (not served by any registry
// here): METHOD_AD = unlock after a reward ad; METHOD_PAY = already paid, unlock at once.
package com.bytedance.sdk.djx.model;

public enum DJXDramaUnlockMethod {
    METHOD_AD,
    METHOD_PAY
}
