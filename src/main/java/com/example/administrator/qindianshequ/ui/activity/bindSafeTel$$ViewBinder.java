/*
 * Binds the safe-phone screen's navigation bar, phone field, send button and code field by id onto
 * the target, casting each view to its field's declared type. bind throws if any id is missing or
 * has the wrong type, and unbind sets the four fields back to null.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.widget.NavigationView;

public class bindSafeTel$$ViewBinder<T extends com.example.administrator.qindianshequ.ui.activity.bindSafeTel> implements ButterKnife.ViewBinder<T> {
  /**
   * The send button must be a Button and both inputs must be EditTexts, or castView fails with the
   * given field name.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bindsafephone_nav, "field 'bindsafephoneNav'");
    target.bindsafephoneNav = finder.castView(view, R.id.bindsafephone_nav, "field 'bindsafephoneNav'");
    view = finder.findRequiredView(source, R.id.bindsafephone_phone, "field 'bindsafephonePhone'");
    target.bindsafephonePhone = finder.castView(view, R.id.bindsafephone_phone, "field 'bindsafephonePhone'");
    view = finder.findRequiredView(source, R.id.bindsafephone_send, "field 'bindsafephoneSend'");
    target.bindsafephoneSend = finder.castView(view, R.id.bindsafephone_send, "field 'bindsafephoneSend'");
    view = finder.findRequiredView(source, R.id.bindsafephone_yz, "field 'bindsafephoneYz'");
    target.bindsafephoneYz = finder.castView(view, R.id.bindsafephone_yz, "field 'bindsafephoneYz'");
  }

  /**
   * Pairs with bind: each of the four fields assigned there is cleared here.
   */
  @Override public void unbind(T target) {
    target.bindsafephoneNav = null;
    target.bindsafephonePhone = null;
    target.bindsafephoneSend = null;
    target.bindsafephoneYz = null;
  }
}
