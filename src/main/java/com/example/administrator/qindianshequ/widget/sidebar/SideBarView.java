/*
 * Draws a vertical index strip of '#' followed by A to Z in equal-height cells and reports which
 * character a finger is over. onSizeChanged derives the cell height and text size from the view's
 * size, and onDraw centres each character in its cell. onTouchEvent maps the touch y through
 * calcPos to a cell and calls the listener only when the character under the finger changes.
 */
package com.example.administrator.qindianshequ.widget.sidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SideBarView extends View {
    private char[] mChars; //数据:[#ABCDEFGHIJKLMNOPQRSTUVWXYZ]
    private int mSingleWidth; // view宽度
    private int mSingleHeight;// 每一格的高度
    private int mHeight; //view高度
    private TextPaint mPaint; // 画笔对象
    private char mDownChar; // 上一格触摸的字符
    private OnItemTouchListener mListener;


    public interface OnItemTouchListener {
        void onTouch(char c);

        void onCancel();
    }

    public SideBarView(Context context) {
        this(context, null);
    }

    public SideBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mChars = new char[27];
        mChars[0] = '#';
        for (int i = 0x41; i <= 0x5A; i++) { // A ~ Z
            mChars[i - 0x41 + 1] = (char) i; // 65 - 90中的大写字母
        }

        mPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.BLACK);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mSingleWidth = w;
        mPaint.setTextSize(mSingleWidth * .4f);
        mHeight = h;
        // Integer division: a 540 px tall view gives 540 / 27 = 20 px per cell, and any remainder
        // is left blank at the bottom.
        mSingleHeight = mHeight / mChars.length; // 每一格的高度
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < mChars.length; i++) {
            // The text is centre-aligned on the cell's horizontal middle. The baseline is the
            // cell's vertical middle moved down by half the absolute sum of ascent and bottom, so
            // each glyph sits centred in its cell.
            canvas.drawText(String.valueOf(mChars[i]), mSingleWidth / 2, mSingleHeight * i + mSingleHeight / 2 + Math.abs(mPaint.getFontMetrics().ascent / 2f + mPaint.getFontMetrics().bottom / 2f), mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float moveY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                char nowChar = mChars[calcPos(moveY)];
                // mDownChar starts as 0, which matches no character in mChars, so the first touch
                // always reports and later moves within the same cell are ignored.
                if (nowChar != mDownChar) { // 不重复请求
                    mDownChar = nowChar;
                    // setListener must have been called before the first touch.
                    mListener.onTouch(mDownChar);
                }
                break;
            default:
                // Every action other than down and move, such as up or cancel, ends in onCancel,
                // and the next touch reports its character again.
                mDownChar = 0;
                mListener.onCancel(); // 取消操作
                break;
        }
        // Returning true for ACTION_DOWN is what lets the view receive the following move and up
        // events.
        return true;
    }

    private int calcPos(float moveY) {
        // With 20 px cells, y = 45 gives 2, which is 'B'. y = -25 gives -1 and is clamped to '#',
        // and y = 600 gives 30 and is clamped to 'Z'.
        int nowY = (int) (moveY / mSingleHeight);
        if (nowY < 0) {
            nowY = 0;
        }
        if (nowY > mChars.length - 1) {
            nowY = mChars.length - 1;
        }

        return nowY;
    }

    public void setListener(OnItemTouchListener listener) {
        mListener = listener;
    }
}
