/*
 * Shows an item-wise purchase report from the JSON array in the launching intent's "result" extra.
 * init binds the list and turns each array element into a MisItemwisePuchaseData row. Each row
 * holds supplier, invoice, product, tax and amount fields plus a 1-based serial number. The rows
 * are shown in a vertical RecyclerView through MisIteMWisePurchaseAdapter, and the back menu item
 * closes the screen.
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

import com.norbelor.alexworld.ADSModule.ADSMain.ADSAdapter.MisIteMWisePurchaseAdapter;
import com.norbelor.alexworld.ADSModule.ADSModel.MisItemwisePuchaseData;
import com.norbelor.alexworld.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ItemWisePurchaseRpt extends AppCompatActivity {

    @InjectView(R.id.ads_itemwsiepurchase_list)
    RecyclerView ads_itemwsiepurchase_list;

    LinearLayoutManager llm;
    /**
     * Created in onCreate before init runs, because init appends every parsed row to it.
     */
    ArrayList<MisItemwisePuchaseData> misItemwisePuchaseDataArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_wise_purchase_rpt);
        misItemwisePuchaseDataArrayList = new ArrayList<>();
        init();
    }

    @SuppressLint("WrongConstant")
    private void init() {
        // Must run before ads_itemwsiepurchase_list is configured below, or that field would still
        // be null.
        ButterKnife.inject(this);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.logoactionbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        String response = getIntent().getStringExtra("result");


        ads_itemwsiepurchase_list.setHasFixedSize(true);
        llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        ads_itemwsiepurchase_list.setLayoutManager(llm);

        try {
            // The extra must parse as a JSON array. A parse failure or missing key is caught and
            // printed, and the list then never gets an adapter, so no rows appear even if earlier
            // elements parsed.
            JSONArray jsonArray = new JSONArray(response);

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                MisItemwisePuchaseData misItemwisePuchaseData = new MisItemwisePuchaseData();
                // Serial number is the 1-based position, so index 0 becomes "1".
                misItemwisePuchaseData.setSno(String.valueOf(i + 1));
                // Every key read here must exist in each element. getString turns numeric values
                // into text, so rates and amounts are kept as strings.
                misItemwisePuchaseData.setSupplierCode(jsonObject.getString("SupplierCode"));
                misItemwisePuchaseData.setSupplierName(jsonObject.getString("SupplierName"));
                misItemwisePuchaseData.setSupplierSate(jsonObject.getString("SupplierState"));
                misItemwisePuchaseData.setSupplierGstNo(jsonObject.getString("SupplierGSTNO"));
                misItemwisePuchaseData.setInvoiceNO(jsonObject.getString("InvoiceNumber"));
                misItemwisePuchaseData.setInvoiceDate(jsonObject.getString("InvoiceDate"));
                misItemwisePuchaseData.setProductCode(jsonObject.getString("ProductCode"));
                misItemwisePuchaseData.setProductName(jsonObject.getString("Productname"));
                misItemwisePuchaseData.setHsnCode(jsonObject.getString("HSNCode"));
                misItemwisePuchaseData.setTotQty(jsonObject.getString("TotalQuantity"));
                misItemwisePuchaseData.setRate(jsonObject.getString("Rate"));
                misItemwisePuchaseData.setTaxableAmt(jsonObject.getString("TaxableAmount"));
                misItemwisePuchaseData.setcGstRate(jsonObject.getString("CGSTRate"));
                misItemwisePuchaseData.setcGstValue(jsonObject.getString("CGSTValue"));
                misItemwisePuchaseData.setsGstRate(jsonObject.getString("SGSTRate"));
                misItemwisePuchaseData.setsGstValue(jsonObject.getString("SGSTValue"));
                misItemwisePuchaseData.setiGstRate(jsonObject.getString("IGSTRate"));
                misItemwisePuchaseData.setiGstValue(jsonObject.getString("IGSTValue"));
                misItemwisePuchaseData.setTaxAmt(jsonObject.getString("TaxAmount"));
                misItemwisePuchaseData.setNetAmt(jsonObject.getString("NetAmount"));
                misItemwisePuchaseData.setBv(jsonObject.getString("BV"));


                misItemwisePuchaseDataArrayList.add(misItemwisePuchaseData);

            }
            // The adapter is only built after the whole array has been parsed.
            MisIteMWisePurchaseAdapter misIteMWisePurchaseAdapter = new MisIteMWisePurchaseAdapter(this, misItemwisePuchaseDataArrayList);
            ads_itemwsiepurchase_list.setAdapter(misIteMWisePurchaseAdapter);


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
        // The back icon closes this screen.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.backicon) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
