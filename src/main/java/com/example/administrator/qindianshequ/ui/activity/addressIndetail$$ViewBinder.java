/*
 * Binds the detailed-address screen's navigation bar, its label, the region text and the editable
 * detail field by id onto the target. A missing id or a wrong view type makes bind throw. unbind
 * sets all four fields to null.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.widget.NavigationView;

public class addressIndetail$$ViewBinder<T extends com.example.administrator.qindianshequ.ui.activity.addressIndetail> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup pairs the id with the field description used in the error message. The cast
   * targets the field's declared type, so the detail view must be an EditText.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.addressindetail_nav, "field 'addressindetailNav'");
    target.addressindetailNav = finder.castView(view, R.id.addressindetail_nav, "field 'addressindetailNav'");
    view = finder.findRequiredView(source, R.id.addressindetail_txt1, "field 'addressindetailTxt1'");
    target.addressindetailTxt1 = finder.castView(view, R.id.addressindetail_txt1, "field 'addressindetailTxt1'");
    view = finder.findRequiredView(source, R.id.addressindetail_addr, "field 'addressindetailAddr'");
    target.addressindetailAddr = finder.castView(view, R.id.addressindetail_addr, "field 'addressindetailAddr'");
    view = finder.findRequiredView(source, R.id.addressindetail_detail, "field 'addressindetailDetail'");
    target.addressindetailDetail = finder.castView(view, R.id.addressindetail_detail, "field 'addressindetailDetail'");
  }

  /**
   * Clears the same set of fields that was bound; nothing else is released.
   */
  @Override public void unbind(T target) {
    target.addressindetailNav = null;
    target.addressindetailTxt1 = null;
    target.addressindetailAddr = null;
    target.addressindetailDetail = null;
  }
}
