/*
 * Looks up each required view of the cart activity's layout by id, casts it to its field's type
 * and assigns it to the target, then wires the pay button to the target's onClick. unbind clears
 * the same six fields.
 */
package com.example.administrator.qindianshequ.store.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.store.view.MyRecyleview;

public class ShopCarActivity$$ViewBinder<T extends ShopCarActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is missing from the
    // layout, so every view below must exist.
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    view = finder.findRequiredView(source, R.id.shop_car, "field 'shopCar'");
    target.shopCar = finder.castView(view, R.id.shop_car, "field 'shopCar'");
    view = finder.findRequiredView(source, R.id.shop_re, "field 'shopRe'");
    target.shopRe = finder.castView(view, R.id.shop_re, "field 'shopRe'");
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'");
    target.tvTotal = finder.castView(view, R.id.tv_total, "field 'tvTotal'");
    // The pay button's description names both the field and the method, because this one view also
    // gets the click listener.
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onClick'");
    target.tvPay = finder.castView(view, R.id.tv_pay, "field 'tvPay'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
  }

  /**
   * Only the field references are cleared here; the click listener set on the pay button is not
   * removed.
   */
  @Override public void unbind(T target) {
    target.container = null;
    target.shopCar = null;
    target.shopRe = null;
    target.tvTotal = null;
    target.tvPay = null;
    target.llEmpty = null;
  }
}
