/*
 * Shows the cart passed from the product list as a serialized map under "SalsCartData". It lists
 * the cart through an adapter that also receives the regId and stateName extras, the preview
 * button and the two total text views. The back menu item closes the screen. On resume, the static
 * ADS_SLSENTRY_ORD flag set by the confirmation screen closes it too, so leaving the confirmation
 * returns past the cart as well.
 */
package com.norbelor.alexworld.ADSModule.ADSMain;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norbelor.alexworld.ADSModule.ADSMain.ADSAdapter.SlsEntrygetProdCartAdapter;
import com.norbelor.alexworld.ADSModule.ADSModel.SalsEntryGetProductsCartData;
import com.norbelor.alexworld.ADSModule.Utils.SessionManagerADS;
import com.norbelor.alexworld.R;
import com.norbelor.alexworld.Utils.Constants;

import java.util.HashMap;

public class SalesEntryGetProductsCart extends AppCompatActivity {
    HashMap<String, SalsEntryGetProductsCartData> cartDataHashMap;
    RecyclerView slasPreviewcartgetproducts_recycler;
    LinearLayoutManager llm;
    Button salscartproducts_preview;
    TextView slscartproducts_totAmt,slscartproducts_totBv;
    /**
     * These are never assigned in this class, so both reach the adapter as Java's default 0.0.
     */
    double totBv_dob,totAmt_dob;
    SessionManagerADS sessionManagerADS;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_entry_get_products_preview);
        // The extra must be present, because init iterates this map without a null check.
        cartDataHashMap = (HashMap<String, SalsEntryGetProductsCartData>) getIntent().getSerializableExtra("SalsCartData");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.logoactionbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        sessionManagerADS =new SessionManagerADS(this);
        init();
    }

    private void init() {
        slscartproducts_totAmt =findViewById(R.id.slscartproducts_totAmt);
        slscartproducts_totBv =findViewById(R.id.slscartproducts_totBv);
        salscartproducts_preview = findViewById(R.id.salscartproducts_preview);
        slasPreviewcartgetproducts_recycler = findViewById(R.id.slasPreviewcartgetproducts_recycler);
        // Tells RecyclerView that item changes do not alter its own size, which avoids
        // re-measuring the view on each change.
        slasPreviewcartgetproducts_recycler.setHasFixedSize(true);
        llm= new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        slasPreviewcartgetproducts_recycler.setLayoutManager(llm);

        for (String str: cartDataHashMap.keySet()){
            SalsEntryGetProductsCartData Data = cartDataHashMap.get(str);
            SalsEntryGetProductsCartData preData = new SalsEntryGetProductsCartData();
            preData.setSno(Data.getSno());
            preData.setQty(Data.getQty());
            preData.setProductCode(Data.getProductCode());
            preData.setProductName(Data.getProductName());
            preData.setMrp(Data.getMrp());
            preData.setBv(Data.getBv());
            preData.setDp(Data.getDp());
            preData.setAvailable_qty(Data.getAvailable_qty());
            preData.setPid(Data.getPid());
            preData.setTotAmt(Data.getTotAmt());
            preData.setTotBV(Data.getTotBV());
        }
        // The adapter gets the map from the intent together with the button and the two total
        // views it can write to.
        SlsEntrygetProdCartAdapter slsEntrygetProdCartAdapter = new SlsEntrygetProdCartAdapter(this,cartDataHashMap,getIntent().getStringExtra("regId"),getIntent().getStringExtra("stateName"),salscartproducts_preview,slscartproducts_totAmt,slscartproducts_totBv,totAmt_dob,totBv_dob);
        slasPreviewcartgetproducts_recycler.setAdapter(slsEntrygetProdCartAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_back, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Closes the screen and returns true so the event counts as handled. Other items fall
        // through to the superclass.
        if (id == R.id.backicon) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The flag is not cleared here, so the product list screen below also sees it and
        // finishes.
        if (Constants.ADS_SLSENTRY_ORD) {
            finish();
        }
    }
}
