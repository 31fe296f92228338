/*
 * Binds idCardManager's navigation bar, its two buttons and its RecyclerView to their layout views
 * by id, and clears them again. bind uses required lookups, so a missing id or a view of the wrong
 * type stops binding with the quoted field name. unbind must null the same four fields that bind
 * sets.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.widget.NavigationView;

public class idCardManager$$ViewBinder<T extends idCardManager> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.idcard_manager_nav, "field 'navigationView'");
        target.navigationView = finder.castView(view, R.id.idcard_manager_nav, "field 'navigationView'");
        view = finder.findRequiredView(source, R.id.idcard_bang, "field 'btn_bang'");
        target.btn_bang = finder.castView(view, R.id.idcard_bang, "field 'btn_bang'");
        view = finder.findRequiredView(source, R.id.idcard_shen, "field 'btn_shen'");
        target.btn_shen = finder.castView(view, R.id.idcard_shen, "field 'btn_shen'");
        view = finder.findRequiredView(source, R.id.idcard_manager_recy, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.idcard_manager_recy, "field 'recyclerView'");
    }

    /**
     * After this the activity holds no references to these views.
     */
    @Override public void unbind(T target) {
        target.navigationView = null;
        target.btn_bang = null;
        target.btn_shen = null;
        target.recyclerView = null;
    }
}
