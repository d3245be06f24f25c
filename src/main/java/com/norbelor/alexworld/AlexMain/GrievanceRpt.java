/*
 * Lists grievance records received as a JSON array string in the Result extra, one RecyclerView
 * row per record. onCreate binds the list through ButterKnife, sets a vertical
 * LinearLayoutManager, maps each JSON object into a GrieRptData with a running serial number, and
 * hands the finished list to GrievRptAdapter. The back menu item closes the screen.
 */
package com.norbelor.alexworld.AlexMain;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.norbelor.alexworld.Adapter.GrievRptAdapter;
import com.norbelor.alexworld.Model.GrieRptData;
import com.norbelor.alexworld.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GrievanceRpt extends AppCompatActivity {

    @InjectView(R.id.grievance_rptlist)
    RecyclerView grievance_rptlist;

    LinearLayoutManager llm;
    GrievRptAdapter adapter;

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grievance_rpt);
        // Must follow setContentView so the injected RecyclerView can be found in the inflated
        // layout.
        ButterKnife.inject(this);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.logoactionbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // GrievanceRptMenu starts this screen only with a non-empty array in this extra.
        String result=getIntent().getStringExtra("Result");

        grievance_rptlist.setHasFixedSize(true);
        llm=new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        grievance_rptlist.setLayoutManager(llm);

        ArrayList<GrieRptData> data=new ArrayList<>();

        try {
            JSONArray jsonARR=new JSONArray(result);
            for(int i=0;i<jsonARR.length();i++)
            {
                JSONObject jobj=jsonARR.getJSONObject(i);

                GrieRptData  grieRptData=new GrieRptData();
                // Serial numbers start at 1: the first record (i = 0) gets 1, the third gets 3.
                grieRptData.setSNo(i+1);
                // Every key is read with getString, so a record lacking any of them throws
                // JSONException and stops the whole parse.
                grieRptData.setGrievNo(jobj.getString("GriNo"));
                grieRptData.setDistID(jobj.getString("Idno"));
                grieRptData.setName(jobj.getString("Name"));
                grieRptData.setMobile(jobj.getString("Mobile"));
                grieRptData.setEmail(jobj.getString("Email"));
                grieRptData.setNatureGrie(jobj.getString("Address"));
                grieRptData.setSub(jobj.getString("Subject"));
                grieRptData.setDescr(jobj.getString("Message"));
                grieRptData.setDate(jobj.getString("Dated"));
                grieRptData.setGrieStatus(jobj.getString("GrievanceStatus"));
                grieRptData.setAdminRemarks(jobj.getString("Remarks"));
                grieRptData.setPhoto(jobj.getString("photo"));

                data.add(grieRptData);
            }

            // The adapter is set only after the loop finishes; if any record fails, no adapter is
            // set and the list stays empty, even for the records parsed before the failure.
            adapter=new GrievRptAdapter(this,data);
            grievance_rptlist.setAdapter(adapter);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_back, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == R.id.backicon) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
