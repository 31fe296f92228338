/*
 * Connects the charging screen's navigation bar, scan image and balance text to the activity's
 * fields, and makes a tap on the scan image call the activity's onClick. The listener is a
 * DebouncingOnClickListener, so a second tap that arrives before the first has been handled is
 * dropped. unbind sets the three fields to null, but the click listener stays on the view.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.widget.NavigationView;

public class chargeActivity$$ViewBinder<T extends chargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nav_charge, "field 'navCharge'");
    target.navCharge = finder.castView(view, R.id.nav_charge, "field 'navCharge'");
    view = finder.findRequiredView(source, R.id.charge_scan, "field 'chargeScan' and method 'onClick'");
    target.chargeScan = finder.castView(view, R.id.charge_scan, "field 'chargeScan'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.charge_balance, "field 'chargeBalance'");
    target.chargeBalance = finder.castView(view, R.id.charge_balance, "field 'chargeBalance'");
  }

  @Override public void unbind(T target) {
    target.navCharge = null;
    target.chargeScan = null;
    target.chargeBalance = null;
  }
}
