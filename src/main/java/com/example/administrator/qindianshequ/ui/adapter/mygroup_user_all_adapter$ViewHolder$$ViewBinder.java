/*
 * Fills the six view fields of a group-member row holder from its row layout, and clears them
 * again on unbind. ButterKnife.bind in the holder's constructor reaches this binder, which looks
 * each child up by its id in the source view and casts it to the field's declared type.
 */
package com.example.administrator.qindianshequ.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.example.administrator.qindianshequ.R;

public class mygroup_user_all_adapter$ViewHolder$$ViewBinder<T extends mygroup_user_all_adapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup; each lookup comes before the cast that
        // stores it, and findRequiredView fails with the quoted field description when the layout
        // lacks that id.
        View view;
        view = finder.findRequiredView(source, R.id.mygroup_user_item_img, "field 'mygroupUserItemImg'");
        target.mygroupUserItemImg = finder.castView(view, R.id.mygroup_user_item_img, "field 'mygroupUserItemImg'");
        view = finder.findRequiredView(source, R.id.mygroup_user_item_tag, "field 'mygroupUserItemTag'");
        target.mygroupUserItemTag = finder.castView(view, R.id.mygroup_user_item_tag, "field 'mygroupUserItemTag'");
        view = finder.findRequiredView(source, R.id.mygroup_user_item_name, "field 'mygroupUserItemName'");
        target.mygroupUserItemName = finder.castView(view, R.id.mygroup_user_item_name, "field 'mygroupUserItemName'");
        view = finder.findRequiredView(source, R.id.mygroup_user_item_sex, "field 'mygroupUserItemSex'");
        target.mygroupUserItemSex = finder.castView(view, R.id.mygroup_user_item_sex, "field 'mygroupUserItemSex'");
        view = finder.findRequiredView(source, R.id.mygroup_user_item_self, "field 'mygroupUserItemSelf'");
        target.mygroupUserItemSelf = finder.castView(view, R.id.mygroup_user_item_self, "field 'mygroupUserItemSelf'");
        view = finder.findRequiredView(source, R.id.mygroup_user_item_admin, "field 'mygroupUserItemAdmin'");
        target.mygroupUserItemAdmin = finder.castView(view, R.id.mygroup_user_item_admin, "field 'mygroupUserItemAdmin'");
    }

    @Override
    public void unbind(T target) {
        // Dropping every reference lets the row views be collected while the holder object lives
        // on.
        target.mygroupUserItemImg = null;
        target.mygroupUserItemTag = null;
        target.mygroupUserItemName = null;
        target.mygroupUserItemSex = null;
        target.mygroupUserItemSelf = null;
        target.mygroupUserItemAdmin = null;
    }
}
