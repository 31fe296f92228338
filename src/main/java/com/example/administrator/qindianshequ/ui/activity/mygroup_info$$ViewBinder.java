/*
 * Connects the group-info activity to its layout for ButterKnife. bind looks up ten views by id,
 * casts each one to its field's declared type and stores it on the target; unbind sets those ten
 * fields back to null. Four of the views also get click listeners that forward to the target's two
 * onClick overloads, so the layout ids, the field types and the handler signatures must stay in
 * step with this class.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.qindianshequ.R;

public class mygroup_info$$ViewBinder<T extends com.example.administrator.qindianshequ.ui.activity.mygroup_info> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from source, so every
    // view listed here must exist in the layout; castView then converts the view to the field's
    // declared type.
    view = finder.findRequiredView(source, R.id.mygroup_info_nav, "field 'mygroupInfoNav'");
    target.mygroupInfoNav = finder.castView(view, R.id.mygroup_info_nav, "field 'mygroupInfoNav'");
    view = finder.findRequiredView(source, R.id.mygroup_info_backgroud, "field 'mygroupInfoBackgroud'");
    target.mygroupInfoBackgroud = finder.castView(view, R.id.mygroup_info_backgroud, "field 'mygroupInfoBackgroud'");
    view = finder.findRequiredView(source, R.id.mygroup_info_userimg, "field 'mygroup_info_userimg'");
    target.mygroup_info_userimg = finder.castView(view, R.id.mygroup_info_userimg, "field 'mygroup_info_userimg'");
    view = finder.findRequiredView(source, R.id.mygroup_info_num, "field 'mygroup_info_num'");
    target.mygroup_info_num = finder.castView(view, R.id.mygroup_info_num, "field 'mygroup_info_num'");
    view = finder.findRequiredView(source, R.id.mygroup_info_brief, "field 'mygroup_info_brief'");
    target.mygroup_info_brief = finder.castView(view, R.id.mygroup_info_brief, "field 'mygroup_info_brief'");
    view = finder.findRequiredView(source, R.id.mygroup_info_tags, "field 'mygroup_info_tags'");
    target.mygroup_info_tags = finder.castView(view, R.id.mygroup_info_tags, "field 'mygroup_info_tags'");
    view = finder.findRequiredView(source, R.id.mygroup_info_btn, "field 'mygroupInfoBtn' and method 'onClick'");
    target.mygroupInfoBtn = finder.castView(view, R.id.mygroup_info_btn, "field 'mygroupInfoBtn'");
    // DebouncingOnClickListener drops a tap that arrives while an earlier one is still being
    // handled, then passes the view to onClick(View), which chooses its action by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mygroup_info_admin, "field 'mygroupInfoAdmin' and method 'onClick'");
    target.mygroupInfoAdmin = finder.castView(view, R.id.mygroup_info_admin, "field 'mygroupInfoAdmin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mygroup_info_qrcode, "field 'mygroupInfoQrcode' and method 'onClick'");
    target.mygroupInfoQrcode = finder.castView(view, R.id.mygroup_info_qrcode, "field 'mygroupInfoQrcode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mygroup_info_alluser, "field 'mygroupInfoAllUser' and method 'onClick'");
    target.mygroupInfoAllUser = finder.castView(view, R.id.mygroup_info_alluser, "field 'mygroupInfoAllUser'");
    // Unlike the three listeners above, this one calls the no-argument onClick, which is the
    // overload the activity uses for the member-list view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields releases the target's references to the views; the listeners attached in
    // bind are not removed here.
    target.mygroupInfoNav = null;
    target.mygroupInfoBackgroud = null;
    target.mygroup_info_userimg = null;
    target.mygroup_info_num = null;
    target.mygroup_info_brief = null;
    target.mygroup_info_tags = null;
    target.mygroupInfoBtn = null;
    target.mygroupInfoAdmin = null;
    target.mygroupInfoQrcode = null;
    target.mygroupInfoAllUser = null;
  }
}
