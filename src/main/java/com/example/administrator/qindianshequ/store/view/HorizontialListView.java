/*
 * Horizontal strip that builds one child view per adapter item, lays them left to right and
 * scrolls by drag when wider than itself. fillViews rebuilds every child whenever the adapter is
 * set or reports a change. onMeasure sums the child widths, onLayout records the total in
 * mContentWidth, and the touch methods clamp scrolling to that width. Taps reach the child's click
 * listener, which forwards to performItemClick.
 */
package com.example.administrator.qindianshequ.store.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * 横向排开的列表：从左到右放下适配器的全部条目，放不下时左右拖动，点击条目回调 OnItemClickListener
 */
public class HorizontialListView extends AdapterView<ListAdapter> {

    private ListAdapter mAdapter;
    private int mContentWidth;
    private float mDownX;
    private float mLastX;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillViews();
        }

        @Override
        public void onInvalidated() {
            fillViews();
        }
    };

    public HorizontialListView(Context context) {
        super(context);
    }

    public HorizontialListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Unregistering keeps an old adapter's changes from rebuilding this view after a swap.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        fillViews();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    private void fillViews() {
        removeAllViewsInLayout();
        if (mAdapter != null) {
            for (int i = 0; i < mAdapter.getCount(); i++) {
                final int position = i;
                // No convertView is passed and nothing is recycled, so every item holds a live
                // view at once.
                final View child = mAdapter.getView(i, null, this);
                LayoutParams lp = child.getLayoutParams();
                if (lp == null) {
                    lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                }
                child.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // performItemClick is what reaches the OnItemClickListener set on this
                        // AdapterView.
                        performItemClick(child, position, mAdapter.getItemId(position));
                    }
                });
                addViewInLayout(child, -1, lp, true);
            }
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            // Width is measured unspecified, so each child takes its natural width. Height follows
            // this view's height spec less vertical padding.
            child.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, lp.width),
                    getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), lp.height));
            width += child.getMeasuredWidth();
            height = Math.max(height, child.getMeasuredHeight());
        }
        // resolveSize caps the summed width at the parent's limit; the excess is what scrolling
        // reveals.
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int x = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        mContentWidth = x + getPaddingRight();
        // Clamps the current scroll to the range 0 to mContentWidth minus width. For example,
        // content 500 and width 300 allow 0 to 200, and if content shrinks to 250 the scroll
        // returns to 0.
        scrollTo(Math.max(0, Math.min(getScrollX(), mContentWidth - getWidth())), 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mLastX = ev.getX();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // Only a horizontal move past the touch slop takes the gesture from the children, so
            // short taps still click.
            return Math.abs(ev.getX() - mDownX) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            int max = Math.max(0, mContentWidth - getWidth());
            // A finger moving left raises scrollX: last 200, now 180 and scroll 0 give 20, which
            // is then clamped to the range 0 to max.
            int x = (int) (getScrollX() + mLastX - ev.getX());
            scrollTo(Math.max(0, Math.min(x, max)), 0);
        }
        mLastX = ev.getX();
        // Returning true keeps the move events coming here.
        return true;
    }
}
