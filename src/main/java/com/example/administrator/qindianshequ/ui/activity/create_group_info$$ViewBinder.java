/*
 * Connects the create_group_info screen's views to the activity's fields. bind finds four required
 * views by id in the source, casts each to its field's type and stores it. It also gives the image
 * with id create_group_info_ges a click listener that calls target.onClick(). unbind clears the
 * same four fields.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.widget.NavigationView;

public class create_group_info$$ViewBinder<T extends com.example.administrator.qindianshequ.ui.activity.create_group_info> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.create_group_info_nav, "field 'createGroupInfoNav'");
    target.createGroupInfoNav = finder.castView(view, R.id.create_group_info_nav, "field 'createGroupInfoNav'");
    view = finder.findRequiredView(source, R.id.create_group_info_back, "field 'createGroupInfoBack'");
    target.createGroupInfoBack = finder.castView(view, R.id.create_group_info_back, "field 'createGroupInfoBack'");
    // The description names both the field and the click method, because this one view serves both
    // bindings; the text appears in the error raised when the id is missing.
    view = finder.findRequiredView(source, R.id.create_group_info_ges, "field 'createGroupInfoGes' and method 'onClick'");
    target.createGroupInfoGes = finder.castView(view, R.id.create_group_info_ges, "field 'createGroupInfoGes'");
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap opens the
    // image picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.create_group_info_desc, "field 'createGroupInfoDesc'");
    target.createGroupInfoDesc = finder.castView(view, R.id.create_group_info_desc, "field 'createGroupInfoDesc'");
  }

  @Override
  public void unbind(T target) {
    // All four references are set to null so the activity stops holding views once they are
    // unbound.
    target.createGroupInfoNav = null;
    target.createGroupInfoBack = null;
    target.createGroupInfoGes = null;
    target.createGroupInfoDesc = null;
  }
}
