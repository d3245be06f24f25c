/*
 * Shows on-hold income records as read-only list rows. It keeps the list passed in and binds each
 * item's serial number, rounded amount, income type and remarks, each prefixed with " : ". It has
 * no filter and no click handling.
 */
package com.norbelor.alexworld.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norbelor.alexworld.Model.OnHoldIncData;
import com.norbelor.alexworld.R;

import java.util.ArrayList;

//this is for onhold income details
public class OnHoldIncAdapter extends RecyclerView.Adapter<OnHoldIncAdapter.OnHoldIncViewHolder> {
    Context context;
    /**
     * The caller's list itself; changes to it appear only after the caller notifies the adapter.
     */
    ArrayList<OnHoldIncData> onHoldIncDataArrayList;

    public OnHoldIncAdapter(Context context, ArrayList<OnHoldIncData> onHoldIncDataArrayList) {
        this.context = context;
        this.onHoldIncDataArrayList = onHoldIncDataArrayList;
    }

    //inflate the layout
    @NonNull
    @Override
    public OnHoldIncAdapter.OnHoldIncViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot false leaves attaching the row to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.onholdinc_adapter, parent, false);
        OnHoldIncAdapter.OnHoldIncViewHolder oha = new OnHoldIncAdapter.OnHoldIncViewHolder(view);
        return  oha;
    }

    //bind the values from model class
    @Override
    public void onBindViewHolder(@NonNull OnHoldIncViewHolder holder, int position) {
        final OnHoldIncData data = onHoldIncDataArrayList.get(position);
        holder.onhold_sno.setText(" : "+data.getSNo());
        // The amount text is parsed as a double and rounded to a whole number: "99.5" shows as 100
        // and "99.4" as 99. Non-numeric text throws NumberFormatException.
        holder.onhold_amt.setText(" : "+Math.round(Double.parseDouble(data.getAmount())));
        holder.onhold_incometype.setText(" : "+data.getIncomeType());
        holder.onhold_remarks.setText(" : "+data.getRemarks());
    }

    //get item count
    @Override
    public int getItemCount() {
        // The row count follows the list size directly.
        return onHoldIncDataArrayList.size();
    }

    //initialize the view
    public static class OnHoldIncViewHolder extends RecyclerView.ViewHolder {
        TextView onhold_sno,onhold_amt,onhold_incometype,onhold_remarks;

        public OnHoldIncViewHolder(@NonNull View itemView) {
            super(itemView);

            onhold_sno = itemView.findViewById(R.id.onhold_sno);
            onhold_amt = itemView.findViewById(R.id.onhold_amt);
            onhold_incometype = itemView.findViewById(R.id.onhold_incometype);
            onhold_remarks = itemView.findViewById(R.id.onhold_remarks);
        }
    }
}
