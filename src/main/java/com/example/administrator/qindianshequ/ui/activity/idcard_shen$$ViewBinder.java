/*
 * Binds the ten views of the idcard_shen screen into its fields and releases them. For each id,
 * bind calls findRequiredView on the source and then castView to the field's declared type. A
 * missing view, or a view of another type, stops binding with an error naming the quoted field.
 * The txt1 to txt4 fields are bound the same way, interleaved with the value fields in the order
 * of the target's declarations.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.widget.NavigationView;

public class idcard_shen$$ViewBinder<T extends idcard_shen> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.idcard_shen_nav, "field 'idcardShenNav'");
    target.idcardShenNav = finder.castView(view, R.id.idcard_shen_nav, "field 'idcardShenNav'");
    view = finder.findRequiredView(source, R.id.txt1, "field 'txt1'");
    target.txt1 = finder.castView(view, R.id.txt1, "field 'txt1'");
    view = finder.findRequiredView(source, R.id.idcard_shen_name, "field 'idcardShenName'");
    target.idcardShenName = finder.castView(view, R.id.idcard_shen_name, "field 'idcardShenName'");
    view = finder.findRequiredView(source, R.id.txt2, "field 'txt2'");
    target.txt2 = finder.castView(view, R.id.txt2, "field 'txt2'");
    view = finder.findRequiredView(source, R.id.idcard_shen_tel, "field 'idcardShenTel'");
    target.idcardShenTel = finder.castView(view, R.id.idcard_shen_tel, "field 'idcardShenTel'");
    view = finder.findRequiredView(source, R.id.txt3, "field 'txt3'");
    target.txt3 = finder.castView(view, R.id.txt3, "field 'txt3'");
    view = finder.findRequiredView(source, R.id.idcard_shen_addr, "field 'idcardShenAddr'");
    target.idcardShenAddr = finder.castView(view, R.id.idcard_shen_addr, "field 'idcardShenAddr'");
    view = finder.findRequiredView(source, R.id.txt4, "field 'txt4'");
    target.txt4 = finder.castView(view, R.id.txt4, "field 'txt4'");
    view = finder.findRequiredView(source, R.id.idcard_shen_home, "field 'idcardShenHome'");
    target.idcardShenHome = finder.castView(view, R.id.idcard_shen_home, "field 'idcardShenHome'");
    // The send button comes last, and bind sets no click listener on it; the activity attaches its
    // own.
    view = finder.findRequiredView(source, R.id.idcard_shen_send, "field 'idcardShenSend'");
    target.idcardShenSend = finder.castView(view, R.id.idcard_shen_send, "field 'idcardShenSend'");
  }

  /**
   * Nulls all ten fields set by bind, in the same order, so the activity keeps no view references
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.idcardShenNav = null;
    target.txt1 = null;
    target.idcardShenName = null;
    target.txt2 = null;
    target.idcardShenTel = null;
    target.txt3 = null;
    target.idcardShenAddr = null;
    target.txt4 = null;
    target.idcardShenHome = null;
    target.idcardShenSend = null;
  }
}
