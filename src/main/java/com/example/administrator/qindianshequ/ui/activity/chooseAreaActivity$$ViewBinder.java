/*
 * Connects the community-picker screen's navigation bar, the clickable region row, the address
 * label and the community RecyclerView to the activity's fields. Every lookup is required, so a
 * layout without one of the four ids fails at bind time with an error naming the field. No
 * listeners are attached here: the activity sets the row's click listener and the list adapter
 * itself. unbind sets the four fields to null.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.widget.NavigationView;

public class chooseAreaActivity$$ViewBinder<T extends chooseAreaActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.choosearea_nav, "field 'chooseareaNav'");
    target.chooseareaNav = finder.castView(view, R.id.choosearea_nav, "field 'chooseareaNav'");
    view = finder.findRequiredView(source, R.id.ll_choosearea, "field 'llChoosearea'");
    target.llChoosearea = finder.castView(view, R.id.ll_choosearea, "field 'llChoosearea'");
    view = finder.findRequiredView(source, R.id.choosearea_address, "field 'chooseareaAddress'");
    target.chooseareaAddress = finder.castView(view, R.id.choosearea_address, "field 'chooseareaAddress'");
    view = finder.findRequiredView(source, R.id.search_list, "field 'searchList'");
    target.searchList = finder.castView(view, R.id.search_list, "field 'searchList'");
  }

  @Override public void unbind(T target) {
    target.chooseareaNav = null;
    target.llChoosearea = null;
    target.chooseareaAddress = null;
    target.searchList = null;
  }
}
