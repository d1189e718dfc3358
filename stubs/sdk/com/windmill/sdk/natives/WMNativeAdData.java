// Stand-in for the WindMill/ToBid ad SDK's WMNativeAdData (not served by any registry here): one
// native (express) ad; render() builds its view, a plain box labelled as an ad, fetching nothing;
// the first time that view is on screen, the ad is reported exposed.
package com.windmill.sdk.natives;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.windmill.sdk.models.AdInfo;

public class WMNativeAdData {
    private final Context context;
    private View expressAdView;
    private NativeAdInteractionListener interactionListener;
    /** Set by the WMNativeAd that loaded this ad. */
    String placementId;

    public WMNativeAdData(Context context) {
        this.context = context;
    }

    public void setInteractionListener(NativeAdInteractionListener listener) {
        this.interactionListener = listener;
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
        box.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                view.removeOnAttachStateChangeListener(this);
                if (interactionListener != null) {
                    interactionListener.onADExposed(new AdInfo(placementId));
                }
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
            }
        });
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

    public interface NativeAdInteractionListener {
        void onADExposed(AdInfo adInfo);
    }
}
