/*
 * Copies each annotated view of a CommentActivity into its field and clears those fields again.
 * bind looks up every view by its resource id in the source through the finder and casts it to the
 * field's declared type. unbind sets the same nine fields to null so the activity no longer holds
 * the views. bind has to run before the activity reads any of these fields.
 */
package com.example.administrator.qindianshequ.store.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.store.view.HorizontialListView;

/**
 * The bound T ties every assignment to CommentActivity, whose view fields have no access modifier,
 * so this class in the same package can write them.
 */
public class CommentActivity$$ViewBinder<T extends CommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error that findRequiredView raises when the id is not
    // found in the source.
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    view = finder.findRequiredView(source, R.id.m_ratingBar_miaoshu, "field 'mRatingBarMiaoshu'");
    target.mRatingBarMiaoshu = finder.castView(view, R.id.m_ratingBar_miaoshu, "field 'mRatingBarMiaoshu'");
    view = finder.findRequiredView(source, R.id.rb_shopcar, "field 'rbShopcar'");
    target.rbShopcar = finder.castView(view, R.id.rb_shopcar, "field 'rbShopcar'");
    view = finder.findRequiredView(source, R.id.m_ratingBar_fuwu, "field 'mRatingBarFuwu'");
    target.mRatingBarFuwu = finder.castView(view, R.id.m_ratingBar_fuwu, "field 'mRatingBarFuwu'");
    view = finder.findRequiredView(source, R.id.m_ratingBar_taidu, "field 'mRatingBarTaidu'");
    target.mRatingBarTaidu = finder.castView(view, R.id.m_ratingBar_taidu, "field 'mRatingBarTaidu'");
    view = finder.findRequiredView(source, R.id.iv_store, "field 'ivStore'");
    target.ivStore = finder.castView(view, R.id.iv_store, "field 'ivStore'");
    view = finder.findRequiredView(source, R.id.tv_miaoshi, "field 'tvMiaoshi'");
    target.tvMiaoshi = finder.castView(view, R.id.tv_miaoshi, "field 'tvMiaoshi'");
    view = finder.findRequiredView(source, R.id.ll_camer, "field 'llCamer'");
    target.llCamer = finder.castView(view, R.id.ll_camer, "field 'llCamer'");
    view = finder.findRequiredView(source, R.id.et_edit, "field 'etEdit'");
    target.etEdit = finder.castView(view, R.id.et_edit, "field 'etEdit'");
  }

  @Override
  public void unbind(T target) {
    // Each field set in bind is cleared here one for one, so a field added to bind needs a
    // matching line in unbind.
    target.container = null;
    target.mRatingBarMiaoshu = null;
    target.rbShopcar = null;
    target.mRatingBarFuwu = null;
    target.mRatingBarTaidu = null;
    target.ivStore = null;
    target.tvMiaoshi = null;
    target.llCamer = null;
    target.etEdit = null;
  }
}
