/*
 * Binds three required views of the tag screen to fields of create_group_tag: the navigation bar,
 * the flow layout of tags and the add button. Each view is found by id in the source and cast to
 * its field's type. unbind sets all three fields to null.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.widget.NavigationView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class create_group_tag$$ViewBinder<T extends com.example.administrator.qindianshequ.ui.activity.create_group_tag> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The ids use the mygroup_tags prefix because the activity inflates the mygroup_tags layout.
    view = finder.findRequiredView(source, R.id.mygroup_tags_nav, "field 'mygroupTagsNav'");
    target.mygroupTagsNav = finder.castView(view, R.id.mygroup_tags_nav, "field 'mygroupTagsNav'");
    view = finder.findRequiredView(source, R.id.mygroup_tags_tagFlow, "field 'mygroupTagsTagFlow'");
    target.mygroupTagsTagFlow = finder.castView(view, R.id.mygroup_tags_tagFlow, "field 'mygroupTagsTagFlow'");
    view = finder.findRequiredView(source, R.id.mygroup_tags_add, "field 'mygroupTagsAdd'");
    target.mygroupTagsAdd = finder.castView(view, R.id.mygroup_tags_add, "field 'mygroupTagsAdd'");
  }

  @Override
  public void unbind(T target) {
    target.mygroupTagsNav = null;
    target.mygroupTagsTagFlow = null;
    target.mygroupTagsAdd = null;
  }
}
