/*
 * Shows a package stock-level report. onCreate reads the "result" extra as a JSON array, turns
 * each element into a PackStockLevelRptData row, and hands the rows to a PackStocLeveRptAdap on a
 * vertical RecyclerView. ButterKnife.inject has to run after setContentView, because the list
 * field can only be found in the inflated layout. The options menu adds a back item that finishes
 * the activity.
 */
package com.norbelor.alexworld.ADSModule.ADSMain;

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

import com.norbelor.alexworld.ADSModule.ADSMain.ADSAdapter.PackStocLeveRptAdap;
import com.norbelor.alexworld.ADSModule.ADSModel.PackStockLevelRptData;
import com.norbelor.alexworld.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PackStockLvelRpt extends AppCompatActivity {
    @InjectView(R.id.ads_packagestocklevelrpt_list)
    RecyclerView ads_packagestocklevelrpt_list;
    LinearLayoutManager llm;
    ArrayList<PackStockLevelRptData> packstocklvelrptdata;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.packstocklevel);
        ButterKnife.inject(this);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.logoactionbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        String result=getIntent().getStringExtra("result");
        packstocklvelrptdata=new ArrayList<>();
        // The list's own size stays fixed whatever the adapter holds, so changes to its contents
        // do not trigger a new layout pass of the RecyclerView's size.
        ads_packagestocklevelrpt_list.setHasFixedSize(true);
        llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        ads_packagestocklevelrpt_list.setLayoutManager(llm);
        try {
            JSONArray mainObj=new JSONArray(result);
            // Each Sno is the 1-based position, so the third element gets "3". The keys must match
            // exactly, including "OutWard" and "Availble". If any element lacks one of them,
            // JSONException jumps to the catch and the adapter step is skipped.
            for(int i=0;i<mainObj.length();i++) {
                JSONObject jObj =mainObj.getJSONObject(i);
                PackStockLevelRptData packst=new PackStockLevelRptData();
                packst.setSno(String.valueOf(i+1));
                packst.setProdCode(jObj.getString("Pcode"));
                packst.setProdName(jObj.getString("PName"));
                packst.setInward(jObj.getString("Inward"));
                packst.setOutward(jObj.getString("OutWard"));
                packst.setAvailable(jObj.getString("Availble"));
                packstocklvelrptdata.add(packst);
            }
            // The adapter is attached only once every element has parsed. A failure on any element
            // leaves the RecyclerView with no adapter, so the screen shows no rows at all rather
            // than the rows parsed before the failure.
            PackStocLeveRptAdap packstocklvinslvelrptadap=new PackStocLeveRptAdap(this,packstocklvelrptdata);
            ads_packagestocklevelrpt_list.setAdapter(packstocklvinslvelrptadap);

        } catch (JSONException e) {
            e.printStackTrace();
        }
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
        // Only the back item is handled here. Any other item goes to the default handling in the
        // superclass.
        if (id == R.id.backicon) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
