/*
 * Binds the nav bar and name input of the real-name edit screen from the layout into the
 * activity's fields, and clears both again on unbind.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.widget.NavigationView;

public class realNameEditor$$ViewBinder<T extends realNameEditor> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent, so a layout
    // missing this view breaks binding rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.realnameedit_nav, "field 'realnameeditNav'");
    target.realnameeditNav = finder.castView(view, R.id.realnameedit_nav, "field 'realnameeditNav'");
    view = finder.findRequiredView(source, R.id.realnameedit_name, "field 'realnameeditName'");
    target.realnameeditName = finder.castView(view, R.id.realnameedit_name, "field 'realnameeditName'");
  }

  /**
   * Nulling the fields drops the activity's references to the released views.
   */
  @Override public void unbind(T target) {
    target.realnameeditNav = null;
    target.realnameeditName = null;
  }
}
