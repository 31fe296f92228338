/*
 * Binds the password screen's nav bar and its two password inputs into the activity's fields, and
 * nulls them on unbind.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.widget.NavigationView;

public class registerPsdActivity$$ViewBinder<T extends registerPsdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is required, and a missing id fails binding with the quoted field description.
    // castView then turns each view into the field's declared type.
    view = finder.findRequiredView(source, R.id.regpsd_nav, "field 'regpsdNav'");
    target.regpsdNav = finder.castView(view, R.id.regpsd_nav, "field 'regpsdNav'");
    view = finder.findRequiredView(source, R.id.regpsd_phone_edt, "field 'regpsdPhoneEdt'");
    target.regpsdPhoneEdt = finder.castView(view, R.id.regpsd_phone_edt, "field 'regpsdPhoneEdt'");
    view = finder.findRequiredView(source, R.id.regpsd_psd_edt, "field 'regpsdPsdEdt'");
    target.regpsdPsdEdt = finder.castView(view, R.id.regpsd_psd_edt, "field 'regpsdPsdEdt'");
  }

  /**
   * Clearing all three fields releases the activity's hold on the views after unbind.
   */
  @Override public void unbind(T target) {
    target.regpsdNav = null;
    target.regpsdPhoneEdt = null;
    target.regpsdPsdEdt = null;
  }
}
