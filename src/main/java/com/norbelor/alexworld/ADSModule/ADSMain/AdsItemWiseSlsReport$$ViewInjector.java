/*
 * Binds the RecyclerView field of AdsItemWiseSlsReport when ButterKnife.inject runs, failing with
 * the field description if the id is absent, and sets the field back to null in reset.
 */
package com.norbelor.alexworld.ADSModule.ADSMain;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.norbelor.alexworld.R;

public class AdsItemWiseSlsReport$$ViewInjector<T extends com.norbelor.alexworld.ADSModule.ADSMain.AdsItemWiseSlsReport> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ads_acct_itemwisesls_list, "field 'ads_acct_itemwisesls_list'");
        target.ads_acct_itemwisesls_list = finder.castView(view, R.id.ads_acct_itemwisesls_list, "field 'ads_acct_itemwisesls_list'");
    }

    @Override public void reset(T target) {
        target.ads_acct_itemwisesls_list = null;
    }
}
