/*
 * Binds EventReqRpt's event-type spinner and report list to their views when ButterKnife.inject
 * runs, and sets both back to null on reset. Each lookup uses findRequiredView, which fails with
 * the given field description if the layout lacks that ID, and castView converts the view to the
 * field's type.
 */
package com.norbelor.alexworld.AlexMain;

import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.norbelor.alexworld.R;

public class EventReqRpt$$ViewInjector<T extends com.norbelor.alexworld.AlexMain.EventReqRpt> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.castView(finder.findRequiredView(source, R.id.eventrpt_eventype_spr, "field 'eventrpt_eventype_spr'"), R.id.eventrpt_eventype_spr, "field 'eventrpt_eventype_spr'");
    target.eventrpt_eventype_spr = (Spinner)view;
    view = finder.castView(finder.findRequiredView(source, R.id.eventreqrpt_list, "field 'eventreqrpt_list'"), R.id.eventreqrpt_list, "field 'eventreqrpt_list'");
    target.eventreqrpt_list = (RecyclerView)view;
  }

  @Override public void reset(T target) {
    target.eventrpt_eventype_spr = null;
    target.eventreqrpt_list = null;
  }
}
