/*
 * Binds the arreport_list RecyclerView of a DirAR screen: inject finds the required view by id and
 * casts it into the field, and reset clears the field to null.
 */
package com.norbelor.alexworld.AlexMain;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.norbelor.alexworld.R;

public class DirAR$$ViewInjector<T extends DirAR> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.arreport_list, "field 'arreport_list'");
    target.arreport_list = (RecyclerView) finder.castView(view, R.id.arreport_list, "field 'arreport_list'");
  }

  @Override public void reset(T target) {
    target.arreport_list = null;
  }
}
