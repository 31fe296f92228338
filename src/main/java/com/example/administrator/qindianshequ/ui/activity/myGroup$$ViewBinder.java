/*
 * Looks up the seven views of the group-list screen by resource id and stores them in the matching
 * fields of a myGroup, then nulls them all on unbind. Each view is found with findRequiredView and
 * cast with castView on the ButterKnife Finder. The quoted field description is used only in the
 * error raised for a missing or wrongly typed view. bind must run before the activity uses these
 * fields.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.widget.LoadMoreRecyclerView;
import com.example.administrator.qindianshequ.widget.NavigationView;

public class myGroup$$ViewBinder<T extends myGroup> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mygroup_nav, "field 'mygroupNav'");
    target.mygroupNav = (NavigationView) finder.castView(view, R.id.mygroup_nav, "field 'mygroupNav'");
    view = finder.findRequiredView(source, R.id.mygroup_search, "field 'mygroupSearch'");
    target.mygroupSearch = (RelativeLayout) finder.castView(view, R.id.mygroup_search, "field 'mygroupSearch'");
    view = finder.findRequiredView(source, R.id.mygroup_num, "field 'mygroupNum'");
    target.mygroupNum = (TextView) finder.castView(view, R.id.mygroup_num, "field 'mygroupNum'");
    view = finder.findRequiredView(source, R.id.mygroup_recy, "field 'mygroupRecy'");
    target.mygroupRecy = (LoadMoreRecyclerView) finder.castView(view, R.id.mygroup_recy, "field 'mygroupRecy'");
    view = finder.findRequiredView(source, R.id.mygroup_refresh, "field 'mygroupRefresh'");
    target.mygroupRefresh = (SwipeRefreshLayout) finder.castView(view, R.id.mygroup_refresh, "field 'mygroupRefresh'");
    // mygroup_view is the list container that myGroup detaches from its parent and swaps for an
    // empty-state view when the server returns no groups.
    view = finder.findRequiredView(source, R.id.mygroup_view, "field 'mygroupView'");
    target.mygroupView = (LinearLayout) finder.castView(view, R.id.mygroup_view, "field 'mygroupView'");
    view = finder.findRequiredView(source, R.id.mygroup, "field 'myGroupParent'");
    target.myGroupParent = (LinearLayout) finder.castView(view, R.id.mygroup, "field 'myGroupParent'");
  }

  @Override public void unbind(T target) {
    target.mygroupNav = null;
    target.mygroupSearch = null;
    target.mygroupNum = null;
    target.mygroupRecy = null;
    target.mygroupRefresh = null;
    target.mygroupView = null;
    target.myGroupParent = null;
  }
}
