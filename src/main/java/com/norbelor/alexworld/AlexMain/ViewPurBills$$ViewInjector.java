/*
 * Binds the ViewPurBills view fields to their layout views by id, and clears them again. inject
 * looks up each required view in source, casts it to the field's type and assigns it to the
 * target. reset nulls the same seven fields, so the activity holds no view references after
 * unbinding. A missing id makes findRequiredView fail, and the message names the field.
 */
package com.norbelor.alexworld.AlexMain;

import butterknife.ButterKnife;

import com.norbelor.alexworld.R;

public class ViewPurBills$$ViewInjector<T extends ViewPurBills> implements ButterKnife.Injector<T> {
  /**
   * Each lookup passes the id twice, once to find the view and once to cast it, so both error
   * messages can name the field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.view_name = finder.castView(finder.findRequiredView(source, R.id.view_name, "field 'view_name'"), R.id.view_name, "field 'view_name'");
    target.view_pan = finder.castView(finder.findRequiredView(source, R.id.view_pan, "field 'view_pan'"), R.id.view_pan, "field 'view_pan'");
    target.view_level = finder.castView(finder.findRequiredView(source, R.id.view_level, "field 'view_level'"), R.id.view_level, "field 'view_level'");
    target.view_rank = finder.castView(finder.findRequiredView(source, R.id.view_rank, "field 'view_rank'"), R.id.view_rank, "field 'view_rank'");
    target.totbv_tv = finder.castView(finder.findRequiredView(source, R.id.totbv_tv, "field 'totbv_tv'"), R.id.totbv_tv, "field 'totbv_tv'");
    target.totsrbv = finder.castView(finder.findRequiredView(source, R.id.totsrbv, "field 'totsrbv'"), R.id.totsrbv, "field 'totsrbv'");
    target.viewpur_billslist = finder.castView(finder.findRequiredView(source, R.id.viewpur_billslist, "field 'viewpur_billslist'"), R.id.viewpur_billslist, "field 'viewpur_billslist'");
  }

  /**
   * Must clear exactly the fields that inject sets; a field added to one method needs adding to
   * the other.
   */
  @Override public void reset(T target) {
    target.view_name = null;
    target.view_pan = null;
    target.view_level = null;
    target.view_rank = null;
    target.totbv_tv = null;
    target.totsrbv = null;
    target.viewpur_billslist = null;
  }
}
