/*
 * Grid layout manager for a RecyclerView inside a scrolling parent. Auto-measure sizes the list to
 * all its rows under wrap_content, and vertical scrolling is refused so drags go to the parent.
 */
package com.example.administrator.qindianshequ.store.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 放在滚动布局里的网格：按全部条目的高度测量，自己不滚动，由外层滚动
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    /**
     * @param px 条目间距(px)；间距由列表的 ItemDecoration 留出，测量时已算在内
     */
    public FullyGridLayoutManager(Context context, int spanCount, int px) {
        super(context, spanCount);
        setAutoMeasureEnabled(true);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
