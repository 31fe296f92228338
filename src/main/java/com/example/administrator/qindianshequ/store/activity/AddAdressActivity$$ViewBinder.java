/*
 * Binds the address form's views into an AddAdressActivity. Each view is looked up by id in the
 * source, required to exist and cast to the type of the target field. The region field also gets a
 * click listener that calls target.onClick. unbind clears the same six fields so that the activity
 * stops holding the views.
 */
package com.example.administrator.qindianshequ.store.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.qindianshequ.R;

public class AddAdressActivity$$ViewBinder<T extends AddAdressActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, naming the description string, if the id is absent from the
        // layout, so every bound view must exist in it.
        view = finder.findRequiredView(source, R.id.container, "field 'container'");
        target.container = finder.castView(view, R.id.container, "field 'container'");
        view = finder.findRequiredView(source, R.id.cityandprv, "field 'cityandprv' and method 'onClick'");
        target.cityandprv = finder.castView(view, R.id.cityandprv, "field 'cityandprv'");
        // The debouncing listener drops taps that arrive before the previous click has been
        // handled, so one tap opens one picker.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick();
            }
        });
        view = finder.findRequiredView(source, R.id.et_receive, "field 'etReceive'");
        target.etReceive = finder.castView(view, R.id.et_receive, "field 'etReceive'");
        view = finder.findRequiredView(source, R.id.et_tel, "field 'etTel'");
        target.etTel = finder.castView(view, R.id.et_tel, "field 'etTel'");
        view = finder.findRequiredView(source, R.id.et_addre, "field 'etAddre'");
        target.etAddre = finder.castView(view, R.id.et_addre, "field 'etAddre'");
        view=finder.findRequiredView(source,R.id.rd_defult,"field 'rdDefult'");
        target.rdDefult=finder.castView(view,R.id.rd_defult,"field 'rdDefult'");
    }

    @Override
    public void unbind(T target) {
        target.container = null;
        target.cityandprv = null;
        target.etReceive = null;
        target.etTel = null;
        target.etAddre = null;
        target.rdDefult=null;
    }
}
