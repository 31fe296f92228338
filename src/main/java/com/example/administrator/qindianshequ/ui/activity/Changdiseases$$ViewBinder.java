/*
 * Connects Changdiseases' five view fields, the navigation bar, search box, tag flow layout,
 * load-more list and swipe refresh layout, to the views with the matching ids in the source.
 * unbind sets each of them back to null. This binder attaches no click handlers.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.widget.LoadMoreRecyclerView;
import com.example.administrator.qindianshequ.widget.NavigationView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class Changdiseases$$ViewBinder<T extends com.example.administrator.qindianshequ.ui.activity.Changdiseases> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView stops with an error naming the field when its id is missing from the
    // inflated layout.
    view = finder.findRequiredView(source, R.id.changdiseases_nav, "field 'changdiseasesNav'");
    target.changdiseasesNav = finder.castView(view, R.id.changdiseases_nav, "field 'changdiseasesNav'");
    view = finder.findRequiredView(source, R.id.changdiseases_search, "field 'changdiseasesSearch'");
    target.changdiseasesSearch = finder.castView(view, R.id.changdiseases_search, "field 'changdiseasesSearch'");
    view = finder.findRequiredView(source, R.id.changdiseases_tag, "field 'changdiseasesTag'");
    target.changdiseasesTag = finder.castView(view, R.id.changdiseases_tag, "field 'changdiseasesTag'");
    // The layout id and the field name both keep the "changediseases" spelling, which differs from
    // the first three.
    view = finder.findRequiredView(source, R.id.changediseases_recy, "field 'changediseasesRecy'");
    target.changediseasesRecy = finder.castView(view, R.id.changediseases_recy, "field 'changediseasesRecy'");
    view = finder.findRequiredView(source, R.id.changediseases_swipe, "field 'changediseasesSwipe'");
    target.changediseasesSwipe = finder.castView(view, R.id.changediseases_swipe, "field 'changediseasesSwipe'");
  }

  /**
   * Clears exactly the fields bind assigned, so the target stops referring to the views.
   */
  @Override public void unbind(T target) {
    target.changdiseasesNav = null;
    target.changdiseasesSearch = null;
    target.changdiseasesTag = null;
    target.changediseasesRecy = null;
    target.changediseasesSwipe = null;
  }
}
