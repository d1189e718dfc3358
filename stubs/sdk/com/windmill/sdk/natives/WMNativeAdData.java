// Stand-in for the WindMill/ToBid ad SDK's WMNativeAdData (not served by any registry here): one
// native (express) ad; render() builds its view, a plain box labelled as an ad, fetching nothing.
package com.windmill.sdk.natives;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class WMNativeAdData {
    private final Context context;
    private View expressAdView;

    public WMNativeAdData(Context context) {
        this.context = context;
    }

    public void render() {
        if (expressAdView != null) {
            return;
        }
        FrameLayout box = new FrameLayout(context);
        box.setBackgroundColor(Color.LTGRAY);
        TextView label = new TextView(context);
        label.setText("广告");
        label.setGravity(Gravity.CENTER);
        box.addView(label, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        expressAdView = box;
    }

    /** The view made by render(); made here if render() was not called yet. */
    public View getExpressAdView() {
        render();
        return expressAdView;
    }

    public void destroy() {
        expressAdView = null;
    }
}
