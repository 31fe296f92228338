/*
 * Connects mygroup_name_change to its layout for ButterKnife. bind finds the navigation bar, the
 * name field and the clear icon by id and stores them on the target, and unbind clears those three
 * fields. Taps on the clear icon go through a debouncing listener to the no-argument onClick.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.qindianshequ.R;

public class mygroup_name_change$$ViewBinder<T extends com.example.administrator.qindianshequ.ui.activity.mygroup_name_change> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mygroup_name_change_nav, "field 'mygroupNameChangeNav'");
    target.mygroupNameChangeNav = finder.castView(view, R.id.mygroup_name_change_nav, "field 'mygroupNameChangeNav'");
    view = finder.findRequiredView(source, R.id.mygroup_name_newname, "field 'mygroupNameNewname'");
    target.mygroupNameNewname = finder.castView(view, R.id.mygroup_name_newname, "field 'mygroupNameNewname'");
    // findRequiredView fails with the quoted description if the clear icon is missing, so the
    // layout must keep this id.
    view = finder.findRequiredView(source, R.id.mygroup_name_clear, "field 'mygroupNameClear' and method 'onClick'");
    target.mygroupNameClear = finder.castView(view, R.id.mygroup_name_clear, "field 'mygroupNameClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mygroupNameChangeNav = null;
    target.mygroupNameNewname = null;
    target.mygroupNameClear = null;
  }
}
