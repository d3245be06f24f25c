/*
 * Binds AdsPurchaseReport's ads_purchase_list field to the view with that id during ButterKnife
 * injection, and sets it back to null on reset.
 */
package com.norbelor.alexworld.ADSModule.ADSMain;

import android.view.View;

import butterknife.ButterKnife;

import com.norbelor.alexworld.R;

public class AdsPurchaseReport$$ViewInjector<T extends com.norbelor.alexworld.ADSModule.ADSMain.AdsPurchaseReport> implements ButterKnife.Injector<T>
{

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source)
  {
    View view;
    // findRequiredView fails with this field description if the layout has no such view.
    view = finder.findRequiredView(source, R.id.ads_purchase_list, "field 'ads_purchase_list'");
    target.ads_purchase_list = finder.castView(view, R.id.ads_purchase_list, "field 'ads_purchase_list'");
  }

  @Override public void reset(T target)
  {
    target.ads_purchase_list = null;
  }
}
