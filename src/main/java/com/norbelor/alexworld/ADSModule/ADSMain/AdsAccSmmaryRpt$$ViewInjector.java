/*
 * Binds the RecyclerView with id ads_acct_smmary_list from the given source into the activity's
 * field, and sets it back to null on reset.
 */
package com.norbelor.alexworld.ADSModule.ADSMain;

import android.view.View;

import butterknife.ButterKnife;

import com.norbelor.alexworld.R;

public class AdsAccSmmaryRpt$$ViewInjector<T extends AdsAccSmmaryRpt> implements ButterKnife.Injector<T> {

    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;

        // findRequiredView fails when the id is absent, so the field never receives null here.
        view = finder.findRequiredView(source, R.id.ads_acct_smmary_list, "field 'ads_acct_smmary_list'");
        target.ads_acct_smmary_list = finder.castView(view, R.id.ads_acct_smmary_list, "field 'ads_acct_smmary_list'");
    }

    @Override public void reset(T target) {
        target.ads_acct_smmary_list = null;
    }
}
