/*
 * Binds EventsRpt's events_list field to the view with id events_list when ButterKnife.inject
 * runs, and clears it on reset. The lookup is required, so a layout without that id fails
 * injection.
 */
package com.norbelor.alexworld.AlexMain;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.norbelor.alexworld.R;

public class EventsRpt$$ViewInjector<T extends EventsRpt> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.events_list, "field 'events_list'");
    target.events_list = finder.castView(view, R.id.events_list, "field 'events_list'");
  }

  @Override public void reset(T target) {
    target.events_list = null;
  }
}
