/*
 * Wires the idcard_info screen's six views to its fields and clears them again. For each id, bind
 * looks up the view in the source with findRequiredView and converts it to the field's declared
 * type with castView. The quoted field name only feeds the error ButterKnife raises when a view is
 * absent or of the wrong type. unbind sets the same six fields to null, so the activity stops
 * holding the views.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.widget.NavigationView;

public class idcard_info$$ViewBinder<T extends idcard_info> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.idcardinfo_nav, "field 'idcardinfoNav'");
    target.idcardinfoNav = finder.castView(view, R.id.idcardinfo_nav, "field 'idcardinfoNav'");
    view = finder.findRequiredView(source, R.id.idcard_cardnum, "field 'idcardCardnum'");
    target.idcardCardnum = finder.castView(view, R.id.idcard_cardnum, "field 'idcardCardnum'");
    view = finder.findRequiredView(source, R.id.idcard_cardname, "field 'idcardCardname'");
    target.idcardCardname = finder.castView(view, R.id.idcard_cardname, "field 'idcardCardname'");
    view = finder.findRequiredView(source, R.id.idcard_cardphone, "field 'idcardCardphone'");
    target.idcardCardphone = finder.castView(view, R.id.idcard_cardphone, "field 'idcardCardphone'");
    view = finder.findRequiredView(source, R.id.idcard_cardaddr, "field 'idcardCardaddr'");
    target.idcardCardaddr = finder.castView(view, R.id.idcard_cardaddr, "field 'idcardCardaddr'");
    view = finder.findRequiredView(source, R.id.idcard_remove, "field 'idcardRemove'");
    target.idcardRemove = finder.castView(view, R.id.idcard_remove, "field 'idcardRemove'");
  }

  /**
   * Clears exactly the fields that bind set, so a field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.idcardinfoNav = null;
    target.idcardCardnum = null;
    target.idcardCardname = null;
    target.idcardCardphone = null;
    target.idcardCardaddr = null;
    target.idcardRemove = null;
  }
}
