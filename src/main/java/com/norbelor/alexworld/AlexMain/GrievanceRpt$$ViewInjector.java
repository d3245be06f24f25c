/*
 * Binds the RecyclerView with id grievance_rptlist from the inflated layout into GrievanceRpt's
 * field when ButterKnife.inject runs, and clears the field again on reset.
 */
package com.norbelor.alexworld.AlexMain;

import android.view.View;

import butterknife.ButterKnife;

import com.norbelor.alexworld.R;

public class GrievanceRpt$$ViewInjector<T extends GrievanceRpt> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A required view: the description string appears in the error raised when the id is
        // absent.
        view = finder.findRequiredView(source, R.id.grievance_rptlist, "field 'grievance_rptlist'");
        //noinspection ConstantConditions
        target.grievance_rptlist = finder.castView(view, R.id.grievance_rptlist, "field 'grievance_rptlist'");
    }

    @Override public void reset(T target) {
        target.grievance_rptlist = null;
    }
}
