/*
 * Binds the RecyclerView with id ads_salesRpt_list from the source into MISSalesReport's field and
 * clears that field again on reset; findRequiredView throws instead of leaving the field null when
 * the view is absent.
 */
package com.norbelor.alexworld.ADSModule.ADSMain;

import android.view.View;

import butterknife.ButterKnife;

import com.norbelor.alexworld.R;

public class MISSalesReport$$ViewInjector<T extends MISSalesReport> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ads_salesRpt_list, "field 'ads_salesRpt_list'");
    target.ads_salesRpt_list = finder.castView(view, R.id.ads_salesRpt_list, "field 'ads_salesRpt_list'");
  }

  @Override public void reset(T target) {
    target.ads_salesRpt_list = null;
  }
}
