/*
 * Wires the login screen's views into a loginActivity. bind looks up each view by its resource id
 * in the source, casts it to the field's type and assigns it. unbind clears the same six fields,
 * so the activity no longer holds those views.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.widget.NavigationView;

public class loginActivity$$ViewBinder<T extends loginActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {

    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent, so all
    // six ids must exist in the layout being bound.
    view = finder.findRequiredView(source, R.id.login_nav, "field 'navigationView'");
    target.navigationView = finder.castView(view, R.id.login_nav, "field 'navigationView'");
    view = finder.findRequiredView(source, R.id.login_btn, "field 'login_btn'");
    target.login_btn = finder.castView(view, R.id.login_btn, "field 'login_btn'");
    view = finder.findRequiredView(source, R.id.login_phone_edt, "field 'login_phone_edt'");
    target.login_phone_edt = finder.castView(view, R.id.login_phone_edt, "field 'login_phone_edt'");
    view = finder.findRequiredView(source, R.id.login_psd_edt, "field 'login_psd_edt'");
    target.login_psd_edt = finder.castView(view, R.id.login_psd_edt, "field 'login_psd_edt'");
    view = finder.findRequiredView(source, R.id.cb_pwd, "field 'cbPwd'");
    target.cbPwd = finder.castView(view, R.id.cb_pwd, "field 'cbPwd'");
    view = finder.findRequiredView(source, R.id.login_forget, "field 'loginforget'");
    target.loginforget = finder.castView(view, R.id.login_forget, "field 'loginforget'");
  }

  /**
   * Clears exactly the fields that bind fills; a field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.navigationView = null;
    target.login_btn = null;
    target.login_phone_edt = null;
    target.login_psd_edt = null;
    target.cbPwd = null;
    target.loginforget = null;
  }
}
