/*
 * Binds mainFragment's views to its layout. bind looks up three required views by id and casts
 * them into the fragment's fields. It then attaches a debouncing click listener to each of five
 * clickable ids, and each listener forwards to onViewClicked with the clicked view. unbind clears
 * only the three fields and leaves the listeners on the views. Code that reads those fields
 * depends on bind having run first.
 */
package com.example.administrator.qindianshequ.ui.fragment;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.widget.ImageCycleView;

public class mainFragment$$ViewBinder<T extends mainFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when source has no view with this id, and the quoted description
    // only names the field in that error message. castView then casts the found view to the
    // field's declared type.
    view = finder.findRequiredView(source, R.id.txt_address, "field 'mTxtAddress'");
    target.mTxtAddress = finder.castView(view, R.id.txt_address, "field 'mTxtAddress'");
    view = finder.findRequiredView(source, R.id.main_CycleViewPager, "field 'mMainCycleViewPager'");
    target.mMainCycleViewPager = finder.castView(view, R.id.main_CycleViewPager, "field 'mMainCycleViewPager'");
    view = finder.findRequiredView(source, R.id.layout_bottom_content, "field 'mLayoutBottomContent'");
    target.mLayoutBottomContent = finder.castView(view, R.id.layout_bottom_content, "field 'mLayoutBottomContent'");
    // All five listeners call the same onViewClicked, so that method must tell the sources apart
    // by view id. DebouncingOnClickListener ignores rapid repeated clicks, so a double tap starts
    // only one action.
    view = finder.findRequiredView(source, R.id.img_msg, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_charge, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_recharge, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_electric, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_mall_entrance, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTxtAddress = null;
    target.mMainCycleViewPager = null;
    target.mLayoutBottomContent = null;
  }
}
