/*
 * Connects five views of the safe-phone verification screen to the matching fields of a
 * safePhoneActivity, and later lets them go. bind looks up each view in source by its layout id
 * through the Finder, which demands that the view exists. It then casts the view to the field's
 * declared type. The quoted field name passed with each id only labels the Finder's error message.
 * unbind clears the same five fields.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.widget.NavigationView;

public class safePhoneActivity$$ViewBinder<T extends safePhoneActivity> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.safephoneverification_nav, "field 'safephoneverificationNav'");
    target.safephoneverificationNav = finder.castView(view, R.id.safephoneverification_nav, "field 'safephoneverificationNav'");
    view = finder.findRequiredView(source, R.id.safephoneverification_txt1, "field 'safephoneverificationTxt1'");
    target.safephoneverificationTxt1 = finder.castView(view, R.id.safephoneverification_txt1, "field 'safephoneverificationTxt1'");
    view = finder.findRequiredView(source, R.id.safephoneverification_phone, "field 'safephoneverificationPhone'");
    target.safephoneverificationPhone = finder.castView(view, R.id.safephoneverification_phone, "field 'safephoneverificationPhone'");
    view = finder.findRequiredView(source, R.id.safephoneverification_send, "field 'safephoneverificationSend'");
    target.safephoneverificationSend = finder.castView(view, R.id.safephoneverification_send, "field 'safephoneverificationSend'");
    view = finder.findRequiredView(source, R.id.safephoneverification_yz, "field 'safephoneverificationYz'");
    target.safephoneverificationYz = finder.castView(view, R.id.safephoneverification_yz, "field 'safephoneverificationYz'");
  }

  /**
   * Sets back to null every field that bind filled. After this call, the activity must not touch
   * those fields until bind runs again.
   */
  @Override public void unbind(T target) {
    target.safephoneverificationNav = null;
    target.safephoneverificationTxt1 = null;
    target.safephoneverificationPhone = null;
    target.safephoneverificationSend = null;
    target.safephoneverificationYz = null;
  }
}
