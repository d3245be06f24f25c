/*
 * Lists EventRptData records in a RecyclerView, filling each row's text views with values prefixed
 * by " : ". Every bind also starts an entrance animation on the row and colours its RelativeLayout
 * by the parity of the row's position, so neighbouring rows alternate between two background
 * colours. The list is held by reference, and its size is the item count.
 */
package com.norbelor.alexworld.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norbelor.alexworld.Model.EventRptData;
import com.norbelor.alexworld.R;

import java.util.ArrayList;

public class EventsRptAdapter extends RecyclerView.Adapter<EventsRptAdapter.EventsRptViewHolder>  {
    Context context;
    ArrayList<EventRptData> eventsRptDatalist;
    public EventsRptAdapter(Context context,ArrayList<EventRptData> eventsRptDatalist) {
        this.context=context;
        this.eventsRptDatalist=eventsRptDatalist;
    }

    @NonNull
    @Override
    public EventsRptViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.eventsrpt_adapter,parent,false);
        return new EventsRptAdapter.EventsRptViewHolder(view);
    }


    /**
     * Static, so it holds no adapter reference; all view lookups happen once here, and binding
     * only sets text, colour and animation.
     */
    public static class EventsRptViewHolder extends RecyclerView.ViewHolder{
        TextView event_sno,event_eventtype,event_date,event_venue,event_city,event_state,event_chiefguest;
        TextView event_opentehsil,event_opendist,event_openstate,event_opencontctperson,event_contctno,event_opencontctnotwo;
        RelativeLayout relatiive_layout;
        public EventsRptViewHolder(View itemView) {
            super(itemView);
            event_sno=itemView.findViewById(R.id.event_sno);
            event_eventtype=itemView.findViewById(R.id.event_eventtype);
            event_date=itemView.findViewById(R.id.event_date);
            event_venue=itemView.findViewById(R.id.event_venue);
            event_city=itemView.findViewById(R.id.event_city);
            event_state=itemView.findViewById(R.id.event_openstate);
            // event_chiefguest is looked up under the layout id event_guest, so renaming either
            // side must keep the two in step.
            event_chiefguest=itemView.findViewById(R.id.event_guest);
            relatiive_layout=itemView.findViewById(R.id.relatiive_layout);
            event_opentehsil=itemView.findViewById(R.id.event_opentehsil);
            event_opendist=itemView.findViewById(R.id.event_opendist);
            event_openstate=itemView.findViewById(R.id.event_openstate);
            event_opencontctperson=itemView.findViewById(R.id.event_opencontctperson);
            event_contctno=itemView.findViewById(R.id.event_contctno);
            event_opencontctnotwo=itemView.findViewById(R.id.event_opencontctnotwo);



        }
    }

    @Override
    public void onBindViewHolder(@NonNull EventsRptViewHolder holder, int position) {
        // Fetches by adapter position, so the list must not shrink between a change and the
        // matching notify call or get throws IndexOutOfBoundsException.
        EventRptData eventRptData=eventsRptDatalist.get(position);
        holder.event_sno.setText(" : "+eventRptData.getSNo());
        holder.event_eventtype.setText(" : "+eventRptData.getEventType());
        holder.event_date.setText(" : "+eventRptData.getEventDate());
        holder.event_venue.setText(" : "+eventRptData.getVenue());
        holder.event_city.setText(" : "+eventRptData.getCity());
        holder.event_state.setText(" : "+eventRptData.getStateName());
        holder.event_chiefguest.setText(" : "+eventRptData.getChiefGuest());
        holder.event_opentehsil.setText(" : "+eventRptData.getTehsil());
        holder.event_opendist.setText(" : "+eventRptData.getDistrict());

        holder.event_opencontctperson.setText(" : "+eventRptData.getContactPerson());
        holder.event_contctno.setText(" : "+eventRptData.getContactNumber());
        holder.event_opencontctnotwo.setText(" : "+eventRptData.getContactNumbertwo());


        // The animation is loaded and started on every bind, so a row animates each time it
        // scrolls back into view, not only on its first display.
        Animation animation = AnimationUtils.loadAnimation(context, position > -1 ? R.anim.up_from_bottom : R.anim.down_from_top);
            holder.itemView.startAnimation(animation);

       // Alternate row background colours
       if (position % 2 == 0) {
          // The parity of the position picks the colour: positions 0 and 4 get #19ace4, and
          // positions 1 and 3 get #005a9d. Both branches set a colour, so a recycled holder never
          // keeps the previous row's shade.
          holder.relatiive_layout.setBackgroundColor(Color.parseColor("#19ace4"));

        }
        else {
            holder.relatiive_layout.setBackgroundColor(Color.parseColor("#005a9d"));
           }



    }

    @Override
    public int getItemCount()
    {
        // Returns the live list's size; an empty list shows no rows.
        return eventsRptDatalist.size();
    }



}
