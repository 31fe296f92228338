/*
 * Adds equal spacing around every RecyclerView item.
 */
package com.example.administrator.qindianshequ.store.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 条目四周各留 space/2 像素，相邻条目之间正好隔 space
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Halving uses integer division: an odd space of 5 leaves 2 per side, so neighbours sit 4
        // apart and outer edges get 2.
        outRect.set(space / 2, space / 2, space / 2, space / 2);
    }
}
