/*
 * Copies the eight views that newChargeActivity marks with @Bind from an inflated layout into the
 * activity's fields, and clears them again later. bind has to run after the layout is set and
 * before the activity uses these fields. After unbind every field is null, which is why the
 * activity checks newchargeScan and newchargeSetting for null before touching them.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.widget.NavigationView;

public class newChargeActivity$$ViewBinder<T extends newChargeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by id in source with findRequiredView, which throws an exception naming
   * the quoted field when the id is missing instead of returning null. castView then converts it
   * to the field's declared type, such as NavigationView or GridView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.newcharge_nav, "field 'navigationView'");
    target.navigationView = finder.castView(view, R.id.newcharge_nav, "field 'navigationView'");
    view = finder.findRequiredView(source, R.id.newcharge_gif, "field 'newchargeGif'");
    target.newchargeGif = finder.castView(view, R.id.newcharge_gif, "field 'newchargeGif'");
    view = finder.findRequiredView(source, R.id.newcharge_giftitle, "field 'newchargeGifTltle'");
    target.newchargeGifTltle = finder.castView(view, R.id.newcharge_giftitle, "field 'newchargeGifTltle'");
    view = finder.findRequiredView(source, R.id.newcharge_hit1, "field 'newchargeHit1'");
    target.newchargeHit1 = finder.castView(view, R.id.newcharge_hit1, "field 'newchargeHit1'");
    view = finder.findRequiredView(source, R.id.newcharge_hit2, "field 'newchargeHit2'");
    target.newchargeHit2 = finder.castView(view, R.id.newcharge_hit2, "field 'newchargeHit2'");
    view = finder.findRequiredView(source, R.id.newcharge_grid, "field 'newchargeGrid'");
    target.newchargeGrid = finder.castView(view, R.id.newcharge_grid, "field 'newchargeGrid'");
    view = finder.findRequiredView(source, R.id.newcharge_setting, "field 'newchargeSetting'");
    target.newchargeSetting = finder.castView(view, R.id.newcharge_setting, "field 'newchargeSetting'");
    view = finder.findRequiredView(source, R.id.newcharge_scan, "field 'newchargeScan'");
    target.newchargeScan = finder.castView(view, R.id.newcharge_scan, "field 'newchargeScan'");
  }

  /**
   * Nulls the same eight fields that bind filled, so the activity stops holding the view
   * hierarchy.
   */
  @Override public void unbind(T target) {
    target.navigationView = null;
    target.newchargeGif = null;
    target.newchargeGifTltle = null;
    target.newchargeHit1 = null;
    target.newchargeHit2 = null;
    target.newchargeGrid = null;
    target.newchargeSetting = null;
    target.newchargeScan = null;
  }
}
