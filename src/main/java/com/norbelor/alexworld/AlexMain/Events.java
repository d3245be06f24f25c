/*
 * Shows a list of events passed in as a JSON array string in the "Result" intent extra. onCreate
 * parses that string with org.json, converts it to EventData objects with Gson, and hands the list
 * to EventsAdapter inside a single-column RecyclerView. The action bar's back item closes the
 * screen.
 */
package com.norbelor.alexworld.AlexMain;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norbelor.alexworld.Adapter.EventsAdapter;
import com.norbelor.alexworld.Model.EventData;
import com.norbelor.alexworld.R;
import com.norbelor.alexworld.Utils.SessionManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class Events extends AppCompatActivity {

    GridLayoutManager lLayout;

    ProgressDialog progDialog;

    String Result;

    ArrayList<EventData> eventData;

    SessionManager sessionManager;

    @Override

    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.events);

        sessionManager=new SessionManager(Events.this);

        getSupportActionBar().setDisplayShowHomeEnabled(true);

        getSupportActionBar().setIcon(R.mipmap.logoactionbar);

        getSupportActionBar().setDisplayShowTitleEnabled(false);

        eventData=new ArrayList<>();

        Result=getIntent().getStringExtra("Result");

        sessionManager=new SessionManager(Events.this);

        ArrayList<EventData> eventList;

        try {

            // Building a JSONArray first means text that is not an array throws JSONException
            // here, before Gson sees it; toString then gives Gson the array text.
            JSONArray jsonArray = new JSONArray(Result);

            //Convert JSONArray to Arraylist

            Gson gson = new Gson();

            eventList = gson.fromJson(jsonArray.toString(), new TypeToken<ArrayList<EventData>>(){}.getType());

        } catch (JSONException e) {

            e.printStackTrace();

            // On malformed input the list is null, and that null is what the adapter receives
            // below.
            eventList = null;

        }

        // A span count of 1 puts one item per row, so the grid behaves like a vertical list.
        lLayout = new GridLayoutManager(Events.this, 1);

        final RecyclerView rView = (RecyclerView)findViewById(R.id.upcoming_recyclerview);

        // Declaring a fixed size tells RecyclerView that content changes will not change its own
        // dimensions, so it can skip re-measuring itself.
        rView.setHasFixedSize(true);

        rView.setLayoutManager(lLayout);

        EventsAdapter rcAdapter = new EventsAdapter(Events.this, eventList);

        rView.setAdapter(rcAdapter);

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



        // The back item from menu_back closes this screen; all other items fall through to the
        // default handling.
        if (id == R.id.backicon) {

            finish();

            return true;



        }



        return super.onOptionsItemSelected(item);

    }

}
