/*
 * Binds DeviceScanActivity's title bar and device list fields to their views by id, and nulls them
 * again on unbind. findRequiredView fails with an exception when a layout lacks either id.
 */
package com.example.administrator.qindianshequ.bluetooth;

import android.view.View;

import butterknife.ButterKnife;

import com.example.administrator.qindianshequ.R;

public class DeviceScanActivity$$ViewBinder<T extends DeviceScanActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.devicescan_nav, "field 'devicescanNav'");
    target.devicescanNav = finder.castView(view, R.id.devicescan_nav, "field 'devicescanNav'");
    view = finder.findRequiredView(source, R.id.devicescan_list, "field 'devicescanList'");
    target.devicescanList = finder.castView(view, R.id.devicescan_list, "field 'devicescanList'");
  }

  @Override public void unbind(T target) {
    target.devicescanNav = null;
    target.devicescanList = null;
  }
}
