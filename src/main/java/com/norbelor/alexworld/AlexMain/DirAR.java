/*
 * Shows a list of records passed in by the launching Intent. onCreate binds the RecyclerView
 * through ButterKnife, shows the logo with no title in the action bar, and hands the Result extra
 * to jsonParsing. jsonParsing turns each JSON array element into a DirARData row with a running
 * serial number and sets a DirARAdapter over the list. The menu offers a back item that closes the
 * screen.
 */
package com.norbelor.alexworld.AlexMain;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.norbelor.alexworld.Adapter.DirARAdapter;
import com.norbelor.alexworld.Model.DirARData;
import com.norbelor.alexworld.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DirAR extends AppCompatActivity {

    @InjectView(R.id.arreport_list)
    RecyclerView arreport_list;
    LinearLayoutManager llm;
    /**
     * JSON array text taken from the Result extra; it is only read here, never requested.
     */
    String result_str;
    DirARAdapter DirArAdapter;
    ArrayList<DirARData> dirArDataArrayList;

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dirar_rpt);
        // Fills arreport_list from the @InjectView binding, so it has to run after setContentView
        // and before the list is configured.
        ButterKnife.inject(this);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.logoactionbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        Intent intent=getIntent();
        result_str=intent.getStringExtra("Result");
        arreport_list.setHasFixedSize(true);
        llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        arreport_list.setLayoutManager(llm);
        jsonParsing(result_str);
    }


    private void jsonParsing(String result) {
        try {
            // sno counts rows from 1, so the first element gets serial 1 and the third gets 3,
            // matching i plus one.
            int sno=0;
            JSONArray jsonArray = new JSONArray(result);
            dirArDataArrayList=new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject response = jsonArray.getJSONObject(i);
                DirARData dirARData=new DirARData();
                sno=sno+1;
                dirARData.setSNo(sno);
                dirARData.setARId(response.getString("Idno"));
                dirARData.setName(response.getString("Name"));
                dirARData.setCity(response.getString("Cityname"));
                dirARData.setMobile(response.getString("Mobile"));
                dirARData.setJoiningDate(response.getString("JoinDate"));
                dirARData.setTotTeamBV(response.getString("TotalTeamBV"));
                dirARData.setStatus(response.getString("Mstatus"));
                dirArDataArrayList.add(dirARData);
            }
        } catch (JSONException j) {
            // A missing key or a malformed element stops the loop; rows added before it still
            // reach the adapter below.
            j.printStackTrace();
        }
        DirArAdapter = new DirARAdapter(this, dirArDataArrayList);
        arreport_list.setAdapter(DirArAdapter);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_back, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The back item finishes the activity; other items go to the default handling.
            case R.id.backicon:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }




}
