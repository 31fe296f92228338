/*
 * Connects the person-center fragment to its layout by finding each required view by id, casting
 * it to the field's type and storing it on the target fragment. It also attaches click listeners
 * to four more ids, which forward to the fragment's no-argument handler methods. `bind` must run
 * before the fragment touches any of these fields. `unbind` is reached through
 * `ButterKnife.unbind` in the fragment's `onDestroyView` and clears the twelve view fields so that
 * they no longer point into the destroyed view tree.
 */
package com.example.administrator.qindianshequ.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.qindianshequ.R;

/**
 * The type parameter allows this binder to serve `personCenter` or any subclass of it; the fields
 * it writes are package-private members of that class.
 */
public class personCenter$$ViewBinder<T extends com.example.administrator.qindianshequ.ui.fragment.personCenter> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The last argument names the field that is being bound, and ButterKnife uses it in the error
    // it raises when the id is absent from `source`, so every id below must exist in the inflated
    // layout.
    view = finder.findRequiredView(source, R.id.person_center_info, "field 'person_info'");
    target.person_info = finder.castView(view, R.id.person_center_info, "field 'person_info'");
    view = finder.findRequiredView(source, R.id.person_center_myMoney, "field 'person_Money'");
    target.person_Money = finder.castView(view, R.id.person_center_myMoney, "field 'person_Money'");
    view = finder.findRequiredView(source, R.id.person_center_history, "field 'person_history'");
    target.person_history = finder.castView(view, R.id.person_center_history, "field 'person_history'");
    view = finder.findRequiredView(source, R.id.person_center_message, "field 'person_message'");
    target.person_message = finder.castView(view, R.id.person_center_message, "field 'person_message'");
    view = finder.findRequiredView(source, R.id.person_center_setting, "field 'person_setting'");
    target.person_setting = finder.castView(view, R.id.person_center_setting, "field 'person_setting'");
    view = finder.findRequiredView(source, R.id.person_center_about, "field 'person_about'");
    target.person_about = finder.castView(view, R.id.person_center_about, "field 'person_about'");
    view = finder.findRequiredView(source, R.id.person_center_recy_name, "field 'person_name'");
    target.person_name = finder.castView(view, R.id.person_center_recy_name, "field 'person_name'");
    view = finder.findRequiredView(source, R.id.person_center_recy_addr, "field 'person_addr'");
    target.person_addr = finder.castView(view, R.id.person_center_recy_addr, "field 'person_addr'");
    view = finder.findRequiredView(source, R.id.person_center_recy_img, "field 'person_img'");
    target.person_img = finder.castView(view, R.id.person_center_recy_img, "field 'person_img'");
    view = finder.findRequiredView(source, R.id.person_center_money_num, "field 'person_money_num'");
    target.person_money_num = finder.castView(view, R.id.person_center_money_num, "field 'person_money_num'");
    view = finder.findRequiredView(source, R.id.person_center_sex, "field 'person_sex'");
    target.person_sex = finder.castView(view, R.id.person_center_sex, "field 'person_sex'");
    view = finder.findRequiredView(source, R.id.ll_bluetooth, "field 'llBluetooth'");
    target.llBluetooth = finder.castView(view, R.id.ll_bluetooth, "field 'llBluetooth'");
    // These four ids get no field; the fragment only receives their clicks, through `onClick()`,
    // `onPointClick()`, `onIdCardClick()` and `onDiseaseClick()`.
    view = finder.findRequiredView(source, R.id.person_center_order, "method 'onClick'");
    // `DebouncingOnClickListener` filters out rapid repeated clicks, so a double tap starts the
    // next screen once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.person_point, "method 'onPointClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPointClick();
      }
    });
    view = finder.findRequiredView(source, R.id.person_center_idcard, "method 'onIdCardClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIdCardClick();
      }
    });
    view = finder.findRequiredView(source, R.id.person_center_disease, "method 'onDiseaseClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDiseaseClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.person_info = null;
    target.person_Money = null;
    target.person_history = null;
    target.person_message = null;
    target.person_setting = null;
    target.person_about = null;
    target.person_name = null;
    target.person_addr = null;
    target.person_img = null;
    target.person_money_num = null;
    target.person_sex = null;
    target.llBluetooth = null;
  }
}
