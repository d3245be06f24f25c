/*
 * Lists the report rows behind a dashboard count tap. onCreate reads the "type" tag and the raw
 * "result" JSON array from the intent, then init binds views, sets a title chosen by the tag, and
 * maps each array element to a DashBoardClickData row. The rows are shown in a vertical
 * RecyclerView through DashboardClickAdapter, and the back menu item closes the screen.
 */
package com.norbelor.alexworld.ADSModule.ADSMain;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.norbelor.alexworld.ADSModule.ADSMain.ADSAdapter.DashboardClickAdapter;
import com.norbelor.alexworld.ADSModule.ADSModel.DashBoardClickData;
import com.norbelor.alexworld.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DashboardClickActivity extends AppCompatActivity {

    @InjectView(R.id.ads_dashbordclick_list)
    RecyclerView ads_dashbordclick_list;

    String result_str, type_str;
    TextView titdafhboard;
    ArrayList<DashBoardClickData> dashBoardClickDataArrayList;
    LinearLayoutManager llm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard_click);

        type_str = getIntent().getStringExtra("type");
        result_str = getIntent().getStringExtra("result");
        dashBoardClickDataArrayList = new ArrayList<>();
        init();
    }

    @SuppressLint("WrongConstant")
    private void init() {
        titdafhboard = (TextView) findViewById(R.id.titdafhboard);


        // Injection must happen before ads_dashbordclick_list is configured below, or that field
        // would still be null.
        ButterKnife.inject(this);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.logoactionbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);


        // type_str must be present, since equals is called on it. The tags "today", "month" and
        // "tot" match those set in DashBoardADS; any other value leaves the layout's own title
        // text.
        if (type_str.equals("today")) {
            titdafhboard.setText("Franchise Stock - Today");

        } else if (type_str.equals("month")) {
            titdafhboard.setText("Franchise Stock - Current Month");

        } else if (type_str.equals("tot")) {
            titdafhboard.setText("Franchise Stock - Total");

        }


        ads_dashbordclick_list.setHasFixedSize(true);
        llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        ads_dashbordclick_list.setLayoutManager(llm);
        int i = 0;
        try {
            JSONArray jsonArray = new JSONArray(result_str);

            for (i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                DashBoardClickData dashBoardClickData = new DashBoardClickData();
                // Serial numbers are 1-based positions: the element at index 0 gets "1", index 1
                // gets "2".
                dashBoardClickData.setSno(String.valueOf(i + 1));
                dashBoardClickData.setStnNo(jsonObject.getString("STNo"));
                dashBoardClickData.setQty(jsonObject.getString("Quantity"));
                dashBoardClickData.setAmt(jsonObject.getString("Amount"));
                dashBoardClickData.setDate(jsonObject.getString("Date"));
                // Every element needs all five keys. A missing one throws before the adapter is
                // set, so no rows appear, not even those already parsed.
                dashBoardClickData.setRemarks(jsonObject.getString("Remarks"));

                dashBoardClickDataArrayList.add(dashBoardClickData);
            }
            DashboardClickAdapter dashboardClickAdapter = new DashboardClickAdapter(this, dashBoardClickDataArrayList);
            ads_dashbordclick_list.setAdapter(dashboardClickAdapter);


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
}
