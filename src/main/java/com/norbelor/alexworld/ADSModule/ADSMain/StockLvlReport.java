/*
 * Shows a stock-level report from a JSON array passed in the "result" intent extra. init binds the
 * RecyclerView through ButterKnife and the total views by id. It then turns each array element
 * into a StockLvlData row while summing stock, BV and amount in hand. The rounded totals are
 * displayed, and the full list is handed to AdsStockLevelAdapter. If parsing fails, no totals or
 * adapter are set.
 */
package com.norbelor.alexworld.ADSModule.ADSMain;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.norbelor.alexworld.ADSModule.ADSMain.ADSAdapter.AdsStockLevelAdapter;
import com.norbelor.alexworld.ADSModule.ADSModel.StockLvlData;
import com.norbelor.alexworld.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StockLvlReport extends AppCompatActivity {

    /**
     * Bound only by ButterKnife.inject in init; it is null before that call.
     */
    @InjectView(R.id.ads_stocklvl_list)RecyclerView ads_stocklvl_list;
    TextView totstcokinhand_txt,totbvinhand_txt,totbvAmthand_txt;
    ArrayList<StockLvlData> stockLvlDataArrayList;
    /**
     * Running sums, starting at zero and added to once per array element in init.
     */
    double totstcokinhand_str = 0.0,totbvinhand_str = 0.0,totbvAmthand_str = 0.0;

    LinearLayoutManager llm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_lvl_report);
        stockLvlDataArrayList = new ArrayList<>();

        init();


    }
    @SuppressLint("WrongConstant")
    private void init(){
        // Injection must come first, because ads_stocklvl_list is configured a few lines below.
        ButterKnife.inject(this);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.logoactionbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        String result_str = getIntent().getStringExtra("result");

        totstcokinhand_txt = (TextView)findViewById(R.id.totstcokinhand_txt);
        totbvinhand_txt = (TextView)findViewById(R.id.totbvinhand_txt);
        totbvAmthand_txt = (TextView)findViewById(R.id.totbvAmthand_txt);




        ads_stocklvl_list.setHasFixedSize(true);
        llm = new LinearLayoutManager(StockLvlReport.this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        ads_stocklvl_list.setLayoutManager(llm);


        try {
            JSONArray jsonArray = new JSONArray(result_str);
            for (int i=0; i<jsonArray.length(); i++){
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                StockLvlData stockLvlData = new StockLvlData();

                // The serial number is 1-based and comes from the array position, so element 0
                // becomes "1".
                stockLvlData.setSno(String.valueOf(i+1));

                String productCode = jsonObject.getString("ProductCode");
                stockLvlData.setProductCode(productCode);

                String productName = jsonObject.getString("ProductName");
                stockLvlData.setProductName(productName);

                String bvStr = jsonObject.getString("BV");
                stockLvlData.setBv(bvStr);

                String CpStr = jsonObject.getString("CP");
                stockLvlData.setAdsPrice(CpStr);

                String stockInHandStr = jsonObject.getString("StockinHand");
                stockLvlData.setStockHand(stockInHandStr);

                String balanceBvStr = jsonObject.getString("BalanceBV");
                stockLvlData.setBvInHand(balanceBvStr);

                String balanceamtStr = jsonObject.getString("BalanceAmount");
                stockLvlData.setAmtInHand(balanceamtStr);

                stockLvlDataArrayList.add(stockLvlData);

                // The strings are parsed as doubles for the totals while the rows keep the raw
                // text; for example, stock values "12.5" and "7.5" sum to 20.0.
                totstcokinhand_str += Double.parseDouble(stockInHandStr);
                totbvinhand_str += Double.parseDouble(balanceBvStr);
                totbvAmthand_str += Double.parseDouble(balanceamtStr);
            }

            // Math.round rounds half up, so a total of 20.5 displays as 21.
            totstcokinhand_txt.setText("Total Stock In Hand : "+Math.round(totstcokinhand_str));
            totbvinhand_txt.setText("Total BV In Hand : "+Math.round(totbvinhand_str));
            totbvAmthand_txt.setText("Total Amount In Hand : "+Math.round(totbvAmthand_str));

            // The adapter is attached only after the whole loop succeeds, so a parse error leaves
            // the list empty rather than partly filled.
            AdsStockLevelAdapter adsStockLevelAdapter = new AdsStockLevelAdapter(StockLvlReport.this,stockLvlDataArrayList);
            ads_stocklvl_list.setAdapter(adsStockLevelAdapter);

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
        // The back icon closes the report; it holds no state that needs to be passed back.
        if (item.getItemId() == R.id.backicon) {
            StockLvlReport.this.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
