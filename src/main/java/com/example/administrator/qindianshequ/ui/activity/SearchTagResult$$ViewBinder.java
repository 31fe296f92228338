/*
 * Copies the two views of SearchTagResult into its @Bind fields. bind looks each view up by id in
 * source, fails if it is missing, and casts it to the field type; unbind nulls both fields.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.example.administrator.qindianshequ.R;

public class SearchTagResult$$ViewBinder<T extends SearchTagResult> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.searchtagresult_nav, "field 'searchtagresultNav'");
    target.searchtagresultNav = finder.castView(view, R.id.searchtagresult_nav, "field 'searchtagresultNav'");
    view = finder.findRequiredView(source, R.id.searchtagresult_recy, "field 'searchtagresultRecy'");
    target.searchtagresultRecy = finder.castView(view, R.id.searchtagresult_recy, "field 'searchtagresultRecy'");
  }

  @Override public void unbind(T target) {
    target.searchtagresultNav = null;
    target.searchtagresultRecy = null;
  }
}
