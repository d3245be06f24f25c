/*
 * Looks up the thirteen views of the DownlineSearchMenu layout, stores each one in the matching
 * field of the target, and clears those fields again. When ButterKnife.inject is called on the
 * activity, it calls inject with the activity as both target and source, so the fields can be used
 * as soon as that call returns. reset undoes the work by setting every field back to null.
 */
package com.norbelor.alexworld.AlexMain;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.Spinner;

import butterknife.ButterKnife;

import com.norbelor.alexworld.R;

public class DownlineSearchMenu$$ViewInjector<T extends DownlineSearchMenu> implements ButterKnife.Injector<T> {
  /**
   * For each field, findRequiredView fetches the view by id from the source and fails with the
   * quoted field name if the layout has no such view. castView then checks the view against the
   * field's declared type, so a layout that changes a widget's type also fails here instead of
   * later. The one local view variable is reused for every lookup.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.allRadioBtn, "field 'allRadioBtn'");
    target.allRadioBtn = (RadioButton) finder.castView(view, R.id.allRadioBtn, "field 'allRadioBtn'");
    view = finder.findRequiredView(source, R.id.fromRadioBtn, "field 'fromRadioBtn'");
    target.fromRadioBtn = (RadioButton) finder.castView(view, R.id.fromRadioBtn, "field 'fromRadioBtn'");
    view = finder.findRequiredView(source, R.id.radio_closingperiod, "field 'radio_closingperiod'");
    target.radio_closingperiod = (RadioButton) finder.castView(view, R.id.radio_closingperiod, "field 'radio_closingperiod'");
    view = finder.findRequiredView(source, R.id.fromedittext, "field 'fromedittext'");
    target.fromedittext = (EditText) finder.castView(view, R.id.fromedittext, "field 'fromedittext'");
    view = finder.findRequiredView(source, R.id.Toedittext, "field 'Toedittext'");
    target.Toedittext = (EditText) finder.castView(view, R.id.Toedittext, "field 'Toedittext'");
    view = finder.findRequiredView(source, R.id.fromDateBtn, "field 'fromDateBtn'");
    target.fromDateBtn = (ImageButton) finder.castView(view, R.id.fromDateBtn, "field 'fromDateBtn'");
    view = finder.findRequiredView(source, R.id.toDateBtn, "field 'toDateBtn'");
    target.toDateBtn = (ImageButton) finder.castView(view, R.id.toDateBtn, "field 'toDateBtn'");
    view = finder.findRequiredView(source, R.id.closingperiod_spr, "field 'closingperiod_spr'");
    target.closingperiod_spr = (Spinner) finder.castView(view, R.id.closingperiod_spr, "field 'closingperiod_spr'");
    view = finder.findRequiredView(source, R.id.downline_submit, "field 'downline_submit'");
    target.downline_submit = (Button) finder.castView(view, R.id.downline_submit, "field 'downline_submit'");
    view = finder.findRequiredView(source, R.id.arid_checkbox, "field 'arid_checkbox'");
    target.arid_checkbox = (CheckBox) finder.castView(view, R.id.arid_checkbox, "field 'arid_checkbox'");
    view = finder.findRequiredView(source, R.id.arid_et, "field 'arid_et'");
    target.arid_et = (EditText) finder.castView(view, R.id.arid_et, "field 'arid_et'");
    view = finder.findRequiredView(source, R.id.mobno_checkbox, "field 'mobno_checkbox'");
    target.mobno_checkbox = (CheckBox) finder.castView(view, R.id.mobno_checkbox, "field 'mobno_checkbox'");
    view = finder.findRequiredView(source, R.id.mobno_et, "field 'mobno_et'");
    target.mobno_et = (EditText) finder.castView(view, R.id.mobno_et, "field 'mobno_et'");
  }

  /**
   * Sets every field that inject assigned back to null, in the same order, so the target keeps no
   * references to the old views. Any field added to inject must also be cleared here.
   */
  @Override public void reset(T target) {
    target.allRadioBtn = null;
    target.fromRadioBtn = null;
    target.radio_closingperiod = null;
    target.fromedittext = null;
    target.Toedittext = null;
    target.fromDateBtn = null;
    target.toDateBtn = null;
    target.closingperiod_spr = null;
    target.downline_submit = null;
    target.arid_checkbox = null;
    target.arid_et = null;
    target.mobno_checkbox = null;
    target.mobno_et = null;
  }
}
