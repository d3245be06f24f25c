/*
 * Shows sales report records in a RecyclerView, one row per SalesRptData entry. onCreateViewHolder
 * inflates sales_rpt_adapter, and SalsReportViewHolder caches its TextViews. onBindViewHolder
 * copies the record at each position into them with a " : " prefix. Text fields pass through
 * unchanged, the bv value is rounded to a whole number, and all other amounts are parsed and shown
 * with two decimals. getItemCount follows the size of the list supplied by the caller.
 */
package com.norbelor.alexworld.ADSModule.ADSMain.ADSAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norbelor.alexworld.ADSModule.ADSModel.SalesRptData;
import com.norbelor.alexworld.R;

import java.util.ArrayList;

public class SalesRptAdapter  extends RecyclerView.Adapter<SalesRptAdapter.SalsReportViewHolder>{

    /**
     * Stored as given rather than copied, so changes the caller makes to the list appear here. The
     * caller must call a notify method after changing it so that positions stay valid.
     */
    private ArrayList<SalesRptData> salesRptDataArrayList;
    private Context context;

    public SalesRptAdapter(Context context, ArrayList<SalesRptData> salesRptDataArrayList) {
        this.context = context;
        this.salesRptDataArrayList = salesRptDataArrayList;
    }


    @NonNull
    @Override
    public SalsReportViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row; passing parent lets the
        // layout's own params take effect.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.sales_rpt_adapter , parent , false);
        return  new  SalsReportViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SalsReportViewHolder holder, int position) {

        // position comes from RecyclerView and lies within 0 to getItemCount() minus one.
        SalesRptData salesRptData=salesRptDataArrayList.get(position);

        // Concatenating with " : " renders a null text value as null instead of throwing.
        holder.ads_slsrpt_sno.setText(" : "+salesRptData.getSno());
        holder.ads_slsrpt_billno.setText(" : "+salesRptData.getBillno());
        holder.ads_slsrpt_billdt.setText(" : "+salesRptData.getBilldt());
        holder.ads_slsrpt_buyerType.setText(" : "+salesRptData.getBuyyerType());
        holder.ads_slsrpt_taxtype.setText(" : "+salesRptData.getTaxType());
        holder.ads_slsrpt_buyerName.setText(" : "+salesRptData.getBuyerName());
        holder.ads_slsrpt_buyerstate.setText(" : "+salesRptData.getBuyerState());
        holder.ads_slsrpt_buyerdist.setText(" : "+salesRptData.getBuyerDist());
        holder.ads_slsrpt_buyercity.setText(" : "+salesRptData.getBuyerCity());
        holder.ads_slsrpt_buyergstno.setText(" : "+salesRptData.getBuyerGstNo());
        // bv is the only amount rounded to a whole number, and Math.round gives a long, so no
        // decimal point shows. "12.5" gives 13, "12.49" gives 12 and "-12.5" gives -12, since
        // halves round up. A non-numeric or empty string throws NumberFormatException.
        holder.ads_slsrpt_bv.setText(" : "+Math.round(Double.parseDouble(salesRptData.getBv())));
        // Parse then format to two decimals, so "980" shows as " : 980.00". A null or unparsable
        // string throws and ends the bind, and the separator follows the default locale.
        holder.ads_slsrpt_taxbleAmt.setText(" : "+String.format("%.2f", Double.parseDouble(salesRptData.getTaxableAmt())));
        holder.ads_slsrpt_cgst.setText(" : "+String.format("%.2f", Double.parseDouble(salesRptData.getcGst())));
        // The field name mads_slsrpt_sgst differs from its view id ads_slsrpt_sgst; the
        // constructor ties them together.
        holder.mads_slsrpt_sgst.setText(" : "+String.format("%.2f", Double.parseDouble(salesRptData.getsGst())));
        holder.ads_slsrpt_igst.setText(" : "+String.format("%.2f", Double.parseDouble(salesRptData.getiGst())));

        // Each rate pair puts the taxable amount first and its tax second, with the same
        // parse-and-format rule and the same failure on bad input.
        holder.ads_slsrpte_taxbleAmtfive.setText(" : "+String.format("%.2f",Double.parseDouble(salesRptData.getTaxableAmtfiveperc())));
        holder.ads_slsrpt_taxfive.setText(" : "+String.format("%.2f",Double.parseDouble(salesRptData.getTaxAmtfiveperc())));

        holder.ads_slsrpt_taxbleAmttwle.setText(" : "+String.format("%.2f",Double.parseDouble(salesRptData.getTaxableAmttwleperc())));
        holder.ads_slsrpt_taxtwle.setText(" : "+String.format("%.2f",Double.parseDouble(salesRptData.getTaxAmttwleperc())));

        holder.ads_slsrpt_taxbleAmteight.setText(" : "+String.format("%.2f",Double.parseDouble(salesRptData.getTaxableAmteighteenperc())));
        holder.ads_slsrpt_taxeight.setText(" : "+String.format("%.2f",Double.parseDouble(salesRptData.getTaxAmteighteenperc())));

        holder.ads_slsrpt_netAmt.setText(" : "+String.format("%.2f",Double.parseDouble(salesRptData.getNetAmt())));



    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows, while a null list throws here.
        return salesRptDataArrayList.size();
    }


    /**
     * Static, so it keeps no adapter reference. A holder is rebound to many positions, so
     * onBindViewHolder must set every view each time or old text would stay visible.
     */
    public  static class  SalsReportViewHolder extends RecyclerView.ViewHolder {

        TextView ads_slsrpt_sno,ads_slsrpt_billno,ads_slsrpt_billdt,ads_slsrpt_buyerType,
                ads_slsrpt_taxtype,ads_slsrpt_buyerName,ads_slsrpt_buyerstate,
                ads_slsrpt_buyerdist,ads_slsrpt_buyercity,ads_slsrpt_buyergstno,
                ads_slsrpt_bv,ads_slsrpt_taxbleAmt,ads_slsrpt_cgst,mads_slsrpt_sgst,
                ads_slsrpt_igst,ads_slsrpte_taxbleAmtfive,ads_slsrpt_taxfive,
                ads_slsrpt_taxbleAmttwle,ads_slsrpt_taxtwle,ads_slsrpt_taxbleAmteight,
                ads_slsrpt_taxeight,ads_slsrpt_netAmt;




        public SalsReportViewHolder(@NonNull View itemView) {
            super(itemView);


            // findViewById runs only once per holder. If an id is absent from sales_rpt_adapter,
            // the field is null and the first setText on it throws.
            ads_slsrpt_sno=itemView.findViewById(R.id.ads_slsrpt_sno);
            ads_slsrpt_billno=itemView.findViewById(R.id.ads_slsrpt_billno);

            ads_slsrpt_billdt=itemView.findViewById(R.id.ads_slsrpt_billdt);
            ads_slsrpt_buyerType=itemView.findViewById(R.id.ads_slsrpt_buyerType);
            ads_slsrpt_taxtype=itemView.findViewById(R.id.ads_slsrpt_taxtype);
            ads_slsrpt_buyerName=itemView.findViewById(R.id.ads_slsrpt_buyerName);

            ads_slsrpt_buyerstate=itemView.findViewById(R.id.ads_slsrpt_buyerstate);
            ads_slsrpt_buyerdist=itemView.findViewById(R.id.ads_slsrpt_buyerdist);
            ads_slsrpt_buyercity=itemView.findViewById(R.id.ads_slsrpt_buyercity);
            ads_slsrpt_buyergstno=itemView.findViewById(R.id.ads_slsrpt_buyergstno);
            ads_slsrpt_bv=itemView.findViewById(R.id.ads_slsrpt_bv);

            ads_slsrpt_taxbleAmt=itemView.findViewById(R.id.ads_slsrpt_taxbleAmt);
            ads_slsrpt_cgst=itemView.findViewById(R.id.ads_slsrpt_cgst);
            // The field carries an extra leading m, but it is looked up by the id ads_slsrpt_sgst,
            // so renaming either side must keep this pairing.
            mads_slsrpt_sgst=itemView.findViewById(R.id.ads_slsrpt_sgst);
            ads_slsrpt_igst=itemView.findViewById(R.id.ads_slsrpt_igst);
            ads_slsrpte_taxbleAmtfive=itemView.findViewById(R.id.ads_slsrpte_taxbleAmtfive);
            ads_slsrpt_taxfive=itemView.findViewById(R.id.ads_slsrpt_taxfive);
            ads_slsrpt_taxbleAmttwle=itemView.findViewById(R.id.ads_slsrpt_taxbleAmttwle);
            ads_slsrpt_taxtwle=itemView.findViewById(R.id.ads_slsrpt_taxtwle);
            ads_slsrpt_taxbleAmteight=itemView.findViewById(R.id.ads_slsrpt_taxbleAmteight);
            ads_slsrpt_taxeight=itemView.findViewById(R.id.ads_slsrpt_taxeight);
            ads_slsrpt_netAmt=itemView.findViewById(R.id.ads_slsrpt_netAmt);





        }
    }
}
