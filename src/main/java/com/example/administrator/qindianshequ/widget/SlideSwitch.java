/*
 * Draws an on/off switch as a rounded track with a white knob on the left when off and on the
 * right when on. mIsOpen is the only state. onDraw reads it, performClick flips it, and invalidate
 * after each change makes the view redraw.
 */
package com.example.administrator.qindianshequ.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 滑动开关：点一下切换开/关，并通知 SlideListener；setState 只改显示不通知
 */
public class SlideSwitch extends View {

    private boolean mIsOpen;
    private SlideListener mSlideListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public interface SlideListener {
        void open();

        void close();
    }

    public SlideSwitch(Context context) {
        this(context, null);
    }

    public SlideSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setState(boolean isOpen) {
        mIsOpen = isOpen;
        invalidate();
    }

    public void setSlideListener(SlideListener slideListener) {
        mSlideListener = slideListener;
    }

    @Override
    public boolean performClick() {
        // The state flips before the listener runs, so open or close reports the new state.
        mIsOpen = !mIsOpen;
        invalidate();
        if (mSlideListener != null) {
            if (mIsOpen) {
                mSlideListener.open();
            } else {
                mSlideListener.close();
            }
        }
        // Runs the normal click handling, such as an OnClickListener and accessibility events,
        // after the listener.
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Defaults to 50 x 28 dp. resolveSize uses an exact parent size as given and caps the
        // default at an AT_MOST limit.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec), resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float r = h / 2;
        mRect.set(0, 0, w, h);
        mPaint.setColor(mIsOpen ? Color.parseColor("#4CD964") : Color.parseColor("#DDDDDD"));
        canvas.drawRoundRect(mRect, r, r, mPaint);
        mPaint.setColor(Color.WHITE);
        // r = h / 2 makes the track a pill shape. At 100 x 56 px, the knob centre is at 28 or 72
        // and its radius is 26.
        float cx = mIsOpen ? w - r : r;
        canvas.drawCircle(cx, r, r - 2, mPaint);
    }
}
