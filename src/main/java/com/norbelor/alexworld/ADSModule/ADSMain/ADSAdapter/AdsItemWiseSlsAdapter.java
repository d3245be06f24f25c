/*
 * Shows item-wise sales lines from a list of AdsItemWiseData in a RecyclerView, one row per bill
 * line. Identifying fields such as bill, customer, GST number, HSN and product are shown as given,
 * each after " : ". Money and tax fields are parsed as doubles and shown with two decimals.
 * Quantity and serial number stay unformatted.
 */
package com.norbelor.alexworld.ADSModule.ADSMain.ADSAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norbelor.alexworld.ADSModule.ADSModel.AdsItemWiseData;
import com.norbelor.alexworld.R;

import java.util.ArrayList;

/**
 * Binds AdsItemWiseData entries to the adsitemwisesals_adapter layout; the context is stored but
 * not used by any shown method.
 */
public class AdsItemWiseSlsAdapter extends RecyclerView.Adapter<AdsItemWiseSlsAdapter.AdsItemWiseSalesVieHolder> {
    private Context context;
    private ArrayList<AdsItemWiseData> adsItemWiseDataArrayList;
    public AdsItemWiseSlsAdapter(Context context,ArrayList<AdsItemWiseData> adsItemWiseDataArrayList){
        this.context = context;
        this.adsItemWiseDataArrayList = adsItemWiseDataArrayList;
    }
    @NonNull
    @Override
    public AdsItemWiseSalesVieHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against parent for its layout params and not attached, since
        // RecyclerView attaches it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adsitemwisesals_adapter, parent, false);
        return new AdsItemWiseSalesVieHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdsItemWiseSalesVieHolder holder, int position) {
        // The list is read at bind time, so changes to it appear once the adapter is notified.
        final AdsItemWiseData adsItemWiseData = adsItemWiseDataArrayList.get(position);


        // Text fields are shown exactly as the getters return them, after the " : " label
        // separator.
        holder.ads_itemwisesls_sno.setText(" : "+adsItemWiseData.getSno());
        holder.ads_itemwisesls_billno.setText(" : "+adsItemWiseData.getBillNo());
        holder.ads_itemwisesls_billdt.setText(" : "+adsItemWiseData.getBillDate());
        holder.ads_itemwisesls_custcode.setText(" : "+adsItemWiseData.getCustCode());
        holder.ads_itemwisesls_custname.setText(" : "+adsItemWiseData.getCustName());
        holder.ads_itemwisesls_gstno.setText(" : "+adsItemWiseData.getGstNo());
        holder.ads_itemwisesls_placespply.setText(" : "+adsItemWiseData.getPlaceOfSupply());
        holder.ads_itemwisesls_hsncode.setText(" : "+adsItemWiseData.getHsnCode());
        holder.ads_itemwisesls_prodcode.setText(" : "+adsItemWiseData.getProductCode());
        holder.ads_itemwisesls_prodname.setText(" : "+adsItemWiseData.getProductName());
        // Each amount getter must return a numeric string: Double.parseDouble throws
        // NumberFormatException on text and NullPointerException on null. For example, "12.5" is
        // shown as " : 12.50" and "7" as " : 7.00".
        holder.ads_itemwisesls_sellingrate.setText(" : "+String.format("%.2f",Double.parseDouble(adsItemWiseData.getSellingRate())));
        // Quantity is not parsed, so it shows as received, for example "3" stays "3".
        holder.ads_itemwisesls_qtybilled.setText(" : "+adsItemWiseData.getQtyBilled());
        holder.ads_itemwisesls_taxbleamt.setText(" : "+String.format("%.2f",Double.parseDouble(adsItemWiseData.getTaxableAmt())));
        // CGST, SGST and IGST rates and values all use the same two-decimal formatting; a rate of
        // "9" shows as " : 9.00".
        holder.ads_itemwisesls_cgstrate.setText(" : "+String.format("%.2f",Double.parseDouble(adsItemWiseData.getcGstRate())));
        holder.ads_itemwisesls_cgstvalue.setText(" : "+String.format("%.2f",Double.parseDouble(adsItemWiseData.getCgstValue())));
        holder.ads_itemwisesls_sgstrate.setText(" : "+String.format("%.2f",Double.parseDouble(adsItemWiseData.getsGstRate())));
        holder.ads_itemwisesls_sgstvalue.setText(" : "+String.format("%.2f",Double.parseDouble(adsItemWiseData.getsGstValue())));
        holder.ads_itemwisesls_igstrate.setText(" : "+String.format("%.2f",Double.parseDouble(adsItemWiseData.getIgstRate())));
        holder.ads_itemwisesls_igstvalue.setText(" : "+String.format("%.2f",Double.parseDouble(adsItemWiseData.getIgstValue())));
        // Total tax and net amount are formatted the same way; neither is computed here, both come
        // straight from the data.
        holder.ads_itemwisesls_taxamt.setText(" : "+String.format("%.2f",Double.parseDouble(adsItemWiseData.getTaxAmt())));
        holder.ads_itemwisesls_netamt.setText(" : "+String.format("%.2f",Double.parseDouble(adsItemWiseData.getNetAmt())));
    }

    @Override
    public int getItemCount() {
        // Row count is the list size, so an empty list shows nothing.
        return adsItemWiseDataArrayList.size();
    }

    /**
     * Holds the twenty-one TextViews of a sales line so binding avoids repeated view lookups.
     */
    public static class AdsItemWiseSalesVieHolder  extends RecyclerView.ViewHolder {
        TextView ads_itemwisesls_sno,ads_itemwisesls_billno,ads_itemwisesls_billdt,ads_itemwisesls_custcode,ads_itemwisesls_custname,ads_itemwisesls_gstno,ads_itemwisesls_placespply,ads_itemwisesls_hsncode,ads_itemwisesls_prodcode,ads_itemwisesls_prodname
        ,ads_itemwisesls_sellingrate,ads_itemwisesls_qtybilled,ads_itemwisesls_taxbleamt,ads_itemwisesls_cgstrate,ads_itemwisesls_cgstvalue,ads_itemwisesls_sgstrate,ads_itemwisesls_sgstvalue,ads_itemwisesls_igstrate,
                ads_itemwisesls_igstvalue,ads_itemwisesls_taxamt,ads_itemwisesls_netamt;
        /**
         * Every field is looked up by its matching id in the row layout; an id absent from that
         * layout leaves the field null, and binding it would throw.
         */
        public AdsItemWiseSalesVieHolder(@NonNull View itemView) {
            super(itemView);
            ads_itemwisesls_sno = itemView.findViewById(R.id.ads_itemwisesls_sno);
            ads_itemwisesls_billno = itemView.findViewById(R.id.ads_itemwisesls_billno);
            ads_itemwisesls_billdt = itemView.findViewById(R.id.ads_itemwisesls_billdt);
            ads_itemwisesls_custcode = itemView.findViewById(R.id.ads_itemwisesls_custcode);
            ads_itemwisesls_custname = itemView.findViewById(R.id.ads_itemwisesls_custname);
            ads_itemwisesls_gstno = itemView.findViewById(R.id.ads_itemwisesls_gstno);
            ads_itemwisesls_placespply = itemView.findViewById(R.id.ads_itemwisesls_placespply);
            ads_itemwisesls_hsncode = itemView.findViewById(R.id.ads_itemwisesls_hsncode);
            ads_itemwisesls_prodcode = itemView.findViewById(R.id.ads_itemwisesls_prodcode);
            ads_itemwisesls_prodname = itemView.findViewById(R.id.ads_itemwisesls_prodname);
            ads_itemwisesls_sellingrate = itemView.findViewById(R.id.ads_itemwisesls_sellingrate);
            ads_itemwisesls_qtybilled = itemView.findViewById(R.id.ads_itemwisesls_qtybilled);
            ads_itemwisesls_taxbleamt = itemView.findViewById(R.id.ads_itemwisesls_taxbleamt);
            ads_itemwisesls_cgstrate = itemView.findViewById(R.id.ads_itemwisesls_cgstrate);
            ads_itemwisesls_cgstvalue = itemView.findViewById(R.id.ads_itemwisesls_cgstvalue);
            ads_itemwisesls_sgstrate = itemView.findViewById(R.id.ads_itemwisesls_sgstrate);
            ads_itemwisesls_sgstvalue = itemView.findViewById(R.id.ads_itemwisesls_sgstvalue);
            ads_itemwisesls_igstrate = itemView.findViewById(R.id.ads_itemwisesls_igstrate);
            ads_itemwisesls_igstvalue = itemView.findViewById(R.id.ads_itemwisesls_igstvalue);
            ads_itemwisesls_taxamt = itemView.findViewById(R.id.ads_itemwisesls_taxamt);
            ads_itemwisesls_netamt = itemView.findViewById(R.id.ads_itemwisesls_netamt);
        }
    }
}
