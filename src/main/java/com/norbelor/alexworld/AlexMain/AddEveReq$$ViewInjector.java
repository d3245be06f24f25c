/*
 * Binds the event request form's views to the fields of an AddEveReq activity and clears them
 * again. inject looks up each of fifteen view ids in the given source, casts it to the field's
 * widget type and assigns it. reset nulls the same fields. The sponsor name and number fields and
 * the layout containers are not bound here, so the activity looks them up itself with
 * findViewById.
 */
package com.norbelor.alexworld.AlexMain;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;

import butterknife.ButterKnife;

import com.norbelor.alexworld.R;

/**
 * Injector for AddEveReq or a subclass. Each field it writes must be reachable from this package,
 * which is why the activity's fields have package access.
 */
public class AddEveReq$$ViewInjector<T extends com.norbelor.alexworld.AlexMain.AddEveReq> implements ButterKnife.Injector<T> {
    /**
     * Runs the same lookup-then-cast pair for every bound field, in declaration order. Because
     * each lookup goes through findRequiredView, an id missing from the inflated layout stops
     * injection at that field, and castView rejects a view of another widget type. The quoted
     * field name passed with each call only labels that failure. A field is assigned only after
     * both steps succeed.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The id and field name must stay in step with the @InjectView annotation on the matching
        // activity field.
        view = finder.findRequiredView(source, R.id.event_type_spr, "field 'event_type_spr'");
        target.event_type_spr = (Spinner) finder.castView(view, R.id.event_type_spr, "field 'event_type_spr'");
        view = finder.findRequiredView(source, R.id.event_date, "field 'event_date'");
        target.event_date = (EditText) finder.castView(view, R.id.event_date, "field 'event_date'");
        view = finder.findRequiredView(source, R.id.event_datepick, "field 'event_datepick'");
        target.event_datepick = (ImageButton) finder.castView(view, R.id.event_datepick, "field 'event_datepick'");
        view = finder.findRequiredView(source, R.id.event_meetvenue, "field 'event_meetvenue'");
        target.event_meetvenue = (EditText) finder.castView(view, R.id.event_meetvenue, "field 'event_meetvenue'");
        view = finder.findRequiredView(source, R.id.event_city, "field 'event_city'");
        target.event_city = (EditText) finder.castView(view, R.id.event_city, "field 'event_city'");
        view = finder.findRequiredView(source, R.id.event_statespr, "field 'event_statespr'");
        target.event_statespr = (Spinner) finder.castView(view, R.id.event_statespr, "field 'event_statespr'");
        view = finder.findRequiredView(source, R.id.event_dist, "field 'event_dist'");
        target.event_dist = (Spinner) finder.castView(view, R.id.event_dist, "field 'event_dist'");
        view = finder.findRequiredView(source, R.id.event_chiefguest, "field 'event_chiefguest'");
        target.event_chiefguest = (EditText) finder.castView(view, R.id.event_chiefguest, "field 'event_chiefguest'");
        view = finder.findRequiredView(source, R.id.event_time, "field 'event_time'");
        target.event_time = (EditText) finder.castView(view, R.id.event_time, "field 'event_time'");
        view = finder.findRequiredView(source, R.id.event_tehsil, "field 'event_tehsil'");
        target.event_tehsil = (EditText) finder.castView(view, R.id.event_tehsil, "field 'event_tehsil'");
        view = finder.findRequiredView(source, R.id.event_contactprsn, "field 'event_contactprsn'");
        target.event_contactprsn = (EditText) finder.castView(view, R.id.event_contactprsn, "field 'event_contactprsn'");
        view = finder.findRequiredView(source, R.id.event_contactnumber, "field 'event_contactnumber'");
        target.event_contactnumber = (EditText) finder.castView(view, R.id.event_contactnumber, "field 'event_contactnumber'");
        view = finder.findRequiredView(source, R.id.event_secondcontactprsn, "field 'event_secondcontactprsn'");
        target.event_secondcontactprsn = (EditText) finder.castView(view, R.id.event_secondcontactprsn, "field 'event_secondcontactprsn'");
        view = finder.findRequiredView(source, R.id.event_remarks, "field 'event_remarks'");
        target.event_remarks = (EditText) finder.castView(view, R.id.event_remarks, "field 'event_remarks'");
        view = finder.findRequiredView(source, R.id.event_submit, "field 'event_submit'");
        target.event_submit = (Button) finder.castView(view, R.id.event_submit, "field 'event_submit'");
    }

    /**
     * Drops the references to the same fifteen views so that the target no longer holds them; any
     * field added to inject needs a matching line here.
     */
    @Override public void reset(T target) {
        target.event_type_spr = null;
        target.event_date = null;
        target.event_datepick = null;
        target.event_meetvenue = null;
        target.event_city = null;
        target.event_statespr = null;
        target.event_dist = null;
        target.event_chiefguest = null;
        target.event_time = null;
        target.event_tehsil = null;
        target.event_contactprsn = null;
        target.event_contactnumber = null;
        target.event_secondcontactprsn = null;
        target.event_remarks = null;
        target.event_submit = null;
    }
}
