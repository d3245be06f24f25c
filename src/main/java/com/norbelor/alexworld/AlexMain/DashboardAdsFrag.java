/*
 * Shows three inward counts (today, this month, total) and a list of news descriptions, and opens
 * a detail screen for whichever count the user taps. onCreateView posts the session's FID and
 * password to the ADS dashboard endpoint; the reply fills the counts and gives the RecyclerView a
 * new adapter. Each tap on a count sets the shared type field and then posts a click request. If
 * that reply is a non-empty JSON array, it goes raw to DashboardClickActivity together with that
 * type. Both requests go through callApiService, which tells the replies apart by the method name
 * it was given.
 */
package com.norbelor.alexworld.AlexMain;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.norbelor.alexworld.ADSModule.ADSMain.ADSAdapter.LatestHappAdapter;
import com.norbelor.alexworld.ADSModule.ADSMain.DashboardClickActivity;
import com.norbelor.alexworld.ADSModule.ADSModel.LatestHappeningsRpt;
import com.norbelor.alexworld.ADSModule.Utils.SessionManagerADS;
import com.norbelor.alexworld.Dialog.CallingDialogPage;
import com.norbelor.alexworld.R;
import com.norbelor.alexworld.Utils.Constants;
import com.norbelor.alexworld.Utils.Helper;
import com.norbelor.alexworld.Utils.JsonParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DashboardAdsFrag extends Fragment implements View.OnClickListener {

    TextView inward_today, inward_thismaonth, inward_total;
    SessionManagerADS sessionManagerADS;
    FragmentManager fm;
    /**
     * Report type of the latest tap, "today", "month" or "tot"; empty until the first tap.
     */
    String type = "";
    RecyclerView recyclerView;
    LinearLayoutManager llm;

    /**
     * The no-argument constructor lets the system recreate the fragment; a fragment built that way
     * has no FragmentManager in fm.
     */
    @SuppressLint("ValidFragment")
    public DashboardAdsFrag() {
    }

    @SuppressLint("ValidFragment")
    public DashboardAdsFrag(FragmentManager fm) {
        this.fm = fm;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dashboardads_fragment, container, false);

        sessionManagerADS = new SessionManagerADS(getContext());

        inward_today = (TextView) v.findViewById(R.id.inward_today);
        inward_thismaonth = (TextView) v.findViewById(R.id.inward_thismonth);
        inward_total = (TextView) v.findViewById(R.id.inward_total);

        recyclerView = (RecyclerView) v.findViewById(R.id.latesthappenings_recyclerview);
        // Fixed size lets the list skip re-measuring itself when its items change.
        recyclerView.setHasFixedSize(true);
        llm = new LinearLayoutManager(getContext());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);

        JSONObject postObj = new JSONObject();
        try {

            // The dashboard request authenticates with the stored ADS id and password. It is sent
            // on every onCreateView, so recreating the view fetches the figures again.
            postObj.put("FID", sessionManagerADS.getFID());
            postObj.put("FPWD", sessionManagerADS.getPwd());

            callApiService(postObj, Constants.ADS_DASHBOARD);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Listeners are set after the request is queued, so a tap can go out before the dashboard
        // reply has filled the counts.
        inward_today.setOnClickListener(this);
        inward_thismaonth.setOnClickListener(this);
        inward_total.setOnClickListener(this);

        return v;
    }

    private void callApiService(JSONObject postObj, final String method) {
        // The report's type as of this request, for its reply.
        final String type = this.type;

        JsonParser jsonParser = new JsonParser(getContext());
        jsonParser.ParseVolleyJsonObject(Constants.SERVER_ADDRESS + method, method, Request.Method.POST, postObj, new Helper() {
            @Override
            public void backResponse(String result) {
                // A reply that arrives after the user left the screen is dropped.
                if (!isAdded()) {
                    return;
                }

                if (method.equals(Constants.ADS_DASHBOARD)) {

                    try {
                        JSONObject jsonObjectResult = new JSONObject(result);

                        // Both keys are read before the check, so a reply lacking "Message" fails
                        // with JSONException even when "Msg" reports success.
                        String msg = jsonObjectResult.getString("Msg");
                        String message = jsonObjectResult.getString("Message");

                        if (msg.equals(Constants.SUCCESS)) {
                            inward_today.setText(jsonObjectResult.getString("Today"));
                            inward_thismaonth.setText(jsonObjectResult.getString("ThisMonth"));
                            inward_total.setText(jsonObjectResult.getString("Total"));

                            // Every "News" element needs a "Description" key. An element without
                            // it stops the loop, the list is not replaced, and the counts already
                            // set stay. An empty array gives an empty list.
                            JSONArray jsonArray = jsonObjectResult.getJSONArray("News");
                            ArrayList<LatestHappeningsRpt> arrayList = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                LatestHappeningsRpt latestHappeningsRpt = new LatestHappeningsRpt();
                                latestHappeningsRpt.setDescrption(jsonObject.getString("Description"));
                                arrayList.add(latestHappeningsRpt);
                            }
                            // A new adapter for each reply replaces the whole list rather than
                            // updating the old one.
                            LatestHappAdapter latestHappAdapter = new LatestHappAdapter(DashboardAdsFrag.this.getContext(), arrayList);
                            recyclerView.setAdapter(latestHappAdapter);
                        } else {
                            Toast.makeText(DashboardAdsFrag.this.getContext(), message, Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (method.equals(Constants.ADS_DASHBOARD_CLICK)) {
                    try {
                        // The click reply must be a top-level JSON array; any other shape ends in
                        // the logged JSONException and nothing opens.
                        JSONArray jsonArray = new JSONArray(result);
                        if (jsonArray.length() > 0) {
                            Intent intent = new Intent(DashboardAdsFrag.this.getContext(), DashboardClickActivity.class);
                            // type is the one of this request, so a second tap before the first
                            // reply does not change the type sent with the first one.
                            intent.putExtra("type", type);
                            intent.putExtra("result", result);
                            DashboardAdsFrag.this.startActivity(intent);
                        } else {
                            // The error dialog takes an Activity, so the fragment's context is
                            // cast; the isAdded check above means the fragment is attached when
                            // this runs.
                            CallingDialogPage.dError((Activity) DashboardAdsFrag.this.getContext(), Constants.RECORDS_NOT_FOUND);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        JSONObject postObj = new JSONObject();
        try {
            // The click request identifies the user by the same FID value, sent under the key
            // "Username".
            postObj.put("Username", sessionManagerADS.getFID());

            // Each of the three count views registered in onCreateView maps to its own type,
            // Action and RptType, and type is set here before the request is sent.
            if (v.getId() == R.id.inward_today) {
                type = "today";
                postObj.put("Action", "STNtoday");
                postObj.put("RptType", "on");
            } else if (v.getId() == R.id.inward_thismonth) {
                type = "month";
                postObj.put("Action", "STNmonth");
                postObj.put("RptType", "Month");
            } else if (v.getId() == R.id.inward_total) {
                type = "tot";
                postObj.put("Action", "STNtotal");
                postObj.put("RptType", "Total");
            }

            // callApiService copies type at this point, so the value just set stays with this
            // request's reply.
            callApiService(postObj, Constants.ADS_DASHBOARD_CLICK);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
