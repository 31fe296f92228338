/*
 * Connects CustomerServiceActivity's view fields to the inflated layout and routes the confirm
 * button's clicks to its onClick method. bind looks up each id in source, casts it to the field's
 * type and assigns it, and unbind clears the same ten fields.
 */
package com.example.administrator.qindianshequ.store.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.qindianshequ.R;

public class CustomerServiceActivity$$ViewBinder<T extends CustomerServiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an error that names the quoted field when the id is not in source,
    // and castView does the same when the view's type does not match the field, so the layout and
    // the fields must stay in step.
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    view = finder.findRequiredView(source, R.id.rb_1, "field 'rb1'");
    target.rb1 = finder.castView(view, R.id.rb_1, "field 'rb1'");
    view = finder.findRequiredView(source, R.id.rb_2, "field 'rb2'");
    target.rb2 = finder.castView(view, R.id.rb_2, "field 'rb2'");
    view = finder.findRequiredView(source, R.id.rb_3, "field 'rb3'");
    target.rb3 = finder.castView(view, R.id.rb_3, "field 'rb3'");
    view = finder.findRequiredView(source, R.id.rb_4, "field 'rb4'");
    target.rb4 = finder.castView(view, R.id.rb_4, "field 'rb4'");
    view = finder.findRequiredView(source, R.id.et_company, "field 'etCompany'");
    target.etCompany = finder.castView(view, R.id.et_company, "field 'etCompany'");
    view = finder.findRequiredView(source, R.id.et_No, "field 'etNo'");
    target.etNo = finder.castView(view, R.id.et_No, "field 'etNo'");
    view = finder.findRequiredView(source, R.id.ll_danhao, "field 'llDanhao'");
    target.llDanhao = finder.castView(view, R.id.ll_danhao, "field 'llDanhao'");
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.tv_info, "field 'tvInfo'");
    // This one lookup serves both the btOk field and the click handler, which is why the message
    // names both.
    view = finder.findRequiredView(source, R.id.bt_ok, "field 'btOk' and method 'onClick'");
    target.btOk = finder.castView(view, R.id.bt_ok, "field 'btOk'");
    // The debouncing listener drops rapid repeat clicks, so a double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Every field that bind sets is cleared here, so a field added to bind needs a matching line.
    target.container = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
    target.rb4 = null;
    target.etCompany = null;
    target.etNo = null;
    target.llDanhao = null;
    target.tvInfo = null;
    target.btOk = null;
  }
}
