/*
 * Wires ReceivingActivity to its layout. bind looks up the title container and the address
 * RecyclerView by id and stores them in the activity's fields, then sends debounced clicks on the
 * add button to the activity's onClick. unbind clears the two fields.
 */
package com.example.administrator.qindianshequ.store.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.qindianshequ.R;

public class ReceivingActivity$$ViewBinder<T extends ReceivingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, so the layout must contain all
    // three ids.
    view = finder.findRequiredView(source, R.id.contair, "field 'contair'");
    target.contair = finder.castView(view, R.id.contair, "field 'contair'");
    view = finder.findRequiredView(source, R.id.receving_re, "field 'recevingRe'");
    target.recevingRe = finder.castView(view, R.id.receving_re, "field 'recevingRe'");
    // The add button has no field and is looked up only to attach the listener, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.bt_add, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.contair = null;
    target.recevingRe = null;
  }
}
