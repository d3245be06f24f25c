/*
 * Lists products for a package entry, lets the user filter them by search, and gathers chosen
 * items in a cart map keyed by product code. onCreate parses the "result" extra into
 * SalsGetProductsdata rows. It then builds a SalsEntryGetproductsAdapter that gets the same cart
 * map and count TextView the activity later reads. The floating button sends that cart, regId and
 * stateName to SalesEntryGetProductsCart. When the user comes back, onResume finishes if
 * Constants.ADS_SLSENTRY_ORD is set, and onRestart rebuilds the cart from the session string if
 * Constants.ADS_SLSENTRYBACk_ORD is set.
 */
package com.norbelor.alexworld.ADSModule.ADSMain;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.norbelor.alexworld.ADSModule.ADSMain.ADSAdapter.SalsEntryGetproductsAdapter;
import com.norbelor.alexworld.ADSModule.ADSModel.SalsEntryGetProductsCartData;
import com.norbelor.alexworld.ADSModule.ADSModel.SalsGetProductsdata;
import com.norbelor.alexworld.ADSModule.Utils.SessionManagerADS;
import com.norbelor.alexworld.Dialog.CallingDialogPage;
import com.norbelor.alexworld.R;
import com.norbelor.alexworld.Utils.Constants;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PackageEntryProducts extends AppCompatActivity implements SearchView.OnQueryTextListener {
     RecyclerView salsEntrygetProduct_list;
     FloatingActionButton slsEntry_fab;

    ArrayList<String> saleEntryList;
    HashMap<String, String> salesEntryMap;
     TextView salesEntry_count_txt;
    LinearLayoutManager llm;

    SalsEntryGetproductsAdapter salsEntryGetproductsAdapter;
    String result_str;
    /**
     * This is the cart, keyed by product code. The same instance goes to the adapter and into the
     * cart intent. onRestart clears and refills it in place, so every holder of this reference
     * sees the rebuilt cart.
     */
    HashMap<String,SalsEntryGetProductsCartData> getProductsCartDataHashMap;

    SalsGetProductsdata salsGetProductsdata;
    ArrayList<SalsGetProductsdata> salsGetProductsdataArrayList;
    SessionManagerADS sessionManagerADS;
    MenuItem searchMenuItem;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.packageentry_products);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.logoactionbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        sessionManagerADS = new SessionManagerADS(this);
        // Both collections must exist before init and setProductsData run, since the button
        // listener and the adapter keep references to them.
        getProductsCartDataHashMap = new HashMap<>();
        salsGetProductsdataArrayList = new ArrayList<>();

        init();

        // The adapter is built from this extra. If parsing fails it stays null, which
        // onQueryTextChange checks for.
        setProductsData(getIntent().getStringExtra("result"));
    }


    /**
     * Finds views with findViewById, because this activity does not use ButterKnife, and wires up
     * the cart button. It must run after setContentView, or every lookup returns null.
     */
    private void init() {
        salsEntrygetProduct_list=(RecyclerView)findViewById(R.id.salsEntrygetProduct_list_package);
        salesEntry_count_txt=(TextView)findViewById(R.id.salesEntry_count_txt_package);
        slsEntry_fab=(FloatingActionButton)findViewById(R.id.slsEntry_fab_package) ;
        saleEntryList = new ArrayList<>();
        salesEntryMap = new HashMap<>();
        saleEntryList.add("Select Category");
        slsEntry_fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty cart shows an error dialog instead of opening the cart screen. The
                // HashMap goes into the intent through the Serializable putExtra overload.
                if (getProductsCartDataHashMap.size()>0) {
                    Intent salscart = new Intent(PackageEntryProducts.this, SalesEntryGetProductsCart.class);
                    salscart.putExtra("SalsCartData", getProductsCartDataHashMap);
                    // regId and stateName are passed on unchanged from the intent that started
                    // this activity.
                    salscart.putExtra("regId", getIntent().getStringExtra("regId"));
                    salscart.putExtra("stateName",getIntent().getStringExtra("stateName"));
                    startActivity(salscart);
                } else {
                    CallingDialogPage.dError(PackageEntryProducts.this,"Your Cart is Empty");
                }
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // The SearchView is set up with this activity's searchable info. It reports each text
        // change back here through onQueryTextChange.
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchMenuItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchMenuItem.getActionView();
         searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchMenuItem.setVisible(true);
        searchView.setSubmitButtonEnabled(true);
        searchView.setOnQueryTextListener(this);

        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // Filters on every keystroke. The adapter is created in onCreate, which runs before the
        // options menu is built, unless the result failed to parse.
        if (salsEntryGetproductsAdapter != null)
            salsEntryGetproductsAdapter.filter(query);
        return true;
    }


    /**
     * Expects an object whose "GetProductslist" array holds one product per element. The list is
     * cleared first, so a repeat call replaces the rows instead of appending to them. An empty
     * array still gets a new adapter and shows an empty list. A missing key throws JSONException
     * and skips the layout-manager and adapter steps, so on the first call
     * salsEntryGetproductsAdapter stays null.
     */
    private void setProductsData(String response) {
        try {
            JSONObject jObj=new JSONObject(response);
            JSONArray jsonArray=jObj.getJSONArray("GetProductslist");
            salsGetProductsdataArrayList.clear();
            if (jsonArray.length()>0){
                for (int i=0;i<jsonArray.length();i++){
                    JSONObject mainObj = jsonArray.getJSONObject(i);
                    SalsGetProductsdata salsGetProductsdata = new SalsGetProductsdata();
                    // Sno is 1-based: element 0 gets "1" and element 4 gets "5".
                    salsGetProductsdata.setSno(String.valueOf(i + 1));
                    salsGetProductsdata.setProductCode(mainObj.getString("Pcode"));
                    salsGetProductsdata.setProductName(mainObj.getString("Name"));
                    salsGetProductsdata.setMrp(mainObj.getString("MRP"));
                    salsGetProductsdata.setBv(mainObj.getString("BV"));
                    salsGetProductsdata.setDp(mainObj.getString("DP"));
                    salsGetProductsdata.setAvailable_qty(mainObj.getString("AvailQty"));
                    salsGetProductsdata.setPid(mainObj.getString("pid"));
                    salsGetProductsdataArrayList.add(salsGetProductsdata);
                }
            }
            llm = new LinearLayoutManager(this);
            llm.setOrientation(LinearLayoutManager.VERTICAL);
            salsEntrygetProduct_list.setLayoutManager(llm);
            // The adapter gets the product list, the cart map and the count view by reference,
            // plus regId and stateName from the intent.
            salsEntryGetproductsAdapter = new SalsEntryGetproductsAdapter(this,salsGetProductsdataArrayList, getProductsCartDataHashMap, salesEntry_count_txt,getIntent().getStringExtra("regId"),getIntent().getStringExtra("stateName"));
            salsEntrygetProduct_list.setAdapter(salsEntryGetproductsAdapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // ADS_SLSENTRY_ORD is a static flag in Constants. Whenever it is true on resume, this
        // screen closes. This method leaves the flag as it is.
        if (Constants.ADS_SLSENTRY_ORD) {
            finish();
        }
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        // The flag is cleared before the rebuild, so a later restart does nothing unless something
        // sets it again.
        if (Constants.ADS_SLSENTRYBACk_ORD) {
            Constants.ADS_SLSENTRYBACk_ORD = false;
            // The saved session string is the cart reply's array, with the keys "pcode", "PName",
            // "Pid", "Qty", "TotalBV", "TotalDP".
            String slsitemcnt = sessionManagerADS.getSlsFABSIZE();
            try {
                // Besides the keys the comment above names, each element is also read for "MRP",
                // "BV", "DP" and "AvailQty". A missing key throws partway through and leaves the
                // cart partly refilled. An empty array never clears the cart, so the old entries
                // and the old count stay.
                JSONArray mProductList = new JSONArray(slsitemcnt);
                if (mProductList.length() > 0) {
                    getProductsCartDataHashMap.clear();
                    for (int i = 0; i < mProductList.length(); i++) {
                        JSONObject mSalsEntryProductData = mProductList.getJSONObject(i);
                        SalsEntryGetProductsCartData productdata = new SalsEntryGetProductsCartData();
                        productdata.setSno(String.valueOf(i + 1));
                        productdata.setProductCode(mSalsEntryProductData.getString("pcode"));
                        productdata.setProductName(mSalsEntryProductData.getString("PName"));
                        productdata.setMrp(mSalsEntryProductData.getString("MRP"));
                        productdata.setBv(mSalsEntryProductData.getString("BV"));
                        productdata.setDp(mSalsEntryProductData.getString("DP"));
                        productdata.setAvailable_qty(mSalsEntryProductData.getString("AvailQty"));
                        productdata.setQty(mSalsEntryProductData.getString("Qty"));
                        productdata.setPid(mSalsEntryProductData.getString("Pid"));
                        productdata.setTotBV(mSalsEntryProductData.getString("TotalBV"));
                        productdata.setTotAmt(mSalsEntryProductData.getString("TotalDP"));
                        // Entries are keyed by "pcode", so a repeated code keeps only the later
                        // element. For example, elements with codes A, B, A leave two entries, and
                        // the count text shows "2".
                        getProductsCartDataHashMap.put(mSalsEntryProductData.getString("pcode"), productdata);
                    }
                }
                llm = new LinearLayoutManager(this);
                llm.setOrientation(LinearLayoutManager.VERTICAL);
                salsEntrygetProduct_list.setLayoutManager(llm);
                salesEntry_count_txt.setText(String.valueOf(getProductsCartDataHashMap.size()));
                // The old adapter is notified and then replaced by a new one. The new adapter is
                // built on the same product list and the refilled cart, so every row is bound
                // again against the restored cart state.
                salsEntryGetproductsAdapter.notifyDataSetChanged();
                salsEntryGetproductsAdapter = new SalsEntryGetproductsAdapter(this,salsGetProductsdataArrayList, getProductsCartDataHashMap, salesEntry_count_txt,getIntent().getStringExtra("regId"),getIntent().getStringExtra("stateName"));
                salsEntrygetProduct_list.setAdapter(salsEntryGetproductsAdapter);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
