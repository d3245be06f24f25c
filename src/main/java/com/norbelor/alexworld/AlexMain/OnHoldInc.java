/*
 * Shows the member's on-hold income rows in a vertical RecyclerView. onCreate prepares the action
 * bar and list, then jsonParsing reads the "Result" extra into OnHoldIncData rows and attaches
 * OnHoldIncAdapter. The back icon finishes the activity.
 */
package com.norbelor.alexworld.AlexMain;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norbelor.alexworld.Adapter.OnHoldIncAdapter;
import com.norbelor.alexworld.Model.OnHoldIncData;
import com.norbelor.alexworld.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the member's on-hold income from the OnHoldReport array passed as the "Result" extra.
 */
public class OnHoldInc extends AppCompatActivity {
    RecyclerView onholdinc_list;
    LinearLayoutManager llm;
    ArrayList<OnHoldIncData> onHoldIncList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onhold_inc);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.logoactionbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        onholdinc_list = (RecyclerView) findViewById(R.id.onholdinc_list);
        llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        onholdinc_list.setLayoutManager(llm);
        // The layout manager is set first; jsonParsing then only has to attach the adapter.
        jsonParsing(getIntent().getStringExtra("Result"));
    }

    private void jsonParsing(String result_str) {
        // The list is built fresh on each parse and is never null when handed to the adapter.
        onHoldIncList = new ArrayList<OnHoldIncData>();
        try {
            // Each element needs Amount, IncomeType and Remarks. The first missing one throws, and
            // the rows parsed before it are kept.
            JSONArray jarry = new JSONArray(result_str);
            for (int i = 0; i < jarry.length(); i++) {
                JSONObject jobj = jarry.getJSONObject(i);
                OnHoldIncData data = new OnHoldIncData();
                // Row numbers start at 1: the element at index 2 is shown as 3.
                data.setSNo(i + 1);
                data.setAmount(jobj.getString("Amount"));
                data.setIncomeType(jobj.getString("IncomeType"));
                data.setRemarks(jobj.getString("Remarks"));
                onHoldIncList.add(data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The adapter is attached outside the try block, so a parse error still leaves a list,
        // which may be empty.
        onholdinc_list.setAdapter(new OnHoldIncAdapter(OnHoldInc.this, onHoldIncList));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_back, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.backicon) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
