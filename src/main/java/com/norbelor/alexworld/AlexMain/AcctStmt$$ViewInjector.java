/*
 * Binds AcctStmt's statement list and its credit and debit total labels to their layout views, and
 * sets all three to null on reset. The label fields are paired with differently named ids,
 * acctstatement_credit and acctstatement_debit, so a rename on either side must keep these pairs
 * matched.
 */
package com.norbelor.alexworld.AlexMain;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.norbelor.alexworld.R;

public class AcctStmt$$ViewInjector<T extends com.norbelor.alexworld.AlexMain.AcctStmt> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.acct_stmt_list, "field 'acct_stmt_list'");
        target.acct_stmt_list = (RecyclerView) finder.castView(view, R.id.acct_stmt_list, "field 'acct_stmt_list'");
        view = finder.findRequiredView(source, R.id.acctstatement_credit, "field 'textView_credit'");
        target.textView_credit = (TextView) finder.castView(view, R.id.acctstatement_credit, "field 'textView_credit'");
        view = finder.findRequiredView(source, R.id.acctstatement_debit, "field 'textView_debit'");
        target.textView_debit = (TextView) finder.castView(view, R.id.acctstatement_debit, "field 'textView_debit'");
    }

    /**
     * Sets back to null the same three fields that inject assigned.
     */
    @Override public void reset(T target) {
        target.acct_stmt_list = null;
        target.textView_credit = null;
        target.textView_debit = null;
    }
}
