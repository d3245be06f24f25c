/*
 * Shows store location records as list rows and narrows them by a search text. The constructor
 * keeps the caller's list as the displayed list and copies its items into a second list. The
 * filter method rebuilds the displayed list from that copy, so the caller's list changes with each
 * search. Each row shows the store's fields with a " : " prefix. The mobile and email rows appear
 * only when the record's designation value is above 5.
 */
package com.norbelor.alexworld.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norbelor.alexworld.Model.StoreLocationRptData;
import com.norbelor.alexworld.R;

import java.util.ArrayList;
import java.util.Locale;

//this is for view store location report details
public class StoreLocationRptAdapter extends RecyclerView.Adapter<StoreLocationRptAdapter.Holder> {

    Context context;
    /**
     * Displayed list; it is the same object the caller passed, cleared and refilled by filter.
     */
    ArrayList<StoreLocationRptData> GrievRptData;
    /**
     * Snapshot of the items at construction, which filter searches.
     */
    ArrayList<StoreLocationRptData> filterList;

    public StoreLocationRptAdapter(Context context, ArrayList<StoreLocationRptData> grievRptData) {
        this.context = context;
        GrievRptData = grievRptData;
        filterList = new ArrayList<StoreLocationRptData>();
        this.filterList.addAll(grievRptData);
    }


    //inflate the layout
    @NonNull
    @Override
    public StoreLocationRptAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.storelocationrptt_adapter, parent, false);
        StoreLocationRptAdapter.Holder pah = new StoreLocationRptAdapter.Holder(view);
        return pah;
    }

    //bind the values from model class
    @Override
    public void onBindViewHolder(@NonNull StoreLocationRptAdapter.Holder holder, int position) {
        // The position indexes the displayed list, which may be filtered.
        final StoreLocationRptData data = GrievRptData.get(position);
        holder.sno.setText(" : " + data.getSNo());
        holder.storename.setText(" : " + data.getStorename());
        holder.level.setText(" : " + data.getLevel());
        holder.address.setText(" : " + data.getAddress());
        holder.mobile.setText(" : " + data.getMobile());
        holder.email.setText(" : " + data.getEmail());
        holder.city.setText(" : " + data.getCity());
        holder.state.setText(" : " + data.getState());
        holder.district.setText(" : " + data.getDistrict());
        holder.adapter_storelocation_thesil.setText(" : "+data.getThesil());

        // The designation value is parsed as an int: "6" shows the contact rows and "5" hides
        // them. Text that is not an integer throws NumberFormatException.
        if (Integer.parseInt(data.getDesignationvalue())>5)
        {
            holder.linearLayoutemail.setVisibility(View.VISIBLE);
            holder.linearLayoutmobile.setVisibility(View.VISIBLE);
        }
        else
        {
            // Hidden in this branch and shown in the other, so a recycled row always takes the
            // state of its current record.
            holder.linearLayoutemail.setVisibility(View.GONE);
            holder.linearLayoutmobile.setVisibility(View.GONE);

        }

    }

    //get item count
    @Override
    public int getItemCount() {
        return GrievRptData.size();
    }

    //initialize the view
    public static class Holder extends RecyclerView.ViewHolder {
        TextView sno,storename,level,address,mobile,email,city,district,state,adapter_storelocation_thesil;
        LinearLayout linearLayoutmobile,linearLayoutemail;


        public Holder(@NonNull View itemView) {
            super(itemView);
            sno = itemView.findViewById(R.id.adapter_storelocation_sno);
            storename = itemView.findViewById(R.id.adapter_storelocation_storename);
            level = itemView.findViewById(R.id.adapter_storelocation_level);
            address = itemView.findViewById(R.id.adapter_storelocation_address);
            mobile = itemView.findViewById(R.id.adapter_storelocation_mobile);
            email = itemView.findViewById(R.id.adapter_storelocation_email);
            city = itemView.findViewById(R.id.adapter_storelocation_city);
            district = itemView.findViewById(R.id.adapter_storelocation_district);
            state = itemView.findViewById(R.id.adapter_storelocation_state);
            adapter_storelocation_thesil = itemView.findViewById(R.id.adapter_storelocation_thesil);

            // Containers of the mobile and email rows, whose visibility onBindViewHolder switches.
            linearLayoutmobile = itemView.findViewById(R.id.ll5);
            linearLayoutemail = itemView.findViewById(R.id.ll6);
        }
    }

    //filter the data in recyclerview based on given search value
    public void filter(String charText) {
        // The query and fields are lowercased with the device locale, so case does not matter:
        // "DELHI" matches a city "Delhi".
        charText = charText.toLowerCase(Locale.getDefault());
        GrievRptData.clear();
        // An empty query puts back every item from the snapshot.
        if (charText.length() == 0) {
            GrievRptData.addAll(filterList);
        } else {
            for (StoreLocationRptData wp : filterList) {
                // A record matches if its store name, level, email, state, city, mobile or address
                // contains the query. District and thesil are not searched. Mobile and email still
                // match even when their rows are hidden for that record.
                if (wp.getStorename().toLowerCase(Locale.getDefault()).contains(charText) ||
                        wp.getLevel().toLowerCase(Locale.getDefault()).contains(charText) ||
                        wp.getEmail().toLowerCase(Locale.getDefault()).contains(charText) ||
                        wp.getState().toLowerCase(Locale.getDefault()).contains(charText)||
                        wp.getCity().toLowerCase(Locale.getDefault()).contains(charText)||
                        wp.getMobile().toLowerCase(Locale.getDefault()).contains(charText)||
                        wp.getAddress().toLowerCase(Locale.getDefault()).contains(charText)
                ) {
                    GrievRptData.add(wp);
                }
            }
        }
        // Redraws the list after its contents changed.
        notifyDataSetChanged();
    }

}
