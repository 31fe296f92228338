/*
 * Connects the find-group screen's fields to its layout views. bind finds each of four ids in the
 * source, casts the view to the field's type and stores it on the target, and unbind clears the
 * same four fields. The quoted field names only label the field in the error raised when a
 * required view is absent or has the wrong type.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.widget.NavigationView;

public class find_group$$ViewBinder<T extends find_group> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.find_group_nav, "field 'findGroupNav'");
    target.findGroupNav = finder.castView(view, R.id.find_group_nav, "field 'findGroupNav'");
    view = finder.findRequiredView(source, R.id.find_group_recyTag, "field 'findGroupRecyTag'");
    target.findGroupRecyTag = finder.castView(view, R.id.find_group_recyTag, "field 'findGroupRecyTag'");
    view = finder.findRequiredView(source, R.id.find_group_recyGroup, "field 'findGroupRecyGroup'");
    target.findGroupRecyGroup = finder.castView(view, R.id.find_group_recyGroup, "field 'findGroupRecyGroup'");
    view = finder.findRequiredView(source, R.id.findgroup_search, "field 'findGroupSearch'");
    target.findGroupSearch = finder.castView(view, R.id.findgroup_search, "field 'findGroupSearch'");
  }

  /**
   * Setting the fields to null drops the screen's hold on its views, so after this call any read
   * of them yields null.
   */
  @Override public void unbind(T target) {
    target.findGroupNav = null;
    target.findGroupRecyTag = null;
    target.findGroupRecyGroup = null;
    target.findGroupSearch = null;
  }
}
