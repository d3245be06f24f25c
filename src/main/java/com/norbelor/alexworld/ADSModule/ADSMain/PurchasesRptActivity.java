/*
 * Shows a purchases report. The "result" extra is parsed as a JSON array of bills, each with
 * vendor, location, GST and amount fields, and each becomes a PurchasesData row. A
 * PurchaseRptAdapter shows the rows in a vertical RecyclerView. onCreate creates the row list
 * before calling init, and init injects views, sets up the action bar and the list, and parses the
 * data. The back menu item finishes the activity.
 */
package com.norbelor.alexworld.ADSModule.ADSMain;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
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

public class PurchasesRptActivity extends AppCompatActivity {
    @InjectView(R.id.ads_purchase_list)
    RecyclerView ads_purchase_list;
    LinearLayoutManager llm;
    ArrayList<PurchasesData> purchasesDataArrayList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchases_rpt);
        purchasesDataArrayList=new ArrayList<>();
        init();
    }

    @SuppressLint("WrongConstant")
    private void init() {
        ButterKnife.inject(this);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.logoactionbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        String result=getIntent().getStringExtra("result");
        ads_purchase_list.setHasFixedSize(true);
        llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        ads_purchase_list.setLayoutManager(llm);
        try {
            JSONArray mainObj=new JSONArray(result);
            // Each element must carry all twenty keys read below, exactly as spelled, for example
            // "Billno", "sellertype" and "Vendorname". A missing key throws JSONException, skips
            // the adapter step and leaves the report empty.
            for(int i=0;i<mainObj.length();i++) {
                JSONObject jObj =mainObj.getJSONObject(i);
            PurchasesData purchasesData=new PurchasesData();
            // Sno is 1-based: the first bill gets "1".
            purchasesData.setSno(String.valueOf(i+1));
            purchasesData.setBillNo(jObj.getString("Billno"));
                purchasesData.setBillDate(jObj.getString("BillDate"));
                purchasesData.setSellerType(jObj.getString("sellertype"));
                purchasesData.setTaxType(jObj.getString("TaxType"));
                purchasesData.setVendorName(jObj.getString("Vendorname"));
                purchasesData.setState(jObj.getString("State"));
                purchasesData.setCity(jObj.getString("City"));
                purchasesData.setGstNo(jObj.getString("GSTNo"));
                purchasesData.setTaxbleAmt(jObj.getString("TaxableAmount"));
                purchasesData.setCgst(jObj.getString("CGST"));
                // CGST, SGST and IGST are each read into their own field, and all values are kept
                // as the strings the server sent.
                purchasesData.setsGst(jObj.getString("SGST"));
                purchasesData.setiGst(jObj.getString("IGST"));
                purchasesData.setNetAmt(jObj.getString("NetAmt"));
                purchasesData.setBv(jObj.getString("BV"));
                // Keys ending in "igst" go to the taxable-amount setters, and keys ending in "gp"
                // go to the tax-amount setters. This holds for the five, twelve and eighteen
                // percent groups named by the setters, so a mix-up here swaps columns in the
                // report.
                purchasesData.setTaxableAmtfiveperc(jObj.getString("TaxAmt5igst"));
                purchasesData.setTaxAmtfiveperc(jObj.getString("TaxAmt5gp"));
                purchasesData.setTaxableAmttwleperc(jObj.getString("TaxAmt12igst"));
                purchasesData.setTaxAmttwleperc(jObj.getString("TaxAmt12gp"));
                purchasesData.setTaxableAmteighteenperc(jObj.getString("TaxAmt18igst"));
                purchasesData.setTaxAmteighteenperc(jObj.getString("TaxAmt18gp"));
                purchasesDataArrayList.add(purchasesData);
            }
            // The adapter is created only after the whole array has parsed, so no partial list is
            // ever shown.
            PurchaseRptAdapter purchaseRptAdapter=new PurchaseRptAdapter(this,purchasesDataArrayList);
            ads_purchase_list.setAdapter(purchaseRptAdapter);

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
        // Only the back item finishes the activity. Other items go to the superclass.
        if (id == R.id.backicon) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
