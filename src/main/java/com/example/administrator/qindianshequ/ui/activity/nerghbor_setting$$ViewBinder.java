/*
 * Binds nerghbor_setting's navigation bar and option list to R.id.nerghbor_setting_nav and
 * R.id.nerghbor_setting_recy. A missing or mistyped view stops bind with an exception naming the
 * field, and unbind nulls both fields.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.example.administrator.qindianshequ.R;

public class nerghbor_setting$$ViewBinder<T extends nerghbor_setting> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nerghbor_setting_nav, "field 'nerghborSettingNav'");
    target.nerghborSettingNav = finder.castView(view, R.id.nerghbor_setting_nav, "field 'nerghborSettingNav'");
    view = finder.findRequiredView(source, R.id.nerghbor_setting_recy, "field 'nerghborSettingRecy'");
    target.nerghborSettingRecy = finder.castView(view, R.id.nerghbor_setting_recy, "field 'nerghborSettingRecy'");
  }

  @Override public void unbind(T target) {
    target.nerghborSettingNav = null;
    target.nerghborSettingRecy = null;
  }
}
