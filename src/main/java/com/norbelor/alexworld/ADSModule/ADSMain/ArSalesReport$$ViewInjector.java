/*
 * Binds ArSalesReport's ads_arsalsRpt_list field to the view with the same id during ButterKnife
 * injection, and clears it on reset.
 */
package com.norbelor.alexworld.ADSModule.ADSMain;

import android.view.View;

import butterknife.ButterKnife;

import com.norbelor.alexworld.R;

public class ArSalesReport$$ViewInjector<T extends ArSalesReport> implements ButterKnife.Injector<T>
{

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source)
  {
    View view;
    // findRequiredView fails with this field description if the layout has no such view.
    view = finder.findRequiredView(source, R.id.ads_arsalsRpt_list, "field 'ads_arsalsRpt_list'");
    target.ads_arsalsRpt_list = finder.castView(view, R.id.ads_arsalsRpt_list, "field 'ads_arsalsRpt_list'");
  }

  @Override public void reset(T target)
  {
    target.ads_arsalsRpt_list = null;
  }
}
