/*
 * Shows item-wise sales rows in a vertical list built from a JSON array passed in the result
 * intent extra. init injects the view, sets up the RecyclerView, turns each array element into an
 * AdsItemWiseData and then attaches AdsItemWiseSlsAdapter with the finished list.
 */
package com.norbelor.alexworld.ADSModule.ADSMain;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.norbelor.alexworld.ADSModule.ADSMain.ADSAdapter.AdsItemWiseSlsAdapter;
import com.norbelor.alexworld.ADSModule.ADSModel.AdsItemWiseData;
import com.norbelor.alexworld.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdsItemWiseSlsReport extends AppCompatActivity {

    @InjectView(R.id.ads_acct_itemwisesls_list)
    RecyclerView ads_acct_itemwisesls_list;
    LinearLayoutManager llm;
    /**
     * Rows in reply order; created in onCreate before init fills it.
     */
    ArrayList<AdsItemWiseData> adsItemWiseDataArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads_item_wise_sls_report);
        adsItemWiseDataArrayList = new ArrayList<>();
        init();

    }

    private void init() {
        // Runs after setContentView in onCreate, so the list view can be found before it is used
        // below.
        ButterKnife.inject(this);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.logoactionbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        String result = getIntent().getStringExtra("result");

        // Tells the RecyclerView that its own size does not depend on the adapter's contents, so
        // it can skip relayout of itself when rows change.
        ads_acct_itemwisesls_list.setHasFixedSize(true);
        llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        ads_acct_itemwisesls_list.setLayoutManager(llm);
        try {

            JSONArray jsonArray = new JSONArray(result);

            // Every field is read with getString, so a row missing any listed key throws and jumps
            // to the catch. Because the adapter is attached only after the loop, the list then has
            // no adapter and shows nothing.
            for(int i = 0; i< jsonArray.length(); i++){
                JSONObject jaV = jsonArray.getJSONObject(i);
                AdsItemWiseData adsItemWiseData = new AdsItemWiseData();
                // Sno is the 1-based position, not a reply field: the element at index 0 gets 1,
                // and the one at index 4 gets 5.
                adsItemWiseData.setSno(String.valueOf(i+1));
                adsItemWiseData.setBillNo(jaV.getString("Billno"));
                adsItemWiseData.setBillDate(jaV.getString("BillDate"));
                adsItemWiseData.setCustCode(jaV.getString("CustomerCode"));
                adsItemWiseData.setCustName(jaV.getString("CustomerName"));
                adsItemWiseData.setGstNo(jaV.getString("GSTNo"));
                adsItemWiseData.setPlaceOfSupply(jaV.getString("PlaceofSupply"));
                adsItemWiseData.setHsnCode(jaV.getString("HSNCode"));
                adsItemWiseData.setProductCode(jaV.getString("ProductCode"));
                adsItemWiseData.setProductName(jaV.getString("Productname"));
                adsItemWiseData.setSellingRate(jaV.getString("SellingRate"));
                adsItemWiseData.setQtyBilled(jaV.getString("QuantityBilled"));
                adsItemWiseData.setTaxableAmt(jaV.getString("TaxableAmount"));
                adsItemWiseData.setcGstRate(jaV.getString("CGSTRate"));
                adsItemWiseData.setCgstValue(jaV.getString("CGSTValue"));
                adsItemWiseData.setsGstRate(jaV.getString("SGSTRate"));
                adsItemWiseData.setsGstValue(jaV.getString("SGSTValue"));
                adsItemWiseData.setIgstRate(jaV.getString("IGSTRate"));
                adsItemWiseData.setIgstValue(jaV.getString("IGSTValue"));
                adsItemWiseData.setTaxAmt(jaV.getString("TaxAmount"));
                adsItemWiseData.setNetAmt(jaV.getString("NetAmount"));
                adsItemWiseDataArrayList.add(adsItemWiseData);



            }

            // The adapter is created once with the complete list, so no change notification
            // follows.
            AdsItemWiseSlsAdapter adsItemWiseSlsAdapter = new AdsItemWiseSlsAdapter(this,adsItemWiseDataArrayList);
            ads_acct_itemwisesls_list.setAdapter(adsItemWiseSlsAdapter);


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
        // The back item closes this screen; other items go to the default handler.
        if(item.getItemId()==R.id.backicon)
        {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
