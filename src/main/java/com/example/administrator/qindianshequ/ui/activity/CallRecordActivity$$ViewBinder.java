/*
 * Connects CallRecordActivity's six view fields to the views with the matching ids in the source,
 * and makes a click on the date image call the activity's onViewClicked. bind fills the fields and
 * unbind clears them again.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.widget.NavigationView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CallRecordActivity$$ViewBinder<T extends com.example.administrator.qindianshequ.ui.activity.CallRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView stops with an error naming the field in the description string when the id
    // is missing, so a layout without any of these ids fails here.
    view = finder.findRequiredView(source, R.id.nav, "field 'mNav'");
    target.mNav = finder.castView(view, R.id.nav, "field 'mNav'");
    view = finder.findRequiredView(source, R.id.txt_date, "field 'mTxtDate'");
    target.mTxtDate = finder.castView(view, R.id.txt_date, "field 'mTxtDate'");
    view = finder.findRequiredView(source, R.id.txt_week, "field 'mTxtWeek'");
    target.mTxtWeek = finder.castView(view, R.id.txt_week, "field 'mTxtWeek'");
    // The description names both the field and the method because this one view feeds both.
    view = finder.findRequiredView(source, R.id.img_date, "field 'mImgDate' and method 'onViewClicked'");
    target.mImgDate = finder.castView(view, R.id.img_date, "field 'mImgDate'");
    // DebouncingOnClickListener drops rapid repeated taps, so one burst of taps opens the date
    // dialog only once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.recycler_call_record, "field 'mRecyclerCallRecord'");
    target.mRecyclerCallRecord = finder.castView(view, R.id.recycler_call_record, "field 'mRecyclerCallRecord'");
    view = finder.findRequiredView(source, R.id.layout_refresh, "field 'mLayoutRefresh'");
    target.mLayoutRefresh = finder.castView(view, R.id.layout_refresh, "field 'mLayoutRefresh'");
  }

  /**
   * Clears the same six fields that bind set, so the target no longer holds on to the views.
   */
  @Override public void unbind(T target) {
    target.mNav = null;
    target.mTxtDate = null;
    target.mTxtWeek = null;
    target.mImgDate = null;
    target.mRecyclerCallRecord = null;
    target.mLayoutRefresh = null;
  }
}
