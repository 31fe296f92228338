/*
 * Connects the nine views of the phone top-up screen to the matching fields of a
 * phonechargeActivity. bind looks up each id in the source, casts the view to the field's declared
 * type and assigns it to the target. unbind sets the same fields back to null, so the activity no
 * longer holds its views. The casts follow the field types, so changing a view's class in the
 * layout means changing the field's type as well.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.widget.NavigationView;

public class phonechargeActivity$$ViewBinder<T extends phonechargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field name when its id is missing from the layout.
    // Bindings run in field order, so an earlier failure leaves the later fields unset.
    view = finder.findRequiredView(source, R.id.phonerecharge_nav, "field 'phonerechargeNav'");
    target.phonerechargeNav = (NavigationView) finder.castView(view, R.id.phonerecharge_nav, "field 'phonerechargeNav'");
    view = finder.findRequiredView(source, R.id.recharge_phone, "field 'rechargePhone'");
    target.rechargePhone = (EditText) finder.castView(view, R.id.recharge_phone, "field 'rechargePhone'");
    view = finder.findRequiredView(source, R.id.recharge_phoneArea, "field 'rechargePhoneArea'");
    target.rechargePhoneArea = (TextView) finder.castView(view, R.id.recharge_phoneArea, "field 'rechargePhoneArea'");
    view = finder.findRequiredView(source, R.id.recharge_contacts, "field 'rechargeContacts'");
    target.rechargeContacts = (ImageView) finder.castView(view, R.id.recharge_contacts, "field 'rechargeContacts'");
    view = finder.findRequiredView(source, R.id.phone_layout, "field 'phoneLayout'");
    target.phoneLayout = (RelativeLayout) finder.castView(view, R.id.phone_layout, "field 'phoneLayout'");
    view = finder.findRequiredView(source, R.id.recharge_money1, "field 'rechargeMoney1'");
    // The three money rows are bound as plain LinearLayouts, and the activity fills them with
    // amount buttons at runtime.
    target.rechargeMoney1 = (LinearLayout) finder.castView(view, R.id.recharge_money1, "field 'rechargeMoney1'");
    view = finder.findRequiredView(source, R.id.recharge_money2, "field 'rechargeMoney2'");
    target.rechargeMoney2 = (LinearLayout) finder.castView(view, R.id.recharge_money2, "field 'rechargeMoney2'");
    view = finder.findRequiredView(source, R.id.recharge_money3, "field 'rechargeMoney3'");
    target.rechargeMoney3 = (LinearLayout) finder.castView(view, R.id.recharge_money3, "field 'rechargeMoney3'");
    view = finder.findRequiredView(source, R.id.recharge_money_end, "field 'rechargeMoneyEnd'");
    target.rechargeMoneyEnd = (Button) finder.castView(view, R.id.recharge_money_end, "field 'rechargeMoneyEnd'");
  }

  /**
   * Mirrors bind field for field, so any field added to bind needs a matching null here.
   */
  @Override public void unbind(T target) {
    target.phonerechargeNav = null;
    target.rechargePhone = null;
    target.rechargePhoneArea = null;
    target.rechargeContacts = null;
    target.phoneLayout = null;
    target.rechargeMoney1 = null;
    target.rechargeMoney2 = null;
    target.rechargeMoney3 = null;
    target.rechargeMoneyEnd = null;
  }
}
