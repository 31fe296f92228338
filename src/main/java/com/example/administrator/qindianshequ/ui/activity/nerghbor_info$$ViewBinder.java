/*
 * Wires the neighbour-profile screen's fourteen views to its fields, and routes taps on the chat
 * button and the remove entry to the target's onClick. bind finds each view by resource id in
 * source and casts it to its field type. unbind clears the same fields but leaves the click
 * listeners on the views.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.widget.NavigationView;
import com.example.administrator.qindianshequ.widget.SlideSwitch;

import de.hdodenhof.circleimageview.CircleImageView;

public class nerghbor_info$$ViewBinder<T extends nerghbor_info> implements ButterKnife.ViewBinder<T> {
  /**
   * The layout must contain every id listed here. A missing one makes findRequiredView fail with
   * the quoted description.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nerghbor_info_nav, "field 'nerghborInfoNav'");
    target.nerghborInfoNav = finder.castView(view, R.id.nerghbor_info_nav, "field 'nerghborInfoNav'");
    view = finder.findRequiredView(source, R.id.nerghbor_info_blur, "field 'nerghborInfoBlur'");
    target.nerghborInfoBlur = finder.castView(view, R.id.nerghbor_info_blur, "field 'nerghborInfoBlur'");
    view = finder.findRequiredView(source, R.id.nerghbor_info_img, "field 'nerghborInfoImg'");
    target.nerghborInfoImg = finder.castView(view, R.id.nerghbor_info_img, "field 'nerghborInfoImg'");
    view = finder.findRequiredView(source, R.id.png_info_sex, "field 'pngInfoSex'");
    target.pngInfoSex = finder.castView(view, R.id.png_info_sex, "field 'pngInfoSex'");
    view = finder.findRequiredView(source, R.id.nerghbor_info_nick, "field 'nerghborInfoNick'");
    target.nerghborInfoNick = finder.castView(view, R.id.nerghbor_info_nick, "field 'nerghborInfoNick'");
    view = finder.findRequiredView(source, R.id.nerghbor_info_comm, "field 'nerghborInfoComm'");
    target.nerghborInfoComm = finder.castView(view, R.id.nerghbor_info_comm, "field 'nerghborInfoComm'");
    view = finder.findRequiredView(source, R.id.nerghbor_info_tag, "field 'nerghborInfoTag'");
    target.nerghborInfoTag = finder.castView(view, R.id.nerghbor_info_tag, "field 'nerghborInfoTag'");
    view = finder.findRequiredView(source, R.id.nerghbor_info_say, "field 'nerghborInfoSay'");
    target.nerghborInfoSay = finder.castView(view, R.id.nerghbor_info_say, "field 'nerghborInfoSay'");
    view = finder.findRequiredView(source, R.id.nerghbor_info_groupnum, "field 'nerghborInfoGroupnum'");
    target.nerghborInfoGroupnum = finder.castView(view, R.id.nerghbor_info_groupnum, "field 'nerghborInfoGroupnum'");
    view = finder.findRequiredView(source, R.id.nerghbor_info_fouces, "field 'nerghborInfoFouces'");
    target.nerghborInfoFouces = finder.castView(view, R.id.nerghbor_info_fouces, "field 'nerghborInfoFouces'");
    view = finder.findRequiredView(source, R.id.nerghbor_info_shield, "field 'nerghborInfoShield'");
    target.nerghborInfoShield = finder.castView(view, R.id.nerghbor_info_shield, "field 'nerghborInfoShield'");
    // The description names both the field and the method, because this view fills a field and
    // also receives clicks.
    view = finder.findRequiredView(source, R.id.nerghbor_info_chat, "field 'nerghborInfoChat' and method 'onClick'");
    target.nerghborInfoChat = finder.castView(view, R.id.nerghbor_info_chat, "field 'nerghborInfoChat'");
    // DebouncingOnClickListener filters out rapid repeat taps, so a quick double tap is handled
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The row that holds the remove entry is bound on its own, so the activity can hide the whole
    // row.
    view = finder.findRequiredView(source, R.id.nerghbor_info_removeLiner, "field 'nerghborRemoveLiner'");
    target.nerghborRemoveLiner = finder.castView(view, R.id.nerghbor_info_removeLiner, "field 'nerghborRemoveLiner'");
    view = finder.findRequiredView(source, R.id.nerghbor_info_remove, "field 'nerghborInfoRemove' and method 'onClick'");
    target.nerghborInfoRemove = finder.castView(view, R.id.nerghbor_info_remove, "field 'nerghborInfoRemove'");
    // Same handler as the chat button. onClick tells the two apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared, so the target must not use these views after this call.
   */
  @Override public void unbind(T target) {
    target.nerghborInfoNav = null;
    target.nerghborInfoBlur = null;
    target.nerghborInfoImg = null;
    target.pngInfoSex = null;
    target.nerghborInfoNick = null;
    target.nerghborInfoComm = null;
    target.nerghborInfoTag = null;
    target.nerghborInfoSay = null;
    target.nerghborInfoGroupnum = null;
    target.nerghborInfoFouces = null;
    target.nerghborInfoShield = null;
    target.nerghborInfoChat = null;
    target.nerghborRemoveLiner = null;
    target.nerghborInfoRemove = null;
  }
}
