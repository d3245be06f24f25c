/*
 * Shows a product list report. The "result" extra is parsed as a JSON array, and each element
 * becomes a ProductListData row with code, price, tax and pack fields. A ProductListAdapter shows
 * the rows in a vertical RecyclerView. onCreate creates the row list before init, and init injects
 * views, sets up the action bar and list, and parses the data. The back menu item finishes the
 * activity.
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

import com.norbelor.alexworld.ADSModule.ADSMain.ADSAdapter.ProductListAdapter;
import com.norbelor.alexworld.ADSModule.ADSModel.ProductListData;
import com.norbelor.alexworld.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductListReport extends AppCompatActivity {
    @InjectView(R.id.ads_productList_list)
    RecyclerView ads_productList_list;
    LinearLayoutManager llm;
    ArrayList<ProductListData> productListDataArrayList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list_report);
        productListDataArrayList=new ArrayList<>();
        init();
    }

    @SuppressLint("WrongConstant")
    private void init() {
        ButterKnife.inject(this);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.logoactionbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        String result=getIntent().getStringExtra("result");
        ads_productList_list.setHasFixedSize(true);
        llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        ads_productList_list.setLayoutManager(llm);
        try {
            JSONArray mainObj=new JSONArray(result);
            // Rows are numbered from 1 through Sno. If any element lacks one of the ten keys,
            // JSONException jumps to the catch before the adapter is set, so the report shows no
            // rows.
            for(int i=0;i<mainObj.length();i++) {
                JSONObject jObj =mainObj.getJSONObject(i);
                ProductListData productList=new ProductListData();
                productList.setSno(String.valueOf(i+1));
                productList.setHsnCode(jObj.getString("HSNCode"));
                productList.setProductCode(jObj.getString("Pcode"));
                productList.setProductName(jObj.getString("PName"));
                productList.setMrp(jObj.getString("MRP"));
                // The JSON key names and the setter names differ here: FranchisePrice is stored
                // through setAdssPrice, and DP through setArPrice.
                productList.setAdssPrice(jObj.getString("FranchisePrice"));
                productList.setArPrice(jObj.getString("DP"));
                productList.setBv(jObj.getString("BV"));
                productList.setGst(jObj.getString("GST"));
                productList.setStandardPack(jObj.getString("StandardPack"));
                productListDataArrayList.add(productList);
            }
            // The adapter is attached only after all elements have parsed, so the RecyclerView
            // never shows a partial list.
            ProductListAdapter producutlistadapter=new ProductListAdapter(this,productListDataArrayList);
            ads_productList_list.setAdapter(producutlistadapter);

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
        // Only the back item is handled here. Other items go to the superclass.
        if (id == R.id.backicon) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
