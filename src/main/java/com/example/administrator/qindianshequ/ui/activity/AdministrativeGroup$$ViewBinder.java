/*
 * ButterKnife binder that fills AdministrativeGroup's view fields from the inflated layout and
 * sends clicks back to it. bind looks up each id as a required view and casts it to the field's
 * declared type. For the four clickable rows and the exit button, it also attaches a listener that
 * calls target.onClick with the clicked view, and the activity tells them apart by id. unbind
 * clears the same ten fields so the activity no longer refers to the views.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.widget.NavigationView;

public class AdministrativeGroup$$ViewBinder<T extends AdministrativeGroup> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; each click listener captures target, not this variable, so
    // reassigning it does not affect earlier listeners.
    View view;
    // findRequiredView throws an exception naming the field when the id is absent. A layout that
    // drops an id therefore fails at bind time instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.administrativegrop_nav, "field 'administrativegropNav'");
    // castView checks the view's type and names the field in its error if the view is not a
    // NavigationView.
    target.administrativegropNav = (NavigationView) finder.castView(view, R.id.administrativegrop_nav, "field 'administrativegropNav'");
    view = finder.findRequiredView(source, R.id.administrativegrop_imgView, "field 'administrativegropImgView'");
    target.administrativegropImgView = (ImageView) finder.castView(view, R.id.administrativegrop_imgView, "field 'administrativegropImgView'");
    view = finder.findRequiredView(source, R.id.administrativegrop_img, "field 'administrativegropImg' and method 'onClick'");
    target.administrativegropImg = (LinearLayout) finder.castView(view, R.id.administrativegrop_img, "field 'administrativegropImg'");
    // DebouncingOnClickListener ignores further clicks until a reset posted to the main thread has
    // run, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.administrativegrop_name_txt, "field 'administrativegropNameTxt'");
    target.administrativegropNameTxt = (TextView) finder.castView(view, R.id.administrativegrop_name_txt, "field 'administrativegropNameTxt'");
    view = finder.findRequiredView(source, R.id.administrativegrop_name, "field 'administrativegropName' and method 'onClick'");
    target.administrativegropName = (LinearLayout) finder.castView(view, R.id.administrativegrop_name, "field 'administrativegropName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.administrativegrop_tags_txt, "field 'administrativegropTagsTxt'");
    target.administrativegropTagsTxt = (TextView) finder.castView(view, R.id.administrativegrop_tags_txt, "field 'administrativegropTagsTxt'");
    view = finder.findRequiredView(source, R.id.administrativegrop_tags, "field 'administrativegropTags' and method 'onClick'");
    target.administrativegropTags = (LinearLayout) finder.castView(view, R.id.administrativegrop_tags, "field 'administrativegropTags'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.administrativegrop_brief_txt, "field 'administrativegropBriefTxt'");
    target.administrativegropBriefTxt = (TextView) finder.castView(view, R.id.administrativegrop_brief_txt, "field 'administrativegropBriefTxt'");
    view = finder.findRequiredView(source, R.id.administrativegrop_brief, "field 'administrativegropBrief' and method 'onClick'");
    target.administrativegropBrief = (LinearLayout) finder.castView(view, R.id.administrativegrop_brief, "field 'administrativegropBrief'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The exit button shares the same onClick; its id selects the group-dissolving branch.
    view = finder.findRequiredView(source, R.id.administrativegrop_exit, "field 'administrativegropExit' and method 'onClick'");
    target.administrativegropExit = (Button) finder.castView(view, R.id.administrativegrop_exit, "field 'administrativegropExit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay on the views and still hold target.
    target.administrativegropNav = null;
    target.administrativegropImgView = null;
    target.administrativegropImg = null;
    target.administrativegropNameTxt = null;
    target.administrativegropName = null;
    target.administrativegropTagsTxt = null;
    target.administrativegropTags = null;
    target.administrativegropBriefTxt = null;
    target.administrativegropBrief = null;
    target.administrativegropExit = null;
  }
}
