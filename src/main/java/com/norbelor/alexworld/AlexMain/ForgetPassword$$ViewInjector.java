/*
 * Binds ForgetPassword's forgot_distid text field and forgot_submit button to the views with the
 * same ids when ButterKnife.inject is called, and nulls both on reset. Each lookup is required, so
 * a layout missing either id makes injection fail instead of leaving a field null.
 */
package com.norbelor.alexworld.AlexMain;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.norbelor.alexworld.R;

public class ForgetPassword$$ViewInjector<T extends ForgetPassword> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.forgot_distid, "field 'forgot_distid'");
    target.forgot_distid = finder.castView(view, R.id.forgot_distid, "field 'forgot_distid'");
    view = finder.findRequiredView(source, R.id.forgot_submit, "field 'forgot_submit'");
    target.forgot_submit = finder.castView(view, R.id.forgot_submit, "field 'forgot_submit'");
  }

  @Override public void reset(T target) {
    target.forgot_distid = null;
    target.forgot_submit = null;
  }
}
