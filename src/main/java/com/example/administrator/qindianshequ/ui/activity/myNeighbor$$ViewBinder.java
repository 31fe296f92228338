/*
 * Wires the five views of the neighbor screen into fields of a myNeighbor instance and clears them
 * again. bind looks up each view by resource id in source through the Finder, casts it to the
 * field's type and assigns it. unbind sets the same five fields to null, so the two methods must
 * list matching fields.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.widget.LoadMoreRecyclerView;
import com.example.administrator.qindianshequ.widget.NavigationView;

public class myNeighbor$$ViewBinder<T extends com.example.administrator.qindianshequ.ui.activity.myNeighbor> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted field name goes into the error ButterKnife reports if a required id is missing from
   * the layout or its view has another type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.myneighbor_nav, "field 'myneighborNav'");
    target.myneighborNav = (NavigationView) finder.castView(view, R.id.myneighbor_nav, "field 'myneighborNav'");
    view = finder.findRequiredView(source, R.id.mynerghbor_num, "field 'mynerghborNum'");
    target.mynerghborNum = (TextView) finder.castView(view, R.id.mynerghbor_num, "field 'mynerghborNum'");
    view = finder.findRequiredView(source, R.id.mynerghbor_recy, "field 'mynerghborRecy'");
    target.mynerghborRecy = (LoadMoreRecyclerView) finder.castView(view, R.id.mynerghbor_recy, "field 'mynerghborRecy'");
    view = finder.findRequiredView(source, R.id.mynerghbor_refresh, "field 'mynerghborrefresh'");
    target.mynerghborrefresh = (SwipeRefreshLayout) finder.castView(view, R.id.mynerghbor_refresh, "field 'mynerghborrefresh'");
    view = finder.findRequiredView(source, R.id.mynerghbor_search, "field 'myneighborsearch'");
    target.myneighborsearch = (RelativeLayout) finder.castView(view, R.id.mynerghbor_search, "field 'myneighborsearch'");
  }

  /**
   * After this call the fields are null, so any code in the target that touches them would throw
   * NullPointerException.
   */
  @Override public void unbind(T target) {
    target.myneighborNav = null;
    target.mynerghborNum = null;
    target.mynerghborRecy = null;
    target.mynerghborrefresh = null;
    target.myneighborsearch = null;
  }
}
