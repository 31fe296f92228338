/*
 * Connects the change-password screen's navigation bar and its three inputs (old password, new
 * password and its repeat) from the view source to the activity's fields. If any id is missing
 * from the layout, it throws at bind time with the field name in the message. unbind sets all four
 * fields back to null so the activity no longer refers to the views.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.widget.NavigationView;

public class changepassword$$ViewBinder<T extends changepassword> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.changepsd_nav, "field 'changepsdNav'");
    target.changepsdNav = finder.castView(view, R.id.changepsd_nav, "field 'changepsdNav'");
    view = finder.findRequiredView(source, R.id.changepsd_old, "field 'changepsdOld'");
    target.changepsdOld = finder.castView(view, R.id.changepsd_old, "field 'changepsdOld'");
    view = finder.findRequiredView(source, R.id.changepsd_new1, "field 'changepsdNew1'");
    target.changepsdNew1 = finder.castView(view, R.id.changepsd_new1, "field 'changepsdNew1'");
    view = finder.findRequiredView(source, R.id.changepsd_new2, "field 'changepsdNew2'");
    target.changepsdNew2 = finder.castView(view, R.id.changepsd_new2, "field 'changepsdNew2'");
  }

  @Override public void unbind(T target) {
    target.changepsdNav = null;
    target.changepsdOld = null;
    target.changepsdNew1 = null;
    target.changepsdNew2 = null;
  }
}
