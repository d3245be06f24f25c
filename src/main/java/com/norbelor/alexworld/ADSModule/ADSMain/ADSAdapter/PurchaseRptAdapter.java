/*
 * Shows purchase records in a RecyclerView, one row per PurchasesData entry. RecyclerView calls
 * onCreateViewHolder to inflate the adapurchase_adapter layout, and PurchaseViewHolder looks up
 * its TextViews once. onBindViewHolder then fills those views from the record at the requested
 * position, putting " : " before each value and formatting amount fields to two decimals.
 * getItemCount reports the size of the list that the caller passed in.
 */
package com.norbelor.alexworld.ADSModule.ADSMain.ADSAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norbelor.alexworld.ADSModule.ADSModel.PurchasesData;
import com.norbelor.alexworld.R;

import java.util.ArrayList;

public class PurchaseRptAdapter  extends RecyclerView.Adapter<PurchaseRptAdapter.PurchaseViewHolder>{

    /**
     * Kept by reference, not copied, so rows come straight from the caller's list. After adding or
     * removing items, the caller must call one of the adapter's notify methods before RecyclerView
     * asks for positions again.
     */
    private ArrayList<PurchasesData> purchasesDataArrayList;
    private Context context;

    public PurchaseRptAdapter(Context context,ArrayList<PurchasesData> purchasesDataArrayList) {
        this.context = context;
        this.purchasesDataArrayList = purchasesDataArrayList;
    }


    @NonNull
    @Override
    public PurchaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so that the layout's own layout params are applied.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.adapurchase_adapter , parent , false);
        return  new  PurchaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PurchaseViewHolder holder, int position) {


        // RecyclerView only asks for positions from 0 up to getItemCount() minus one, so the get
        // stays in range while the list and adapter agree.
        PurchasesData purchasesData=purchasesDataArrayList.get(position);

        // Text fields are shown as they arrive after the " : " prefix; string concatenation turns
        // a null value into the word null rather than failing.
        holder.ads_purchase_sno.setText(" : "+purchasesData.getSno());
        holder.ads_purchase_billno.setText(" : "+purchasesData.getBillNo());
        holder.ads_purchase_billdt.setText(" : "+purchasesData.getBillDate());
        holder.ads_purchase_sellertype.setText(" : "+purchasesData.getSellerType());
        holder.ads_purchase_taxtype.setText(" : "+purchasesData.getTaxType());
        holder.ads_purchase_vendorname.setText(" : "+purchasesData.getVendorName());
        holder.ads_purchase_state.setText(" : "+purchasesData.getState());
        holder.ads_purchase_city.setText(" : "+purchasesData.getCity());
        holder.ads_purchase_gstno.setText(" : "+purchasesData.getGstNo());

        // Each amount arrives as a string and is parsed before formatting: "1234.5" becomes " :
        // 1234.50" and "7" becomes " : 7.00". An empty or non-numeric string throws
        // NumberFormatException and null throws NullPointerException, and either one ends the
        // bind. String.format uses the default locale, so the decimal separator follows the
        // device.
        holder.ads_purchase_taxbleamt.setText(" : "+String.format("%.2f",Double.parseDouble(purchasesData.getTaxbleAmt())));

        holder.ads_purchase_cgst.setText(" : "+String.format("%.2f",Double.parseDouble(purchasesData.getCgst())));
        holder.ads_purchase_sgst.setText(" : "+String.format("%.2f",Double.parseDouble(purchasesData.getsGst())));
        holder.ads_purchase_igst.setText(" : "+String.format("%.2f",Double.parseDouble(purchasesData.getiGst())));

        holder.ads_purchase_netAmt.setText(" : "+String.format("%.2f",Double.parseDouble(purchasesData.getNetAmt())));
        holder.ads_purchase_bv.setText(" : "+String.format("%.2f",Double.parseDouble(purchasesData.getBv())));

        // The five, twelve and eighteen pairs each put a taxable amount beside its tax amount, and
        // both go through the same parse and two-decimal format.
        holder.ads_purchase_taxbleAmtfive.setText(" : "+String.format("%.2f",Double.parseDouble(purchasesData.getTaxableAmtfiveperc())));
        holder.ads_purchase_taxfive.setText(" : "+String.format("%.2f",Double.parseDouble(purchasesData.getTaxAmtfiveperc())));

        holder.ads_purchase_taxbleAmttwle.setText(" : "+String.format("%.2f",Double.parseDouble(purchasesData.getTaxableAmttwleperc())));
        holder.ads_purchase_taxtwle.setText(" : "+String.format("%.2f",Double.parseDouble(purchasesData.getTaxAmttwleperc())));

        holder.ads_purchase_taxbleAmteight.setText(" : "+String.format("%.2f",Double.parseDouble(purchasesData.getTaxableAmteighteenperc())));
        holder.ads_purchase_taxeight.setText(" : "+String.format("%.2f",Double.parseDouble(purchasesData.getTaxAmteighteenperc())));



    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows; a null list would throw here.
        return purchasesDataArrayList.size();
    }




    /**
     * Static, so it holds no reference to the adapter. One holder is reused for many positions,
     * which is why onBindViewHolder sets every field on each bind; a skipped field would keep text
     * from an earlier row.
     */
    public  static class  PurchaseViewHolder extends RecyclerView.ViewHolder {


        TextView ads_purchase_sno,ads_purchase_billno,ads_purchase_billdt,
                ads_purchase_sellertype,ads_purchase_taxtype,ads_purchase_vendorname,
                ads_purchase_state,ads_purchase_city,ads_purchase_gstno,ads_purchase_taxbleamt,ads_purchase_cgst,
                ads_purchase_sgst,ads_purchase_igst,ads_purchase_netAmt,ads_purchase_bv,ads_purchase_taxbleAmtfive,
                ads_purchase_taxfive,ads_purchase_taxbleAmttwle,ads_purchase_taxtwle,ads_purchase_taxbleAmteight,
                ads_purchase_taxeight;

        public PurchaseViewHolder(@NonNull View itemView) {
            super(itemView);

            // The lookups run once per holder rather than on every bind. An id missing from the
            // inflated layout yields null, and the later setText on it throws.
            ads_purchase_sno=itemView.findViewById(R.id.ads_purchase_sno);
            ads_purchase_billno=itemView.findViewById(R.id.ads_purchase_billno);
            ads_purchase_billdt=itemView.findViewById(R.id.ads_purchase_billdt);
            ads_purchase_sellertype=itemView.findViewById(R.id.ads_purchase_sellertype);
            ads_purchase_taxtype=itemView.findViewById(R.id.ads_purchase_taxtype);
            ads_purchase_vendorname=itemView.findViewById(R.id.ads_purchase_vendorname);
            ads_purchase_state=itemView.findViewById(R.id.ads_purchase_state);
            ads_purchase_city=itemView.findViewById(R.id.ads_purchase_city);
            ads_purchase_gstno=itemView.findViewById(R.id.ads_purchase_gstno);
            ads_purchase_taxbleamt=itemView.findViewById(R.id.ads_purchase_taxbleamt);
            ads_purchase_cgst=itemView.findViewById(R.id.ads_purchase_cgst);
            ads_purchase_sgst=itemView.findViewById(R.id.ads_purchase_sgst);
            ads_purchase_igst=itemView.findViewById(R.id.ads_purchase_igst);
            ads_purchase_netAmt=itemView.findViewById(R.id.ads_purchase_netAmt);
            ads_purchase_bv=itemView.findViewById(R.id.ads_purchase_bv);
            ads_purchase_taxbleAmtfive=itemView.findViewById(R.id.ads_purchase_taxbleAmtfive);
            ads_purchase_taxfive=itemView.findViewById(R.id.ads_purchase_taxfive);
            ads_purchase_taxbleAmttwle=itemView.findViewById(R.id.ads_purchase_taxbleAmttwle);
            ads_purchase_taxtwle=itemView.findViewById(R.id.ads_purchase_taxtwle);
            ads_purchase_taxbleAmteight=itemView.findViewById(R.id.ads_purchase_taxbleAmteight);
            ads_purchase_taxeight=itemView.findViewById(R.id.ads_purchase_taxeight);


        }
    }
}
