/*
 * Connects a MainStoreActivity to its layout. bind finds each required view by its resource id in
 * source, casts it into the matching activity field, and gives the four tab labels and the cart
 * label a click listener that forwards to the activity's single onClick. unbind clears every field
 * that bind set.
 */
package com.example.administrator.qindianshequ.store.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.widget.ImageCycleView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class MainStoreActivity$$ViewBinder<T extends com.example.administrator.qindianshequ.store.activity.MainStoreActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws instead of returning null when an id is missing from source, and
   * castView throws if the view has another type. The string argument names the field, and the
   * method where there is one, in that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_CycleViewPager, "field 'mainCycleViewPager'");
    target.mainCycleViewPager = (ImageCycleView) finder.castView(view, R.id.main_CycleViewPager, "field 'mainCycleViewPager'");
    view = finder.findRequiredView(source, R.id.main_store, "field 'mainStore'");
    target.mainStore = (RecyclerView) finder.castView(view, R.id.main_store, "field 'mainStore'");
    view = finder.findRequiredView(source, R.id.tv_rm, "field 'tvRm' and method 'onClick'");
    target.tvRm = (TextView) finder.castView(view, R.id.tv_rm, "field 'tvRm'");
    // A DebouncingOnClickListener drops a click that arrives while an earlier click from any
    // debounced listener is still being handled, so a fast double tap runs onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // Every tab and the cart label pass the clicked view to the same onClick, which tells
          // them apart by view id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_jd, "field 'tvJd' and method 'onClick'");
    target.tvJd = (TextView) finder.castView(view, R.id.tv_jd, "field 'tvJd'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_sh, "field 'tvSh' and method 'onClick'");
    target.tvSh = (TextView) finder.castView(view, R.id.tv_sh, "field 'tvSh'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_bx, "field 'tvBx' and method 'onClick'");
    target.tvBx = (TextView) finder.castView(view, R.id.tv_bx, "field 'tvBx'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_shopcar, "field 'tvShopcar' and method 'onClick'");
    target.tvShopcar = (TextView) finder.castView(view, R.id.tv_shopcar, "field 'tvShopcar'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pull_scro, "field 'pullScro'");
    target.pullScro = (PullToRefreshScrollView) finder.castView(view, R.id.pull_scro, "field 'pullScro'");
  }

  /**
   * Clears exactly the eight fields that bind assigned. The click listeners stay attached to the
   * views.
   */
  @Override public void unbind(T target) {
    target.mainCycleViewPager = null;
    target.mainStore = null;
    target.tvRm = null;
    target.tvJd = null;
    target.tvSh = null;
    target.tvBx = null;
    target.tvShopcar = null;
    target.pullScro = null;
  }
}
