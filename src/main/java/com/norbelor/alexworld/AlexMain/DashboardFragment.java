/*
 * Shows the logged-in member's dashboard. onCreateView inflates the layout, binds every view to a
 * field, and posts the stored registration id with today's date to the dashboard endpoint through
 * JsonParser. The reply arrives later in the Helper callback inside callApiService. That callback
 * parses one JSON object and writes the photo, profile details, business-volume totals, document
 * approval states and trip figures into those fields. Because the callback fills views held as
 * fields, the view lookups must finish before the request is sent.
 */
package com.norbelor.alexworld.AlexMain;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.norbelor.alexworld.R;
import com.norbelor.alexworld.Utils.Constants;
import com.norbelor.alexworld.Utils.Helper;
import com.norbelor.alexworld.Utils.JsonParser;
import com.norbelor.alexworld.Utils.SessionManager;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class DashboardFragment extends Fragment {

    /**
     * Set only by the second constructor; when Android recreates the fragment through the
     * no-argument constructor, it stays null.
     */
    FragmentManager fm;
    ImageView circleView;
    TextView arid_txt, spsrid_txt, name_txt, mobile_txt, joindt_txt, sts_txt, your_lvl_txt, lvl_percent_txt,
            curntmnth_gbv_txt, curntmnth_pbv_txt, curntmnth_tbv_txt, totCmulate_gbv_txt, totCmulate_pbv_txt,
            totCmulate_tbv_txt, internationaltrip_monthlypoints_txt, natinaltropqlf_mnt_txt,
            bsnksts_txt, pansts_txt, aadharsts_txt, photo_txt;
    /**
     * Created in onCreateView and read both there and in the response callback, for the
     * registration id and the user name.
     */
    SessionManager sessionManager;

    @SuppressLint("ValidFragment")
    public DashboardFragment(){

    }

    @SuppressLint("ValidFragment")
    public DashboardFragment(FragmentManager fm) {
        this.fm = fm;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dashboard_fragment, container, false);

        sessionManager = new SessionManager(getContext());

        circleView = view.findViewById(R.id.circleView);
        arid_txt = view.findViewById(R.id.arid_txt);
        spsrid_txt = view.findViewById(R.id.spsrid_txt);
        name_txt = view.findViewById(R.id.name_txt);
        mobile_txt = view.findViewById(R.id.mobile_txt);
        joindt_txt = view.findViewById(R.id.joindt_txt);
        sts_txt = view.findViewById(R.id.sts_txt);
        your_lvl_txt = view.findViewById(R.id.your_lvl_txt);
        lvl_percent_txt = view.findViewById(R.id.lvl_percent_txt);
        curntmnth_pbv_txt = view.findViewById(R.id.curntmnth_pbv_txt);
        curntmnth_gbv_txt = view.findViewById(R.id.curntmnth_gbv_txt);
        curntmnth_tbv_txt = view.findViewById(R.id.curntmnth_tbv_txt);
        totCmulate_pbv_txt = view.findViewById(R.id.totCmulate_pbv_txt);
        totCmulate_gbv_txt = view.findViewById(R.id.totCmulate_gbv_txt);
        totCmulate_tbv_txt = view.findViewById(R.id.totCmulate_tbv_txt);
        bsnksts_txt = view.findViewById(R.id.bsnksts_txt);
        pansts_txt = view.findViewById(R.id.pansts_txt);
        aadharsts_txt = view.findViewById(R.id.aadharsts_txt);
        photo_txt = view.findViewById(R.id.photo_txt);
        natinaltropqlf_mnt_txt = view.findViewById(R.id.natinaltropqlf_mnt_txt);
        internationaltrip_monthlypoints_txt = view.findViewById(R.id.internationaltrip_monthlypoints_txt);

        // The request body carries two keys, Regid and Dated; Dated is the current device date in
        // year/month/day order, with a four-digit year and two-digit month and day, formatted in
        // the device's default locale.
        JSONObject jsonObject = new JSONObject();
        Date c = Calendar.getInstance().getTime();
        SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd");
        String formattedDate = df.format(c);
        try {
            jsonObject.put("Regid",sessionManager.getRegId());
            jsonObject.put("Dated",formattedDate);
            // Runs after every view field above is assigned, since the response handler writes
            // into them; the view is returned without waiting for the reply.
            callApiService(jsonObject, Constants.DASHBOARD);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return view;

    }


    /**
     * Sends jsonObject to SERVER_ADDRESS followed by method and routes the string reply to
     * backResponse; only a reply for the DASHBOARD method is parsed, and a reply for any other
     * method is just logged.
     */
    private void callApiService(JSONObject jsonObject, final String method) {
        JsonParser jsonParser = new JsonParser(getContext());
        jsonParser.ParseVolleyJsonObject(Constants.SERVER_ADDRESS + method, method, 1, jsonObject, new Helper() {
            @Override
            public void backResponse(String result) {
                Log.e("This is Result", result);
                if (method.equals(Constants.DASHBOARD)) {
                    try {
                        JSONObject response = new JSONObject(result);
                        String memPhoto=response.getString("memphoto");
                        // An empty memphoto shows the bundled noimage drawable; otherwise the URL
                        // is loaded resized to 150 by 120 with a loading placeholder, falling back
                        // to noimage if the load fails.
                        if (memPhoto.equals("")) {
                            Picasso.get().load(R.drawable.noimage).into(circleView);
                        }
                        else{
                        Picasso.get().load(memPhoto).resize(150, 120).placeholder(R.drawable.ic_loading).error(R.drawable.noimage).into(circleView);
                       }
                        // The member id comes from the session, not from the reply; each value is
                        // prefixed with " : " so it sits after its label.
                        arid_txt.setText(" : "+sessionManager.getUserName());
                        spsrid_txt.setText(" : "+response.getString("Sponsor"));
                        name_txt.setText(" : "+response.getString("name"));
                        mobile_txt.setText(" : "+response.getString("Mobile"));
                        joindt_txt.setText(" : "+response.getString("joindate"));
                        sts_txt.setText(" : "+response.getString("mstatus"));
                        your_lvl_txt.setText(" : "+response.getString("Desgname"));
                        // Numeric fields arrive as strings and are reparsed: per keeps two
                        // decimals, so 66.6667 shows as 66.67, while the volume figures keep none,
                        // so 1234.7 shows as 1235; the decimal separator follows the device
                        // locale.
                        lvl_percent_txt.setText(" : "+String.format("%.2f",Double.parseDouble(response.getString("per"))));
                        curntmnth_pbv_txt.setText(" : "+String.format("%.0f",Double.parseDouble(response.getString("PBV"))));
                        curntmnth_gbv_txt.setText(" : "+String.format("%.0f",Double.parseDouble(response.getString("GBV"))));
                        curntmnth_tbv_txt.setText(" : "+String.format("%.0f",Double.parseDouble(response.getString("TBV"))));
                        totCmulate_pbv_txt.setText(" : "+String.format("%.0f",Double.parseDouble(response.getString("TotalPBV"))));
                        totCmulate_gbv_txt.setText(" : "+String.format("%.0f",Double.parseDouble(response.getString("TotalGBV"))));
                        totCmulate_tbv_txt.setText(" : "+String.format("%.0f",Double.parseDouble(response.getString("TotalTBV"))));
                        // Each of the four document statuses follows the same rule: the exact text
                        // Approved turns the label green and appends its approval date in
                        // parentheses, while any other status shows alone in the existing text
                        // colour.
                        if (response.getString("kycstatus").equals("Approved")) {
                            bsnksts_txt.setTextColor(Color.parseColor("#008000"));
                            bsnksts_txt.setText(" : " + response.getString("kycstatus") + " ( " + response.getString("DateKyc") + " ) ");
                        } else {
                            bsnksts_txt.setText(" : " + response.getString("kycstatus"));
                        }
                        if (response.getString("panstatus").equals("Approved")) {
                            pansts_txt.setTextColor(Color.parseColor("#008000"));
                            pansts_txt.setText(" : " + response.getString("panstatus") + " ( " + response.getString("DatePan") + " ) ");
                        } else {
                            pansts_txt.setText(" : " + response.getString("panstatus"));
                        }
                        if (response.getString("AadhaarStatus").equals("Approved")) {
                            aadharsts_txt.setTextColor(Color.parseColor("#008000"));
                            aadharsts_txt.setText(" : " + response.getString("AadhaarStatus") + " ( " + response.getString("DateAadhaar") + " ) ");
                        } else {
                            aadharsts_txt.setText(" : " + response.getString("AadhaarStatus"));
                        }
                        if (response.getString("PhotoStatus").equals("Approved")) {
                            photo_txt.setTextColor(Color.parseColor("#008000"));
                            photo_txt.setText(" : " + response.getString("PhotoStatus") + " ( " + response.getString("DatePhoto") + " ) ");
                        } else {
                            photo_txt.setText(" : " + response.getString("PhotoStatus"));
                        }
                        natinaltropqlf_mnt_txt.setText(" : "+response.getString("NatioalTripQM"));
                        internationaltrip_monthlypoints_txt.setText(" : "+response.getString("IntTripMP"));

                    } catch (JSONException | NumberFormatException e) {
                        // A missing key or a non-numeric value stops the remaining updates; views
                        // filled before the failure keep their new text and the rest keep their
                        // layout text.
                        e.printStackTrace();
                    }

                }


            }
        });


    }
    /**
     * All view setup and the request happen in onCreateView, so this only defers to the
     * superclass.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }
}
