/*
 * Copies the systemMessage fragment's two required views into its fields. bind finds each id in
 * the source through the Finder, which reports the quoted field text when a view is missing, then
 * casts the view and assigns it.
 */
package com.example.administrator.qindianshequ.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.widget.LoadMoreRecyclerView;

public class systemMessage$$ViewBinder<T extends systemMessage> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.systemMsg_recy, "field 'systemMsgRecy'");
    target.systemMsgRecy = finder.castView(view, R.id.systemMsg_recy, "field 'systemMsgRecy'");
    view = finder.findRequiredView(source, R.id.systemMsg_refresh, "field 'systemMsgRefresh'");
    target.systemMsgRefresh = finder.castView(view, R.id.systemMsg_refresh, "field 'systemMsgRefresh'");
  }

  /**
   * Nulling both fields means the target no longer holds the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.systemMsgRecy = null;
    target.systemMsgRefresh = null;
  }
}
