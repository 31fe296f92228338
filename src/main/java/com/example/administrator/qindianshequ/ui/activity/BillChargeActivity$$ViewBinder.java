/*
 * Connects a BillChargeActivity to its layout by storing the phone, card number and card password
 * inputs in the activity's fields and routing taps on the back image and the charge label to
 * onViewClicked. unbind clears only the three input fields, while the click listeners stay
 * attached to their views.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.qindianshequ.R;

public class BillChargeActivity$$ViewBinder<T extends BillChargeActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'");
        target.mEtPhone = finder.castView(view, R.id.et_phone, "field 'mEtPhone'");
        view = finder.findRequiredView(source, R.id.et_card_num, "field 'mEtCardNum'");
        target.mEtCardNum = finder.castView(view, R.id.et_card_num, "field 'mEtCardNum'");
        view = finder.findRequiredView(source, R.id.et_card_pwd, "field 'mEtCardPwd'");
        target.mEtCardPwd = finder.castView(view, R.id.et_card_pwd, "field 'mEtCardPwd'");
        view = finder.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
        // DebouncingOnClickListener ignores a click that arrives too soon after one it has already
        // passed on, so a quick double tap does not call onViewClicked twice.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.txt_charge, "method 'onViewClicked'");
        // Both views share onViewClicked, which tells them apart by view id.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
    }
    @Override
    public void unbind(T target) {
        target.mEtPhone = null;
        target.mEtCardNum = null;
        target.mEtCardPwd = null;
    }
}
