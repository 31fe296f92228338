/*
 * Finds the container and the WebView of a WebViewActivity by id on bind and stores them in the
 * target's fields, failing if either is missing. unbind sets both fields back to null.
 */
package com.example.administrator.qindianshequ.store.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.example.administrator.qindianshequ.R;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    view = finder.findRequiredView(source, R.id.web_content, "field 'webContent'");
    target.webContent = finder.castView(view, R.id.web_content, "field 'webContent'");
  }

  @Override
  public void unbind(T target) {
    target.container = null;
    target.webContent = null;
  }
}
