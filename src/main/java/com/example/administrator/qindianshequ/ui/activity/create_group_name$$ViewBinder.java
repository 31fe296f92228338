/*
 * Binds the name screen's two required views, the navigation bar and the name input, to
 * create_group_name's fields by id, casting each to its field's type. unbind sets both fields back
 * to null.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.widget.NavigationView;

public class create_group_name$$ViewBinder<T extends com.example.administrator.qindianshequ.ui.activity.create_group_name> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the id is missing from the layout, findRequiredView fails with an error that quotes this
    // field name.
    view = finder.findRequiredView(source, R.id.create_group_name_nav, "field 'createGroupNameNav'");
    target.createGroupNameNav = finder.castView(view, R.id.create_group_name_nav, "field 'createGroupNameNav'");
    view = finder.findRequiredView(source, R.id.create_group_name_edt, "field 'createGroupNameEdt'");
    target.createGroupNameEdt = finder.castView(view, R.id.create_group_name_edt, "field 'createGroupNameEdt'");
  }

  @Override
  public void unbind(T target) {
    target.createGroupNameNav = null;
    target.createGroupNameEdt = null;
  }
}
