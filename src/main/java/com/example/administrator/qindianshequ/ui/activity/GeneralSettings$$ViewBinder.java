/*
 * Wires the views of the GeneralSettings screen to its fields and clears them again, using
 * ButterKnife's generated-binder pattern. bind looks up each view in the given source by resource
 * ID, casts it to the field's declared type and assigns it to the target. unbind sets the same
 * eighteen fields back to null. bind must run after the layout exists in the source, and after
 * unbind the target's view fields must not be used.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.example.administrator.qindianshequ.R;

/**
 * The bound type T may be GeneralSettings or any subclass of it, because the binder only writes
 * fields that GeneralSettings declares and that are visible within the package.
 */
public class GeneralSettings$$ViewBinder<T extends com.example.administrator.qindianshequ.ui.activity.GeneralSettings> extends Object implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception that quotes the field description when the ID is
    // absent, so every binding here is mandatory and no field stays null after a successful bind.
    view = finder.findRequiredView(source, R.id.generalsetting_nav, "field 'generalsetting_nav'");
    // castView infers the target type from the field, NavigationView here, and fails with the same
    // description if the found view belongs to a different class.
    target.generalsetting_nav = finder.castView(view, R.id.generalsetting_nav, "field 'generalsetting_nav'");
    view = finder.findRequiredView(source, R.id.generalsetting_alllook, "field 'generalsetting_alllook'");
    target.generalsetting_alllook = finder.castView(view, R.id.generalsetting_alllook, "field 'generalsetting_alllook'");
    view = finder.findRequiredView(source, R.id.generalsetting_outlook, "field 'generalsetting_outlook'");
    target.generalsetting_outlook = finder.castView(view, R.id.generalsetting_outlook, "field 'generalsetting_outlook'");
    view = finder.findRequiredView(source, R.id.generalsetting_talk, "field 'generalsetting_talk'");
    target.generalsetting_talk = finder.castView(view, R.id.generalsetting_talk, "field 'generalsetting_talk'");
    view = finder.findRequiredView(source, R.id.generalsetting_setting_rihg1, "field 'generalsetting_setting_rihg1'");
    target.generalsetting_setting_rihg1 = finder.castView(view, R.id.generalsetting_setting_rihg1, "field 'generalsetting_setting_rihg1'");
    view = finder.findRequiredView(source, R.id.generalsetting_bindmobile, "field 'generalsetting_bindmobile'");
    target.generalsetting_bindmobile = finder.castView(view, R.id.generalsetting_bindmobile, "field 'generalsetting_bindmobile'");
    view = finder.findRequiredView(source, R.id.generalsetting_safephone, "field 'generalsetting_safephone'");
    target.generalsetting_safephone = finder.castView(view, R.id.generalsetting_safephone, "field 'generalsetting_safephone'");
    view = finder.findRequiredView(source, R.id.generalsetting_setting_rihg2, "field 'generalsetting_setting_rihg2'");
    target.generalsetting_setting_rihg2 = finder.castView(view, R.id.generalsetting_setting_rihg2, "field 'generalsetting_setting_rihg2'");
    view = finder.findRequiredView(source, R.id.generalsetting_psd, "field 'generalsetting_psd'");
    target.generalsetting_psd = finder.castView(view, R.id.generalsetting_psd, "field 'generalsetting_psd'");
    view = finder.findRequiredView(source, R.id.generalsetting_payPsd, "field 'generalsetting_payPsd'");
    target.generalsetting_payPsd = finder.castView(view, R.id.generalsetting_payPsd, "field 'generalsetting_payPsd'");
    view = finder.findRequiredView(source, R.id.generalsetting_setting_txt1, "field 'generalsetting_setting_txt1'");
    target.generalsetting_setting_txt1 = finder.castView(view, R.id.generalsetting_setting_txt1, "field 'generalsetting_setting_txt1'");
    view = finder.findRequiredView(source, R.id.generalsetting_mobile, "field 'generalsetting_mobile'");
    target.generalsetting_mobile = finder.castView(view, R.id.generalsetting_mobile, "field 'generalsetting_mobile'");
    view = finder.findRequiredView(source, R.id.generalsetting_setting_rihg3, "field 'generalsetting_setting_rihg3'");
    target.generalsetting_setting_rihg3 = finder.castView(view, R.id.generalsetting_setting_rihg3, "field 'generalsetting_setting_rihg3'");
    view = finder.findRequiredView(source, R.id.generalsetting_changephone, "field 'generalsetting_changephone'");
    target.generalsetting_changephone = finder.castView(view, R.id.generalsetting_changephone, "field 'generalsetting_changephone'");
    // Here the ID and the field name differ: the lookup uses generalsetting_changepsd, while the
    // description and the assignment use generalsetting_setting_changepsd, so an error message
    // names the field rather than the ID.
    view = finder.findRequiredView(source, R.id.generalsetting_changepsd, "field 'generalsetting_setting_changepsd'");
    target.generalsetting_setting_changepsd = finder.castView(view, R.id.generalsetting_changepsd, "field 'generalsetting_setting_changepsd'");
    view = finder.findRequiredView(source, R.id.generalsetting_data, "field 'generalsetting_data'");
    target.generalsetting_data = finder.castView(view, R.id.generalsetting_data, "field 'generalsetting_data'");
    view = finder.findRequiredView(source, R.id.generalsetting_clear, "field 'generalsetting_clear'");
    target.generalsetting_clear = finder.castView(view, R.id.generalsetting_clear, "field 'generalsetting_clear'");
    view = finder.findRequiredView(source, R.id.generalsetting_exit, "field 'generalsetting_exit'");
    target.generalsetting_exit = finder.castView(view, R.id.generalsetting_exit, "field 'generalsetting_exit'");
  }

  @Override
  public void unbind(T target) {
    // The fields are cleared in the same order bind filled them; any later call through one of
    // them from the activity would throw NullPointerException.
    target.generalsetting_nav = null;
    target.generalsetting_alllook = null;
    target.generalsetting_outlook = null;
    target.generalsetting_talk = null;
    target.generalsetting_setting_rihg1 = null;
    target.generalsetting_bindmobile = null;
    target.generalsetting_safephone = null;
    target.generalsetting_setting_rihg2 = null;
    target.generalsetting_psd = null;
    target.generalsetting_payPsd = null;
    target.generalsetting_setting_txt1 = null;
    target.generalsetting_mobile = null;
    target.generalsetting_setting_rihg3 = null;
    target.generalsetting_changephone = null;
    target.generalsetting_setting_changepsd = null;
    target.generalsetting_data = null;
    target.generalsetting_clear = null;
    target.generalsetting_exit = null;
  }
}
