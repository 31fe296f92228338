/*
 * Connects the name-editor screen's three views to its fields and later detaches them. bind looks
 * up each view by resource id in source, casts it to the field's type and stores it on the target.
 * unbind nulls the same three fields, so the screen no longer holds them.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.widget.NavigationView;

public class nameEditorActivity$$ViewBinder<T extends nameEditorActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A view missing from source makes findRequiredView fail, and the quoted field name appears in
   * the error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nameeditor_nav, "field 'nameeditorNav'");
    target.nameeditorNav = finder.castView(view, R.id.nameeditor_nav, "field 'nameeditorNav'");
    view = finder.findRequiredView(source, R.id.nameeditor_name, "field 'nameeditorName'");
    target.nameeditorName = finder.castView(view, R.id.nameeditor_name, "field 'nameeditorName'");
    view = finder.findRequiredView(source, R.id.nameeditor_clear, "field 'nameeditorClear'");
    target.nameeditorClear = finder.castView(view, R.id.nameeditor_clear, "field 'nameeditorClear'");
  }

  @Override public void unbind(T target) {
    target.nameeditorNav = null;
    target.nameeditorName = null;
    target.nameeditorClear = null;
  }
}
