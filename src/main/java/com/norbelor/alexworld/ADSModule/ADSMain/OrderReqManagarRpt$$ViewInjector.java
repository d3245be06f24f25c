/*
 * Binds the RecyclerView with id ads_ordreq_list into the target activity's field when
 * ButterKnife.inject runs, and fails if that view is missing; reset sets the field back to null.
 */
package com.norbelor.alexworld.ADSModule.ADSMain;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.norbelor.alexworld.R;

public class OrderReqManagarRpt$$ViewInjector<T extends OrderReqManagarRpt> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ads_ordreq_list, "field 'ads_ordreq_list'");
    target.ads_ordreq_list = finder.castView(view, R.id.ads_ordreq_list, "field 'ads_ordreq_list'");
  }

  @Override public void reset(T target) {
    target.ads_ordreq_list = null;
  }
}
