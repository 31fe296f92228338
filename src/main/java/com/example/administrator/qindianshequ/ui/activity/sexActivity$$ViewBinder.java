/*
 * Connects five views of the sex editing screen to the matching fields of a sexActivity: the nav
 * bar, two check-mark images and two selectable rows. bind finds each view in source by its layout
 * id through the Finder, which demands that the view exists, and casts it to the field's type. The
 * quoted name only labels the error.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.widget.NavigationView;

public class sexActivity$$ViewBinder<T extends sexActivity> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sexedit_nav, "field 'sexeditNav'");
    target.sexeditNav = finder.castView(view, R.id.sexedit_nav, "field 'sexeditNav'");
    view = finder.findRequiredView(source, R.id.sexedit_img1, "field 'sexeditImg1'");
    target.sexeditImg1 = finder.castView(view, R.id.sexedit_img1, "field 'sexeditImg1'");
    view = finder.findRequiredView(source, R.id.sexedit_man, "field 'sexeditMan'");
    target.sexeditMan = finder.castView(view, R.id.sexedit_man, "field 'sexeditMan'");
    view = finder.findRequiredView(source, R.id.sexedit_img2, "field 'sexeditImg2'");
    target.sexeditImg2 = finder.castView(view, R.id.sexedit_img2, "field 'sexeditImg2'");
    view = finder.findRequiredView(source, R.id.sexedit_women, "field 'sexeditWomen'");
    target.sexeditWomen = finder.castView(view, R.id.sexedit_women, "field 'sexeditWomen'");
  }

  /**
   * Releases the five views. Until bind runs again, the activity's view fields are null.
   */
  @Override public void unbind(T target) {
    target.sexeditNav = null;
    target.sexeditImg1 = null;
    target.sexeditMan = null;
    target.sexeditImg2 = null;
    target.sexeditWomen = null;
  }
}
