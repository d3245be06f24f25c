/*
 * Lists item-wise purchase records in a RecyclerView, filling one inflated row per record with
 * twenty-two values. The view holder finds every TextView once when a row is created.
 * onBindViewHolder then writes the record at the given position into those views, putting " : "
 * before each value. The eleven text fields are shown exactly as returned. The eleven amount and
 * rate fields are parsed as numbers and shown with two decimals. The list is the caller's own
 * reference and is read on every bind and every count.
 */
package com.norbelor.alexworld.ADSModule.ADSMain.ADSAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norbelor.alexworld.ADSModule.ADSModel.MisItemwisePuchaseData;
import com.norbelor.alexworld.R;

import java.util.ArrayList;

public class MisIteMWisePurchaseAdapter extends RecyclerView.Adapter<MisIteMWisePurchaseAdapter.MisItemWisePurchaeViewHolder> {
    private Context context;
    /**
     * Holds the caller's list rather than a copy, so changes to the caller's list show up after a
     * notify call. Its size sets the row count.
     */
    private ArrayList<MisItemwisePuchaseData> misItemwisePuchaseDataArrayList;
    public MisIteMWisePurchaseAdapter(Context context, ArrayList<MisItemwisePuchaseData> misItemwisePuchaseDataArrayList){
        this.context = context;
        this.misItemwisePuchaseDataArrayList = misItemwisePuchaseDataArrayList;
    }

    @NonNull
    @Override
    public MisItemWisePurchaeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Inflating with attachToRoot false leaves adding the row to the parent to RecyclerView.
        View view = layoutInflater.inflate(R.layout.misitemwisepurchase_adapter,parent,false);
        MisItemWisePurchaeViewHolder itemViewHolder = new MisItemWisePurchaeViewHolder(view);
        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MisItemWisePurchaeViewHolder holder, int position) {
        MisItemwisePuchaseData misItemwisePuchaseData = misItemwisePuchaseDataArrayList.get(position);
        // Text fields are joined to " : " by string concatenation, so a null value from the record
        // shows as " : null" instead of throwing.
        holder.ads_itemwisepurchase_sno.setText(" : "+misItemwisePuchaseData.getSno());
        holder.ads_itemwisepurchase_suppliercode.setText(" : "+misItemwisePuchaseData.getSupplierCode());
        holder.ads_itemwisepurchase_supplierName.setText(" : "+misItemwisePuchaseData.getSupplierName());
        holder.ads_itemwisepurchase_supplierState.setText(" : "+misItemwisePuchaseData.getSupplierSate());
        holder.ads_itemwisepurchase_gstno.setText(" : "+misItemwisePuchaseData.getSupplierGstNo());
        holder.ads_itemwisepurchase_invoiceno.setText(" : "+misItemwisePuchaseData.getInvoiceNO());
        holder.ads_itemwisepurchase_invoicedt.setText(" : "+misItemwisePuchaseData.getInvoiceDate());
        holder.ads_itemwisepurchase_productCode.setText(" : "+misItemwisePuchaseData.getProductCode());
        holder.ads_itemwisepurchase_productName.setText(" : "+misItemwisePuchaseData.getProductName());
        holder.ads_itemwisepurchase_hsncode.setText(" : "+misItemwisePuchaseData.getHsnCode());
        holder.ads_itemwisepurchase_totqty.setText(" : "+misItemwisePuchaseData.getTotQty());

        // From here on, each value is parsed and formatted to two decimals: "1250.5" shows as " :
        // 1250.50" and "18" as " : 18.00". Double.parseDouble throws NumberFormatException for
        // null, empty or non-numeric text, and that exception propagates out of onBindViewHolder.
        // String.format uses the device's default locale, so on some devices the decimal separator
        // is a comma.
        holder.ads_itemwisepurchase_rate.setText(" : "+String.format("%.2f",Double.parseDouble(misItemwisePuchaseData.getRate())));
        holder.ads_itemwisepurchase_taxbleAmt.setText(" : "+String.format("%.2f",Double.parseDouble(misItemwisePuchaseData.getTaxableAmt())));
        holder.ads_itemwisepurchase_cgstRate.setText(" : "+String.format("%.2f",Double.parseDouble(misItemwisePuchaseData.getcGstRate())));
        holder.ads_itemwisepurchase_cgstVlue.setText(" : "+String.format("%.2f",Double.parseDouble(misItemwisePuchaseData.getcGstValue())));
        holder.ads_itemwisepurchase_sgstrate.setText(" : "+String.format("%.2f",Double.parseDouble(misItemwisePuchaseData.getsGstRate())));
        holder.ads_itemwisepurchase_sgstVlue.setText(" : "+String.format("%.2f",Double.parseDouble(misItemwisePuchaseData.getsGstValue())));
        holder.ads_itemwisepurchase_igstrate.setText(" : "+String.format("%.2f",Double.parseDouble(misItemwisePuchaseData.getiGstRate())));
        holder.ads_itemwisepurchase_igstValue.setText(" : "+String.format("%.2f",Double.parseDouble(misItemwisePuchaseData.getiGstValue())));
        holder.ads_itemwisepurchase_taxAmt.setText(" : "+String.format("%.2f",Double.parseDouble(misItemwisePuchaseData.getTaxAmt())));
        holder.ads_itemwisepurchase_netAmt.setText(" : "+String.format("%.2f",Double.parseDouble(misItemwisePuchaseData.getNetAmt())));
        // Unlike the text fields above, bv goes through the same two-decimal formatting as the tax
        // amounts.
        holder.ads_itemwisepurchase_bv.setText(" : "+String.format("%.2f",Double.parseDouble(misItemwisePuchaseData.getBv())));
    }

    @Override
    public int getItemCount() {
        // Zero rows are shown for an empty list.
        return misItemwisePuchaseDataArrayList.size();
    }

    /**
     * One field for each of the twenty-two bound values. Each field is filled once in the
     * constructor below and rewritten on every bind.
     */
    public static class MisItemWisePurchaeViewHolder extends RecyclerView.ViewHolder {
        TextView ads_itemwisepurchase_sno,ads_itemwisepurchase_suppliercode,ads_itemwisepurchase_supplierName,ads_itemwisepurchase_supplierState,ads_itemwisepurchase_gstno
                ,ads_itemwisepurchase_invoiceno,ads_itemwisepurchase_invoicedt,ads_itemwisepurchase_productCode,ads_itemwisepurchase_productName
                ,ads_itemwisepurchase_hsncode,ads_itemwisepurchase_totqty,ads_itemwisepurchase_rate,ads_itemwisepurchase_taxbleAmt
                ,ads_itemwisepurchase_cgstRate,ads_itemwisepurchase_cgstVlue,ads_itemwisepurchase_sgstrate,ads_itemwisepurchase_sgstVlue
                ,ads_itemwisepurchase_igstrate,ads_itemwisepurchase_igstValue,ads_itemwisepurchase_taxAmt,ads_itemwisepurchase_netAmt
                ,ads_itemwisepurchase_bv;

        public MisItemWisePurchaeViewHolder(@NonNull View itemView) {
            super(itemView);
            // Each lookup needs a matching id in misitemwisepurchase_adapter. If an id is missing,
            // findViewById returns null and the matching setText in onBindViewHolder throws.
            ads_itemwisepurchase_sno = itemView.findViewById(R.id.ads_itemwisepurchase_sno);
            ads_itemwisepurchase_suppliercode = itemView.findViewById(R.id.ads_itemwisepurchase_suppliercode);
            ads_itemwisepurchase_supplierName = itemView.findViewById(R.id.ads_itemwisepurchase_supplierName);
            ads_itemwisepurchase_supplierState = itemView.findViewById(R.id.ads_itemwisepurchase_supplierState);
            ads_itemwisepurchase_gstno = itemView.findViewById(R.id.ads_itemwisepurchase_gstno);

            ads_itemwisepurchase_invoiceno = itemView.findViewById(R.id.ads_itemwisepurchase_invoiceno);
            ads_itemwisepurchase_invoicedt = itemView.findViewById(R.id.ads_itemwisepurchase_invoicedt);
            ads_itemwisepurchase_productCode = itemView.findViewById(R.id.ads_itemwisepurchase_productCode);
            ads_itemwisepurchase_productName = itemView.findViewById(R.id.ads_itemwisepurchase_productName);

            ads_itemwisepurchase_hsncode = itemView.findViewById(R.id.ads_itemwisepurchase_hsncode);
            ads_itemwisepurchase_totqty = itemView.findViewById(R.id.ads_itemwisepurchase_totqty);
            ads_itemwisepurchase_rate = itemView.findViewById(R.id.ads_itemwisepurchase_rate);
            ads_itemwisepurchase_taxbleAmt = itemView.findViewById(R.id.ads_itemwisepurchase_taxbleAmt);

            ads_itemwisepurchase_cgstRate = itemView.findViewById(R.id.ads_itemwisepurchase_cgstRate);
            ads_itemwisepurchase_cgstVlue = itemView.findViewById(R.id.ads_itemwisepurchase_cgstVlue);
            ads_itemwisepurchase_sgstrate = itemView.findViewById(R.id.ads_itemwisepurchase_sgstrate);
            ads_itemwisepurchase_sgstVlue = itemView.findViewById(R.id.ads_itemwisepurchase_sgstVlue);

            ads_itemwisepurchase_igstrate = itemView.findViewById(R.id.ads_itemwisepurchase_igstrate);
            ads_itemwisepurchase_igstValue = itemView.findViewById(R.id.ads_itemwisepurchase_igstValue);
            ads_itemwisepurchase_taxAmt = itemView.findViewById(R.id.ads_itemwisepurchase_taxAmt);
            ads_itemwisepurchase_netAmt = itemView.findViewById(R.id.ads_itemwisepurchase_netAmt);

            ads_itemwisepurchase_bv = itemView.findViewById(R.id.ads_itemwisepurchase_bv);
        }
    }
}
