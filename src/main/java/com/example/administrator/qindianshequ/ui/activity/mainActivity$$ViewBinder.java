/*
 * Butter Knife binder for mainActivity: bind finds the required navigateTabBar view in the source,
 * casts it and stores it in the target's tabBar field, and unbind sets that field back to null so
 * the activity stops holding the view.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.example.administrator.qindianshequ.R;

public class mainActivity$$ViewBinder<T extends com.example.administrator.qindianshequ.ui.activity.mainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.navigateTabBar, "field 'tabBar'");
    target.tabBar = finder.castView(view, R.id.navigateTabBar, "field 'tabBar'");
  }

  @Override
  public void unbind(T target) {
    target.tabBar = null;
  }
}
