/*
 * Connects WebActivity's webNav and webView fields to the views R.id.web_nav and R.id.web_view in
 * bind, and sets both back to null in unbind.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.example.administrator.qindianshequ.R;

public class WebActivity$$ViewBinder<T extends WebActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field when the id is absent. A layout
    // without web_nav therefore stops binding here, before webView is assigned.
    view = finder.findRequiredView(source, R.id.web_nav, "field 'webNav'");
    target.webNav = finder.castView(view, R.id.web_nav, "field 'webNav'");
    view = finder.findRequiredView(source, R.id.web_view, "field 'webView'");
    target.webView = finder.castView(view, R.id.web_view, "field 'webView'");
  }

  @Override public void unbind(T target) {
    target.webNav = null;
    target.webView = null;
  }
}
