/*
 * Looks up each view a StoreDetilActivity needs by resource id and stores it in the matching field
 * of the target, then clears those fields again on unbind. bind must run before the activity
 * touches any of these fields. Each lookup goes through findRequiredView, so a missing id fails
 * during binding rather than later as a null field. The two button views also get a click listener
 * that forwards to the activity's onClick.
 */
package com.example.administrator.qindianshequ.store.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.store.view.NoScrollListView;
import com.example.administrator.qindianshequ.widget.ImageCycleView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class StoreDetilActivity$$ViewBinder<T extends StoreDetilActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The string passed with each lookup names the field, and it appears in the error message if
    // the view is missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.containertop, "field 'containertop'");
    target.containertop = finder.castView(view, R.id.containertop, "field 'containertop'");
    view = finder.findRequiredView(source, R.id.cy, "field 'cy'");
    target.cy = finder.castView(view, R.id.cy, "field 'cy'");
    view = finder.findRequiredView(source, R.id.lv_pingjia, "field 'lvPingjia'");
    target.lvPingjia = finder.castView(view, R.id.lv_pingjia, "field 'lvPingjia'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_monenyQd, "field 'tvMonenyQd'");
    target.tvMonenyQd = finder.castView(view, R.id.tv_monenyQd, "field 'tvMonenyQd'");
    view = finder.findRequiredView(source, R.id.tv_monenyJf, "field 'tvMonenyJf'");
    target.tvMonenyJf = finder.castView(view, R.id.tv_monenyJf, "field 'tvMonenyJf'");
    view = finder.findRequiredView(source, R.id.tv_baoyou, "field 'tvBaoyou'");
    target.tvBaoyou = finder.castView(view, R.id.tv_baoyou, "field 'tvBaoyou'");
    view = finder.findRequiredView(source, R.id.wb_view, "field 'wbView'");
    target.wbView = finder.castView(view, R.id.wb_view, "field 'wbView'");
    view = finder.findRequiredView(source, R.id.bt_joincar, "field 'btJoincar' and method 'onClick'");
    target.btJoincar = finder.castView(view, R.id.bt_joincar, "field 'btJoincar'");
    // DebouncingOnClickListener drops a second click that arrives before the first one has been
    // handled. Both buttons forward to the same onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_buy, "field 'btBuy' and method 'onClick'");
    target.btBuy = finder.castView(view, R.id.bt_buy, "field 'btBuy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sc_resh, "field 'scResh'");
    target.scResh = finder.castView(view, R.id.sc_resh, "field 'scResh'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same eleven fields that bind set, so the target no longer holds these views after
    // unbinding.
    target.containertop = null;
    target.cy = null;
    target.lvPingjia = null;
    target.tvName = null;
    target.tvMonenyQd = null;
    target.tvMonenyJf = null;
    target.tvBaoyou = null;
    target.wbView = null;
    target.btJoincar = null;
    target.btBuy = null;
    target.scResh = null;
  }
}
