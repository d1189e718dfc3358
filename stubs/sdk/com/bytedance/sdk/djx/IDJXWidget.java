// Stand-in for the ByteDance short-drama SDK's widget type (not served by any registry here): what
// DJXSdk.factory().createDramaDetail returns; the app only takes its fragment.
package com.bytedance.sdk.djx;

import androidx.fragment.app.Fragment;

public interface IDJXWidget {
    Fragment getFragment();
}
