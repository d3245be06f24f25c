/*
 * Binds ItemWisePurchaseRpt's list field to its required view by ID in inject, casting the found
 * view to the field's type, and reset sets the field back to null.
 */
package com.norbelor.alexworld.ADSModule.ADSMain;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.norbelor.alexworld.R;

public class ItemWisePurchaseRpt$$ViewInjector<T extends ItemWisePurchaseRpt> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ads_itemwsiepurchase_list, "field 'ads_itemwsiepurchase_list'");
    target.ads_itemwsiepurchase_list = finder.castView(view, R.id.ads_itemwsiepurchase_list, "field 'ads_itemwsiepurchase_list'");
  }

  @Override public void reset(T target) {
    target.ads_itemwsiepurchase_list = null;
  }
}
