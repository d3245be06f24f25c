/*
 * Binds each view field of an AccStmtMenu activity to its widget in the layout, and later clears
 * those fields again. inject looks up every id through the finder as a required view, casts it to
 * the field's widget type and assigns it to the target. reset sets the same eleven fields back to
 * null. AccStmtMenu reads these fields from onCreate onward, so injection has to run after its
 * layout is set and before any field is touched.
 */
package com.norbelor.alexworld.AlexMain;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norbelor.alexworld.R;

public class AccStmtMenu$$ViewInjector<T extends com.norbelor.alexworld.AlexMain.AccStmtMenu> implements ButterKnife.Injector<T> {
    /**
     * Each lookup and cast carries the field's name as a description, so a view that is absent or
     * of the wrong widget type can be reported by field name rather than only by its numeric id.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The TextView, EditText, ImageButton and Button casts must match the declared field types
        // in AccStmtMenu. Changing a widget type in the layout without changing the field makes
        // the cast fail here.
        view = finder.findRequiredView(source, R.id.acct_arid, "field 'acct_arid'");
        target.acct_arid = (TextView) finder.castView(view, R.id.acct_arid, "field 'acct_arid'");
        view = finder.findRequiredView(source, R.id.acct_arname, "field 'acct_arname'");
        target.acct_arname = (TextView) finder.castView(view, R.id.acct_arname, "field 'acct_arname'");
        view = finder.findRequiredView(source, R.id.acct_pan, "field 'acct_pan'");
        target.acct_pan = (TextView) finder.castView(view, R.id.acct_pan, "field 'acct_pan'");
        view = finder.findRequiredView(source, R.id.acct_level, "field 'acct_level'");
        target.acct_level = (TextView) finder.castView(view, R.id.acct_level, "field 'acct_level'");
        view = finder.findRequiredView(source, R.id.acct_rank, "field 'acct_rank'");
        target.acct_rank = (TextView) finder.castView(view, R.id.acct_rank, "field 'acct_rank'");
        view = finder.findRequiredView(source, R.id.acct_cardno, "field 'acct_cardno'");
        target.acct_cardno = (TextView) finder.castView(view, R.id.acct_cardno, "field 'acct_cardno'");
        view = finder.findRequiredView(source, R.id.acct_fromedittext, "field 'acct_fromedittext'");
        target.acct_fromedittext = (EditText) finder.castView(view, R.id.acct_fromedittext, "field 'acct_fromedittext'");
        view = finder.findRequiredView(source, R.id.acct_fromDateBtn, "field 'acct_fromDateBtn'");
        target.acct_fromDateBtn = (ImageButton) finder.castView(view, R.id.acct_fromDateBtn, "field 'acct_fromDateBtn'");
        view = finder.findRequiredView(source, R.id.acct_Toedittext, "field 'acct_Toedittext'");
        target.acct_Toedittext = (EditText) finder.castView(view, R.id.acct_Toedittext, "field 'acct_Toedittext'");
        view = finder.findRequiredView(source, R.id.acct_toDateBtn, "field 'acct_toDateBtn'");
        target.acct_toDateBtn = (ImageButton) finder.castView(view, R.id.acct_toDateBtn, "field 'acct_toDateBtn'");
        view = finder.findRequiredView(source, R.id.acct_submit, "field 'acct_submit'");
        target.acct_submit = (Button) finder.castView(view, R.id.acct_submit, "field 'acct_submit'");
    }

    /**
     * Clears exactly the fields inject set, so the activity stops holding references to these
     * views. Any use of them after this call meets null.
     */
    @Override public void reset(T target) {
        target.acct_arid = null;
        target.acct_arname = null;
        target.acct_pan = null;
        target.acct_level = null;
        target.acct_rank = null;
        target.acct_cardno = null;
        target.acct_fromedittext = null;
        target.acct_fromDateBtn = null;
        target.acct_Toedittext = null;
        target.acct_toDateBtn = null;
        target.acct_submit = null;
    }
}
