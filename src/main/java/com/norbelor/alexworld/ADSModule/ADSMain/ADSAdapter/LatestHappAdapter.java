/*
 * Shows a list of report entries in a RecyclerView, one row per entry, with each row rendering the
 * entry's description as formatted HTML text. The adapter keeps the caller's list reference and
 * reads it on every bind and count, so the caller must notify the adapter after changing that
 * list.
 */
package com.norbelor.alexworld.ADSModule.ADSMain.ADSAdapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norbelor.alexworld.ADSModule.ADSModel.LatestHappeningsRpt;
import com.norbelor.alexworld.R;

import java.util.ArrayList;

public class LatestHappAdapter extends RecyclerView.Adapter<LatestHappAdapter.LatestHappingViewHolder> {
    private Context context;
    private ArrayList<LatestHappeningsRpt> latestHappingdataArrayList;
    public LatestHappAdapter(Context context, ArrayList<LatestHappeningsRpt> networkArrayList){
        this.context = context;
        this.latestHappingdataArrayList = networkArrayList;
    }

    @NonNull
    @Override
    public LatestHappingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Inflating with attachToRoot false leaves adding the row to the parent to RecyclerView.
        View view = layoutInflater.inflate(R.layout.latesthapp_adapter,parent,false);
        LatestHappingViewHolder itemViewHolder = new LatestHappingViewHolder(view);
        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull LatestHappingViewHolder holder, int position) {
        LatestHappeningsRpt latestHappingdata = latestHappingdataArrayList.get(position);
        // Html.fromHtml turns markup into styled text, so a description such as "<b>New</b>
        // scheme" shows "New" in bold with the tags hidden.
        holder.discrption_txt.setText(Html.fromHtml(latestHappingdata.getDescrption()));
    }

    @Override
    public int getItemCount() {
        return latestHappingdataArrayList.size();
    }

    public static class LatestHappingViewHolder extends RecyclerView.ViewHolder {
        TextView discrption_txt;
        public LatestHappingViewHolder(@NonNull View itemView) {
            super(itemView);
            // The lookup runs once per inflated row, so later binds of a recycled holder reuse the
            // found view.
            discrption_txt = itemView.findViewById(R.id.discrption_txt);
        }
    }
}
