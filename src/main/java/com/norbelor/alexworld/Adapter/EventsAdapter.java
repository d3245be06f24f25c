/*
 * Shows each EventData as a Picasso-loaded image with a caption, and turns a tap on the caption
 * into a server lookup. The click builds a JSON request with the EventReportOpenSite action and
 * the item's value, then posts it through JsonParser to SERVER_ADDRESS plus EVENTS_RPT. The Helper
 * callback then either opens EventsRpt with the raw response or shows a records-not-found dialog.
 * mContext is used to start activities and is also cast to Activity for that dialog, so the
 * adapter must be built with an Activity context.
 */
package com.norbelor.alexworld.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.norbelor.alexworld.AlexMain.EventsRpt;
import com.norbelor.alexworld.Dialog.CallingDialogPage;
import com.norbelor.alexworld.Model.EventData;
import com.norbelor.alexworld.R;
import com.norbelor.alexworld.Utils.Constants;
import com.norbelor.alexworld.Utils.Helper;
import com.norbelor.alexworld.Utils.JsonParser;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventsAdapter extends RecyclerView.Adapter<EventsAdapter.MyViewHolder> {
    Context mContext;
    List<EventData> eventData;

    public EventsAdapter(Context mContext, ArrayList<EventData> eventData) {
        this.mContext = mContext;
        this.eventData = eventData;
    }



    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.events_adapter,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final EventData event=eventData.get(position);
        // Picasso shows ic_loading while fetching and noimage if the load fails; the request is
        // tied to this ImageView, so a recycled holder's earlier load is replaced by this one.
        Picasso.get().load(event.getImage()).placeholder(R.drawable.ic_loading).error(R.drawable.noimage).into(holder.circle_imgview);
        holder.circle_textview.setText(event.getTextData());
        holder.circle_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
            // Only the caption is clickable, not the image. UserType and CreateFrom are sent as
            // empty strings, and if a put throws JSONException it is only logged and no request is
            // sent.
            JSONObject json=new JSONObject();
                try {
                    json.put("Action","EventReportOpenSite");
                    json.put("EventID",event.getValueData());
                    json.put("UserType","");
                    json.put("CreateFrom","");
                    callWebService(json,Constants.EVENTS_RPT);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return eventData.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        public TextView circle_textview;
        public ImageView circle_imgview;
        public MyViewHolder(View itemView)
        {
            super(itemView);
            circle_textview = itemView.findViewById(R.id.circle_textview);
            circle_imgview= itemView.findViewById(R.id.circle_imgview);
        }
    }
    /**
     * methodName is appended to SERVER_ADDRESS to form the URL and is also passed to JsonParser.
     * It is compared again in the callback, so only EVENTS_RPT responses are handled here and any
     * other name is ignored.
     */
    private void callWebService(JSONObject json, final String methodName)
    {
        JsonParser parser=new JsonParser(mContext);
        parser.ParseVolleyJsonObject((Constants.SERVER_ADDRESS+methodName),methodName, Request.Method.POST, json, new Helper() {
            @Override
            public void backResponse(String response)
            {
                if (methodName.equals(Constants.EVENTS_RPT)) {
                    try {
                        // The body must parse as a JSON array. One or more elements open EventsRpt
                        // with the unparsed string under "Result", and an empty array shows
                        // RECORDS_NOT_FOUND. A body that is not an array, such as a JSON object,
                        // throws here and is only logged, so the user sees nothing.
                        JSONArray array = new JSONArray(response);
                        if (array.length() > 0) {
                            Intent intent = new Intent(mContext, EventsRpt.class);
                            intent.putExtra("Result", response);
                            mContext.startActivity(intent);
                        } else {
                            CallingDialogPage.dError((Activity) mContext, Constants.RECORDS_NOT_FOUND);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

}
