/*
 * Shows a list of credit requests and a rounded grand total of their requested amounts. The
 * requests arrive as a JSON array string in the "result" extra. onCreate creates the empty list,
 * then init binds the views and parses each array element into an AdsCrditReqRptData row. The
 * finished list goes to AdsCreditReqAdapter on a vertical RecyclerView. A back icon in the action
 * bar closes the screen.
 */
package com.norbelor.alexworld.ADSModule.ADSMain;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.norbelor.alexworld.ADSModule.ADSMain.ADSAdapter.AdsCreditReqAdapter;
import com.norbelor.alexworld.ADSModule.ADSModel.AdsCrditReqRptData;
import com.norbelor.alexworld.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdsAccCreditReqRpt extends AppCompatActivity {
    @InjectView(R.id.ads_acct_creditreq_list)
    RecyclerView ads_acct_creditreq_list;
    LinearLayoutManager llm;
    /**
     * Rows in display order; filled once in init and shared with the adapter.
     */
    ArrayList<AdsCrditReqRptData> adsCrditReqRptDataArrayList;
    TextView tot_amt_txt;
    /**
     * Running sum of each row's ReqAmt; starts at zero and is only added to inside the parsing
     * loop.
     */
    double tot_amt=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads_acc_credit_req_rpt);
        adsCrditReqRptDataArrayList=new ArrayList<>();
        init();
    }

    private void init() {
        // Must run before ads_acct_creditreq_list is used below, because the field stays null
        // until it is injected.
        ButterKnife.inject(this);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.logoactionbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        tot_amt_txt=(TextView)findViewById(R.id.tot_amt_txt);
        String result= getIntent().getStringExtra("result");
        ads_acct_creditreq_list.setHasFixedSize(true);
        llm  = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        ads_acct_creditreq_list.setLayoutManager(llm);
        try {
            JSONArray data=new JSONArray(result);
            int x=1;
            // Walks the array from its last element to its first, so rows appear reversed while
            // numbering still starts at 1; with three elements, index 2 becomes row "1" and index
            // 0 becomes row "3".
            for (int i=data.length()-1;i>=0;i--){
                JSONObject data_json = data.getJSONObject(i);
                AdsCrditReqRptData adsCrditReqRptData=new AdsCrditReqRptData();
                adsCrditReqRptData.setSno(String.valueOf(x++));
                // getString throws JSONException when a key is missing, which ends the whole loop.
                adsCrditReqRptData.setReqCode(data_json.getString("ReqCode"));
                adsCrditReqRptData.setReqpoints(data_json.getString("ReqAmt"));
                adsCrditReqRptData.setBankDepositeDtls(data_json.getString("Depdet"));
                adsCrditReqRptData.setReqDate(data_json.getString("Reqdate"));
                adsCrditReqRptData.setUpdatedDate(data_json.getString("Updated"));
                adsCrditReqRptData.setAdminRemarks(data_json.getString("Remarks"));
                adsCrditReqRptData.setReqStus(data_json.getString("Sts"));
                adsCrditReqRptData.setDepositeSlip(data_json.getString("depslip"));
                adsCrditReqRptDataArrayList.add(adsCrditReqRptData);
                // ReqAmt must parse as a number; for example, amounts "1250.5" and "300.25" add up
                // to 1550.75.
                tot_amt+=Double.parseDouble(adsCrditReqRptData.getReqpoints());
            }
            AdsCreditReqAdapter adsCreditReqAdapter=new AdsCreditReqAdapter(AdsAccCreditReqRpt.this,adsCrditReqRptDataArrayList);
            ads_acct_creditreq_list.setAdapter(adsCreditReqAdapter);
            // Math.round turns 1550.75 into 1551, so the label reads "Grand Total : 1551".
            tot_amt_txt.setText("Grand Total : "+Math.round(tot_amt));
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
     * Only the back icon is handled here, and it closes this activity.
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
