/*
 * Binds the thirteen views of the personal-info screen to baseUserInfo's fields: the navigation
 * bar plus six pairs of a clickable row and its value view. The pairs are head row and avatar
 * image, nickname, sex, real name, tag and address. bind resolves each id in source and assigns
 * the fields in this order; unbind sets every field back to null.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.example.administrator.qindianshequ.R;

public class baseUserInfo$$ViewBinder<T extends baseUserInfo> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first finds the view by id in source, throwing an exception that names the
   * field when the id is missing. It then casts the view to the field's declared type, failing the
   * same way on a type mismatch. One missing row in the layout stops the whole bind, leaving
   * earlier fields set and later ones null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.baseuserinfo_nav, "field 'baseuserinfoNav'");
    target.baseuserinfoNav = finder.castView(view, R.id.baseuserinfo_nav, "field 'baseuserinfoNav'");
    // The head row and the avatar image are separate views: the row takes the clicks, and the
    // image is where setInfo and onActivityResult draw the picture.
    view = finder.findRequiredView(source, R.id.baseuserinfo_head, "field 'baseuserinfoHead'");
    target.baseuserinfoHead = finder.castView(view, R.id.baseuserinfo_head, "field 'baseuserinfoHead'");
    view = finder.findRequiredView(source, R.id.baseuserinfo_img, "field 'baseuserinfoImg'");
    target.baseuserinfoImg = finder.castView(view, R.id.baseuserinfo_img, "field 'baseuserinfoImg'");
    view = finder.findRequiredView(source, R.id.baseuserinfo_nick, "field 'baseuserinfoNick'");
    target.baseuserinfoNick = finder.castView(view, R.id.baseuserinfo_nick, "field 'baseuserinfoNick'");
    view = finder.findRequiredView(source, R.id.baseuserinfo_nick_txt, "field 'baseuserinfoNickTxt'");
    target.baseuserinfoNickTxt = finder.castView(view, R.id.baseuserinfo_nick_txt, "field 'baseuserinfoNickTxt'");
    view = finder.findRequiredView(source, R.id.baseuserinfo_sex, "field 'baseuserinfoSex'");
    target.baseuserinfoSex = finder.castView(view, R.id.baseuserinfo_sex, "field 'baseuserinfoSex'");
    view = finder.findRequiredView(source, R.id.baseuserinfo_sex_txt, "field 'baseuserinfoSexTxt'");
    target.baseuserinfoSexTxt = finder.castView(view, R.id.baseuserinfo_sex_txt, "field 'baseuserinfoSexTxt'");
    view = finder.findRequiredView(source, R.id.baseuserinfo_realname, "field 'baseuserinfoRealname'");
    target.baseuserinfoRealname = finder.castView(view, R.id.baseuserinfo_realname, "field 'baseuserinfoRealname'");
    view = finder.findRequiredView(source, R.id.baseuserinfo_realname_txt, "field 'baseuserinfoRealnameTxt'");
    target.baseuserinfoRealnameTxt = finder.castView(view, R.id.baseuserinfo_realname_txt, "field 'baseuserinfoRealnameTxt'");
    view = finder.findRequiredView(source, R.id.baseuserinfo_tag, "field 'baseuserinfoTag'");
    target.baseuserinfoTag = finder.castView(view, R.id.baseuserinfo_tag, "field 'baseuserinfoTag'");
    view = finder.findRequiredView(source, R.id.baseuserinfo_tag_txt, "field 'baseuserinfoTagTxt'");
    target.baseuserinfoTagTxt = finder.castView(view, R.id.baseuserinfo_tag_txt, "field 'baseuserinfoTagTxt'");
    view = finder.findRequiredView(source, R.id.baseuserinfo_address, "field 'baseuserinfoAddress'");
    target.baseuserinfoAddress = finder.castView(view, R.id.baseuserinfo_address, "field 'baseuserinfoAddress'");
    view = finder.findRequiredView(source, R.id.baseuserinfo_address_txt, "field 'baseuserinfoAddressTxt'");
    target.baseuserinfoAddressTxt = finder.castView(view, R.id.baseuserinfo_address_txt, "field 'baseuserinfoAddressTxt'");
  }

  /**
   * Every field that bind sets is cleared here. A field added to bind without a matching null here
   * keeps its view referenced after unbind.
   */
  @Override public void unbind(T target) {
    target.baseuserinfoNav = null;
    target.baseuserinfoHead = null;
    target.baseuserinfoImg = null;
    target.baseuserinfoNick = null;
    target.baseuserinfoNickTxt = null;
    target.baseuserinfoSex = null;
    target.baseuserinfoSexTxt = null;
    target.baseuserinfoRealname = null;
    target.baseuserinfoRealnameTxt = null;
    target.baseuserinfoTag = null;
    target.baseuserinfoTagTxt = null;
    target.baseuserinfoAddress = null;
    target.baseuserinfoAddressTxt = null;
  }
}
