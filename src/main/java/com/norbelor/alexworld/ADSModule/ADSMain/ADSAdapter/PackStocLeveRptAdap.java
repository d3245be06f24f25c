/*
 * Shows stock report rows from a list, one row per entry in list order. onCreateViewHolder
 * inflates the row layout and the holder looks up its six TextViews once. onBindViewHolder fills
 * them with the entry's serial number, product code, product name, inward, outward and available
 * values, each placed after a " : " prefix.
 */
package com.norbelor.alexworld.ADSModule.ADSMain.ADSAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norbelor.alexworld.ADSModule.ADSModel.PackStockLevelRptData;
import com.norbelor.alexworld.R;

import java.util.ArrayList;

public class PackStocLeveRptAdap extends RecyclerView.Adapter<PackStocLeveRptAdap.PackStockLeveRptHolder>
{
    private Context context;
    /**
     * The adapter keeps this reference and reads it on every bind and count, so a caller who
     * changes the list must then call one of RecyclerView's notify methods.
     */
    private ArrayList<PackStockLevelRptData> arraylist;

    public PackStocLeveRptAdap(Context context, ArrayList<PackStockLevelRptData> arraylist)
    {
        this.context = context;
        this.arraylist = arraylist;
    }

    @NonNull
    @Override
    public PackStocLeveRptAdap.PackStockLeveRptHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i)
    {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.packstocllevelrpt_adap,viewGroup,false);
        return new PackStockLeveRptHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PackStocLeveRptAdap.PackStockLeveRptHolder holder, int position)
    {
        // Every value is shown exactly as returned with no number parsing, so any text form
        // appears unchanged.
        PackStockLevelRptData packStockLevelRptData = arraylist.get(position);
        holder.ads_packstock_sno.setText(" : "+packStockLevelRptData.getSno());
        holder.ads_packstock_prodcode.setText(" : "+packStockLevelRptData.getProdCode());
        holder.ads_packstock_prodname.setText(" : "+packStockLevelRptData.getProdName());
        holder.ads_packstock_inward.setText(" : "+packStockLevelRptData.getInward());
        holder.ads_packstock_outward.setText(" : "+packStockLevelRptData.getOutward());
        holder.ads_packstock_available.setText(" : "+packStockLevelRptData.getAvailable());
    }

    @Override
    public int getItemCount()
    {
        // The row count follows the list's current size; an empty list shows no rows.
        return arraylist.size();
    }

    /**
     * Looks up the six TextViews once per created row so that each later bind only sets their
     * text.
     */
    public static class PackStockLeveRptHolder extends RecyclerView.ViewHolder
    {
        TextView ads_packstock_sno, ads_packstock_prodcode, ads_packstock_prodname, ads_packstock_inward, ads_packstock_outward, ads_packstock_available;
        public PackStockLeveRptHolder(View itemView)
        {
            super(itemView);
            ads_packstock_sno = (TextView) itemView.findViewById(R.id.ads_packstock_sno);
            ads_packstock_prodcode = (TextView) itemView.findViewById(R.id.ads_packstock_prodcode);
            ads_packstock_prodname = (TextView) itemView.findViewById(R.id.ads_packstock_prodname);
            ads_packstock_inward = (TextView) itemView.findViewById(R.id.ads_packstock_inward);
            ads_packstock_outward = (TextView) itemView.findViewById(R.id.ads_packstock_outward);
            ads_packstock_available = (TextView) itemView.findViewById(R.id.ads_packstock_available);
        }
    }
}
