/*
 * Shows grievance records as list rows and narrows them by a search text. The constructor keeps
 * the caller's list as the displayed list and copies its items into a second list. The filter
 * method rebuilds the displayed list from that copy, so the caller's own list changes with each
 * search. Each bound row prefixes its values with " : " and shows a photo link only when the
 * record has a photo. Tapping that link opens DownloadsWebview with the photo value.
 */
package com.norbelor.alexworld.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norbelor.alexworld.AlexMain.DownloadsWebview;
import com.norbelor.alexworld.Model.GrieRptData;
import com.norbelor.alexworld.R;

import java.util.ArrayList;
import java.util.Locale;

//this is for view grievance report details
public class GrievRptAdapter extends RecyclerView.Adapter<GrievRptAdapter.GrievRptHolder> {

    Context context;
    /**
     * Displayed list; it is the same object passed to the constructor, and filter clears and
     * refills it in place.
     */
    ArrayList<GrieRptData> GrievRptData;
    /**
     * Copy of the items as passed to the constructor. Filter searches this copy, so items dropped
     * from the displayed list can come back; items the caller adds to its list later are not in
     * it.
     */
    ArrayList<GrieRptData> filterList;

    public GrievRptAdapter(Context context, ArrayList<GrieRptData> grievRptData) {
        this.context = context;
        GrievRptData = grievRptData;
        filterList = new ArrayList<GrieRptData>();
        this.filterList.addAll(grievRptData);
    }


    //inflate the layout
    @NonNull
    @Override
    public GrievRptAdapter.GrievRptHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches row views itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grievrpt_adapter, parent, false);
        GrievRptAdapter.GrievRptHolder pah = new GrievRptAdapter.GrievRptHolder(view);
        return pah;
    }

    //bind the values from model class
    @Override
    public void onBindViewHolder(@NonNull GrievRptAdapter.GrievRptHolder holder, int position) {
        // The position indexes the displayed list, so after a filter it refers to the filtered
        // items.
        final GrieRptData grievRpt = GrievRptData.get(position);
        holder.grie_sno.setText(" : " + grievRpt.getSNo());
        holder.grie_grievno.setText(" : " + grievRpt.getGrievNo());
        holder.grie_distid.setText(" : " + grievRpt.getDistID());
        holder.grie_name.setText(" : " + grievRpt.getName());
        holder.grie_mobile.setText(" : " + grievRpt.getMobile());
        holder.grie_email.setText(" : " + grievRpt.getEmail());
        holder.grie_naturegrie.setText(" : " + grievRpt.getNatureGrie());
        holder.grie_subject.setText(" : " + grievRpt.getSub());
        holder.grie_description.setText(" : " + grievRpt.getDescr());
        holder.grie_date.setText(" : " + grievRpt.getDate());
        holder.grie_griestatus.setText(" : " + grievRpt.getGrieStatus());
        holder.grie_adminremarks.setText(" : " + grievRpt.getAdminRemarks());

        // An empty photo value hides the whole image row. Visibility is set in both branches, so a
        // recycled holder always matches its current record.
        if (grievRpt.getPhoto().equals(""))
        {
            holder.linearLayoutimage.setVisibility(View.GONE);
        }
        else
        {
            holder.linearLayoutimage.setVisibility(View.VISIBLE);
            // Adds the underline bit to the existing paint flags rather than replacing them.
            holder.grie_imagedownload.setPaintFlags(holder.grie_imagedownload.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            holder.grie_imagedownload.setText(" : "+Html.fromHtml("View"));
        }

        //for download image
        holder.grie_imagedownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DownloadsWebview.class);
                // DownloadsWebview receives the photo value under the "Url" extra.
                intent.putExtra("Url",grievRpt.getPhoto());
                context.startActivity(intent);
            }
        });

    }

    //get item count
    @Override
    public int getItemCount() {
        // Counts the displayed list, so the count shrinks to the matches after a filter.
        return GrievRptData.size();
    }

    //initialize the view
    public static class GrievRptHolder extends RecyclerView.ViewHolder {
        TextView grie_sno,grie_grievno,grie_distid,grie_name,grie_mobile,grie_email,grie_naturegrie,grie_subject,grie_description,grie_date,grie_griestatus,grie_adminremarks,grie_imagedownload;
        LinearLayout linearLayoutimage;


        public GrievRptHolder(@NonNull View itemView) {
            super(itemView);
            grie_sno = itemView.findViewById(R.id.grie_sno);
            grie_grievno = itemView.findViewById(R.id.grie_grievno);
            grie_distid = itemView.findViewById(R.id.grie_distid);
            grie_name = itemView.findViewById(R.id.grie_name);
            grie_mobile = itemView.findViewById(R.id.grie_mobile);
            grie_email = itemView.findViewById(R.id.grie_email);
            grie_naturegrie = itemView.findViewById(R.id.grie_naturegrie);
            grie_subject = itemView.findViewById(R.id.grie_subject);
            grie_description = itemView.findViewById(R.id.grie_description);
            grie_date = itemView.findViewById(R.id.grie_date);
            grie_griestatus = itemView.findViewById(R.id.grie_griestatus);
            grie_adminremarks = itemView.findViewById(R.id.grie_adminremarks);
            grie_imagedownload = itemView.findViewById(R.id.grie_imagedownload);
            // Container of the image row, whose visibility onBindViewHolder switches.
            linearLayoutimage = itemView.findViewById(R.id.ll13);

        }
    }

    //filter the data in recyclerview based on given search value
    public void filter(String charText) {
        // The query and each searched field are lowercased with the device locale, so matching
        // ignores case: "RAM" finds the name "Ramesh".
        charText = charText.toLowerCase(Locale.getDefault());
        GrievRptData.clear();
        // An empty query restores every item from the copy.
        if (charText.length() == 0) {
            GrievRptData.addAll(filterList);
        } else {
            for (GrieRptData wp : filterList) {
                // A record matches when its grievance number, district id, name, mobile or subject
                // contains the query. No other field is searched.
                if (wp.getGrievNo().toLowerCase(Locale.getDefault()).contains(charText) ||
                        wp.getDistID().toLowerCase(Locale.getDefault()).contains(charText) ||
                        wp.getName().toLowerCase(Locale.getDefault()).contains(charText) ||
                        wp.getMobile().toLowerCase(Locale.getDefault()).contains(charText)||
                        wp.getSub().toLowerCase(Locale.getDefault()).contains(charText)
                ) {
                    GrievRptData.add(wp);
                }
            }
        }
        // Needed so the list redraws after its contents were replaced.
        notifyDataSetChanged();
    }

}
