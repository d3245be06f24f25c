/*
 * Binds KitOrdReqMenu's two required views, the package spinner and the submit button, by ID in
 * inject, and reset sets both fields back to null.
 */
package com.norbelor.alexworld.ADSModule.ADSMain;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import butterknife.ButterKnife;

import com.norbelor.alexworld.R;

public class KitOrdReqMenu$$ViewInjector<T extends KitOrdReqMenu> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.requestkitorder_spr, "field 'requestkitorder_spr'");
    target.requestkitorder_spr = finder.castView(view, R.id.requestkitorder_spr, "field 'requestkitorder_spr'");
    view = finder.findRequiredView(source, R.id.requestkitorder_submit, "field 'requestkitorder_submit'");
    target.requestkitorder_submit = finder.castView(view, R.id.requestkitorder_submit, "field 'requestkitorder_submit'");
  }

  @Override public void reset(T target) {
    target.requestkitorder_spr = null;
    target.requestkitorder_submit = null;
  }
}
