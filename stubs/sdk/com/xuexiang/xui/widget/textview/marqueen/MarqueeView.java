// Stand-in for the XUI library's MarqueeView (not served by any registry here): a ViewFlipper
// that shows a MarqueeFactory's views in turn, sliding each one up.
package com.xuexiang.xui.widget.textview.marqueen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

public class MarqueeView extends ViewFlipper {
    private MarqueeFactory<? extends View, ?> mFactory;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        setAnimDuration(1000);
    }

    public void setMarqueeFactory(MarqueeFactory<? extends View, ?> factory) {
        mFactory = factory;
        factory.attachTo(this);
        refresh();
    }

    /** Duration of the slide between two items, in milliseconds. */
    public void setAnimDuration(int duration) {
        setInAnimation(slide(1f, 0f, duration));
        setOutAnimation(slide(0f, -1f, duration));
    }

    void refresh() {
        removeAllViews();
        if (mFactory == null) {
            return;
        }
        for (View view : mFactory.getMarqueeViews()) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view);
        }
    }

    private static Animation slide(float fromY, float toY, int duration) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, fromY,
                Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(duration);
        return animation;
    }
}
