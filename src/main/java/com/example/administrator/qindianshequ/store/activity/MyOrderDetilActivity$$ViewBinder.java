/*
 * Finds each view of the order screen by resource id in the source, casts it to the declared type
 * and stores it in the matching field of the target activity. The five tab labels also get a click
 * listener that forwards the clicked view to target.onClick. The container and the order list get
 * no listener. unbind clears the same seven fields again.
 */
package com.example.administrator.qindianshequ.store.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.qindianshequ.R;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;

public class MyOrderDetilActivity$$ViewBinder<T extends MyOrderDetilActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted text names the
    // field in that error, so a missing view stops binding at this step.
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = (LinearLayout) finder.castView(view, R.id.container, "field 'container'");
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal' and method 'onClick'");
    target.tvTotal = (TextView) finder.castView(view, R.id.tv_total, "field 'tvTotal'");
    // DebouncingOnClickListener drops further clicks until the current one is handled, so a quick
    // double tap on a tab starts one reload, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, and the activity tells the tabs apart by its id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onClick'");
    target.tvSend = (TextView) finder.castView(view, R.id.tv_send, "field 'tvSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_receive, "field 'tvReceive' and method 'onClick'");
    target.tvReceive = (TextView) finder.castView(view, R.id.tv_receive, "field 'tvReceive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The view with id tv_back fills the field tvComment, matching the @Bind in the activity, and
    // its clicks reach the same onClick as the other tabs.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvComment' and method 'onClick'");
    target.tvComment = (TextView) finder.castView(view, R.id.tv_back, "field 'tvComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The pull-to-refresh list is only stored; its refresh listener is set by the activity itself.
    view = finder.findRequiredView(source, R.id.my_order_rc, "field 'myOrderRc'");
    target.myOrderRc = (PullToRefreshRecyclerView) finder.castView(view, R.id.my_order_rc, "field 'myOrderRc'");
    view = finder.findRequiredView(source, R.id.tv_waitbuy, "field 'tvWaitbuy' and method 'onClick'");
    target.tvWaitbuy = (TextView) finder.castView(view, R.id.tv_waitbuy, "field 'tvWaitbuy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.container = null;
    target.tvTotal = null;
    target.tvSend = null;
    target.tvReceive = null;
    target.tvComment = null;
    target.myOrderRc = null;
    target.tvWaitbuy = null;
  }
}
