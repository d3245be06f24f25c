/*
 * Lists incentive records and opens a web page for one when its button is tapped. Binding rounds
 * the BV amounts to whole numbers and shows the incentive amount with two decimals. The amount is
 * coloured red when the PAN value is empty. A tap stores the row's pay number in a field and posts
 * the session's registration id to the GetIDEnc service. On a success reply, it opens a browser
 * page built from the returned id and that stored pay number.
 */
package com.norbelor.alexworld.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norbelor.alexworld.Model.MyIncentiveData;
import com.norbelor.alexworld.R;
import com.norbelor.alexworld.Utils.Constants;
import com.norbelor.alexworld.Utils.Helper;
import com.norbelor.alexworld.Utils.JsonParser;
import com.norbelor.alexworld.Utils.SessionManager;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

//This is for my incentive details
public class MyIcentiveAdapter extends RecyclerView.Adapter<MyIcentiveAdapter.MyIncenViewHolder> {

     Context context;
     ArrayList<MyIncentiveData> myIcenDataArrayList;
     SessionManager sessionManager;
     /**
      * Written on each tap and read when the service reply arrives, so the reply uses the pay
      * number of the last tapped row.
      */
     String PayNo;

    public MyIcentiveAdapter(Context context, ArrayList<MyIncentiveData> myIcenDataArrayList) {
        this.context = context;
        this.myIcenDataArrayList = myIcenDataArrayList;
        // Supplies the registration id sent with every view request.
        sessionManager = new SessionManager(context);
    }

    //inflate the layout
    @NonNull
    @Override
    public MyIcentiveAdapter.MyIncenViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.myincen_adapter, parent, false);
        MyIcentiveAdapter.MyIncenViewHolder mha = new MyIcentiveAdapter.MyIncenViewHolder(view);
        return mha;
    }

    //bind the values from model class
    @Override
    public void onBindViewHolder(@NonNull MyIncenViewHolder holder, int position) {
        final MyIncentiveData data = myIcenDataArrayList.get(position);
        holder.myincen_sno.setText(" : " + data.getSNo());
        holder.myincen_closdate.setText(" : "+data.getClosingDate());
        // The text is parsed as a double and rounded to the nearest whole number: "1234.6" shows
        // as 1235 and "1234.4" as 1234. Text that is not a number throws NumberFormatException.
        holder.myincen_currbv.setText(" : " + Math.round(Double.parseDouble(data.getCuuBV())));
        holder.myincen_bfbv.setText(" : "+ Math.round(Double.parseDouble(data.getBFBV())));
        holder.myincen_totbv.setText(" : " + Math.round(Double.parseDouble(data.getTotBV())));
        // Always shows two decimals, with the decimal separator of the default locale: "250" shows
        // as 250.00.
        holder.myincen_incenamt.setText(" : " + String.format("%.2f",Double.parseDouble(data.getIncentiveAmt())));

        // Red marks an empty PAN. Black is set in the other branch so a recycled row does not keep
        // the red.
        if (data.getPan().equals("")) {
            holder.myincen_incenamt.setTextColor(Color.parseColor("#ec2929"));
        } else {
            holder.myincen_incenamt.setTextColor(Color.parseColor("#000000"));
        }

        //for view icentive details
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject q = new JSONObject();
                // Saved before the request because the reply callback has no access to this row's
                // data.
                PayNo = data.getPayNo();
                try {
                    q.put("Idno", sessionManager.getRegId());
                    q.put("Pwd","");
                    // The request body holds the session's registration id, not any value from
                    // this row.
                    callWebservice(q,"GetIDEnc");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    //get item count
    @Override
    public int getItemCount() {
        return myIcenDataArrayList.size();
    }

    //initialize the view
    public static class MyIncenViewHolder extends RecyclerView.ViewHolder {
        TextView myincen_sno, myincen_closdate,myincen_currbv,myincen_bfbv,myincen_totbv,myincen_incenamt,myincen_closmon;
        Button  view;

        public MyIncenViewHolder(@NonNull View itemView) {
            super(itemView);
            myincen_sno = itemView.findViewById(R.id.myincen_sno);
            myincen_closdate = itemView.findViewById(R.id.myincen_closdate);
            myincen_currbv = itemView.findViewById(R.id.myincen_currbv);
            myincen_bfbv = itemView.findViewById(R.id.myincen_bfbv);
            myincen_totbv = itemView.findViewById(R.id.myincen_totbv);
            myincen_incenamt = itemView.findViewById(R.id.myincen_incenamt);
            view = itemView.findViewById(R.id.view);
        }
    }



    //method for web service calling
    private void callWebservice(JSONObject q, final String Service) {

        String URL_WS = Constants.SERVER_ADDRESS + Service;
        JsonParser parser = new JsonParser(context);
        // The reply arrives through Helper.backResponse as a raw string.
        parser.ParseVolleyJsonObject(URL_WS, Service, 1, q, new Helper() {
            @Override
            public void backResponse(String response) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Both keys must be present, or getString throws JSONException, which is only
                    // printed.
                    String Msg = jsonObject.getString("Msg");
                    String indexId = jsonObject.getString("Message");
                    // Any other Msg value leaves the screen unchanged.
                    if (Msg.equals(Constants.SUCCESS)) {
                        // The id returned in "Message" and the stored pay number become the regid
                        // and payno query values.
                        String url = "https://www.portal.example/MonthlyIncentive_Mob.html?regid="+indexId+"&payno="+PayNo;
                        // ACTION_VIEW on an https address hands the page to a browser or another
                        // app that can show it.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        context.startActivity(intent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


}
