/*
 * Connects mygroup_user_all to its layout for ButterKnife. bind finds the navigation bar, the
 * member-count text and the member list by id, casts each one to its field type and stores it on
 * the target; unbind sets those three fields to null. No click listeners are attached here.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.example.administrator.qindianshequ.R;

public class mygroup_user_all$$ViewBinder<T extends com.example.administrator.qindianshequ.ui.activity.mygroup_user_all> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mygroup_user_all_nav, "field 'mygroupUserAllNav'");
    target.mygroupUserAllNav = finder.castView(view, R.id.mygroup_user_all_nav, "field 'mygroupUserAllNav'");
    view = finder.findRequiredView(source, R.id.mygroup_user_all_num, "field 'mygroupUserAllNum'");
    target.mygroupUserAllNum = finder.castView(view, R.id.mygroup_user_all_num, "field 'mygroupUserAllNum'");
    view = finder.findRequiredView(source, R.id.mygroup_user_all_recy, "field 'mygroupUserAllRecy'");
    target.mygroupUserAllRecy = finder.castView(view, R.id.mygroup_user_all_recy, "field 'mygroupUserAllRecy'");
  }

  @Override
  public void unbind(T target) {
    target.mygroupUserAllNav = null;
    target.mygroupUserAllNum = null;
    target.mygroupUserAllRecy = null;
  }
}
