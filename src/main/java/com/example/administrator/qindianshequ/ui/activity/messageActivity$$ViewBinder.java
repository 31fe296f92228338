/*
 * Butter Knife binder for messageActivity: bind finds five required views by id in the source,
 * casts each and stores it in the matching field (two radio buttons, the segmented group, the
 * navigation bar and the view pager), and unbind sets all five fields back to null.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.example.administrator.qindianshequ.R;

public class messageActivity$$ViewBinder<T extends com.example.administrator.qindianshequ.ui.activity.messageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If an id is missing or its view has the wrong type, Butter Knife fails, and the quoted
    // description names the field in the error.
    view = finder.findRequiredView(source, R.id.message_radbtn1, "field 'messageRadbtn1'");
    target.messageRadbtn1 = finder.castView(view, R.id.message_radbtn1, "field 'messageRadbtn1'");
    view = finder.findRequiredView(source, R.id.message_radbtn2, "field 'messageRadbtn2'");
    target.messageRadbtn2 = finder.castView(view, R.id.message_radbtn2, "field 'messageRadbtn2'");
    view = finder.findRequiredView(source, R.id.message_seg, "field 'segmentedGroup'");
    target.segmentedGroup = finder.castView(view, R.id.message_seg, "field 'segmentedGroup'");
    view = finder.findRequiredView(source, R.id.nav_message, "field 'navMessage'");
    target.navMessage = finder.castView(view, R.id.nav_message, "field 'navMessage'");
    view = finder.findRequiredView(source, R.id.message_viewPage, "field 'mViewPage'");
    target.mViewPage = finder.castView(view, R.id.message_viewPage, "field 'mViewPage'");
  }

  @Override
  public void unbind(T target) {
    target.messageRadbtn1 = null;
    target.messageRadbtn2 = null;
    target.segmentedGroup = null;
    target.navMessage = null;
    target.mViewPage = null;
  }
}
