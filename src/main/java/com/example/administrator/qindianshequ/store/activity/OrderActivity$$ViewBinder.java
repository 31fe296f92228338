/*
 * Wires OrderActivity's layout views into the activity's fields and routes two clicks to it. bind
 * looks up each required view by id, casts it to the field's type and stores it, and attaches
 * debounced click listeners to the confirm button and the address row. unbind clears the same
 * seven fields.
 */
package com.example.administrator.qindianshequ.store.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.qindianshequ.R;

public class OrderActivity$$ViewBinder<T extends OrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is missing from the layout, so
    // every listed view must exist in the content layout.
    view = finder.findRequiredView(source, R.id.contair, "field 'contair'");
    target.contair = finder.castView(view, R.id.contair, "field 'contair'");
    view = finder.findRequiredView(source, R.id.order_re, "field 'orderRe'");
    target.orderRe = finder.castView(view, R.id.order_re, "field 'orderRe'");
    view = finder.findRequiredView(source, R.id.bt_ok, "field 'btOk' and method 'onClick'");
    target.btOk = finder.castView(view, R.id.bt_ok, "field 'btOk'");
    // The debounced listener drops a click that follows the previous one too quickly, so a fast
    // double tap on the confirm button reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_reve, "field 'llReve' and method 'onReClick'");
    target.llReve = finder.castView(view, R.id.ll_reve, "field 'llReve'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onReClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_receive, "field 'tvReceive'");
    target.tvReceive = finder.castView(view, R.id.tv_receive, "field 'tvReceive'");
    view = finder.findRequiredView(source, R.id.tv_tel, "field 'tvTel'");
    target.tvTel = finder.castView(view, R.id.tv_tel, "field 'tvTel'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to the views; the click listeners set in
    // bind stay on the views.
    target.contair = null;
    target.orderRe = null;
    target.btOk = null;
    target.llReve = null;
    target.tvReceive = null;
    target.tvTel = null;
    target.tvAddress = null;
  }
}
