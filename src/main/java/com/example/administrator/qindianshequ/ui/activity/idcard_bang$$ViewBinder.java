/*
 * Binds idcard_bang's navigation bar, its two card-number EditTexts and its send button to their
 * layout views, and releases them in unbind. Each lookup is required, so a missing id or a view of
 * the wrong type fails binding with the quoted field description.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.widget.NavigationView;

public class idcard_bang$$ViewBinder<T extends idcard_bang> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.idcard_bang_nav, "field 'idcardBangNav'");
        target.idcardBangNav = finder.castView(view, R.id.idcard_bang_nav, "field 'idcardBangNav'");
        view = finder.findRequiredView(source, R.id.idcard_bang_input, "field 'idcardBangInput'");
        target.idcardBangInput = finder.castView(view, R.id.idcard_bang_input, "field 'idcardBangInput'");
        view = finder.findRequiredView(source, R.id.idcard_bang_inputagain, "field 'idcardBangInputagain'");
        target.idcardBangInputagain = finder.castView(view, R.id.idcard_bang_inputagain, "field 'idcardBangInputagain'");
        view = finder.findRequiredView(source, R.id.idcard_bang_send, "field 'idcardBangSend'");
        target.idcardBangSend = finder.castView(view, R.id.idcard_bang_send, "field 'idcardBangSend'");
    }

    /**
     * Nulls the same four fields bind set, so the activity keeps no view references after
     * unbinding.
     */
    @Override public void unbind(T target) {
        target.idcardBangNav = null;
        target.idcardBangInput = null;
        target.idcardBangInputagain = null;
        target.idcardBangSend = null;
    }
}
