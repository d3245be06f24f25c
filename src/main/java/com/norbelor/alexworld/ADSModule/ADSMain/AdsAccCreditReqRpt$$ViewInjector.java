/*
 * Binds the RecyclerView with id ads_acct_creditreq_list from the given source into the activity's
 * field, and sets that field back to null on reset.
 */
package com.norbelor.alexworld.ADSModule.ADSMain;

import android.view.View;

import butterknife.ButterKnife;

import com.norbelor.alexworld.R;

public class AdsAccCreditReqRpt$$ViewInjector<T extends AdsAccCreditReqRpt> implements ButterKnife.Injector<T> {

    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;

        // findRequiredView fails instead of returning null when the id is absent, so the field
        // only ever receives a real view.
        view = finder.findRequiredView(source, R.id.ads_acct_creditreq_list, "field 'ads_acct_creditreq_list'");
        target.ads_acct_creditreq_list = finder.castView(view, R.id.ads_acct_creditreq_list, "field 'ads_acct_creditreq_list'");
    }

    @Override public void reset(T target) {
        target.ads_acct_creditreq_list = null;
    }
}
