/*
 * Lists the downline members returned by a business report and, in "Group" mode, lets the user
 * open an unlocked member's own report. onBindViewHolder fills each row from DownlineSearchData,
 * formatting the percentage and BV totals to two decimals and the SRBV totals to whole numbers.
 * Tapping a linked user id builds a "Member" BusinessRpt request from that row's regid and the
 * report filters held by the adapter, and callWebservice posts it. A non-empty JSON array in reply
 * opens DownlineSearch with the result and the same filters, while an empty array shows a toast.
 */
package com.norbelor.alexworld.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norbelor.alexworld.AlexMain.DownlineSearch;
import com.norbelor.alexworld.Model.DownlineSearchData;
import com.norbelor.alexworld.R;
import com.norbelor.alexworld.Utils.Constants;
import com.norbelor.alexworld.Utils.Helper;
import com.norbelor.alexworld.Utils.JsonParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DownlineSearchAdapter extends RecyclerView.Adapter<DownlineSearchAdapter.DownViewHolder> {
    Context context;
    ArrayList<DownlineSearchData> downlineSearchDataArrayList;
    /**
     * downline picks the row mode ("Self" or "Group"); rptType, fromDate, toDate and payno are the
     * report filters, sent unchanged in every member request and passed on to the next
     * DownlineSearch screen.
     */
    String downline, rptType, fromDate, toDate, payno;

    public DownlineSearchAdapter(Context context, ArrayList<com.norbelor.alexworld.Model.DownlineSearchData> downlineSearchDataArrayList, String downline, String rptType, String fromDate, String toDate, String payno) {
        this.context = context;
        this.downlineSearchDataArrayList = downlineSearchDataArrayList;
        this.downline = downline;
        this.rptType = rptType;
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.payno = payno;
    }

    @NonNull
    @Override
    public DownViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.downview_adapter, parent, false);
        return new DownViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DownViewHolder holder, int position) {
        DownlineSearchData downlineSearchData = downlineSearchDataArrayList.get(position);
        holder.downline_sno.setText(" : " + downlineSearchData.getSNo());
        holder.downline_userid.setText(" : " + downlineSearchData.getUserID());
        holder.downline_name.setText(" : " + downlineSearchData.getName());
        holder.downline_mobile.setText(" : " + downlineSearchData.getMobile());
        holder.downline_status.setText(" : " + downlineSearchData.getStatus());
        // "%.2f" pads or rounds to two decimals, e.g. "7.5" becomes "7.50" and "3.14159" becomes
        // "3.14"; String.format uses the default locale, so the decimal mark may be a comma, and
        // null or non-numeric text throws.
        holder.downline_per.setText(" : " + String.format("%.2f", Double.parseDouble(downlineSearchData.getPercentage())));
        holder.downline_dirrecruits.setText(" : " + downlineSearchData.getDirRecruits());
        holder.downline_teamrecruits.setText(" : " + downlineSearchData.getTeamRecruits());
        holder.downline_totrecruits.setText(" : " + downlineSearchData.getTotRecruits());
        holder.downline_currpbv.setText(" : " + String.format("%.2f", Double.parseDouble(downlineSearchData.getCurrPBV())));
        holder.downline_currgbv.setText(" : " + String.format("%.2f", Double.parseDouble(downlineSearchData.getCurrGBV())));
        holder.downline_currtbv.setText(" : " + String.format("%.2f", Double.parseDouble(downlineSearchData.getCurrTBV())));
        holder.downline_totpbv.setText(" : " + String.format("%.2f", Double.parseDouble(downlineSearchData.getTotPBV())));
        holder.downline_totgbv.setText(" : " + String.format("%.2f", Double.parseDouble(downlineSearchData.getTotGBV())));
        holder.downline_tottbv.setText(" : " + String.format("%.2f", Double.parseDouble(downlineSearchData.getTotTBV())));
        // The SRBV fields are rounded to whole numbers instead, e.g. "99.5" shows " : 100".
        holder.downline_currpsrbv.setText(" : " + Math.round(Double.parseDouble(downlineSearchData.getPSRBV())));
        holder.downline_currgsrbv.setText(" : " + Math.round(Double.parseDouble(downlineSearchData.getGSRBV())));
        holder.downline_totpsrbv.setText(" : " + Math.round(Double.parseDouble(downlineSearchData.getTotPSRBV())));
        holder.downline_totgsrbv.setText(" : " + Math.round(Double.parseDouble(downlineSearchData.getTotGSRBV())));

        // equals is called on downline, so it must be non-null; the match is case-sensitive, and
        // any value other than "Self" or "Group" leaves ll1's visibility and the user id styling
        // as the recycled row last had them.
        if (downline.equals("Self")) {
            holder.ll1.setVisibility(View.GONE);
        } else if (downline.equals("Group")) {
            holder.ll1.setVisibility(View.VISIBLE);
            // Only the exact text "False" makes the id a link; "false" or any other value takes
            // the else branch, and a null IsLock throws.
            if (downlineSearchData.getIsLock().equals("False")) {

                // The blue text colour marks the user id as tappable.
                holder.downline_userid.setTextColor(Color.parseColor("#337ab7"));
                // The listener captures this bind's downlineSearchData, so a tap requests the
                // member shown when the row was bound; rebinding the row replaces the listener.
                holder.downline_userid.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Chakval and idORmobile are sent blank, so the request names the member
                        // only through regid.
                        JSONObject object = new JSONObject();
                        try {
                            object.put("reportin", "Member");
                            object.put("SearchType", rptType);
                            object.put("regid", downlineSearchData.getRegid());
                            object.put("fromdate", fromDate);
                            object.put("todate", toDate);
                            object.put("payno", payno);
                            object.put("Chakval", "");
                            object.put("idORmobile", "");
                            callWebservice(object, "BusinessRpt");
                        } catch (JSONException e) {
                            // If building the JSON fails, the error is only printed and no request
                            // is sent.
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                // A recycled row may still have an unlocked member's colour and click.
                holder.downline_userid.setTextColor(Color.parseColor("#212121"));
                holder.downline_userid.setOnClickListener(null);
            }
        }


    }

    @Override
    public int getItemCount() {
        return downlineSearchDataArrayList.size();
    }

    public static class DownViewHolder extends RecyclerView.ViewHolder {
        TextView downline_sno, downline_userid, downline_name, downline_mobile, downline_status, downline_per,
                downline_dirrecruits, downline_teamrecruits, downline_totrecruits, downline_currpbv, downline_currgbv, downline_currtbv,
                downline_totpbv, downline_totgbv, downline_tottbv,
                downline_currpsrbv, downline_currgsrbv, downline_totpsrbv, downline_totgsrbv;
        /**
         * Hidden for "Self" rows and shown for "Group" rows in onBindViewHolder.
         */
        LinearLayout ll1;

        public DownViewHolder(@NonNull View itemView) {
            super(itemView);
            downline_sno = itemView.findViewById(R.id.downline_sno);
            downline_userid = itemView.findViewById(R.id.downline_userid);
            downline_name = itemView.findViewById(R.id.downline_name);
            downline_mobile = itemView.findViewById(R.id.downline_mobile);
            downline_status = itemView.findViewById(R.id.downline_status);
            downline_per = itemView.findViewById(R.id.downline_per);
            downline_dirrecruits = itemView.findViewById(R.id.downline_dirrecruits);
            downline_teamrecruits = itemView.findViewById(R.id.downline_teamrecruits);
            downline_totrecruits = itemView.findViewById(R.id.downline_totrecruits);
            downline_currpbv = itemView.findViewById(R.id.downline_currpbv);
            downline_currgbv = itemView.findViewById(R.id.downline_currgbv);
            downline_currtbv = itemView.findViewById(R.id.downline_currtbv);
            downline_totpbv = itemView.findViewById(R.id.downline_totpbv);
            downline_totgbv = itemView.findViewById(R.id.downline_totgbv);
            downline_tottbv = itemView.findViewById(R.id.downline_tottbv);
            downline_currpsrbv = itemView.findViewById(R.id.downline_currpsrbv);
            downline_currgsrbv = itemView.findViewById(R.id.downline_currgsrbv);
            downline_totpsrbv = itemView.findViewById(R.id.downline_totpsrbv);
            downline_totgsrbv = itemView.findViewById(R.id.downline_totgsrbv);
            ll1 = itemView.findViewById(R.id.ll1);

        }
    }

    /**
     * Posts jsonObject to the server address followed by methodName and handles the reply in the
     * Helper callback; only a "BusinessRpt" reply is acted on, and replies for any other method
     * name are ignored.
     */
    private void callWebservice(JSONObject jsonObject, String methodName) {
        // A new JsonParser is made for each call, bound to the adapter's context.
        JsonParser parser = new JsonParser(context);
        // request method 1 = POST
        parser.ParseVolleyJsonObject(Constants.SERVER_ADDRESS + methodName, methodName, 1, jsonObject, new Helper() {
            @Override
            public void backResponse(String result) {
                if (methodName.equals("BusinessRpt")) {
                    try {
                        // The reply is parsed as a JSON array; one with at least one element opens
                        // the next screen, while "[]" gives the not-found toast.
                        if (new JSONArray(result).length() > 0) {
                            // Opens DownlineSearch with the raw reply text and the same filters,
                            // so the next screen can show the member's downline with the same
                            // report settings.
                            Intent intent = new Intent(context, DownlineSearch.class);
                            intent.putExtra("Result", result);
                            intent.putExtra("rptType", rptType);
                            intent.putExtra("fromDate", fromDate);
                            intent.putExtra("toDate", toDate);
                            intent.putExtra("payno", payno);
                            context.startActivity(intent);
                        } else {
                            Toast.makeText(context, Constants.RECORDS_NOT_FOUND, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        // A reply that is not a JSON array ends up here and is only printed, so
                        // the user sees neither a new screen nor a toast.
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
