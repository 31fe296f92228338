/*
 * Connects the group-tags screen's navigation bar, tag flow layout and add button to their layout
 * views, and makes the add button call the target's onClick. Each required view is found by id and
 * cast to its field's type. The quoted text names the field, and the method, in the error raised
 * when the view is missing. unbind clears the three fields.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.widget.NavigationView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class group_tags$$ViewBinder<T extends group_tags> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mygroup_tags_nav, "field 'mygroupTagsNav'");
    target.mygroupTagsNav = finder.castView(view, R.id.mygroup_tags_nav, "field 'mygroupTagsNav'");
    view = finder.findRequiredView(source, R.id.mygroup_tags_tagFlow, "field 'mygroupTagsTagFlow'");
    target.mygroupTagsTagFlow = finder.castView(view, R.id.mygroup_tags_tagFlow, "field 'mygroupTagsTagFlow'");
    view = finder.findRequiredView(source, R.id.mygroup_tags_add, "field 'mygroupTagsAdd' and method 'onClick'");
    target.mygroupTagsAdd = finder.castView(view, R.id.mygroup_tags_add, "field 'mygroupTagsAdd'");
    // The debouncing listener drops repeat taps that arrive right after the first, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick();
        }
      });
  }

  @Override public void unbind(T target) {
    target.mygroupTagsNav = null;
    target.mygroupTagsTagFlow = null;
    target.mygroupTagsAdd = null;
  }
}
