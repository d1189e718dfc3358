// Stand-in for the XUI library's CircleProgressView (not served by any registry here): draws a
// grey ring with a colored arc for progress out of max.
package com.xuexiang.xui.widget.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mMax = 100;
    private int mProgress;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
    }

    public int getMax() {
        return mMax;
    }

    public void setMax(int max) {
        mMax = Math.max(max, 1);
        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(progress, mMax));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = mPaint.getStrokeWidth() / 2;
        mOval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        mPaint.setColor(Color.LTGRAY);
        canvas.drawArc(mOval, 0, 360, false, mPaint);
        mPaint.setColor(Color.parseColor("#FF5722"));
        canvas.drawArc(mOval, -90, 360f * mProgress / mMax, false, mPaint);
    }
}
