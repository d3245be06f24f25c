/*
 * Binds SavedNotificationReport's list field to the RecyclerView with id
 * savednotifications_rpt_list when ButterKnife.inject runs, and clears that field on reset.
 */
package com.norbelor.alexworld.Firebase;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.norbelor.alexworld.R;

public class SavedNotificationReport$$ViewInjector<T extends SavedNotificationReport> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The view is required; if the id is absent the finder fails, naming field 'list' in its
        // message.
        view = finder.findRequiredView(source, R.id.savednotifications_rpt_list, "field 'list'");
        target.list = finder.castView(view, R.id.savednotifications_rpt_list, "field 'list'");
    }

    @Override
    public void reset(T target) {
        target.list = null;
    }
}
