/*
 * Binds the logistics screen's container, its timeline holder and three text views to their layout
 * views, and nulls them on unbind. No click handlers are wired. Each lookup is required, so a
 * missing id fails at bind time.
 */
package com.example.administrator.qindianshequ.store.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.qindianshequ.R;

public class LogisticsinfoActivity$$ViewBinder<T extends LogisticsinfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    view = finder.findRequiredView(source, R.id.ll_view, "field 'llView'");
    target.llView = finder.castView(view, R.id.ll_view, "field 'llView'");
    view = finder.findRequiredView(source, R.id.tv_statu, "field 'tvStatu'");
    target.tvStatu = finder.castView(view, R.id.tv_statu, "field 'tvStatu'");
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'");
    target.tvCompany = finder.castView(view, R.id.tv_company, "field 'tvCompany'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
  }

  /**
   * Clearing the fields drops the activity's references to the views, including llView and the
   * timeline rows added to it.
   */
  @Override public void unbind(T target) {
    target.container = null;
    target.llView = null;
    target.tvStatu = null;
    target.tvCompany = null;
    target.tvNum = null;
  }
}
