/*
 * Linear version of the same idea: auto-measure lets wrap_content cover every item, and refusing
 * vertical scroll hands drags to the enclosing scroller.
 */
package com.example.administrator.qindianshequ.store.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 放在滚动布局里的列表：按全部条目的高度测量，自己不滚动，由外层滚动
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
        setAutoMeasureEnabled(true);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
