/*
 * Shows purchase rows parsed from a JSON array passed in the launching intent's "result" extra.
 * ButterKnife binds the list view, and a back icon in the menu closes the screen. Each array
 * element becomes one PurchasesData row numbered from 1, and the finished list is handed to a
 * PurchaseRptAdapter.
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

import com.norbelor.alexworld.ADSModule.ADSMain.ADSAdapter.PurchaseRptAdapter;
import com.norbelor.alexworld.ADSModule.ADSModel.PurchasesData;
import com.norbelor.alexworld.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdsPurchaseReport extends AppCompatActivity {
    @InjectView(R.id.ads_purchase_list)
    RecyclerView ads_purchase_list;
    LinearLayoutManager llm;
    /**
     * Created in onCreate before init so that the parse loop can append to it.
     */
    ArrayList<PurchasesData> purchasesDataArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads_purchase_report);
        purchasesDataArrayList = new ArrayList<>();
        init();
    }


    @SuppressLint("WrongConstant")
    private void init() {

        // Must run first: ads_purchase_list stays null until injection binds it, and it is used a
        // few lines below.
        ButterKnife.inject(AdsPurchaseReport.this);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.logoactionbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        String result_str = getIntent().getStringExtra("result");
        // The layout manager is set before parsing, so the list has one even when parsing fails.
        ads_purchase_list.setHasFixedSize(true);
        llm = new LinearLayoutManager(AdsPurchaseReport.this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        ads_purchase_list.setLayoutManager(llm);
        try
        {
            JSONArray jsonArray = new JSONArray(result_str);
            for(int i = 0;jsonArray.length()>i;i++)
            {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                PurchasesData purchasesData = new PurchasesData();
                // Serial numbers are 1-based, so the first element is shown as "1".
                purchasesData.setSno(String.valueOf(i+1));
                purchasesData.setBillNo(jsonObject.getString(""));
                purchasesData.setBillDate(jsonObject.getString(""));
                purchasesData.setSellerType(jsonObject.getString(""));
                purchasesData.setTaxType(jsonObject.getString(""));
                purchasesData.setVendorName(jsonObject.getString(""));
                purchasesData.setState(jsonObject.getString(""));
                purchasesData.setCity(jsonObject.getString(""));
                purchasesData.setGstNo(jsonObject.getString(""));
                purchasesData.setTaxbleAmt(jsonObject.getString(""));
                purchasesData.setCgst(jsonObject.getString(""));
                purchasesData.setsGst(jsonObject.getString(""));
                purchasesData.setiGst(jsonObject.getString(""));
                purchasesData.setNetAmt(jsonObject.getString(""));
                purchasesData.setBv(jsonObject.getString(""));
                purchasesData.setTaxableAmtfiveperc(jsonObject.getString(""));
                purchasesData.setTaxAmtfiveperc(jsonObject.getString(""));
                purchasesData.setTaxableAmttwleperc(jsonObject.getString(""));
                purchasesData.setTaxAmttwleperc(jsonObject.getString(""));
                purchasesData.setTaxableAmteighteenperc(jsonObject.getString(""));
                purchasesData.setTaxAmteighteenperc(jsonObject.getString(""));
                purchasesDataArrayList.add(purchasesData);
            }
            // The adapter is set only after every element has parsed. A JSONException at any row
            // leaves the list empty, with only its layout manager set.
            PurchaseRptAdapter purchaseRptAdapter = new PurchaseRptAdapter(AdsPurchaseReport.this,purchasesDataArrayList);
            ads_purchase_list.setAdapter(purchaseRptAdapter);

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_back, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        // Only the back icon is handled here; every other item goes to the default handling.
        if (id == R.id.backicon)
        {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
