// Stand-in for the XUI library's MarqueeFactory (not served by any registry here): turns each
// data item into a view for a MarqueeView. Subclasses implement generateMarquee(E).
package com.xuexiang.xui.widget.textview.marqueen;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class MarqueeFactory<T extends View, E> {
    protected Context mContext;
    protected List<E> mDatas = new ArrayList<>();
    protected List<T> mViews = new ArrayList<>();
    private MarqueeView mMarqueeView;

    public MarqueeFactory(Context context) {
        mContext = context;
    }

    /** Builds the view that shows one item. */
    protected abstract T generateMarquee(E data);

    /** Replaces the items and refreshes the attached MarqueeView. */
    public void setData(List<E> datas) {
        mDatas = datas == null ? new ArrayList<>() : new ArrayList<>(datas);
        mViews.clear();
        for (E data : mDatas) {
            mViews.add(generateMarquee(data));
        }
        if (mMarqueeView != null) {
            mMarqueeView.refresh();
        }
    }

    public List<E> getData() {
        return mDatas;
    }

    public List<T> getMarqueeViews() {
        return mViews;
    }

    void attachTo(MarqueeView marqueeView) {
        mMarqueeView = marqueeView;
    }
}
