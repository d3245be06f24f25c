/*
 * Binds the store locator screen's two spinners and submit button from the inflated layout into
 * the activity's fields. It looks each one up by its ID and casts it to the field's type. `reset`
 * clears them again. `findRequiredView` makes each view mandatory, so a layout without one of
 * these IDs fails at injection rather than leaving a null field.
 */
package com.norbelor.alexworld.AlexMain;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import butterknife.ButterKnife;

import com.norbelor.alexworld.R;

public class StoreLocatorSelcetion$$ViewInjector<T extends com.norbelor.alexworld.AlexMain.StoreLocatorSelcetion> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.storelocator_state, "field 'spinnerstate'");
    target.spinnerstate = finder.castView(view, R.id.storelocator_state, "field 'spinnerstate'");
    view = finder.findRequiredView(source, R.id.storelocator_district, "field 'spinnerdistrict'");
    target.spinnerdistrict = finder.castView(view, R.id.storelocator_district, "field 'spinnerdistrict'");
    view = finder.findRequiredView(source, R.id.storelocator_submit, "field 'submit'");
    target.submit = finder.castView(view, R.id.storelocator_submit, "field 'submit'");
  }

  /**
   * Nulls the three bound fields so the activity stops holding references to views that may be
   * gone.
   */
  @Override public void reset(T target) {
    target.spinnerstate = null;
    target.spinnerdistrict = null;
    target.submit = null;
  }
}
