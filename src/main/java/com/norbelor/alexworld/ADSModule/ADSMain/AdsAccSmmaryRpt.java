/*
 * Shows an account summary list built from a JSON array string passed in the "result" extra.
 * onCreate creates the empty list. init then binds the RecyclerView and turns each array element
 * into an AccounrSummaryData row. It attaches an AdsAccountAummryAdapter once all rows are parsed.
 * A back icon in the action bar closes the screen.
 */
package com.norbelor.alexworld.ADSModule.ADSMain;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.norbelor.alexworld.ADSModule.ADSMain.ADSAdapter.AdsAccountAummryAdapter;
import com.norbelor.alexworld.ADSModule.ADSModel.AccounrSummaryData;
import com.norbelor.alexworld.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdsAccSmmaryRpt extends AppCompatActivity {
    @InjectView(R.id.ads_acct_smmary_list)
    RecyclerView ads_acct_smmary_list;
    LinearLayoutManager llm;
    /**
     * Rows in the same order as the JSON array; filled only in init.
     */
    ArrayList<AccounrSummaryData> accounrSummaryDataArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads_acc_smmary_rpt);
        accounrSummaryDataArrayList=new ArrayList<>();
        init();
    }

    private void init() {
        // Must run first so ads_acct_smmary_list is bound before setHasFixedSize and
        // setLayoutManager use it.
        ButterKnife.inject(this);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.logoactionbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        String result= getIntent().getStringExtra("result");
        ads_acct_smmary_list.setHasFixedSize(true);
        llm  = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        ads_acct_smmary_list.setLayoutManager(llm);
        try {
            JSONArray data=new JSONArray(result);
            // Unlike the credit request report, this keeps the array order: element 0 becomes row
            // "1" and element 4 becomes row "5".
            for (int i=0;i<data.length();i++){
                JSONObject data_json = data.getJSONObject(i);
                AccounrSummaryData accounrSummaryData=new AccounrSummaryData();
                accounrSummaryData.setSno(String.valueOf(i+1));
                // Every listed key must exist; a missing one throws JSONException and ends the
                // loop.
                accounrSummaryData.setDated(data_json.getString("dated"));
                accounrSummaryData.setInamt(data_json.getString("inamt"));
                accounrSummaryData.setOutamt(data_json.getString("outamt"));
                accounrSummaryData.setBalance(data_json.getString("Balance"));
                accounrSummaryData.setRemarks(data_json.getString("remarks"));
                accounrSummaryData.setDescr(data_json.getString("descr"));
                accounrSummaryData.setPostingDate(data_json.getString("PostingDate"));
                accounrSummaryData.setTypeOfInc(data_json.getString("TypeOfInc"));
                accounrSummaryData.setReqCode(data_json.getString("ReqCode"));
                accounrSummaryDataArrayList.add(accounrSummaryData);
            }
            AdsAccountAummryAdapter adsAccountAummryAdapter=new AdsAccountAummryAdapter(AdsAccSmmaryRpt.this,accounrSummaryDataArrayList);
            ads_acct_smmary_list.setAdapter(adsAccountAummryAdapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_back, menu);
        return true;
    }

    /**
     * Only the back icon is handled; other items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.backicon:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
