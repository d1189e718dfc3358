/*
 * Draws a two-state switch and flips it on each completed tap. The style attributes are read once
 * in the constructor into final fields. A touch ending in ACTION_UP calls performClick, which
 * inverts mOn, requests a redraw and informs the listener; onDraw then paints the track and knob
 * from mOn. The preferred size is 50 by 30 dp unless the parent's measure specs say otherwise.
 */
package top.lorrenia.model_multui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import top.lorrenia.model_multui.R;

/**
 * An on/off switch: a rounded track, filled with tintColor when on and outlined with
 * outerStrokeWidth when off, and a white knob inset by shadowSpace. A tap flips it and tells the
 * listener. It starts off.
 */
public class ShSwitchView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final int mTintColor;
    private final float mOuterStrokeWidth;
    private final float mShadowSpace;
    private boolean mOn;
    private OnSwitchStateChangeListener mListener;

    public ShSwitchView(Context context) {
        this(context, null);
    }

    public ShSwitchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShSwitchView, defStyleAttr, 0);
        mTintColor = a.getColor(R.styleable.ShSwitchView_tintColor, 0xFF9CE949);
        mOuterStrokeWidth = a.getDimension(R.styleable.ShSwitchView_outerStrokeWidth, dp(1.5f));
        mShadowSpace = a.getDimension(R.styleable.ShSwitchView_shadowSpace, dp(3));
        // Recycled only after all three attributes are read; the TypedArray must not be used
        // afterwards.
        a.recycle();
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public boolean isOn() {
        return mOn;
    }

    public void setOnSwitchStateChangeListener(OnSwitchStateChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps the preferred size when unconstrained, takes the smaller of it and the
        // limit under AT_MOST, and takes the spec size under EXACTLY; at density 2 the preference
        // is 100 by 60 px.
        setMeasuredDimension(resolveSize((int) dp(50), widthMeasureSpec), resolveSize((int) dp(30), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = mOuterStrokeWidth / 2;
        // Insetting by half the stroke keeps the outline inside the view; a 3 px stroke gives a
        // rectangle from 1.5 to width minus 1.5.
        mRect.set(half, half, getWidth() - half, getHeight() - half);
        float radius = mRect.height() / 2;
        if (mOn) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mTintColor);
            canvas.drawRoundRect(mRect, radius, radius, mPaint);
        } else {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.WHITE);
            canvas.drawRoundRect(mRect, radius, radius, mPaint);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(mOuterStrokeWidth);
            mPaint.setColor(0xFFE3E3E3);
            canvas.drawRoundRect(mRect, radius, radius, mPaint);
        }
        // With a height of 60 px and a shadow space of 6 px the knob radius is 24 px.
        float knob = getHeight() / 2f - mShadowSpace;
        // The knob centre sits half the height in from the left or right edge, lining it up with
        // the centre of the track's rounded end.
        float cx = mOn ? getWidth() - getHeight() / 2f : getHeight() / 2f;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0x33000000);
        // The translucent circle, shifted down by half the stroke, is drawn before the white knob
        // so it shows only below the knob as a shadow.
        canvas.drawCircle(cx, getHeight() / 2f + half, knob, mPaint);
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, getHeight() / 2f, knob, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
        }
        // Consuming every action, including ACTION_DOWN, is what lets the view go on to receive
        // the ACTION_UP.
        return true;
    }

    @Override
    public boolean performClick() {
        // The superclass call runs any OnClickListener and accessibility click handling; a call to
        // performClick from code flips the state just as a tap does.
        super.performClick();
        mOn = !mOn;
        invalidate();
        if (mListener != null) {
            mListener.onSwitchStateChange(this, mOn);
        }
        return true;
    }

    public interface OnSwitchStateChangeListener {
        void onSwitchStateChange(ShSwitchView view, boolean isOn);
    }
}
