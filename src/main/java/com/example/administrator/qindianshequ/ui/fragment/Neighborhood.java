/*
 * Shows four rows (groups, neighbours, follows and messages) and opens a separate activity for the
 * row the user taps. BaseLazyFragment supplies the layout-id hook, initViewsAndEvents and the
 * visibility callbacks. initViewsAndEvents dereferences the bound rows directly, so the rows must
 * be bound before it is called. ButterKnife.unbind releases them when the view is destroyed.
 */
package com.example.administrator.qindianshequ.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.base.BaseLazyFragment;
import com.example.administrator.qindianshequ.ui.activity.messageActivity;
import com.example.administrator.qindianshequ.ui.activity.myConcern;
import com.example.administrator.qindianshequ.ui.activity.myGroup;
import com.example.administrator.qindianshequ.ui.activity.myNeighbor;

/**
 * “我的消息”页：我的群组、我的邻居、我的关注、消息中心。
 */
public class Neighborhood extends BaseLazyFragment implements View.OnClickListener {
    @Bind(R.id.neighborhood_group)
    LinearLayout neighborhoodGroup;
    @Bind(R.id.neighborhood_neighbor)
    LinearLayout neighborhoodNeighbor;
    @Bind(R.id.neighborhood_concern)
    LinearLayout neighborhoodConcern;
    @Bind(R.id.neighborhood_message)
    LinearLayout neighborhoodMessage;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.neighborhood;
    }

    /**
     * All four rows share this fragment as their listener, and onClick tells them apart by view
     * id.
     */
    @Override
    protected void initViewsAndEvents() {
        neighborhoodGroup.setOnClickListener(this);
        neighborhoodNeighbor.setOnClickListener(this);
        neighborhoodConcern.setOnClickListener(this);
        neighborhoodMessage.setOnClickListener(this);
    }

    /**
     * No data is loaded when visibility changes, because the page only navigates.
     */
    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public void onClick(View v) {
        // An id that is not listed falls through and does nothing.
        switch (v.getId()) {
            case R.id.neighborhood_group:
                readyGo(myGroup.class);
                break;
            case R.id.neighborhood_neighbor:
                readyGo(myNeighbor.class);
                break;
            case R.id.neighborhood_concern:
                readyGo(myConcern.class);
                break;
            case R.id.neighborhood_message:
                // selectIndex 1：入群申请页
                Bundle b = new Bundle();
                b.putInt("selectIndex", 1);
                readyGo(messageActivity.class, b);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the fragment's references to the rows of the destroyed view.
        ButterKnife.unbind(this);
    }
}
