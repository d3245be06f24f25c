/*
 * Shows one account-statement row per AcctStmtData in a RecyclerView. Each row is inflated from
 * acctstmt_adapter, and AcctStmtViewHolder caches its eleven text views. onBindViewHolder puts " :
 * " in front of every value and turns the eight amount fields from numeric strings into whole
 * numbers before showing them. The adapter reads the list it was given directly, so changes to
 * that list appear only after the usual RecyclerView notify calls.
 */
package com.norbelor.alexworld.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norbelor.alexworld.Model.AcctStmtData;
import com.norbelor.alexworld.R;

import java.util.ArrayList;

public class AcctStmtAdapter extends RecyclerView.Adapter<AcctStmtAdapter.AcctStmtViewHolder> {
    Context context;
    /**
     * Held by reference, not copied; getItemCount and onBindViewHolder both read it at call time.
     */
    ArrayList<AcctStmtData> acctStmtDataArrayList;

    public AcctStmtAdapter(Context context, ArrayList<AcctStmtData> acctStmtDataArrayList) {
        this.context = context;
        this.acctStmtDataArrayList = acctStmtDataArrayList;
    }

    @NonNull
    @Override
    public AcctStmtViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent still
        // supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.acctstmt_adapter, parent, false);
        return new AcctStmtViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AcctStmtViewHolder holder, int position) {
        AcctStmtData acctStmtData = acctStmtDataArrayList.get(position);
        holder.acct_sno.setText(" : " + acctStmtData.getSNo());
        holder.acct_date.setText(" : " + acctStmtData.getDate());
        holder.acct_narration.setText(" : " + acctStmtData.getNarration());
        // Each amount is parsed with Double.parseDouble and rounded with Math.round, e.g. "1234.5"
        // shows " : 1235" and "-2.5" shows " : -2". A null value throws NullPointerException, and
        // an empty or non-numeric one throws NumberFormatException, so the bind stops.
        holder.acct_level.setText(" : " + Math.round(Double.parseDouble(acctStmtData.getLevel())));
        holder.acct_pbv.setText(" : " + Math.round(Double.parseDouble(acctStmtData.getPBV())));
        holder.acct_income.setText(" : " + Math.round(Double.parseDouble(acctStmtData.getIncome())));
        holder.acct_tds.setText(" : " + Math.round(Double.parseDouble(acctStmtData.getTDS())));
        holder.acct_pch.setText(" : " + Math.round(Double.parseDouble(acctStmtData.getPCH())));
        holder.acct_payablebal.setText(" : " + Math.round(Double.parseDouble(acctStmtData.getPayBal())));
        holder.acct_debit.setText(" : " + Math.round(Double.parseDouble(acctStmtData.getDebit())));
        holder.acct_credit.setText(" : " + Math.round(Double.parseDouble(acctStmtData.getCredit())));
    }

    @Override
    public int getItemCount() {
        return acctStmtDataArrayList.size();
    }

    public static class AcctStmtViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once per inflated row, so rebinding a recycled row only sets text.
         */
        TextView acct_sno, acct_date, acct_narration, acct_level, acct_pbv, acct_income, acct_tds, acct_pch, acct_payablebal, acct_debit, acct_credit;

        public AcctStmtViewHolder(@NonNull View itemView) {
            super(itemView);
            acct_sno = itemView.findViewById(R.id.acct_sno);
            acct_date = itemView.findViewById(R.id.acct_date);
            acct_narration = itemView.findViewById(R.id.acct_narration);
            acct_level = itemView.findViewById(R.id.acct_level);
            acct_pbv = itemView.findViewById(R.id.acct_pbv);
            acct_income = itemView.findViewById(R.id.acct_income);
            acct_tds = itemView.findViewById(R.id.acct_tds);
            acct_pch = itemView.findViewById(R.id.acct_pch);
            acct_payablebal = itemView.findViewById(R.id.acct_payablebal);
            acct_debit = itemView.findViewById(R.id.acct_debit);
            acct_credit = itemView.findViewById(R.id.acct_credit);
        }
    }
}
