/*
 * Connects RechargeActivity to its layout. bind finds the navigation bar, the balance and coin
 * text views and the exchange RecyclerView by id and stores them in the activity's fields. It then
 * attaches debounced click listeners to the charge text and the buy button. Both listeners call
 * the same onViewClicked and pass the clicked view, so the activity can switch on its id. unbind
 * nulls the four fields but leaves the listeners on the views.
 */
package com.example.administrator.qindianshequ.store.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.widget.NavigationView;

public class RechargeActivity$$ViewBinder<T extends RechargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nav, "field 'mNav'");
    target.mNav = finder.castView(view, R.id.nav, "field 'mNav'");
    view = finder.findRequiredView(source, R.id.txt_balance, "field 'mTxtBalance'");
    target.mTxtBalance = finder.castView(view, R.id.txt_balance, "field 'mTxtBalance'");
    view = finder.findRequiredView(source, R.id.txt_qd, "field 'mTxtQd'");
    target.mTxtQd = finder.castView(view, R.id.txt_qd, "field 'mTxtQd'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'recyclerExchange'");
    target.recyclerExchange = finder.castView(view, R.id.recycler, "field 'recyclerExchange'");
    // txt_charge and btn_buy have no fields. They are looked up only to receive a listener, and
    // the same view variable is reused for each lookup.
    view = finder.findRequiredView(source, R.id.txt_charge, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_buy, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the four field references are cleared, since the two buttons were never stored.
   */
  @Override public void unbind(T target) {
    target.mNav = null;
    target.mTxtBalance = null;
    target.mTxtQd = null;
    target.recyclerExchange = null;
  }
}
