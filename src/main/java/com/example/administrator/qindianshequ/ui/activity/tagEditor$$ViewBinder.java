/*
 * Connects three views of the tag editor to the matching fields of a tagEditor: the nav bar, the
 * tag flow layout and the add button. Each view is found in source by id through the Finder, which
 * demands that it exists, and cast to the field's type.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.widget.NavigationView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class tagEditor$$ViewBinder<T extends tagEditor> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tageditor_nav, "field 'tageditorNav'");
    target.tageditorNav = finder.castView(view, R.id.tageditor_nav, "field 'tageditorNav'");
    view = finder.findRequiredView(source, R.id.id_flowlayout, "field 'idFlowlayout'");
    target.idFlowlayout = finder.castView(view, R.id.id_flowlayout, "field 'idFlowlayout'");
    view = finder.findRequiredView(source, R.id.tageditor_add, "field 'tageditorAdd'");
    target.tageditorAdd = finder.castView(view, R.id.tageditor_add, "field 'tageditorAdd'");
  }

  /**
   * Clears the three fields that bind set.
   */
  @Override public void unbind(T target) {
    target.tageditorNav = null;
    target.idFlowlayout = null;
    target.tageditorAdd = null;
  }
}
