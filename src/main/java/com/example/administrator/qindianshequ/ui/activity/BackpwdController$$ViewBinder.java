/*
 * Looks up the five views of the password recovery screen in a given source and stores each in the
 * matching field of a BackpwdController, and unbind later sets those fields back to null. bind
 * must run before the controller touches any of these fields, and unbind drops the references so
 * the views are no longer held through the controller.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.widget.NavigationView;

public class BackpwdController$$ViewBinder<T extends BackpwdController> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field name in its message when the id is absent,
        // so a layout missing any of these ids stops binding at that view.
        view = finder.findRequiredView(source, R.id.back_nav, "field 'backNav'");
        target.backNav = finder.castView(view, R.id.back_nav, "field 'backNav'");
        view = finder.findRequiredView(source, R.id.back_phone, "field 'backPhone'");
        target.backPhone = finder.castView(view, R.id.back_phone, "field 'backPhone'");
        view = finder.findRequiredView(source, R.id.back_code, "field 'backCode'");
        target.backCode = finder.castView(view, R.id.back_code, "field 'backCode'");
        view = finder.findRequiredView(source, R.id.reg_sendYz, "field 'regSendYz'");
        target.regSendYz = finder.castView(view, R.id.reg_sendYz, "field 'regSendYz'");
        view = finder.findRequiredView(source, R.id.back_pwd, "field 'backPwd'");
        target.backPwd = finder.castView(view, R.id.back_pwd, "field 'backPwd'");
    }
    @Override
    public void unbind(T target) {
        target.backNav = null;
        target.backPhone = null;
        target.backCode = null;
        target.regSendYz = null;
        target.backPwd = null;
    }
}
