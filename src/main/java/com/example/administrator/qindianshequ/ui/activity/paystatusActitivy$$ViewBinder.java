/*
 * Connects the pay status screen's four views to the fields of a paystatusActitivy. bind finds
 * each view by resource id in the source, casts it to the field's type and stores it on the
 * target. unbind clears the same four fields. bind must run after the layout is set and before the
 * activity reads any of these fields.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.widget.NavigationView;

public class paystatusActitivy$$ViewBinder<T extends paystatusActitivy> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the id is absent from the source, so
    // every id here must exist in the layout.
    view = finder.findRequiredView(source, R.id.paystatus_nav, "field 'paystatusNav'");
    target.paystatusNav = (NavigationView) finder.castView(view, R.id.paystatus_nav, "field 'paystatusNav'");
    view = finder.findRequiredView(source, R.id.pay_status_img, "field 'payStatusImg'");
    target.payStatusImg = (ImageView) finder.castView(view, R.id.pay_status_img, "field 'payStatusImg'");
    view = finder.findRequiredView(source, R.id.pay_status_title, "field 'payStatusTitle'");
    target.payStatusTitle = (TextView) finder.castView(view, R.id.pay_status_title, "field 'payStatusTitle'");
    view = finder.findRequiredView(source, R.id.pay_status_back, "field 'payStatusBack'");
    target.payStatusBack = (Button) finder.castView(view, R.id.pay_status_back, "field 'payStatusBack'");
  }

  @Override public void unbind(T target) {
    target.paystatusNav = null;
    target.payStatusImg = null;
    target.payStatusTitle = null;
    target.payStatusBack = null;
  }
}
