/*
 * Binds the four views of the phone-change screen to the matching fields of a telChange activity,
 * and clears them again. bind looks up each view by its layout id, requires it to exist and casts
 * it to the field's type. unbind sets the same four fields to null, so the activity must not touch
 * them after unbinding.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.widget.NavigationView;

public class telChange$$ViewBinder<T extends telChange> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.changephone_nav, "field 'changephoneNav'");
    target.changephoneNav = finder.castView(view, R.id.changephone_nav, "field 'changephoneNav'");
    view = finder.findRequiredView(source, R.id.changephone_phone, "field 'changephonePhone'");
    target.changephonePhone = finder.castView(view, R.id.changephone_phone, "field 'changephonePhone'");
    view = finder.findRequiredView(source, R.id.changephone_send, "field 'changephoneSend'");
    target.changephoneSend = finder.castView(view, R.id.changephone_send, "field 'changephoneSend'");
    view = finder.findRequiredView(source, R.id.changephone_yz, "field 'changephoneYz'");
    target.changephoneYz = finder.castView(view, R.id.changephone_yz, "field 'changephoneYz'");
  }

  @Override
  public void unbind(T target) {
    target.changephoneNav = null;
    target.changephonePhone = null;
    target.changephoneSend = null;
    target.changephoneYz = null;
  }
}
