/*
 * Binds the register screen's nav bar, phone input, second input and send-code text button into
 * the activity's fields. unbind clears all four again.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.widget.NavigationView;

public class registerActivity$$ViewBinder<T extends registerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field description if the id is missing from the layout.
    // castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.reg_nav, "field 'regNav'");
    target.regNav = finder.castView(view, R.id.reg_nav, "field 'regNav'");
    view = finder.findRequiredView(source, R.id.reg_phone_edt, "field 'regPhoneEdt'");
    target.regPhoneEdt = finder.castView(view, R.id.reg_phone_edt, "field 'regPhoneEdt'");
    view = finder.findRequiredView(source, R.id.reg_psd_edt, "field 'regPsdEdt'");
    target.regPsdEdt = finder.castView(view, R.id.reg_psd_edt, "field 'regPsdEdt'");
    view = finder.findRequiredView(source, R.id.reg_sendYz, "field 'regSendYz'");
    target.regSendYz = finder.castView(view, R.id.reg_sendYz, "field 'regSendYz'");
  }

  /**
   * Clears all four references so the activity does not keep the released views.
   */
  @Override public void unbind(T target) {
    target.regNav = null;
    target.regPhoneEdt = null;
    target.regPsdEdt = null;
    target.regSendYz = null;
  }
}
