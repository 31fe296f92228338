/*
 * Binds the navigation bar and the EditText of the group-description editor to fields of
 * mygroup_brief_change by resource id, and nulls both fields on unbind.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.widget.NavigationView;

public class mygroup_brief_change$$ViewBinder<T extends com.example.administrator.qindianshequ.ui.activity.mygroup_brief_change> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView and castView reject a missing id or a view of another type, and the error
   * names the field from the quoted string.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mygroup_brief_change, "field 'mygroupBriefChange'");
    target.mygroupBriefChange = (NavigationView) finder.castView(view, R.id.mygroup_brief_change, "field 'mygroupBriefChange'");
    view = finder.findRequiredView(source, R.id.mygroup_name_newname, "field 'mygroupNameNewname'");
    target.mygroupNameNewname = (EditText) finder.castView(view, R.id.mygroup_name_newname, "field 'mygroupNameNewname'");
  }

  @Override public void unbind(T target) {
    target.mygroupBriefChange = null;
    target.mygroupNameNewname = null;
  }
}
