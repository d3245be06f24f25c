/*
 * Shows an order, kit order or stock inward report from the JSON array in the "result" extra. init
 * binds the views and sets the title from the "type" extra. It then turns each array element into
 * an OrderReqData row through getParsData, which also adds up quantity, amount and BV. Last, it
 * shows the rounded totals and hands the list to OrdReqAdapter.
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

import com.norbelor.alexworld.ADSModule.ADSMain.ADSAdapter.OrdReqAdapter;
import com.norbelor.alexworld.ADSModule.ADSModel.OrderReqData;
import com.norbelor.alexworld.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderReqManagarRpt extends AppCompatActivity {

    @InjectView(R.id.ads_ordreq_list)
    RecyclerView ads_ordreq_list;
    LinearLayoutManager llm;
    ArrayList<OrderReqData> orderReqDataArrayList;
    TextView ordReqtot_txt,ordReqAmt_txt,ordReqBv_txt,order_req_title;

    /**
     * Running totals that getParsData adds to; they start at zero for each new activity instance.
     */
    double tot_qty=0,tot_amt=0,tot_Bv=0;
    String type_str;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_req_managar_rpt);

        orderReqDataArrayList=new ArrayList<>();
        // Read before init, which compares it; the extra must be present, or the equals calls
        // fail.
        type_str=getIntent().getStringExtra("type");
        init();
    }

    @SuppressLint("WrongConstant")
    private void init() {
        // Must run before ads_ordreq_list is used, since the injector assigns that field.
        ButterKnife.inject(this);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.logoactionbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        String resultDataStr=getIntent().getStringExtra("result");
        ordReqtot_txt= (TextView) findViewById(R.id.ordReqtot_txt);
        ordReqAmt_txt= (TextView) findViewById(R.id.ordReqAmt_txt);
        ordReqBv_txt= (TextView) findViewById(R.id.ordReqBv_txt);

        ads_ordreq_list.setHasFixedSize(true);
        llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        ads_ordreq_list.setLayoutManager(llm);
        order_req_title=(TextView) findViewById(R.id.order_req_title);
        if(type_str.equals("RequestOrder")){
            order_req_title.setText("Request Order Report");
        }else if(type_str.equals("StockInward")){
            order_req_title.setText("Stock Inward Report");
        }else {
            order_req_title.setText("Kit Order Report");
        }
        try {
            JSONArray jsonArray= new JSONArray(resultDataStr);
           // pos is counted apart from the array index, so Sno runs 1, 2, 3 in display order. For
           // a three-element stock inward array, element 2 gets Sno 1 and element 0 gets Sno 3.
           int pos=0;
            // Types other than these three add no rows, so the list stays empty and all totals
            // stay zero.
            if(type_str.equals("RequestOrder") || type_str.equals("KitOrdRep")) {
                for (int i = 0; i < jsonArray.length(); i++, pos++) {
                    JSONObject jsobj = jsonArray.getJSONObject(i);
                    getParsData(jsobj, pos);
                }
            }else if(type_str.equals("StockInward")){
                // Stock inward entries are listed newest first
                for(int j=jsonArray.length()-1;j>=0;j--,pos++){
                    JSONObject jsobj = jsonArray.getJSONObject(j);
                    getParsData(jsobj,pos);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Math.round gives whole numbers, so 12.5 shows as 13 and 12.4 as 12.
        ordReqtot_txt.setText("Total Quanitity : "+Math.round(tot_qty));
        ordReqAmt_txt.setText("Total Amount : "+Math.round(tot_amt));
        ordReqBv_txt.setText("Total BV : "+Math.round(tot_Bv));

       // Created after the loop, so the adapter gets the full list.
       OrdReqAdapter  ordReqAdapter = new OrdReqAdapter(this, orderReqDataArrayList,type_str);
        ads_ordreq_list.setAdapter(ordReqAdapter);
    }

    private void getParsData(JSONObject jsobj, int pos) {
        try{
            OrderReqData orderReqData=new OrderReqData();
            // Sno is the display position plus one, not the array index.
            orderReqData.setSno(String.valueOf(pos+1));
            orderReqData.setOrderNo(jsobj.getString("RefNo"));
            orderReqData.setOrderDate(jsobj.getString("RefDate"));
            orderReqData.setInvoiceNo(jsobj.getString("InvNo"));
            orderReqData.setCourierDtls(jsobj.getString("CourierDetailes"));
            orderReqData.setQuantity(jsobj.getString("qty"));
            orderReqData.setAmount(jsobj.getString("NetAmt"));
            orderReqData.setBv(jsobj.getString("TotBV"));
            orderReqData.setRemarks(jsobj.getString("Remarks"));
            orderReqData.setDate(jsobj.getString("InvDate"));
            orderReqData.setSatstus(jsobj.getString("Status"));
            // Every getString above must succeed, and the three totals parse, before the totals
            // change. A missing key or a total that is no number (empty or null) drops the row
            // while the caller's pos still advances, leaving a gap in Sno.
            double qty=Double.parseDouble(jsobj.getString("qty")),amt=Double.parseDouble(jsobj.getString("NetAmt")),bv=Double.parseDouble(jsobj.getString("TotBV"));
            tot_qty=tot_qty+qty;
            tot_amt=tot_amt+amt;
            tot_Bv=tot_Bv+bv;
            // Added only after the totals change, so the list and the totals count the same rows.
            orderReqDataArrayList.add(orderReqData);
        }catch (JSONException | NumberFormatException e){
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
        if (item.getItemId() == R.id.backicon) {
            // The back menu item closes this report and returns to the date screen.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
