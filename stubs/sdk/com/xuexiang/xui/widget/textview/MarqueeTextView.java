// Stand-in for the XUI library's MarqueeTextView (not served by any registry here): a
// single-line scrolling TextView that shows the given texts in turn, one every few seconds.
package com.xuexiang.xui.widget.textview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class MarqueeTextView extends TextView {
    private static final long INTERVAL_MS = 4000;

    private final List<String> mTexts = new ArrayList<>();
    private int mIndex;
    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            if (mTexts.size() > 1) {
                mIndex = (mIndex + 1) % mTexts.size();
                setText(mTexts.get(mIndex));
                postDelayed(this, INTERVAL_MS);
            }
        }
    };

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
        setSelected(true);
    }

    /** Shows the texts one after another, starting with the first. */
    public void startSimpleRoll(List<String> texts) {
        removeCallbacks(mNext);
        mTexts.clear();
        if (texts != null) {
            mTexts.addAll(texts);
        }
        mIndex = 0;
        setText(mTexts.isEmpty() ? "" : mTexts.get(0));
        if (mTexts.size() > 1 && isAttachedToWindow()) {
            postDelayed(mNext, INTERVAL_MS);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(mNext);
        if (mTexts.size() > 1) {
            postDelayed(mNext, INTERVAL_MS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mNext);
        super.onDetachedFromWindow();
    }
}
