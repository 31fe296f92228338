/*
 * Connects the payment-password screen's navigation bar and its two password inputs from the given
 * view source to the matching fields of the activity. unbind sets those fields back to null so the
 * activity stops holding the views. Each lookup uses findRequiredView, so a layout missing one of
 * these ids fails at bind time with a message that names the field.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.widget.NavigationView;

public class changePayPsd$$ViewBinder<T extends changePayPsd> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.changepaypsd_nav, "field 'changepaypsdNav'");
    target.changepaypsdNav = finder.castView(view, R.id.changepaypsd_nav, "field 'changepaypsdNav'");
    view = finder.findRequiredView(source, R.id.changepaypsd_pad, "field 'changepaypsdPad'");
    target.changepaypsdPad = finder.castView(view, R.id.changepaypsd_pad, "field 'changepaypsdPad'");
    view = finder.findRequiredView(source, R.id.changepaypsd_padagein, "field 'changepaypsdPadagein'");
    target.changepaypsdPadagein = finder.castView(view, R.id.changepaypsd_padagein, "field 'changepaypsdPadagein'");
  }

  @Override public void unbind(T target) {
    target.changepaypsdNav = null;
    target.changepaypsdPad = null;
    target.changepaypsdPadagein = null;
  }
}
