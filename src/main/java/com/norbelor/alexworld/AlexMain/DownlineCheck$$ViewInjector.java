/*
 * Binds three views of a DownlineCheck screen for ButterKnife: inject looks each one up by id from
 * the source, casts it and stores it in the matching field, and reset clears those fields.
 */
package com.norbelor.alexworld.AlexMain;

import butterknife.ButterKnife;

import com.norbelor.alexworld.R;

public class DownlineCheck$$ViewInjector<T extends com.norbelor.alexworld.AlexMain.DownlineCheck> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView fails at once if an id is missing from the inflated layout, so the layout
    // must contain all three ids.
    target.submit = finder.castView(finder.findRequiredView(source, R.id.downlineid_submit, "field 'submit'"), R.id.downlineid_submit, "field 'submit'");
    target.textview = finder.castView(finder.findRequiredView(source, R.id.dnline_kyc_title_txt, "field 'textview'"), R.id.dnline_kyc_title_txt, "field 'textview'");
    target.edittext = finder.castView(finder.findRequiredView(source, R.id.downlineId_edit, "field 'edittext'"), R.id.downlineId_edit, "field 'edittext'");
  }

  /**
   * After reset the fields are null until inject runs again.
   */
  @Override public void reset(T target) {
    target.submit = null;
    target.textview = null;
    target.edittext = null;
  }
}
