/*
 * Binds the ChangeLoginPwd activity's five annotated view fields to views in its inflated layout,
 * and clears them again; ButterKnife.inject in the activity's onCreate runs inject, and reset
 * drops the references.
 */
package com.norbelor.alexworld.AlexMain;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norbelor.alexworld.R;

public class ChangeLoginPwd$$ViewInjector<T extends ChangeLoginPwd> implements ButterKnife.Injector<T> {
  /**
   * Each field is looked up by its resource id with findRequiredView, which fails with the quoted
   * field description if the layout has no such id; castView then converts the view to the field's
   * declared widget type.
   */
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.changeloginpwd_distid = (TextView) finder.castView(finder.findRequiredView(source, R.id.changeloginpwd_distid, "field 'changeloginpwd_distid'"), R.id.changeloginpwd_distid, "field 'changeloginpwd_distid'");
    target.exit_pwd = (EditText) finder.castView(finder.findRequiredView(source, R.id.exit_pwd, "field 'exit_pwd'"), R.id.exit_pwd, "field 'exit_pwd'");
    target.new_pwd = (EditText) finder.castView(finder.findRequiredView(source, R.id.new_pwd, "field 'new_pwd'"), R.id.new_pwd, "field 'new_pwd'");
    target.conf_new_pwd = (EditText) finder.castView(finder.findRequiredView(source, R.id.conf_new_pwd, "field 'conf_new_pwd'"), R.id.conf_new_pwd, "field 'conf_new_pwd'");
    target.changeloginpwd_submit = (Button) finder.castView(finder.findRequiredView(source, R.id.changeloginpwd_submit, "field 'changeloginpwd_submit'"), R.id.changeloginpwd_submit, "field 'changeloginpwd_submit'");
  }

  /**
   * Nulls every field that inject set, so the activity no longer holds the views; the fields
   * cannot be used until inject runs again.
   */
  @Override
  public void reset(T target) {
    target.changeloginpwd_distid = null;
    target.exit_pwd = null;
    target.new_pwd = null;
    target.conf_new_pwd = null;
    target.changeloginpwd_submit = null;
  }
}
