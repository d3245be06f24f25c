/*
 * Shows stock-level rows, one per entry in the caller's list, writing each field as text after a "
 * : " prefix. BV, BV in hand and amount in hand are parsed as decimals and rounded to whole
 * numbers, while the price and stock-in-hand values are shown exactly as received. The adapter has
 * no clicks and no filtering.
 */
package com.norbelor.alexworld.ADSModule.ADSMain.ADSAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norbelor.alexworld.ADSModule.ADSModel.StockLvlData;
import com.norbelor.alexworld.R;

import java.util.ArrayList;

public class AdsStockLevelAdapter extends RecyclerView.Adapter<AdsStockLevelAdapter.AdsStockViewHolder> {
    private Context context;
    private ArrayList<StockLvlData> stockLvlDataArrayList;

    public AdsStockLevelAdapter(Context context, ArrayList<StockLvlData> stockLvlDataArrayList) {
        this.context = context;
        // The list is kept by reference and not copied, so when the caller changes it the caller
        // must also notify the adapter.
        this.stockLvlDataArrayList = stockLvlDataArrayList;
    }

    @NonNull
    @Override
    public AdsStockViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.stocklvl_adapter, parent, false);
        return new AdsStockViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdsStockViewHolder holder, int position) {
        StockLvlData stockLvlData = stockLvlDataArrayList.get(position);
        holder.ads_stocklvl_sno_txt.setText(" : " + stockLvlData.getSno());
        holder.ads_stocklvl_pcode_txt.setText(" : " + stockLvlData.getProductCode());
        holder.ads_stocklvl_pname_txt.setText(" : " + stockLvlData.getProductName());
        // Rounds half up, so a BV of "45.6" shows " : 46". Text that is not numeric throws
        // NumberFormatException while the row is bound.
        holder.ads_stocklvl_bv_txt.setText(" : " + Math.round(Double.parseDouble(stockLvlData.getBv())));
        // Price and stock in hand are not parsed, so any text the data holds is displayed
        // unchanged.
        holder.ads_stocklvl_adsprice_txt.setText(" : " + stockLvlData.getAdsPrice());
        holder.ads_stocklvl_stockinhand_txt.setText(" : " + stockLvlData.getStockHand());
        // Same parse-and-round as BV: "99.5" shows " : 100".
        holder.ads_stocklvl_byinhand_txt.setText(" : " + Math.round(Double.parseDouble(stockLvlData.getBvInHand())));
        holder.ads_stocklvl_amtinhand_txt.setText(" : " + Math.round(Double.parseDouble(stockLvlData.getAmtInHand())));
    }

    @Override
    public int getItemCount() {
        // Row count follows the caller's list directly.
        return stockLvlDataArrayList.size();
    }

    /**
     * Caches the eight text views of a stock row.
     */
    public static class AdsStockViewHolder extends RecyclerView.ViewHolder {
        TextView ads_stocklvl_sno_txt, ads_stocklvl_pcode_txt, ads_stocklvl_pname_txt, ads_stocklvl_bv_txt, ads_stocklvl_adsprice_txt, ads_stocklvl_stockinhand_txt, ads_stocklvl_byinhand_txt, ads_stocklvl_amtinhand_txt;

        public AdsStockViewHolder(@NonNull View itemView) {
            super(itemView);
            ads_stocklvl_sno_txt = itemView.findViewById(R.id.ads_stocklvl_sno_txt);
            ads_stocklvl_pcode_txt = itemView.findViewById(R.id.ads_stocklvl_pcode_txt);
            ads_stocklvl_pname_txt = itemView.findViewById(R.id.ads_stocklvl_pname_txt);
            ads_stocklvl_bv_txt = itemView.findViewById(R.id.ads_stocklvl_bv_txt);
            ads_stocklvl_adsprice_txt = itemView.findViewById(R.id.ads_stocklvl_adsprice_txt);
            ads_stocklvl_stockinhand_txt = itemView.findViewById(R.id.ads_stocklvl_stockinhand_txt);
            ads_stocklvl_byinhand_txt = itemView.findViewById(R.id.ads_stocklvl_byinhand_txt);
            ads_stocklvl_amtinhand_txt = itemView.findViewById(R.id.ads_stocklvl_amtinhand_txt);
        }
    }
}
