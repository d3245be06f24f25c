/*
 * Shows event request or report records in a RecyclerView, one card per EventReqRptData with
 * fifteen text fields and an edit icon. The evetType_str given at construction is shared by every
 * bind and decides which row groups are visible. "Report" shows ll6, ll7, ll10 to ll12, ll15, ll16
 * and the edit icon and hides ll13 and ll14, while "AdsReport" does the reverse. Tapping the edit
 * icon opens EventRptEdit, passing the bound record's venue and event id as extras.
 */
package com.norbelor.alexworld.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norbelor.alexworld.AlexMain.EventRptEdit;
import com.norbelor.alexworld.Model.EventReqRptData;
import com.norbelor.alexworld.R;

import java.util.ArrayList;

public class EventReqRptAdapter extends RecyclerView.Adapter<EventReqRptAdapter.EventReqViewHolder>{

    ArrayList<EventReqRptData> eventReqRptDataArrayList;
    Context context;
    /**
     * onBindViewHolder compares this with equals, so it must be non-null, and only the exact
     * strings "Report" and "AdsReport" change any visibility; any other value leaves the rows as
     * they are.
     */
    String evetType_str;


    public EventReqRptAdapter(Context context,ArrayList<EventReqRptData> eventReqRptDataArrayList,String evetType_str) {
        this.context=context;
        this.eventReqRptDataArrayList=eventReqRptDataArrayList;
        this.evetType_str=evetType_str;

    }


    @NonNull
    @Override
    public EventReqViewHolder  onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.eventreqrpt_adapter,parent,false);
        return new EventReqRptAdapter.EventReqViewHolder(view);
    }


    /**
     * Static, so it keeps no reference to the adapter; it caches every text field, the edit icon
     * and the nine LinearLayout rows that binding shows or hides.
     */
    public static class EventReqViewHolder extends RecyclerView.ViewHolder{
        TextView eve_sno,eve_evetype,eve_meetdate,eve_meetvenue,eve_city,eve_state,eve_chiefguest,eve_tehsil,eve_dist,
        eve_contctPrsn,eve_cntctno,eve_cntctnotwo,eve_sts,eve_spsrname,eve_spsrno;
        ImageView edit_img;
        LinearLayout l6, l7, l10, l11, l12, l13, l14, l15, l16;

        public EventReqViewHolder(@NonNull View itemView) {
            super(itemView);
            eve_sno=itemView.findViewById(R.id.eve_sno);
            eve_evetype=itemView.findViewById(R.id.eve_evetype);
            eve_meetdate=itemView.findViewById(R.id.eve_meetdate);
            eve_meetvenue=itemView.findViewById(R.id.eve_meetvenue);
            eve_city=itemView.findViewById(R.id.eve_city);
            eve_state=itemView.findViewById(R.id.eve_state);
            eve_chiefguest=itemView.findViewById(R.id.eve_chiefguest);
            eve_tehsil=itemView.findViewById(R.id.eve_tehsil);
            eve_dist=itemView.findViewById(R.id.eve_dist);
            eve_contctPrsn=itemView.findViewById(R.id.eve_contctPrsn);
            eve_cntctno=itemView.findViewById(R.id.eve_cntctno);
            eve_cntctnotwo=itemView.findViewById(R.id.eve_cntctnotwo);
            eve_sts=itemView.findViewById(R.id.eve_sts);
            eve_spsrname=itemView.findViewById(R.id.eve_spsrname);
            eve_spsrno=itemView.findViewById(R.id.eve_spsrno);
            edit_img=itemView.findViewById(R.id.edit_img);
            // The l fields map to layout ids ll6, ll7 and ll10 to ll16; only these nine rows are
            // toggled by type, and every other part of the card is always shown.
            l6=itemView.findViewById(R.id.ll6);
            l7=itemView.findViewById(R.id.ll7);
            l10=itemView.findViewById(R.id.ll10);
            l11=itemView.findViewById(R.id.ll11);
            l12=itemView.findViewById(R.id.ll12);
            l13=itemView.findViewById(R.id.ll13);
            l14=itemView.findViewById(R.id.ll14);
            l15=itemView.findViewById(R.id.ll15);
            l16=itemView.findViewById(R.id.ll16);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final EventReqViewHolder holder, final int position)
    {
     final EventReqRptData eventReqRptData=eventReqRptDataArrayList.get(position);
     // Each value gets a " : " prefix so it reads as the value half of a label row; string
     // concatenation turns a null getter result into the literal text "null".
     holder.eve_sno.setText(" : "+eventReqRptData.getSNo());
     holder.eve_evetype.setText(" : "+eventReqRptData.getEventType());

     holder.eve_meetdate.setText(" : "+eventReqRptData.getMeetDate());
     holder.eve_meetvenue.setText(" : "+eventReqRptData.getMeetVenue());
     holder.eve_city.setText(" : "+eventReqRptData.getCity());
     holder.eve_state.setText(" : "+eventReqRptData.getState());
     holder.eve_chiefguest.setText(" : "+eventReqRptData.getChiefGuest());
     holder.eve_tehsil.setText(" : "+eventReqRptData.getTehsil());
     holder.eve_dist.setText(" : "+eventReqRptData.getDistrict());
     holder.eve_contctPrsn.setText(" : "+eventReqRptData.getContactPerson());
     holder.eve_cntctno.setText(" : "+eventReqRptData.getContactNo());
     holder.eve_cntctnotwo.setText(" : "+eventReqRptData.getContactNotwo());
     holder.eve_sts.setText(" : "+eventReqRptData.getSts());
     holder.eve_spsrname.setText(" : "+eventReqRptData.getSpsrName());
     holder.eve_spsrno.setText(" : "+eventReqRptData.getSpsrNo());
    holder.edit_img.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The listener captures eventReqRptData from this bind, so the extras describe the
            // record that was shown when the row was bound. The receiving screen must read them
            // under the keys meetvenue and eventId.
            Intent eventEdit_intent = new Intent(context, EventRptEdit.class);
            eventEdit_intent.putExtra("meetvenue", eventReqRptData.getMeetVenue());
            eventEdit_intent.putExtra("eventId", eventReqRptData.getEventId());

            context.startActivity(eventEdit_intent);
        }
    });

    // Show or hide rows depending on the report type
    if (evetType_str.equals("Report"))
    {
        // For Report, seven row groups and the edit icon become visible, while ll13 and ll14 are
        // set to GONE, so they take no space in the card.
        holder.l6.setVisibility(View.VISIBLE);
        holder.l7.setVisibility(View.VISIBLE);
        holder.l10.setVisibility(View.VISIBLE);
        holder.l11.setVisibility(View.VISIBLE);
        holder.l12.setVisibility(View.VISIBLE);
        holder.l15.setVisibility(View.VISIBLE);
        holder.l16.setVisibility(View.VISIBLE);
        holder.edit_img.setVisibility(View.VISIBLE);

        holder.l13.setVisibility(View.GONE);
        holder.l14.setVisibility(View.GONE);
    }
    else if (evetType_str.equals("AdsReport"))
    {
        // AdsReport is the mirror image: the seven groups and the edit icon are GONE, so the click
        // listener set above cannot be reached, and only ll13 and ll14 are shown.
        holder.l6.setVisibility(View.GONE);
        holder.l7.setVisibility(View.GONE);
        holder.l10.setVisibility(View.GONE);
        holder.l11.setVisibility(View.GONE);
        holder.l12.setVisibility(View.GONE);
        holder.l15.setVisibility(View.GONE);
        holder.l16.setVisibility(View.GONE);
        holder.edit_img.setVisibility(View.GONE);

        holder.l13.setVisibility(View.VISIBLE);
        holder.l14.setVisibility(View.VISIBLE);

    }

    }

    @Override
    public int getItemCount() {
        // The count comes straight from the shared list, so an empty list shows no cards.
        return eventReqRptDataArrayList.size();
    }
}
