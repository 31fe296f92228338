/*
 * Binds payActivity's navigation bar, amount grid, balance text, pay button and phone-recharge
 * link in bind, and nulls them in unbind. Several field names differ from their ids, such as
 * pay_recy from pay_money_recy and navigationView from pay_nav. A rename in the layout or the
 * activity must therefore be matched in these ids and quoted names.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.example.administrator.qindianshequ.R;

public class payActivity$$ViewBinder<T extends payActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pay_nav, "field 'navigationView'");
    target.navigationView = finder.castView(view, R.id.pay_nav, "field 'navigationView'");
    // Each lookup throws with the quoted field name when the id is missing or the view has another
    // type, stopping the bind at that point.
    view = finder.findRequiredView(source, R.id.pay_money_recy, "field 'pay_recy'");
    target.pay_recy = finder.castView(view, R.id.pay_money_recy, "field 'pay_recy'");
    view = finder.findRequiredView(source, R.id.pay_balance, "field 'pay_balance'");
    target.pay_balance = finder.castView(view, R.id.pay_balance, "field 'pay_balance'");
    view = finder.findRequiredView(source, R.id.pay_money_end, "field 'pay_money_end'");
    target.pay_money_end = finder.castView(view, R.id.pay_money_end, "field 'pay_money_end'");
    view = finder.findRequiredView(source, R.id.pay_phone, "field 'pay_phone'");
    target.pay_phone = finder.castView(view, R.id.pay_phone, "field 'pay_phone'");
  }

  @Override public void unbind(T target) {
    target.navigationView = null;
    target.pay_recy = null;
    target.pay_balance = null;
    target.pay_money_end = null;
    target.pay_phone = null;
  }
}
