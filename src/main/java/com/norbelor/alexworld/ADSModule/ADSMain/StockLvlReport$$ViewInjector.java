/*
 * Binds the stock list RecyclerView of StockLvlReport by resource id and clears that binding on
 * reset.
 */
package com.norbelor.alexworld.ADSModule.ADSMain;

import android.view.View;

import butterknife.ButterKnife;

import com.norbelor.alexworld.R;

public class StockLvlReport$$ViewInjector<T extends com.norbelor.alexworld.ADSModule.ADSMain.StockLvlReport> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the layout lacks this id.
    view = finder.findRequiredView(source, R.id.ads_stocklvl_list, "field 'ads_stocklvl_list'");
    target.ads_stocklvl_list = finder.castView(view, R.id.ads_stocklvl_list, "field 'ads_stocklvl_list'");
  }

  @Override public void reset(T target) {
    // Dropping the reference lets the view be released after reset.
    target.ads_stocklvl_list = null;
  }
}
