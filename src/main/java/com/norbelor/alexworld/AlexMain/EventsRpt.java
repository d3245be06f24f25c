/*
 * Shows an event report list built from the JSON array string in the "Result" intent extra.
 * onCreate injects the views, sets up a vertical RecyclerView, and parses the array into
 * EventRptData items with Gson. It then numbers the items from 1 in list order and gives them to
 * EventsRptAdapter. The action bar's back item closes the screen.
 */
package com.norbelor.alexworld.AlexMain;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norbelor.alexworld.Adapter.EventsRptAdapter;
import com.norbelor.alexworld.Model.EventRptData;
import com.norbelor.alexworld.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class EventsRpt extends AppCompatActivity {

    ArrayList<EventRptData> eventRptData;

    @InjectView(R.id.events_list)
    RecyclerView events_list;

    LinearLayoutManager llm;

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.events_rpt);
        // Injection has to follow setContentView, because events_list is looked up in the inflated
        // layout and is used right after.
        ButterKnife.inject(this);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.logoactionbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);

        String result = getIntent().getStringExtra("Result");

        events_list.setHasFixedSize(true);

        llm = new LinearLayoutManager(EventsRpt.this);

        llm.setOrientation(LinearLayoutManager.VERTICAL);

        events_list.setLayoutManager(llm);

        try {

            // Parsing into a JSONArray first rejects text that is not an array with JSONException;
            // toString then hands Gson the array text.
            JSONArray jsonArray = new JSONArray(result);

            //Convert JSONArray to Arraylist

            Gson gson = new Gson();

            // Gson maps each array element onto an EventRptData object by matching field names.
            eventRptData = gson.fromJson(jsonArray.toString(), new TypeToken<ArrayList<EventRptData>>(){}.getType());

        } catch (JSONException e) {

            e.printStackTrace();

        }
        // Serial numbers are 1-based and follow the server's order, so a three-row result is
        // numbered 1, 2, 3.
        int C=0;
        for(EventRptData eventRptData1:eventRptData){
            C=C+1;
            eventRptData1.setSNo(C);
        }
        EventsRptAdapter eventsRptAdapter=new EventsRptAdapter(EventsRpt.this,eventRptData);
        events_list.setAdapter(eventsRptAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_back, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The back item from menu_back closes this screen; every other item goes to the default
        // handling.
        if (id == R.id.backicon) {
            finish();
            return true;

        }

        return super.onOptionsItemSelected(item);
    }

}
