/*
 * Shows dashboard detail rows from the caller's list, writing the serial number, number, quantity,
 * amount, date and remarks of each entry as text after a " : " prefix. Values are displayed as
 * received, with no parsing, click handling or filtering.
 */
package com.norbelor.alexworld.ADSModule.ADSMain.ADSAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norbelor.alexworld.ADSModule.ADSModel.DashBoardClickData;
import com.norbelor.alexworld.R;

import java.util.ArrayList;

public class DashboardClickAdapter extends RecyclerView.Adapter<DashboardClickAdapter.DashboardClickViewHolder> {
    private Context context;
    private ArrayList<DashBoardClickData> dashBoardClickDataArrayList;

    public DashboardClickAdapter(Context context, ArrayList<DashBoardClickData> dashBoardClickDataArrayList) {
        this.context = context;
        // The list is kept by reference, so changes the caller makes need a notify call on this
        // adapter before they show.
        this.dashBoardClickDataArrayList = dashBoardClickDataArrayList;
    }

    @NonNull
    @Override
    public DashboardClickViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dashboardclick_adapter, parent, false);
        return new DashboardClickViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DashboardClickViewHolder holder, int position) {
        // Each field is concatenated directly, so a null value displays as " : null".
        DashBoardClickData dashBoardClickData = dashBoardClickDataArrayList.get(position);
        holder.dashbrdclick_sno.setText(" : " + dashBoardClickData.getSno());
        holder.dashbrdclick_stnno.setText(" : " + dashBoardClickData.getStnNo());
        holder.dashbrdclick_qty.setText(" : " + dashBoardClickData.getQty());
        holder.dashbrdclick_amt.setText(" : " + dashBoardClickData.getAmt());
        holder.dashbrdclick_dt.setText(" : " + dashBoardClickData.getDate());
        holder.dashbrdclick_remarks.setText(" : " + dashBoardClickData.getRemarks());
    }

    @Override
    public int getItemCount() {
        // Row count follows the caller's list directly.
        return dashBoardClickDataArrayList.size();
    }

    /**
     * Caches the six text views of a dashboard detail row.
     */
    public static class DashboardClickViewHolder extends RecyclerView.ViewHolder {
        TextView dashbrdclick_sno, dashbrdclick_stnno, dashbrdclick_qty, dashbrdclick_amt, dashbrdclick_dt,
                dashbrdclick_remarks;

        public DashboardClickViewHolder(@NonNull View itemView) {
            super(itemView);
            dashbrdclick_sno = itemView.findViewById(R.id.dashbrdclick_sno);
            dashbrdclick_stnno = itemView.findViewById(R.id.dashbrdclick_stnno);
            dashbrdclick_qty = itemView.findViewById(R.id.dashbrdclick_qty);
            dashbrdclick_amt = itemView.findViewById(R.id.dashbrdclick_amt);
            dashbrdclick_dt = itemView.findViewById(R.id.dashbrdclick_dt);
            dashbrdclick_remarks = itemView.findViewById(R.id.dashbrdclick_remarks);
        }
    }
}
