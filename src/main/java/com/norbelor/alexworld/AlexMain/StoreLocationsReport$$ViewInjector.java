/*
 * A ButterKnife injector for StoreLocationsReport: inject looks up the required view
 * R.id.recyclerview_storelocator in the source, casts it and assigns it to recyclerView, and reset
 * sets that field back to null.
 */
package com.norbelor.alexworld.AlexMain;

import android.view.View;

import butterknife.ButterKnife;

import com.norbelor.alexworld.R;

public class StoreLocationsReport$$ViewInjector<T extends StoreLocationsReport> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recyclerview_storelocator, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerview_storelocator, "field 'recyclerView'");
    }

    @Override
    public void reset(T target) {
        target.recyclerView = null;
    }
}
