/*
 * Connects the about screen's views to the activity fields that hold them. bind looks up each of
 * eight views by resource id in the given source and stores it on the target, cast to the field's
 * declared type. unbind sets those same eight fields back to null. The quoted field description
 * only appears in the error raised when a required view is missing or has the wrong type, so a
 * layout lacking any of these ids fails at bind time rather than later with a null field.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.widget.NavigationView;

/**
 * The type bound limits the target to the about screen activity or a subclass, so these
 * assignments compile against its package-visible fields.
 */
public class aboutQd$$ViewBinder<T extends com.example.administrator.qindianshequ.ui.activity.aboutQd> implements ButterKnife.ViewBinder<T> {
  /**
   * One local view is reused for every lookup, and each find is followed by its cast so that the
   * id and description stay paired.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.aboutqindian_nav, "field 'aboutqindianNav'");
    target.aboutqindianNav = finder.castView(view, R.id.aboutqindian_nav, "field 'aboutqindianNav'");
    view = finder.findRequiredView(source, R.id.aboutqindian_aboutus, "field 'aboutqindianAboutus'");
    target.aboutqindianAboutus = finder.castView(view, R.id.aboutqindian_aboutus, "field 'aboutqindianAboutus'");
    view = finder.findRequiredView(source, R.id.aboutqindian_message, "field 'aboutqindianMessage'");
    target.aboutqindianMessage = finder.castView(view, R.id.aboutqindian_message, "field 'aboutqindianMessage'");
    view = finder.findRequiredView(source, R.id.aboutqindian_share, "field 'aboutqindianShare'");
    target.aboutqindianShare = finder.castView(view, R.id.aboutqindian_share, "field 'aboutqindianShare'");
    view = finder.findRequiredView(source, R.id.aboutqindian_new, "field 'aboutqindianNew'");
    target.aboutqindianNew = finder.castView(view, R.id.aboutqindian_new, "field 'aboutqindianNew'");
    view = finder.findRequiredView(source, R.id.aboutqindian_newhint, "field 'aboutqindianNewhint'");
    target.aboutqindianNewhint = finder.castView(view, R.id.aboutqindian_newhint, "field 'aboutqindianNewhint'");
    view = finder.findRequiredView(source, R.id.aboutqindian_version, "field 'aboutqindianVersion'");
    target.aboutqindianVersion = finder.castView(view, R.id.aboutqindian_version, "field 'aboutqindianVersion'");
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tv_version, "field 'tvVersion'");
  }

  /**
   * Every field set in bind is cleared here, so the activity holds no references to its views once
   * it no longer needs them.
   */
  @Override public void unbind(T target) {
    target.aboutqindianNav = null;
    target.aboutqindianAboutus = null;
    target.aboutqindianMessage = null;
    target.aboutqindianShare = null;
    target.aboutqindianNew = null;
    target.aboutqindianNewhint = null;
    target.aboutqindianVersion = null;
    target.tvVersion = null;
  }
}
