/*
 * Shows the products a user can order, parsed from a JSON string in the launching intent, and
 * keeps a cart map keyed by product code that the list adapter, the count badge and the floating
 * button all share. onCreate sets up the action bar and session. init then picks the heading, and
 * parseData builds the rows, the adapter and the button's click handler. The session's sales value
 * chooses between two payloads: a plain JSON array priced by purchase price, or a wrapped product
 * list priced by franchise price. Typing in the search view filters the adapter, onRestart refills
 * the cart from the session's saved JSON when one static flag is set, and onResume closes the
 * screen when another static flag is set.
 */
package com.norbelor.alexworld.ADSModule.ADSMain;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.norbelor.alexworld.ADSModule.ADSMain.ADSAdapter.AdsOrderManagerGetProductsAdapter;
import com.norbelor.alexworld.ADSModule.ADSModel.OrderManagerGetProductCartData;
import com.norbelor.alexworld.ADSModule.ADSModel.OrderManagerGetProductData;
import com.norbelor.alexworld.ADSModule.Utils.SessionManagerADS;
import com.norbelor.alexworld.Dialog.CallingDialogPage;
import com.norbelor.alexworld.R;
import com.norbelor.alexworld.Utils.Constants;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdsOrderManagerGetProducts extends AppCompatActivity implements SearchView.OnQueryTextListener
{
    RecyclerView getReports_recycler;
    /**
     * Raw JSON from the launching intent's "result" extra; its shape depends on the session's
     * sales mode.
     */
    String result_str;
    LinearLayoutManager llm;
    ArrayList<OrderManagerGetProductData> orderManagerGetProductDataArrayList;
    AdsOrderManagerGetProductsAdapter adsOrderManagerGetProductsAdapter;
    TextView ads_count_txt,nametext;
    FloatingActionButton ads_ordermanger_fab;
    /**
     * Cart keyed by product code. The same instance is handed to each adapter built here and is
     * read by the floating button's listener at tap time, so onRestart refills it in place rather
     * than replacing it.
     */
    HashMap<String,OrderManagerGetProductCartData> stringOrderManagerGetProductCartDataHashMap;
    SessionManagerADS sessionManagerADS;
    /**
     * Balance given to the adapter and forwarded to the cart screen. In "ReqOrd" mode it comes
     * from the first product row; otherwise it comes from the intent's "Balance" extra.
     */
    String balAmt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads_order_manager_get_products);
        result_str = getIntent().getStringExtra("result");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.logoactionbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Created before init because init and parseData both read the sales mode from it.
        sessionManagerADS = new SessionManagerADS(AdsOrderManagerGetProducts.this);
        init();
    }

    private void init()
    {
        getReports_recycler = (RecyclerView)findViewById(R.id.getReports_recycler);
        ads_count_txt = (TextView)findViewById(R.id.ads_count_txt);
        nametext = (TextView)findViewById(R.id.nametext);
        ads_ordermanger_fab = (FloatingActionButton)findViewById(R.id.ads_ordermanger_fab);
        // Only the exact value "ReqOrd" gets this heading; every other value gets the kit heading.
        if(sessionManagerADS.getSales().equals("ReqOrd"))
        {
            nametext.setText("Request Orders");
        }
        else
        {
            nametext.setText("Request Kit Orders");
        }

        // Parsing happens once per creation; later cart changes arrive through onRestart.
        parseData(result_str);
    }

    private void  parseData(String result_str)
    {
        // Both collections are recreated on each call, so the cart starts empty here and the badge
        // below shows 0.
        orderManagerGetProductDataArrayList = new ArrayList<>();
        stringOrderManagerGetProductCartDataHashMap = new HashMap<>();
        try
        {
            if(sessionManagerADS.getSales().equals("ReqOrd"))
            {
                JSONArray jsonArray = new JSONArray(result_str);
                // The balance is taken from the first row only. An empty array makes
                // getJSONObject(0) throw JSONException, which skips all of the list setup below
                // and leaves no adapter.
                balAmt = jsonArray.getJSONObject(0).getString("Balance");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    OrderManagerGetProductData orderManagerGetProductData = new OrderManagerGetProductData();
                    // Serial numbers are 1-based, so the element at i = 2 is shown as "3".
                    orderManagerGetProductData.setSno(String.valueOf(i + 1));
                    orderManagerGetProductData.setItemCode(jsonObject.getString("Pcode"));
                    orderManagerGetProductData.setItemName(jsonObject.getString("Name"));
                    orderManagerGetProductData.setMrp(jsonObject.getString("MRP"));
                    orderManagerGetProductData.setBv(jsonObject.getString("BV"));
                    // In this mode the displayed rate is the purchase price.
                    orderManagerGetProductData.setRate(jsonObject.getString("PurchasePrice"));
                    orderManagerGetProductData.setStandardPack(jsonObject.getString("StandardPack"));
                    orderManagerGetProductData.setProductType(jsonObject.getString("ProductType"));
                    orderManagerGetProductData.setPid(jsonObject.getString("pid"));
                    orderManagerGetProductData.setAvailqty(jsonObject.getString("AvailQty"));
                    orderManagerGetProductDataArrayList.add(orderManagerGetProductData);
                }
            }
            else
            {
                // Kit mode expects an object that wraps the rows under "GetProductslist". The
                // balance is not in this payload, so it comes from the intent instead.
                JSONObject jsonObject1 = new JSONObject(result_str);
                balAmt = getIntent().getStringExtra("Balance");
                JSONArray jsonArray = jsonObject1.getJSONArray("GetProductslist");
                for (int i=0;i<jsonArray.length();i++)
                {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    OrderManagerGetProductData orderManagerGetProductData= new OrderManagerGetProductData();
                    orderManagerGetProductData.setSno(String.valueOf(i+1));
                    orderManagerGetProductData.setItemCode(jsonObject.getString("Pcode"));
                    orderManagerGetProductData.setItemName(jsonObject.getString("Name"));
                    orderManagerGetProductData.setMrp(jsonObject.getString("MRP"));
                    orderManagerGetProductData.setBv(jsonObject.getString("BV"));
                    // Kit rows use the franchise price as their rate, unlike the purchase price
                    // used above.
                    orderManagerGetProductData.setRate(jsonObject.getString("FranchisePrice"));
                    orderManagerGetProductData.setStandardPack(jsonObject.getString("StandardPack"));
                    orderManagerGetProductData.setProductType(jsonObject.getString("ProductType"));
                    orderManagerGetProductData.setPid(jsonObject.getString("pid"));
                    orderManagerGetProductData.setAvailqty(jsonObject.getString("AvailQty"));
                    orderManagerGetProductDataArrayList.add(orderManagerGetProductData);
                }
            }

            // The list is configured only after every row has parsed. A missing key in any row
            // throws JSONException and leaves the recycler with no layout manager and no adapter.
            getReports_recycler.setHasFixedSize(true);
            llm = new LinearLayoutManager(AdsOrderManagerGetProducts.this);
            llm.setOrientation(LinearLayoutManager.VERTICAL);
            getReports_recycler.setLayoutManager(llm);

            ads_count_txt.setText(String.valueOf(stringOrderManagerGetProductCartDataHashMap.size()));
            // The adapter gets the shared cart map together with the badge view, the cart's
            // current size, the floating button and the balance.
            adsOrderManagerGetProductsAdapter = new AdsOrderManagerGetProductsAdapter(AdsOrderManagerGetProducts.this,orderManagerGetProductDataArrayList,stringOrderManagerGetProductCartDataHashMap,ads_count_txt,stringOrderManagerGetProductCartDataHashMap.size(),ads_ordermanger_fab,balAmt);
            getReports_recycler.setAdapter(adsOrderManagerGetProductsAdapter);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Registered outside the try block, so the button still responds when parsing failed.
        ads_ordermanger_fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The size is read at each tap, so it reflects whatever the map holds at that
                // moment, including refills made by onRestart.
                if(stringOrderManagerGetProductCartDataHashMap.size()>0)
                {
                    Intent intent = new Intent(AdsOrderManagerGetProducts.this,OrderMangerCartProducts.class);
                    // HashMap is Serializable, so the whole cart travels as one extra under
                    // "CartData", alongside the balance under "BalAmt".
                    intent.putExtra("CartData",stringOrderManagerGetProductCartDataHashMap);
                    intent.putExtra("BalAmt",balAmt);
                    startActivity(intent);
                }
                else
                {
                    CallingDialogPage.dError(AdsOrderManagerGetProducts.this,"your cart is empty");
                }

            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // Binds the search view to this activity's searchable configuration and routes its text
        // events back to this activity.
        SearchManager searchManager = (SearchManager)getSystemService(SEARCH_SERVICE);
        SearchView searchView = (SearchView)menu.findItem(R.id.action_search).getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setSubmitButtonEnabled(true);
        searchView.setOnQueryTextListener(AdsOrderManagerGetProducts.this);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit handling to the SearchView's default behaviour; filtering
        // already happens on each text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Filters on every keystroke. There is no adapter when parseData failed.
        if(adsOrderManagerGetProductsAdapter!=null)
            adsOrderManagerGetProductsAdapter.filter(newText);
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A static flag asks this screen to close on its next resume. It is cleared before
        // finishing so that it acts only once.
        if(Constants.ADS_ORDERMANAGER)
        {
            Constants.ADS_ORDERMANAGER = false;
            finish();
        }
    }

    // Rebuilds the cart from the stored session data and refreshes the product list.
    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs only when this static flag is set; otherwise the cart and the list stay as they
        // were.
        if(Constants.ADS_SESSION_ORD)
        {
            // The session value must be a JSON array of cart rows. Invalid text throws
            // JSONException before the clear, so the current cart is left unchanged.
            String size = sessionManagerADS.getFABSIZE();
            try
            {
                if(sessionManagerADS.getSales().equals("ReqOrd"))
                {
                    JSONArray jsonArray = new JSONArray(size);
                    // An empty saved array is ignored rather than clearing the cart, so the badge
                    // keeps its previous count.
                    if(jsonArray.length()>0)
                    {
                        // Cleared and refilled in place so that every holder of this map sees the
                        // new contents.
                        stringOrderManagerGetProductCartDataHashMap.clear();
                        for(int i = 0;jsonArray.length()>i; i++)
                        {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            OrderManagerGetProductCartData orderManagerGetProductCartData = new OrderManagerGetProductCartData();
                            orderManagerGetProductCartData.setItemCode(jsonObject.getString("Pcode"));
                            orderManagerGetProductCartData.setPid(jsonObject.getString("pid"));
                            orderManagerGetProductCartData.setItemName(jsonObject.getString("Name"));
                            // Saved cart rows use the lowercase key "productType", unlike the
                            // "ProductType" key in the product list.
                            orderManagerGetProductCartData.setProductType(jsonObject.getString("productType"));
                            orderManagerGetProductCartData.setMrp(jsonObject.getString("MRP"));
                            orderManagerGetProductCartData.setBv(jsonObject.getString("BV"));
                            orderManagerGetProductCartData.setRate(jsonObject.getString("PurchasePrice"));
                            orderManagerGetProductCartData.setStandardPack(jsonObject.getString("StandardPack"));
                            orderManagerGetProductCartData.setQty(jsonObject.getString("Qty"));
                            // Rows that share a Pcode overwrite each other: saved codes A, B, A
                            // give a cart of size 2 that holds the last A.
                            stringOrderManagerGetProductCartDataHashMap.put(jsonObject.getString("Pcode"),orderManagerGetProductCartData);
                        }
                        ads_count_txt.setText(String.valueOf(stringOrderManagerGetProductCartDataHashMap.size()));
                        adsOrderManagerGetProductsAdapter.notifyDataSetChanged();
                        // A fresh adapter is built with the refilled map and its new size, and it
                        // replaces the adapter set in parseData.
                        adsOrderManagerGetProductsAdapter = new AdsOrderManagerGetProductsAdapter(AdsOrderManagerGetProducts.this,orderManagerGetProductDataArrayList,stringOrderManagerGetProductCartDataHashMap,ads_count_txt,stringOrderManagerGetProductCartDataHashMap.size(),ads_ordermanger_fab,balAmt);
                        getReports_recycler.setAdapter(adsOrderManagerGetProductsAdapter);
                    }
                }
                else
                {
                    // Kit mode rebuilds from the same saved cart.
                    JSONArray jsonArray = new JSONArray(size);
                    if(jsonArray.length()>0)
                    {
                        stringOrderManagerGetProductCartDataHashMap.clear();
                        for(int i =0;jsonArray.length()>i; i++)
                        {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            OrderManagerGetProductCartData orderManagerGetProductCartData = new OrderManagerGetProductCartData();
                            orderManagerGetProductCartData.setItemCode(jsonObject.getString("Pcode"));
                            orderManagerGetProductCartData.setPid(jsonObject.getString("pid"));
                            orderManagerGetProductCartData.setItemName(jsonObject.getString("Name"));
                            orderManagerGetProductCartData.setProductType(jsonObject.getString("productType"));
                            orderManagerGetProductCartData.setMrp(jsonObject.getString("MRP"));
                            orderManagerGetProductCartData.setBv(jsonObject.getString("BV"));
                            // Kit-mode cart rows also read their rate from "PurchasePrice", not
                            // the franchise price used in the kit product list.
                            orderManagerGetProductCartData.setRate(jsonObject.getString("PurchasePrice"));
                            orderManagerGetProductCartData.setStandardPack(jsonObject.getString("StandardPack"));
                            orderManagerGetProductCartData.setQty(jsonObject.getString("Qty"));
                            stringOrderManagerGetProductCartDataHashMap.put(jsonObject.getString("Pcode"),orderManagerGetProductCartData);

                        }
                        ads_count_txt.setText(String.valueOf(stringOrderManagerGetProductCartDataHashMap.size()));
                        adsOrderManagerGetProductsAdapter.notifyDataSetChanged();
                        adsOrderManagerGetProductsAdapter = new AdsOrderManagerGetProductsAdapter(AdsOrderManagerGetProducts.this,orderManagerGetProductDataArrayList,stringOrderManagerGetProductCartDataHashMap,ads_count_txt,stringOrderManagerGetProductCartDataHashMap.size(),ads_ordermanger_fab,balAmt);
                        getReports_recycler.setAdapter(adsOrderManagerGetProductsAdapter);
                    }
                }

            } catch (JSONException e) {
                // A parse error here is only logged. If it happens after the clear, the cart is
                // left partly refilled.
                e.printStackTrace();
            }
        }
    }
}
