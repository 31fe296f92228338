/*
 * Looks up the five views of the followed-neighbours screen by resource id and stores them in the
 * matching fields of a myConcern, then clears those fields again on unbind. Each view goes through
 * findRequiredView and then castView on the ButterKnife Finder. The quoted field description is
 * passed along only for the error raised when a view is missing or has the wrong type. bind must
 * run before the activity touches these fields, and unbind nulls all five so the activity stops
 * holding its views.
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

public class myConcern$$ViewBinder<T extends myConcern> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.myconcern_nav, "field 'myconcernNav'");
    target.myconcernNav = (NavigationView) finder.castView(view, R.id.myconcern_nav, "field 'myconcernNav'");
    view = finder.findRequiredView(source, R.id.myconcern_num, "field 'myconcernNum'");
    target.myconcernNum = (TextView) finder.castView(view, R.id.myconcern_num, "field 'myconcernNum'");
    view = finder.findRequiredView(source, R.id.myconcern_recy, "field 'myconcernRecy'");
    target.myconcernRecy = (LoadMoreRecyclerView) finder.castView(view, R.id.myconcern_recy, "field 'myconcernRecy'");
    view = finder.findRequiredView(source, R.id.myconcern_refresh, "field 'myconcernRefresh'");
    target.myconcernRefresh = (SwipeRefreshLayout) finder.castView(view, R.id.myconcern_refresh, "field 'myconcernRefresh'");
    view = finder.findRequiredView(source, R.id.myconcernr_search, "field 'myConcernSearch'");
    target.myConcernSearch = (RelativeLayout) finder.castView(view, R.id.myconcernr_search, "field 'myConcernSearch'");
  }

  @Override public void unbind(T target) {
    target.myconcernNav = null;
    target.myconcernNum = null;
    target.myconcernRecy = null;
    target.myconcernRefresh = null;
    target.myConcernSearch = null;
  }
}
