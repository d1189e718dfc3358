// Stand-in for the XUI library's TabControlView (not served by any registry here): a row of
// segmented tabs, each with a title and a value; one is checked at a time and a tap on another
// tab reports its title and value.
package com.xuexiang.xui.widget.tabbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TabControlView extends LinearLayout {

    public interface OnTabSelectionChangedListener {
        void newSelection(String title, String value);
    }

    private static final int ACCENT = Color.parseColor("#299EE3");

    private String[] mTitles = new String[0];
    private String[] mValues = new String[0];
    private int mChecked = -1;
    private OnTabSelectionChangedListener mListener;

    public TabControlView(Context context) {
        this(context, null);
    }

    public TabControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Replaces the tabs; titles and values pair by position. The first tab becomes checked. */
    public void setItems(String[] titles, String[] values) {
        if (titles == null || values == null || titles.length != values.length) {
            throw new IllegalArgumentException("titles and values must have the same length");
        }
        mTitles = titles.clone();
        mValues = values.clone();
        removeAllViews();
        int pad = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(pad, pad, pad, pad);
            final int index = i;
            tab.setOnClickListener(v -> {
                if (index != mChecked) {
                    check(index);
                    if (mListener != null) {
                        mListener.newSelection(mTitles[index], mValues[index]);
                    }
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        mChecked = -1;
        if (titles.length > 0) {
            check(0);
        }
    }

    /** The value of the checked tab, or null when there are no tabs. */
    public String getChecked() {
        return mChecked >= 0 ? mValues[mChecked] : null;
    }

    public void setOnTabSelectionChangedListener(OnTabSelectionChangedListener listener) {
        mListener = listener;
    }

    private void check(int index) {
        mChecked = index;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            GradientDrawable bg = new GradientDrawable();
            bg.setStroke(2, ACCENT);
            bg.setColor(i == index ? ACCENT : Color.WHITE);
            tab.setBackground(bg);
            tab.setTextColor(i == index ? Color.WHITE : ACCENT);
        }
    }
}
