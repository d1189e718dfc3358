// Stand-in for the WindMill/ToBid ad SDK's WMNativeAdRender (not served by any registry here): a
// hook that makes and fills the view of a self-rendered native ad.
package com.windmill.sdk.natives;

import android.content.Context;
import android.view.View;

public interface WMNativeAdRender<T extends WMNativeAdData> {
    View createView(Context context, int adPatternType);

    void renderAdView(View view, T adData);
}
