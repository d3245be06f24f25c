/*
 * Shows a sales report passed in as a JSON array string under the intent extra "result". onCreate
 * prepares an empty list and calls init, which binds the RecyclerView and gives it a vertical
 * linear layout. init then turns each array object into a SalesRptData row numbered from one and
 * hands the whole list to SalesRptAdapter. The action bar back item closes the screen.
 */
package com.norbelor.alexworld.ADSModule.ADSMain;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.norbelor.alexworld.ADSModule.ADSMain.ADSAdapter.SalesRptAdapter;
import com.norbelor.alexworld.ADSModule.ADSModel.SalesRptData;
import com.norbelor.alexworld.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MISSalesReport extends AppCompatActivity {

    /**
     * Filled by ButterKnife.inject in init; it stays null until then, so nothing may touch it
     * earlier.
     */
    @InjectView(R.id.ads_salesRpt_list)
    RecyclerView ads_salesRpt_list;

    ArrayList<SalesRptData> salesRptDataArrayList;

    //Create the Layout Manager
    LinearLayoutManager llm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_missales_report);
        // Created before init so the parse loop always has a list to append to, even when the
        // array is empty.
        salesRptDataArrayList = new ArrayList<>();
        init();
    }

    @SuppressLint("WrongConstant")
    private void init() {
        // Must run after setContentView and before ads_salesRpt_list is used below, because the
        // view is looked up in the inflated layout.
        ButterKnife.inject(this);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.logoactionbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        String result_str = getIntent().getStringExtra("result");


        ads_salesRpt_list.setHasFixedSize(true);

        //Initialize the Layout Manager
        llm = new LinearLayoutManager(MISSalesReport.this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);


        //Set layout manager to our recyclerview
        ads_salesRpt_list.setLayoutManager(llm);

        try {
            // Malformed text or any missing key throws JSONException and jumps to the catch, so no
            // adapter is set and the list shows nothing; rows parsed before the failure stay in
            // the list but are never displayed.
            JSONArray jsonArray = new JSONArray(result_str);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                SalesRptData salesRptData = new SalesRptData();
                // Serial numbers are one-based positions: the object at index 0 gets "1" and index
                // 4 gets "5".
                salesRptData.setSno(String.valueOf(i + 1));
                salesRptData.setBillno(jsonObject.getString("Billno"));
                salesRptData.setBilldt(jsonObject.getString("BillDate"));
                salesRptData.setBuyyerType(jsonObject.getString("BuyerType"));
                salesRptData.setTaxType(jsonObject.getString("TaxType"));
                salesRptData.setBuyerName(jsonObject.getString("BuyerName"));
                salesRptData.setBuyerState(jsonObject.getString("BuyerState"));
                salesRptData.setBuyerDist(jsonObject.getString("BuyerDistrict"));
                salesRptData.setBuyerCity(jsonObject.getString("BuyerCity"));
                salesRptData.setBuyerGstNo(jsonObject.getString("BuyerGSTNo"));
                salesRptData.setBv(jsonObject.getString("BV"));
                salesRptData.setTaxableAmt(jsonObject.getString("TaxableAmount"));
                salesRptData.setcGst(jsonObject.getString("CGST"));
                salesRptData.setsGst(jsonObject.getString("SGST"));
                salesRptData.setiGst(jsonObject.getString("IGST"));
                salesRptData.setNetAmt(jsonObject.getString("NetAmount"));

                /*Other keys*/
                salesRptData.setTaxableAmtfiveperc(jsonObject.getString("TaxAmt5igst"));
                salesRptData.setTaxAmtfiveperc(jsonObject.getString("TaxAmt5gp"));
                salesRptData.setTaxableAmttwleperc(jsonObject.getString("TaxAmt12igst"));
                salesRptData.setTaxAmttwleperc(jsonObject.getString("TaxAmt12gp"));
                salesRptData.setTaxableAmteighteenperc(jsonObject.getString("TaxAmt18igst"));
                salesRptData.setTaxAmteighteenperc(jsonObject.getString("TaxAmt18gp"));
                salesRptDataArrayList.add(salesRptData);
            }

            // The adapter is attached only after every object has parsed, so a partial report is
            // never shown.
            SalesRptAdapter salesRptAdapter = new SalesRptAdapter(MISSalesReport.this, salesRptDataArrayList);
            ads_salesRpt_list.setAdapter(salesRptAdapter);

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
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.backicon) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
