/*
 * Fills a RecyclerView with one dirar_adapter row per DirARData record. The rows show serial
 * number, id, name, city, mobile, joining date, TotTeamBV and status, each after a " : " prefix.
 * Only TotTeamBV is converted: it is parsed as a number and rounded, and every other field is
 * shown as text.
 */
package com.norbelor.alexworld.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norbelor.alexworld.Model.DirARData;
import com.norbelor.alexworld.R;

import java.util.ArrayList;

public class DirARAdapter extends RecyclerView.Adapter<DirARAdapter.DirArViewHolder> {
    Context context;
    /**
     * Held by reference; getItemCount returns its current size, so an empty list yields no rows.
     */
    ArrayList<com.norbelor.alexworld.Model.DirARData> dirArDataArrayList;

    public DirARAdapter(Context context, ArrayList<DirARData> dirArDataArrayList) {
        this.context = context;
        this.dirArDataArrayList = dirArDataArrayList;
    }

    @Override
    public DirArViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row; the parent only provides
        // layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dirar_adapter, parent, false);
        return new DirArViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull DirArViewHolder holder, int position) {
        DirARData dirARData = dirArDataArrayList.get(position);
        holder.dirar_sno.setText(" : " + dirARData.getSNo());
        holder.dirar_arid.setText(" : " + dirARData.getARId());
        holder.dirar_name.setText(" : " + dirARData.getName());
        holder.dirar_city.setText(" : " + dirARData.getCity());
        holder.dirar_mobile.setText(" : " + dirARData.getMobile());
        holder.dirar_joiningdate.setText(" : " + dirARData.getJoiningDate());
        // TotTeamBV must be numeric text, e.g. "4520.6" shows " : 4521", while null or non-numeric
        // text throws during binding.
        holder.dirar_totteambv.setText(" : " + Math.round(Double.parseDouble(dirARData.getTotTeamBV())));
        holder.dirar_status.setText(" : " + dirARData.getStatus());
    }

    @Override
    public int getItemCount() {
        return dirArDataArrayList.size();
    }

    public static class DirArViewHolder extends RecyclerView.ViewHolder {
        /**
         * Found once when the row is inflated and reused each time the row is rebound.
         */
        TextView dirar_sno, dirar_arid, dirar_name, dirar_city, dirar_mobile, dirar_joiningdate, dirar_totteambv, dirar_status;

        public DirArViewHolder(View itemView) {
            super(itemView);
            dirar_sno = itemView.findViewById(R.id.dirar_sno);
            dirar_arid = itemView.findViewById(R.id.dirar_arid);
            dirar_name = itemView.findViewById(R.id.dirar_name);
            dirar_city = itemView.findViewById(R.id.dirar_city);
            dirar_mobile = itemView.findViewById(R.id.dirar_mobile);
            dirar_joiningdate = itemView.findViewById(R.id.dirar_joiningdate);
            dirar_totteambv = itemView.findViewById(R.id.dirar_totteambv);
            dirar_status = itemView.findViewById(R.id.dirar_status);
        }
    }
}
