/*
 * Shows the member's monthly incentive rows in a vertical RecyclerView. onCreate sets up the
 * action bar and list, then hands the "Result" extra to jsonParsing. jsonParsing turns each JSON
 * object into a MyIncentiveData row and attaches the adapter. The back menu item closes the
 * screen.
 */
package com.norbelor.alexworld.AlexMain;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norbelor.alexworld.Adapter.MyIcentiveAdapter;
import com.norbelor.alexworld.Model.MyIncentiveData;
import com.norbelor.alexworld.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the member's monthly incentives from the MyIncentiveRpt array passed as the "Result" extra.
 */
public class MyIncentive extends AppCompatActivity {
    /**
     * The list view, its layout manager and the parsed rows, all set during onCreate.
     */
    RecyclerView myincentive_list;
    LinearLayoutManager llm;
    ArrayList<MyIncentiveData> myIncentiveList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_incentive);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.logoactionbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        myincentive_list = (RecyclerView) findViewById(R.id.myincentive_list);
        llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        myincentive_list.setLayoutManager(llm);
        // The list must have its layout manager before jsonParsing attaches the adapter.
        jsonParsing(getIntent().getStringExtra("Result"));
    }

    private void jsonParsing(String result_str) {
        // The list is created before parsing, so the adapter always gets a non-null list, even
        // when parsing fails.
        myIncentiveList = new ArrayList<MyIncentiveData>();
        try {
            // Any missing key in an element throws JSONException and ends the loop. Rows already
            // added are kept and still shown.
            JSONArray jarry = new JSONArray(result_str);
            for (int i = 0; i < jarry.length(); i++) {
                JSONObject jobj = jarry.getJSONObject(i);
                MyIncentiveData data = new MyIncentiveData();
                // SNo is one-based and counts from the array position, so element 0 shows as row
                // 1.
                data.setSNo(i + 1);
                data.setPayNo(jobj.getString("PayNo"));
                data.setClosingMon(jobj.getString("ClosingMon"));
                data.setClosingDate(jobj.getString("ClosingDate"));
                data.setCuuBV(jobj.getString("CuuBV"));
                data.setBFBV(jobj.getString("BFBV"));
                data.setTotBV(jobj.getString("TotBV"));
                data.setIncentiveAmt(jobj.getString("IncentiveAmt"));
                data.setPan(jobj.getString("PAN"));
                myIncentiveList.add(data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This runs after the try block, so a malformed reply shows an empty or partial list
        // rather than no adapter at all.
        myincentive_list.setAdapter(new MyIcentiveAdapter(MyIncentive.this, myIncentiveList));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_back, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the back icon is handled here; other items go to the default handling.
        if (item.getItemId() == R.id.backicon) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
