/*
 * Lists company bank details in a RecyclerView, with one cmpnybankdtls_adapter row per
 * CmpnyBankDtlsData. onCreateViewHolder inflates the row, and CmpnyBankDtlsHolder caches its six
 * text views. onBindViewHolder copies the bank name, branch, account number, IFSC code, state and
 * city into those views as-is, each after a " : " prefix.
 */
package com.norbelor.alexworld.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norbelor.alexworld.Model.CmpnyBankDtlsData;
import com.norbelor.alexworld.R;

import java.util.ArrayList;

public class CmpnyBankDetlsAdapter extends RecyclerView.Adapter<CmpnyBankDetlsAdapter.CmpnyBankDtlsHolder> {
    private Context context;
    /**
     * Kept as a reference to the caller's list; its current size is the row count, so an empty
     * list shows no rows.
     */
    private ArrayList<CmpnyBankDtlsData> cmpnyBankDtlsDataArrayList;

    public CmpnyBankDetlsAdapter(Context context, ArrayList<CmpnyBankDtlsData> cmpnyBankDtlsDataArrayList) {
        this.context = context;
        this.cmpnyBankDtlsDataArrayList = cmpnyBankDtlsDataArrayList;
    }

    @Override
    public CmpnyBankDtlsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cmpnybankdtls_adapter, parent, false);
        return new CmpnyBankDtlsHolder(view);
    }

    @Override
    public void onBindViewHolder(CmpnyBankDtlsHolder holder, int position) {
        CmpnyBankDtlsData cmpnyBankDtlsData = cmpnyBankDtlsDataArrayList.get(position);
        // No value is parsed, so any text is shown as it stands; a null value shows as " : null".
        holder.bankname_txt.setText(" : " + cmpnyBankDtlsData.getBankname());
        holder.branchname_txt.setText(" : " + cmpnyBankDtlsData.getBranchname());
        holder.acNo_txt.setText(" : " + cmpnyBankDtlsData.getAcno());
        holder.ifsccode_txt.setText(" : " + cmpnyBankDtlsData.getIfsccode());
        holder.state_txt.setText(" : " + cmpnyBankDtlsData.getState());
        holder.city_txt.setText(" : " + cmpnyBankDtlsData.getCity());
    }

    @Override
    public int getItemCount() {
        return cmpnyBankDtlsDataArrayList.size();
    }

    public static class CmpnyBankDtlsHolder extends RecyclerView.ViewHolder {
        TextView bankname_txt, branchname_txt, acNo_txt, ifsccode_txt, state_txt, city_txt;

        /**
         * Private, yet onCreateViewHolder can still call it because the holder is nested in this
         * adapter.
         */
        private CmpnyBankDtlsHolder(View itemView) {
            super(itemView);
            bankname_txt = itemView.findViewById(R.id.cmpnyBankDtls_bankname_txt);
            branchname_txt = itemView.findViewById(R.id.cmpnyBankDtls_branchname_txt);
            acNo_txt = itemView.findViewById(R.id.cmpnyBankDtls_acNo_txt);
            ifsccode_txt = itemView.findViewById(R.id.cmpnyBankDtls_ifsccode_txt);
            state_txt = itemView.findViewById(R.id.cmpnyBankDtls_state_txt);
            city_txt = itemView.findViewById(R.id.cmpnyBankDtls_city_txt);
        }
    }
}
