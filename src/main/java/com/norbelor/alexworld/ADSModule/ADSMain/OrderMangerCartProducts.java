/*
 * Cart screen of the order flow: it receives the cart as a HashMap extra "CartData", lists its
 * items through OrderManagerCartProductAdapter, and hands that adapter the total text views, the
 * preview button and the balance. Tapping preview sums quantity, BV and value from the same map,
 * turns each entry into an Id/PID/Qty object, and starts OrderManagerCartProduPreview with all of
 * this as extras. onResume finishes the screen once a later screen has raised
 * Constants.ADS_ORDERMANAGER.
 */
package com.norbelor.alexworld.ADSModule.ADSMain;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norbelor.alexworld.ADSModule.ADSMain.ADSAdapter.OrderManagerCartProductAdapter;
import com.norbelor.alexworld.ADSModule.ADSModel.OrderManagerGetProductCartData;
import com.norbelor.alexworld.ADSModule.Utils.SessionManagerADS;
import com.norbelor.alexworld.R;
import com.norbelor.alexworld.Utils.Constants;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderMangerCartProducts extends AppCompatActivity implements View.OnClickListener {


    RecyclerView cartgetproducts_recycler;
    TextView cartproducts_totalquantity,cartproducts_totalBv,cartproducts_value;

    Button cartproducts_preview;

    //Create the Layout Manager
    LinearLayoutManager llm;

    /**
     * Doubles are passed to the adapter by value, so the adapter cannot change these fields
     * through its constructor arguments; onClick sums them from the cart before the preview.
     */
    double tot_qty=0,tot_bv=0,tot_value=0;

    SessionManagerADS sessionManagerADS;
    /**
     * Holds one cart line per string key; this same instance goes to the adapter and is read again
     * by onClick when preview is tapped.
     */
    HashMap<String,OrderManagerGetProductCartData> hashMap;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_manger_cart_products);
        sessionManagerADS = new SessionManagerADS(this);
        // The cast requires the caller to put a HashMap<String, OrderManagerGetProductCartData>
        // under "CartData".
        hashMap =(HashMap<String,OrderManagerGetProductCartData>) getIntent().getSerializableExtra("CartData");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.logoactionbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        init();
    }

    private void init() {
        cartgetproducts_recycler = (RecyclerView)findViewById(R.id.cartgetproducts_recycler);
        cartproducts_totalquantity = (TextView)findViewById(R.id.cartproducts_totalquantity);
        cartproducts_totalBv = (TextView)findViewById(R.id.cartproducts_totalBv);
        cartproducts_value = (TextView)findViewById(R.id.cartproducts_value);

        cartproducts_preview = (Button)findViewById(R.id.cartproducts_preview);

        // Tells the RecyclerView that its own size does not depend on its contents, so item
        // changes do not force a layout pass of the list itself.
        cartgetproducts_recycler.setHasFixedSize(true);

        //Initialize the Layout Manager
        llm = new LinearLayoutManager(OrderMangerCartProducts.this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        //Set layout manager to our recyclerview
        cartgetproducts_recycler.setLayoutManager(llm);


        for(String key:hashMap.keySet()) {
            OrderManagerGetProductCartData orderManagerGetProductCartData = hashMap.get(key);
            OrderManagerGetProductCartData orderManagerGetProd_cart_data = new OrderManagerGetProductCartData();
            orderManagerGetProd_cart_data.setQty(orderManagerGetProductCartData.getQty());
            orderManagerGetProd_cart_data.setItemCode(orderManagerGetProductCartData.getItemCode());
            orderManagerGetProd_cart_data.setItemName(orderManagerGetProductCartData.getItemName());
            orderManagerGetProd_cart_data.setProductType(orderManagerGetProductCartData.getProductType());
            orderManagerGetProd_cart_data.setMrp(orderManagerGetProductCartData.getMrp());
            orderManagerGetProd_cart_data.setBv(orderManagerGetProductCartData.getBv());
            orderManagerGetProd_cart_data.setRate(orderManagerGetProductCartData.getRate());
            orderManagerGetProd_cart_data.setStandardPack(orderManagerGetProductCartData.getStandardPack());
            orderManagerGetProd_cart_data.setPid(orderManagerGetProductCartData.getPid());



        }

        // Receives the shared map, the three total views, the preview button, the starting totals
        // of 0 and the BalAmt string from this screen's intent.
        OrderManagerCartProductAdapter orderManagerCartProductAdapter = new OrderManagerCartProductAdapter(OrderMangerCartProducts.this,hashMap,
                cartproducts_totalquantity,cartproducts_totalBv,cartproducts_value,cartproducts_preview,tot_qty,tot_bv,tot_value,getIntent().getStringExtra("BalAmt"));
        cartgetproducts_recycler.setAdapter(orderManagerCartProductAdapter);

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

    @Override
    public void onClick(View v) {
        // Only the preview button is handled; any other click that reaches this listener does
        // nothing.
        if(v.getId() == R.id.cartproducts_preview){
            // The adapter keeps its own totals, so they are summed here from the shared cart map.
            tot_qty=0;tot_bv=0;tot_value=0;
            // Quantity, BV and rate are numeric strings; each line adds qty to the quantity total
            // and adds qty times BV and qty times rate to the other two. For example, lines (qty
            // 2, BV 10, rate 50) and (qty 1, BV 5, rate 20) give totals of 3, 25 and 120.
            for(OrderManagerGetProductCartData orderManagerGetProductCartData:hashMap.values()) {
                double qty = Double.parseDouble(orderManagerGetProductCartData.getQty());
                tot_qty += qty;
                tot_bv += qty*Double.parseDouble(orderManagerGetProductCartData.getBv());
                tot_value += qty*Double.parseDouble(orderManagerGetProductCartData.getRate());
            }
            Intent intend = new Intent(OrderMangerCartProducts.this,OrderManagerCartProduPreview.class);
            intend.putExtra("totQty",tot_qty);
            intend.putExtra("totBv",tot_bv);
            intend.putExtra("totValue",tot_value);
            // The balance passes through unchanged from this screen's own intent.
            intend.putExtra("BalAmt",getIntent().getStringExtra("BalAmt"));
            // Serialised to text for the extra; the preview parses it back into an array before
            // submitting.
            intend.putExtra("ArrayData",calculatedataForCheck(hashMap).toString());
            startActivity(intend);
        }
    }

    /**
     * Builds one object per cart entry with the session's franchise id, the PID and the Qty; an
     * empty map gives an empty array. HashMap order is unspecified, so the array order may differ
     * from the screen order. An entry whose put fails is left out and the rest are kept.
     */
    private JSONArray calculatedataForCheck(HashMap<String, OrderManagerGetProductCartData> hashMap2) {
        JSONArray jsonArray = new JSONArray();
            for (Map.Entry<String, OrderManagerGetProductCartData> entry : hashMap2.entrySet()) {
                OrderManagerGetProductCartData orderManagerGetProd_cart_data = entry.getValue();
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("Id", sessionManagerADS.getFID());
                    jsonObject.put("PID", orderManagerGetProd_cart_data.getPid());
                    jsonObject.put("Qty", orderManagerGetProd_cart_data.getQty());
                    jsonArray.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        return jsonArray;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The preview and confirm screens raise this flag when they are left, so this screen
        // closes too instead of showing the finished cart again.
        if(Constants.ADS_ORDERMANAGER){
            finish();
        }
    }
}
