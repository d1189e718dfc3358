// Stand-in for zhpan's BannerViewPager library (not served by any registry here): a ViewPager2 showing
// one page per item given to refreshData, through the BaseBannerAdapter set with setAdapter, with a
// dot indicator (its own at the bottom, or the IndicatorView given to setIndicatorView). No autoplay.
package com.zhpan.bannerview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.indicator.IndicatorView;

import java.util.ArrayList;
import java.util.List;

public class BannerViewPager<T> extends FrameLayout {

    public interface OnPageClickListener {
        void onPageClick(View clickedView, int position);
    }

    private final ViewPager2 mViewPager;
    private final IndicatorView mOwnIndicator;
    private IndicatorView mIndicator;
    private BaseBannerAdapter<T> mAdapter;
    private OnPageClickListener mPageClickListener;
    private final List<T> mData = new ArrayList<>();
    private int mIndicatorVisibility = VISIBLE;
    private float mSliderWidth;
    private float mSliderGap;
    private int mNormalColor = Color.parseColor("#D8D8D8");
    private int mCheckedColor = Color.parseColor("#6C6D72");
    private int mSlideMode;

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mSliderWidth = 8 * density;
        mSliderGap = 8 * density;
        mViewPager = new ViewPager2(context);
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mOwnIndicator = new IndicatorView(context);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = (int) (10 * density);
        addView(mOwnIndicator, lp);
        mIndicator = mOwnIndicator;
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                mIndicator.setCurrentPosition(position);
            }
        });
        updateIndicator();
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        mAdapter = adapter;
        adapter.setPageClickListener(mPageClickListener);
        return this;
    }

    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener listener) {
        mPageClickListener = listener;
        if (mAdapter != null) {
            mAdapter.setPageClickListener(listener);
        }
        return this;
    }

    /** Uses the given indicator instead of the banner's own one, which is then hidden. */
    public BannerViewPager<T> setIndicatorView(IndicatorView indicatorView) {
        mIndicator = indicatorView;
        updateIndicator();
        return this;
    }

    /** Shows or hides the banner's own indicator; an indicator given to setIndicatorView is not touched. */
    public BannerViewPager<T> setIndicatorVisibility(int visibility) {
        mIndicatorVisibility = visibility;
        updateIndicator();
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderGap(int gap) {
        mSliderGap = gap;
        updateIndicator();
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderWidth(int width) {
        mSliderWidth = width;
        updateIndicator();
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderColor(int normalColor, int checkedColor) {
        mNormalColor = normalColor;
        mCheckedColor = checkedColor;
        updateIndicator();
        return this;
    }

    public BannerViewPager<T> setIndicatorSlideMode(int slideMode) {
        mSlideMode = slideMode;
        updateIndicator();
        return this;
    }

    /** Clips the pages to a rectangle with rounded corners of the given radius in pixels. */
    public BannerViewPager<T> setRoundCorner(int radius) {
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(radius > 0);
        return this;
    }

    /** Puts the adapter into the pager with the data given so far; refreshData may come before or after. */
    public void create() {
        if (mAdapter == null) {
            throw new IllegalArgumentException("You must set adapter for BannerViewPager");
        }
        if (mViewPager.getAdapter() != mAdapter) {
            mViewPager.setAdapter(mAdapter);
        }
        mAdapter.setData(mData);
        updateIndicator();
    }

    /** One page per item, back on the first page. */
    public void refreshData(List<T> list) {
        mData.clear();
        if (list != null) {
            mData.addAll(list);
        }
        if (mAdapter != null) {
            mAdapter.setData(mData);
        }
        if (mViewPager.getAdapter() != null && !mData.isEmpty()) {
            mViewPager.setCurrentItem(0, false);
        }
        updateIndicator();
    }

    private void updateIndicator() {
        mOwnIndicator.setVisibility(mIndicator == mOwnIndicator ? mIndicatorVisibility : GONE);
        mIndicator.setSliderWidth(mSliderWidth);
        mIndicator.setSliderGap(mSliderGap);
        mIndicator.setSliderColor(mNormalColor, mCheckedColor);
        mIndicator.setSlideMode(mSlideMode);
        mIndicator.setPageSize(mData.size());
        mIndicator.setCurrentPosition(mData.isEmpty() ? 0 : mViewPager.getCurrentItem());
    }
}
