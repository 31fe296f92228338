/*
 * Connects the QR-code screen's navigation bar, name text, image and save button to their layout
 * views. Each id is looked up in the source and cast to its field's type, and the quoted name
 * labels the field in the error raised when a required view is missing. unbind sets all four
 * fields back to null.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.widget.NavigationView;

public class group_qrcode$$ViewBinder<T extends group_qrcode> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.group_qrcode_nav, "field 'groupQrcodeNav'");
    target.groupQrcodeNav = finder.castView(view, R.id.group_qrcode_nav, "field 'groupQrcodeNav'");
    view = finder.findRequiredView(source, R.id.group_qrcode_name, "field 'groupQrcodeName'");
    target.groupQrcodeName = finder.castView(view, R.id.group_qrcode_name, "field 'groupQrcodeName'");
    view = finder.findRequiredView(source, R.id.group_qrcode_img, "field 'groupQrcodeImg'");
    target.groupQrcodeImg = finder.castView(view, R.id.group_qrcode_img, "field 'groupQrcodeImg'");
    view = finder.findRequiredView(source, R.id.group_qrcode_save, "field 'groupQrcodeSave'");
    target.groupQrcodeSave = finder.castView(view, R.id.group_qrcode_save, "field 'groupQrcodeSave'");
  }

  /**
   * After this the four fields are null, so code that runs later must not use them.
   */
  @Override public void unbind(T target) {
    target.groupQrcodeNav = null;
    target.groupQrcodeName = null;
    target.groupQrcodeImg = null;
    target.groupQrcodeSave = null;
  }
}
