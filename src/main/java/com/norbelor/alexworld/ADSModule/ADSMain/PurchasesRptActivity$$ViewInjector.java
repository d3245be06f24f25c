/*
 * Binds the list field of PurchasesRptActivity to the RecyclerView with id ads_purchase_list on
 * inject, failing if the layout lacks it. reset sets the field back to null.
 */
package com.norbelor.alexworld.ADSModule.ADSMain;

import android.view.View;

import butterknife.ButterKnife;

import com.norbelor.alexworld.R;

public class PurchasesRptActivity$$ViewInjector<T extends PurchasesRptActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ads_purchase_list, "field 'ads_purchase_list'");
    target.ads_purchase_list = finder.castView(view, R.id.ads_purchase_list, "field 'ads_purchase_list'");
  }

  @Override public void reset(T target) {
    target.ads_purchase_list = null;
  }
}
