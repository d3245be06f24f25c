/*
 * Lets the user pick a product category from a spinner built from the JSON array in the "result"
 * extra, then posts a request for that category's products and lists them in a RecyclerView. The
 * list's adapter is given the product list, the cart map and the cart-count text view, and the
 * floating button sends that cart map on to the cart screen. When the static flag
 * ADS_SLSENTRYBACk_ORD is set, onRestart rebuilds the cart from JSON kept in the session and
 * recreates the adapter. When ADS_SLSENTRY_ORD is set by the confirmation screen, onResume closes
 * this screen. Search text filters the list through the adapter.
 */
package com.norbelor.alexworld.ADSModule.ADSMain;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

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
import com.norbelor.alexworld.Utils.Helper;
import com.norbelor.alexworld.Utils.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SalesEntryGetProductActivity extends AppCompatActivity implements SearchView.OnQueryTextListener{
    Spinner slsentry_cat_spr;
    RecyclerView salsEntrygetProduct_list;
    TextView salesEntry_count_txt;
    String result_str;
    /**
     * Spinner labels: index 0 is the "Select Category" placeholder, followed by each TextData in
     * the order the categories arrive.
     */
    ArrayList<String> saleEntryList;
    /**
     * Maps a category label to its ValueData. With duplicate labels the map keeps the last value,
     * while the spinner list shows every copy.
     */
    HashMap<String, String> salesEntryMap;
    /**
     * The cart, keyed by product code (see onRestart). It is shared with each list adapter and
     * sent to the cart screen, and it is not cleared when the category changes.
     */
    HashMap<String, SalsEntryGetProductsCartData> getProductsCartDataHashMap;
    SessionManagerADS sessionManagerADS;
    FloatingActionButton slsEntry_fab;
    LinearLayoutManager llm;
    /**
     * Assigned in onCreateOptionsMenu and made visible once a real category is chosen.
     */
    MenuItem searchMenuItem;
    /**
     * Products of the current category. The same list instance is cleared and refilled on each
     * response and handed to every new adapter.
     */
    ArrayList<SalsGetProductsdata> salsGetProductsdataArrayList;
    SalsGetProductsdata salsGetProductsdata;
    SalsEntryGetproductsAdapter salsEntryGetproductsAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_entry_get_product);
        // A JSON array of category objects with TextData and ValueData, parsed by getEventTypes.
        result_str = getIntent().getStringExtra("result");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.logoactionbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        sessionManagerADS =new SessionManagerADS(this);
        // The cart map and product list are created before init, because the adapters and
        // listeners set up from init use them.
        getProductsCartDataHashMap =new HashMap<>();
        salsGetProductsdataArrayList =new ArrayList<>();
        init();
    }

    private void init() {
        slsentry_cat_spr =findViewById(R.id.slsentry_cat_spr);
        salsEntrygetProduct_list =findViewById(R.id.salsEntrygetProduct_list);
        salesEntry_count_txt =findViewById(R.id.salesEntry_count_txt);
        slsEntry_fab =findViewById(R.id.slsEntry_fab);
        saleEntryList =new ArrayList<>();
        salesEntryMap =new HashMap<>();
        // Added before parsing so the placeholder stays at position 0.
        saleEntryList.add("Select Category");
        getEventTypes(result_str);
        slsentry_cat_spr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selectedItem = slsentry_cat_spr.getSelectedItem().toString();
                String selectedEVpro_id = salesEntryMap.get(selectedItem);
                // The placeholder is not a key in salesEntryMap, so its lookup above gives null.
                // This check keeps that null from ever being sent as Pcid.
                if (!slsentry_cat_spr.getSelectedItem().toString().equals("Select Category")) {
                    // Shows the size of the existing cart, which survives switching categories.
                    salesEntry_count_txt.setText(Integer.toString(getProductsCartDataHashMap.size()));
                    searchMenuItem.setVisible(true);
                    JSONObject paramObj = new JSONObject();
                    try {
                        paramObj.put("Action", "Franchise_Member");
                        paramObj.put("Fcode", sessionManagerADS.getFID());
                        // Pcid carries the ValueData mapped to the chosen label. For example,
                        // choosing label "A" from {A=7} sends "7".
                        paramObj.put("Pcid", selectedEVpro_id);
                        paramObj.put("regId", getIntent().getStringExtra("regId"));
                        callWebServiceMember(paramObj, Constants.ADS_SALES_GETPRODUCTS);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        slsEntry_fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty cart opens an error dialog instead of the cart screen.
                if(getProductsCartDataHashMap.size()>0) {
                    Intent i = new Intent(SalesEntryGetProductActivity.this, SalesEntryGetProductsCart.class);
                    // HashMap is Serializable, so the whole cart goes as one extra. The cart
                    // screen reads it back with getSerializableExtra under the same key.
                    i.putExtra("SalsCartData", getProductsCartDataHashMap);
                    i.putExtra("regId", getIntent().getStringExtra("regId"));
                    i.putExtra("stateName", getIntent().getStringExtra("stateName"));
                    startActivity(i);
                }else{
                    CallingDialogPage.dError(SalesEntryGetProductActivity.this, "Your Cart is Empty");
                }
            }
        });
    }

    /**
     * Posts postData to SERVER_ADDRESS plus the method name, also passing the method name as the
     * second argument, and hands the response string to setProductsData.
     */
    private void callWebServiceMember(JSONObject postData, String SalswsMethod) {
        JsonParser jsonParser = new JsonParser(this);
        jsonParser.ParseVolleyJsonObject(Constants.SERVER_ADDRESS + SalswsMethod, SalswsMethod, 1, postData, new Helper() {
            @Override
            public void backResponse(String response) {
                setProductsData(response);

            }
        });
    }

    /**
     * Expects the response to be a JSON array of product objects. If parsing fails midway, the
     * list keeps the rows added before the failure and any previous adapter stays attached,
     * because the adapter is only replaced at the end of the try block.
     */
    private void setProductsData(String response) {
        try {
            JSONArray prodArr = new JSONArray(response);
            // Cleared first so products from the previously chosen category do not remain.
            salsGetProductsdataArrayList.clear();
            if(prodArr.length()>0){
                for(int l=0;l<prodArr.length();l++){
                    JSONObject jsonObject = prodArr.getJSONObject(l);
                    SalsGetProductsdata salsGetProductsdata =new SalsGetProductsdata();
                    // Sno is the 1-based position in the response, so the third element gets "3".
                    salsGetProductsdata.setSno(String.valueOf((l+1)));
                    salsGetProductsdata.setProductCode(jsonObject.getString("Pcode"));
                    salsGetProductsdata.setProductName(jsonObject.getString("Name"));
                    salsGetProductsdata.setMrp(jsonObject.getString("MRP"));
                    salsGetProductsdata.setBv(jsonObject.getString("BV"));
                    salsGetProductsdata.setDp(jsonObject.getString("DP"));
                    salsGetProductsdata.setAvailable_qty(jsonObject.getString("AvailQty"));
                    salsGetProductsdata.setPid(jsonObject.getString("pid"));
                    salsGetProductsdataArrayList.add(salsGetProductsdata);
                }
            }
            // A fresh layout manager and adapter are built for every response. The adapter gets
            // the list, the cart map, the count view, and the regId and stateName extras.
            llm =new LinearLayoutManager(SalesEntryGetProductActivity.this);
            llm.setOrientation(LinearLayoutManager.VERTICAL);
            salsEntrygetProduct_list.setLayoutManager(llm);

            salsEntryGetproductsAdapter =new SalsEntryGetproductsAdapter(SalesEntryGetProductActivity.this,salsGetProductsdataArrayList,getProductsCartDataHashMap,salesEntry_count_txt,getIntent().getStringExtra("regId"),getIntent().getStringExtra("stateName"));

            salsEntrygetProduct_list.setAdapter(salsEntryGetproductsAdapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each element's TextData becomes a spinner label, with its ValueData stored under that label.
     * For example, [{"TextData":"A","ValueData":"7"}] gives the labels ["Select Category","A"] and
     * the map {A=7}. On malformed JSON, the entries parsed so far are kept, and the spinner
     * adapter is still set because it sits outside the try block.
     */
    private void getEventTypes(String result_str) {
        try {
            JSONArray jsonArray = new JSONArray(result_str);
            for(int i =0; i< jsonArray.length(); i++){
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String text = jsonObject.getString("TextData");
                String value = jsonObject.getString("ValueData");
                saleEntryList.add(text);
                salesEntryMap.put(text,value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(SalesEntryGetProductActivity.this, android.R.layout.simple_spinner_item, saleEntryList);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        slsentry_cat_spr.setAdapter(dataAdapter);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The confirmation screen sets this static flag when it is left. This screen does not
        // reset it, so it finishes on every resume while the flag stays true.
        if (Constants.ADS_SLSENTRY_ORD) {
            finish();
        }
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        // Reset before use so the restore runs once per setting of the flag.
        if(Constants.ADS_SLSENTRYBACk_ORD){
            Constants.ADS_SLSENTRYBACk_ORD =false;
            // The session holds the cart as a JSON array using the keys pcode, PName, MRP, BV, DP,
            // AvailQty, Qty, Pid, TotalBV and TotalDP.
            String fabSize = sessionManagerADS.getSlsFABSIZE();
            JSONArray preArray;
            try {
                preArray = new JSONArray(fabSize);
                // Only a non-empty array replaces the cart. An empty array leaves the current cart
                // as it was.
                if (preArray.length()>0) {
                    getProductsCartDataHashMap.clear();
                    for (int p = 0; p < preArray.length(); p++) {
                        JSONObject preObj = preArray.getJSONObject(p);
                        SalsEntryGetProductsCartData cartData = new SalsEntryGetProductsCartData();
                        // Sno is renumbered from the array position, so the second entry becomes
                        // "2" whatever it was before.
                        cartData.setSno(String.valueOf((p + 1)));
                        cartData.setProductCode(preObj.getString("pcode"));
                        cartData.setProductName(preObj.getString("PName"));
                        cartData.setMrp(preObj.getString("MRP"));
                        cartData.setBv(preObj.getString("BV"));
                        cartData.setDp(preObj.getString("DP"));
                        cartData.setAvailable_qty(preObj.getString("AvailQty"));
                        cartData.setQty(preObj.getString("Qty"));
                        cartData.setPid(preObj.getString("Pid"));
                        cartData.setTotBV(preObj.getString("TotalBV"));
                        cartData.setTotAmt(preObj.getString("TotalDP"));
                        // Keyed by pcode, so entries with a repeated code overwrite each other and
                        // the count can be smaller than the array length.
                        getProductsCartDataHashMap.put(preObj.getString("pcode"), cartData);
                    }
                }
                llm =new LinearLayoutManager(SalesEntryGetProductActivity.this);
                llm.setOrientation(LinearLayoutManager.VERTICAL);
                salsEntrygetProduct_list.setLayoutManager(llm);
                // The count view is updated, then a new adapter is built over the same product
                // list with the restored cart map.
                salesEntry_count_txt.setText(String.valueOf(getProductsCartDataHashMap.size()));
                salsEntryGetproductsAdapter.notifyDataSetChanged();
                salsEntryGetproductsAdapter =new SalsEntryGetproductsAdapter(SalesEntryGetProductActivity.this,salsGetProductsdataArrayList,getProductsCartDataHashMap,salesEntry_count_txt,getIntent().getStringExtra("regId"),getIntent().getStringExtra("stateName"));
                salsEntrygetProduct_list.setAdapter(salsEntryGetproductsAdapter);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // Kept in a field so the category listener can show it once a category is chosen.
        searchMenuItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchMenuItem.getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setSubmitButtonEnabled(true);
        // This activity receives both query callbacks.
        searchView.setOnQueryTextListener(this);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Returning false leaves the submit to SearchView's default handling. Filtering happens in
        // onQueryTextChange.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Filters on every keystroke through the adapter. Returning true marks the change as
        // handled. There is no adapter until a category's products have been parsed.
        if(salsEntryGetproductsAdapter!=null)
            salsEntryGetproductsAdapter.filter(newText);
        return true;
    }
}
