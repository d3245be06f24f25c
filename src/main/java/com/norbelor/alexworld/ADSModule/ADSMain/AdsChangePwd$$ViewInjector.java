/*
 * Binds the five views of AdsChangePwd to its fields when ButterKnife.inject runs, finding each by
 * id in the source and casting it to the field's declared type; reset clears the same fields.
 */
package com.norbelor.alexworld.ADSModule.ADSMain;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norbelor.alexworld.R;

public class AdsChangePwd$$ViewInjector<T extends com.norbelor.alexworld.ADSModule.ADSMain.AdsChangePwd> implements ButterKnife.Injector<T> {
    /**
     * findRequiredView fails with the given field description if an id is absent, so the inflated
     * layout must contain all five ids.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ads_loginusername_txt, "field 'ads_loginusername_txt'");
        target.ads_loginusername_txt = finder.castView(view, R.id.ads_loginusername_txt, "field 'ads_loginusername_txt'");
        view = finder.findRequiredView(source, R.id.ads_exit_pwd, "field 'ads_exit_pwd'");
        target.ads_exit_pwd = finder.castView(view, R.id.ads_exit_pwd, "field 'ads_exit_pwd'");
        view = finder.findRequiredView(source, R.id.ads_new_pwd, "field 'ads_new_pwd'");
        target.ads_new_pwd = finder.castView(view, R.id.ads_new_pwd, "field 'ads_new_pwd'");
        view = finder.findRequiredView(source, R.id.ads_conf_new_pwd, "field 'ads_conf_new_pwd'");
        target.ads_conf_new_pwd = finder.castView(view, R.id.ads_conf_new_pwd, "field 'ads_conf_new_pwd'");
        view = finder.findRequiredView(source, R.id.ads_changeloginpwd_submit, "field 'ads_changeloginpwd_submit'");
        target.ads_changeloginpwd_submit = finder.castView(view, R.id.ads_changeloginpwd_submit, "field 'ads_changeloginpwd_submit'");
    }

    /**
     * Drops every bound view reference from the target.
     */
    @Override public void reset(T target) {
        target.ads_loginusername_txt = null;
        target.ads_exit_pwd = null;
        target.ads_new_pwd = null;
        target.ads_conf_new_pwd = null;
        target.ads_changeloginpwd_submit = null;
    }
}
