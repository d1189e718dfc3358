/*
 * Plugs into the native ad SDK as a render hook, but it creates no view and draws nothing.
 */
package top.lorrenia.model_tobid;

import android.content.Context;
import android.view.View;

import com.windmill.sdk.natives.WMNativeAdData;
import com.windmill.sdk.natives.WMNativeAdRender;

public class NativeAdDemoRender  implements WMNativeAdRender<WMNativeAdData> {

    @Override
    public View createView(Context context, int adPatternType) {

        // Null is returned for every pattern type, so no custom view is supplied.
        return null;
    }

    @Override
    public void renderAdView(View view, final WMNativeAdData nativeADDataRef) {
    }
}
