/*
 * Binds the about-us screen's navigation bar and its version and year labels by id onto the target
 * activity's fields, and fails at bind time if any id is absent from the layout. unbind nulls the
 * same three fields.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.widget.NavigationView;

public class aboutUs$$ViewBinder<T extends com.example.administrator.qindianshequ.ui.activity.aboutUs> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.aboutus_nav, "field 'aboutusNav'");
    target.aboutusNav = finder.castView(view, R.id.aboutus_nav, "field 'aboutusNav'");
    view = finder.findRequiredView(source, R.id.txt_version, "field 'mTxtVersion'");
    target.mTxtVersion = finder.castView(view, R.id.txt_version, "field 'mTxtVersion'");
    view = finder.findRequiredView(source, R.id.txt_year, "field 'mTxtYear'");
    target.mTxtYear = finder.castView(view, R.id.txt_year, "field 'mTxtYear'");
  }

  /**
   * Clears exactly the fields that bind set, so the activity keeps no view references afterwards.
   */
  @Override public void unbind(T target) {
    target.aboutusNav = null;
    target.mTxtVersion = null;
    target.mTxtYear = null;
  }
}
