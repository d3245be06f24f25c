/*
 * Shows a dashboard of three stock counts and a news list, all read from the JSON string in the
 * launching intent's "result" extra. onCreate binds the views in init and fills them through
 * parseJsonResponse. It then gives the list a vertical layout manager and makes the three count
 * views clickable. A click builds a request from the session's FID and an Action/RptType pair
 * chosen by the tapped view, and stores a short tag in the type field. callWebService posts that
 * request; a non-empty array reply opens DashboardClickActivity with the tag and the raw reply,
 * and an empty one shows a not-found dialog.
 */
package com.norbelor.alexworld.ADSModule.ADSMain;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norbelor.alexworld.ADSModule.ADSMain.ADSAdapter.LatestHappAdapter;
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

public class DashBoardADS extends AppCompatActivity implements View.OnClickListener {

    TextView inward_today, inward_thismaonth, inward_total;

    RecyclerView recyclerView;
    LinearLayoutManager llm;
    SessionManagerADS sessionManagerADS;
    /**
     * Shared between onClick and the asynchronous reply callback: it is set before the request
     * goes out and read when a reply arrives, so it holds the tag of the latest click at that
     * moment.
     */
    String type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dash_board_ads);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.logoactionbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        String result_str = getIntent().getStringExtra("result");
        sessionManagerADS = new SessionManagerADS(this);
        // init must run before parseJsonResponse, because parsing writes straight into the views
        // that init looks up.
        init();
        parseJsonResponse(result_str);

        recyclerView.setHasFixedSize(true);
        llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);

        inward_today.setOnClickListener(this);
        inward_thismaonth.setOnClickListener(this);
        inward_total.setOnClickListener(this);



    }

    private void init() {
        inward_today = (TextView) findViewById(R.id.inward_today);
        inward_thismaonth = (TextView) findViewById(R.id.inward_thismonth);
        inward_total = (TextView) findViewById(R.id.inward_total);
        recyclerView = (RecyclerView) findViewById(R.id.latesthappenings_recyclerview);
    }

    /**
     * Expects an object with Today, ThisMonth and Total values and a News array whose entries each
     * carry a Description. A missing key throws JSONException, which is only printed. Views set
     * before the failing key keep their text, and the news list then gets no adapter.
     */
    private void parseJsonResponse(String result_str) {
        try {
            JSONObject jsonObject = new JSONObject(result_str);
            inward_today.setText(jsonObject.getString("Today"));
            inward_thismaonth.setText(jsonObject.getString("ThisMonth"));
            inward_total.setText(jsonObject.getString("Total"));

            JSONArray jsonArray = jsonObject.getJSONArray("News");

            ArrayList<LatestHappeningsRpt> latestHappeningsRptArrayList = new ArrayList<>();
            // Builds one LatestHappeningsRpt per News entry, in array order; an empty array still
            // installs an adapter, with no rows.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                LatestHappeningsRpt latestHappeningsRpt = new LatestHappeningsRpt();
                latestHappeningsRpt.setDescrption(jsonObject1.getString("Description"));

                latestHappeningsRptArrayList.add(latestHappeningsRpt);

            }
            LatestHappAdapter latestHappAdapter = new LatestHappAdapter(this, latestHappeningsRptArrayList);
            recyclerView.setAdapter(latestHappAdapter);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_back, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The back icon closes this screen.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.backicon) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        // Username is always sent. The tapped view picks the rest: today sends STNtoday/"on", this
        // month sends STNmonth/"Month", and total sends STNtotal/"Total".
        JSONObject object = new JSONObject();
        try {
            object.put("Username", sessionManagerADS.getFID());
            if (v.getId() == R.id.inward_today) {
                type = "today";
                object.put("Action", "STNtoday");
                object.put("RptType", "on");
            } else if (v.getId() == R.id.inward_thismonth) {
                type = "month";
                object.put("Action", "STNmonth");
                object.put("RptType", "Month");
            } else if (v.getId() == R.id.inward_total) {
                type = "tot";
                object.put("Action", "STNtotal");
                object.put("RptType", "Total");
            }

            callWebService(object, Constants.ADS_DASHBOARD_CLICK);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void callWebService(JSONObject object, final String methodName) {
        JsonParser jsonParser = new JsonParser(this);
        // The URL is the server address plus the method name, and the name is passed again so the
        // callback can tell which call answered.
        jsonParser.ParseVolleyJsonObject(Constants.SERVER_ADDRESS + methodName, methodName, 1, object, new Helper() {
            @Override
            public void backResponse(String result_str) {
                // Only dashboard-click replies are handled. The reply must parse as a JSON array;
                // anything else throws, the exception is printed, and nothing opens.
                if (methodName.equals(Constants.ADS_DASHBOARD_CLICK)) {
                    try {
                        JSONArray jsonArray = new JSONArray(result_str);
                        if (jsonArray.length() > 0) {
                            Intent intent = new Intent(DashBoardADS.this, DashboardClickActivity.class);
                            intent.putExtra("type", type);
                            intent.putExtra("result", result_str);
                            startActivity(intent);
                        } else {
                            CallingDialogPage.dError(DashBoardADS.this, Constants.RECORDS_NOT_FOUND);
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

            }
        });
    }

}
