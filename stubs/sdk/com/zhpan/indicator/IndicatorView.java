// Stand-in for zhpan's indicator library (not served by any registry here): draws one dot per banner
// page, the current page's dot in the checked colour. BannerViewPager feeds it page count and position.
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class IndicatorView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mPageSize;
    private int mCurrentPosition;
    private float mSliderWidth;
    private float mSliderGap;
    private int mNormalColor = Color.parseColor("#D8D8D8");
    private int mCheckedColor = Color.parseColor("#6C6D72");

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mSliderWidth = 8 * density;
        mSliderGap = 8 * density;
    }

    public void setPageSize(int pageSize) {
        mPageSize = pageSize;
        if (mCurrentPosition >= pageSize) {
            mCurrentPosition = 0;
        }
        requestLayout();
        invalidate();
    }

    public void setCurrentPosition(int position) {
        mCurrentPosition = position;
        invalidate();
    }

    public void setSliderWidth(float width) {
        mSliderWidth = width;
        requestLayout();
    }

    public void setSliderGap(float gap) {
        mSliderGap = gap;
        requestLayout();
    }

    public void setSliderColor(int normalColor, int checkedColor) {
        mNormalColor = normalColor;
        mCheckedColor = checkedColor;
        invalidate();
    }

    /** Kept for the banner's setter; the dots are drawn the same way in every mode. */
    public void setSlideMode(int slideMode) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = mPageSize <= 0 ? 0
                : (int) Math.ceil(mPageSize * mSliderWidth + (mPageSize - 1) * mSliderGap);
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize((int) Math.ceil(mSliderWidth) + getPaddingTop() + getPaddingBottom(),
                        heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mPageSize <= 0) {
            return;
        }
        float radius = mSliderWidth / 2;
        float total = mPageSize * mSliderWidth + (mPageSize - 1) * mSliderGap;
        float left = (getWidth() - total) / 2;
        float cy = getHeight() / 2f;
        for (int i = 0; i < mPageSize; i++) {
            mPaint.setColor(i == mCurrentPosition ? mCheckedColor : mNormalColor);
            canvas.drawCircle(left + radius + i * (mSliderWidth + mSliderGap), cy, radius, mPaint);
        }
    }
}
