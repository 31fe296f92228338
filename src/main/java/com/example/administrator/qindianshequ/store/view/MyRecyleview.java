/*
 * A RecyclerView that refuses ACTION_MOVE events in onTouchEvent, so drag scrolling is not handled
 * there. All other events go to RecyclerView as usual.
 */
package com.example.administrator.qindianshequ.store.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyRecyleview extends RecyclerView {

    public MyRecyleview(Context context) {
        super(context);
    }

    public MyRecyleview(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyleview(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {

        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE://移动事件不处理，列表自身不滚动
                // Returning false before super means RecyclerView's own handling never sees the
                // move.
                return false;
        }
        return super.onTouchEvent(e);
    }
}
