/*
 * Connects the address-edit screen's fields to their views in the inflated layout and sends clicks
 * on the province and city row to the screen's onClick. unbind clears those fields again. Each
 * lookup uses findRequiredView, so a layout that lacks any of these ids fails at bind time instead
 * of leaving a field null.
 */
package com.example.administrator.qindianshequ.store.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.qindianshequ.R;

public class EditAdressActivity$$ViewBinder<T extends EditAdressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    view = finder.findRequiredView(source, R.id.cityandprv, "field 'cityandprv' and method 'onClick'");
    target.cityandprv = finder.castView(view, R.id.cityandprv, "field 'cityandprv'");
    // DebouncingOnClickListener drops taps that arrive before it re-enables clicks, so a quick
    // double tap opens the picker once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.et_receive, "field 'etReceive'");
    target.etReceive = finder.castView(view, R.id.et_receive, "field 'etReceive'");
    view = finder.findRequiredView(source, R.id.et_tel, "field 'etTel'");
    target.etTel = finder.castView(view, R.id.et_tel, "field 'etTel'");
    view = finder.findRequiredView(source, R.id.et_addre, "field 'etAddre'");
    target.etAddre = finder.castView(view, R.id.et_addre, "field 'etAddre'");
    view = finder.findRequiredView(source, R.id.rd_defult, "field 'rdDefult'");
    target.rdDefult = finder.castView(view, R.id.rd_defult, "field 'rdDefult'");
  }

  /**
   * Nulls every field that bind set, so the activity keeps no view references afterwards. The
   * click listener stays attached to the view itself.
   */
  @Override public void unbind(T target) {
    target.container = null;
    target.cityandprv = null;
    target.etReceive = null;
    target.etTel = null;
    target.etAddre = null;
    target.rdDefult = null;
  }
}
