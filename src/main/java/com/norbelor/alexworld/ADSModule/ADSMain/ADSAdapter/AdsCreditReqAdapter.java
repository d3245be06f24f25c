/*
 * Shows credit-request report rows from a list of AdsCrditReqRptData in a RecyclerView. Most
 * fields are plain text prefixed with " : ". The bank deposit details are rendered from HTML. A
 * download image on each row opens that row's deposit slip URI in an external viewer through
 * ACTION_VIEW.
 */
package com.norbelor.alexworld.ADSModule.ADSMain.ADSAdapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norbelor.alexworld.ADSModule.ADSModel.AdsCrditReqRptData;
import com.norbelor.alexworld.R;

import java.util.ArrayList;

/**
 * Holds the caller's list by reference; the row count and bound data always reflect its current
 * contents.
 */
public class AdsCreditReqAdapter extends RecyclerView.Adapter<AdsCreditReqAdapter.AdsCreditReqViewHolder> {
    private Context context;
    private ArrayList<AdsCrditReqRptData> adsCrditReqRptDataArrayList;
    public AdsCreditReqAdapter(Context context, ArrayList<AdsCrditReqRptData> adsCrditReqRptDataArrayList){
        this.context = context;
        this.adsCrditReqRptDataArrayList = adsCrditReqRptDataArrayList;
    }
    @NonNull
    @Override
    public AdsCreditReqViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates adscreidtreq_adapter without attaching it, since RecyclerView adds the row to
        // parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adscreidtreq_adapter, parent, false);
        return new AdsCreditReqViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdsCreditReqViewHolder holder, int position) {
        // Position is valid here because RecyclerView only binds indices below getItemCount.
        final AdsCrditReqRptData adsCrditReqRptData = adsCrditReqRptDataArrayList.get(position);

        holder.ads_acccrditreq_sno.setText(" : "+adsCrditReqRptData.getSno());
        holder.ads_acccrdit_reqcode_txt.setText(" : "+adsCrditReqRptData.getReqCode());
        holder.ads_acccrdit_reqpoints_txt.setText(" : "+adsCrditReqRptData.getReqpoints());
        // The deposit details are parsed as HTML, so tags such as line breaks are shown as
        // formatting rather than as text, and no " : " prefix is added.
        holder.ads_acccrdit_bkdepodtls_txt.setText(Html.fromHtml(adsCrditReqRptData.getBankDepositeDtls()));
        holder.ads_acccrdit_reqdate_txt.setText(" : "+adsCrditReqRptData.getReqDate());
        holder.ads_acccrdit_updtddate_txt.setText(" : "+adsCrditReqRptData.getUpdatedDate());
        holder.ads_acccrdit_adminremarks_txt.setText(" : "+adsCrditReqRptData.getAdminRemarks());
        holder.ads_acccrdit_reqsts_txt.setText(" : "+adsCrditReqRptData.getReqStus());

        // A new listener is set on every bind, replacing the one left by the row's previous data
        // when the holder is recycled.
        holder.adsdownload_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the deposit slip from the list at the position given to this bind and
                // opens it with ACTION_VIEW, so any app that handles the URI can show it.
                Intent i = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(adsCrditReqRptDataArrayList.get(position).getDepositeSlip()));
                context.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Size of the shared list; zero means an empty RecyclerView.
        return adsCrditReqRptDataArrayList.size();
    }

    /**
     * Looks up the eight text fields and the download image once per inflated row.
     */
    public static class AdsCreditReqViewHolder  extends RecyclerView.ViewHolder {
        TextView ads_acccrditreq_sno,ads_acccrdit_reqcode_txt,ads_acccrdit_reqpoints_txt,ads_acccrdit_bkdepodtls_txt,ads_acccrdit_reqdate_txt,ads_acccrdit_updtddate_txt,ads_acccrdit_adminremarks_txt,ads_acccrdit_reqsts_txt;
        ImageView adsdownload_img;
        public AdsCreditReqViewHolder(@NonNull View itemView) {
            super(itemView);
            ads_acccrditreq_sno = itemView.findViewById(R.id.ads_acccrditreq_sno);
            ads_acccrdit_reqcode_txt = itemView.findViewById(R.id.ads_acccrdit_reqcode_txt);
            ads_acccrdit_reqpoints_txt = itemView.findViewById(R.id.ads_acccrdit_reqpoints_txt);
            ads_acccrdit_bkdepodtls_txt = itemView.findViewById(R.id.ads_acccrdit_bkdepodtls_txt);
            ads_acccrdit_reqdate_txt = itemView.findViewById(R.id.ads_acccrdit_reqdate_txt);
            ads_acccrdit_updtddate_txt = itemView.findViewById(R.id.ads_acccrdit_updtddate_txt);
            ads_acccrdit_adminremarks_txt = itemView.findViewById(R.id.ads_acccrdit_adminremarks_txt);
            ads_acccrdit_reqsts_txt = itemView.findViewById(R.id.ads_acccrdit_reqsts_txt);
            adsdownload_img = itemView.findViewById(R.id.adsdownload_img);
        }
    }
}
