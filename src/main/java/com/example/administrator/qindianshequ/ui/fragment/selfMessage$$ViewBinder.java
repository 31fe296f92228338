/*
 * Finds the `RecyclerView` and `SwipeRefreshLayout` of the self-message fragment by id, casts them
 * and stores them on the target; `unbind` clears both fields.
 */
package com.example.administrator.qindianshequ.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.example.administrator.qindianshequ.R;

public class selfMessage$$ViewBinder<T extends com.example.administrator.qindianshequ.ui.fragment.selfMessage> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.selfmessage_recy, "field 'selfmessageRecy'");
    target.selfmessageRecy = finder.castView(view, R.id.selfmessage_recy, "field 'selfmessageRecy'");
    view = finder.findRequiredView(source, R.id.selfmessage_swipe, "field 'selfmessageSwipe'");
    target.selfmessageSwipe = finder.castView(view, R.id.selfmessage_swipe, "field 'selfmessageSwipe'");
  }

  @Override
  public void unbind(T target) {
    target.selfmessageRecy = null;
    target.selfmessageSwipe = null;
  }
}
