/*
 * Binds the navigation bar and message EditText of mygroup_desc by resource id, failing with the
 * quoted field name if either view is missing or of another type, and clears both fields on
 * unbind.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.widget.NavigationView;

public class mygroup_desc$$ViewBinder<T extends com.example.administrator.qindianshequ.ui.activity.mygroup_desc> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mygroupdesc_nav, "field 'mygroupdescNav'");
    target.mygroupdescNav = (NavigationView) finder.castView(view, R.id.mygroupdesc_nav, "field 'mygroupdescNav'");
    view = finder.findRequiredView(source, R.id.mygroupdesc_edt, "field 'mygroupdescEdt'");
    target.mygroupdescEdt = (EditText) finder.castView(view, R.id.mygroupdesc_edt, "field 'mygroupdescEdt'");
  }

  /**
   * Both fields are null after this call and must not be used.
   */
  @Override public void unbind(T target) {
    target.mygroupdescNav = null;
    target.mygroupdescEdt = null;
  }
}
