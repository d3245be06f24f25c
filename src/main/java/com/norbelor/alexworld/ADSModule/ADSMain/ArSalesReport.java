/*
 * Shows AR sales rows parsed from a JSON array in the launching intent's "result" extra and sums
 * quantity, BV, billing, tax and net amount over all rows into summary text views. The "type_str"
 * extra picks the heading, decides whether each row also carries TotalSRBV, and is passed on to
 * ArSalesAdapter. ButterKnife binds the list, the summary views are looked up by id, and a back
 * icon in the menu closes the screen.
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

import com.norbelor.alexworld.ADSModule.ADSMain.ADSAdapter.ArSalesAdapter;
import com.norbelor.alexworld.ADSModule.ADSModel.ArSalesRptData;
import com.norbelor.alexworld.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArSalesReport extends AppCompatActivity {
    @InjectView(R.id.ads_arsalsRpt_list)
    RecyclerView ads_arsalsRpt_list;
    TextView arsls_totqty_txt,arsls_totbv_txt,arsls_totbilling_txt,arsls_tottaxamt_txt,arsls_totnetamt_txt;
    LinearLayoutManager llm;
    ArrayList<ArSalesRptData> arSalesRptDataArrayList;
    /**
     * Running totals summed as doubles during parsing. They start at zero once per activity
     * instance, since init runs only from onCreate.
     */
    double arsls_totqty=0,arsls_totbv=0,arsls_totbilling=0,arsls_tottaxamt=0,arsls_totnetamt=0;
    TextView salesmanagerrpt_heading;
    String type_str;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ar_sales_report);
        arSalesRptDataArrayList = new ArrayList<>();
        init();
    }

    @SuppressLint("WrongConstant")
    private void init() {
        // Must run before ads_arsalsRpt_list is used below; the field is null until injection
        // binds it.
        ButterKnife.inject(ArSalesReport.this);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.logoactionbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        arsls_totqty_txt = (TextView)findViewById(R.id.arsls_totqty_txt);
        arsls_totbv_txt = (TextView)findViewById(R.id.arsls_totbv_txt);
        arsls_totbilling_txt = (TextView)findViewById(R.id.arsls_totbilling_txt);
        arsls_tottaxamt_txt = (TextView)findViewById(R.id.arsls_tottaxamt_txt);
        arsls_totnetamt_txt = (TextView)findViewById(R.id.arsls_totnetamt_txt);
        salesmanagerrpt_heading = (TextView)findViewById(R.id.salesmanagerrpt_heading);
        String result_str = getIntent().getStringExtra("result");
        // Required: if this extra is missing, the equals call below throws NullPointerException.
        type_str = getIntent().getStringExtra("type_str");
        // Only "ARSalesReport" gets the plain heading; every other value, including
        // "ARPackSalesReport", gets the kit heading.
        if(type_str.equals("ARSalesReport"))
        {
            salesmanagerrpt_heading.setText("AR Sales Report");
        }
        else
        {
            salesmanagerrpt_heading.setText("AR Kit Sales Report");
        }
        ads_arsalsRpt_list.setHasFixedSize(true);
        llm = new LinearLayoutManager(ArSalesReport.this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        ads_arsalsRpt_list.setLayoutManager(llm);

        try {
            JSONArray jsonArray = new JSONArray(result_str);
            for(int i=0;i<jsonArray.length();i++)
            {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                ArSalesRptData arSalesRptData = new ArSalesRptData();
                // Serial numbers are 1-based, so the element at i = 0 is shown as "1".
                arSalesRptData.setSno(String.valueOf(i+1));
                arSalesRptData.setInvoiceNo(jsonObject.getString("InvoiceNo"));
                arSalesRptData.setInvoiceDt(jsonObject.getString("InvDate"));
                arSalesRptData.setOrderNo(jsonObject.getString("Orderno"));
                arSalesRptData.setOrderDt(jsonObject.getString("OrderDate"));
                arSalesRptData.setAr(jsonObject.getString("Idno"));
                arSalesRptData.setName(jsonObject.getString("Name"));
                arSalesRptData.setTot_qty(jsonObject.getString("Quantity"));
                arSalesRptData.setTotBv(jsonObject.getString("BV"));
                arSalesRptData.setTotBillingAmt(jsonObject.getString("TotalBillingAmount"));
                arSalesRptData.setTotTaxAmt(jsonObject.getString("TotalTax"));
                arSalesRptData.setTotNetAmt(jsonObject.getString("NetAmt"));
                arSalesRptData.setMop(jsonObject.getString("Mop"));
                arSalesRptData.setShippingAddress(jsonObject.getString("ShipAddr"));
                // TotalSRBV is read only for "ARPackSalesReport"; other types never require that
                // key.
                if(type_str.equals("ARPackSalesReport"))
                {
                    arSalesRptData.setTotSRBV(jsonObject.getString("TotalSRBV"));
                }
                arSalesRptDataArrayList.add(arSalesRptData);
                // Totals are parsed from the same strings stored in the row. A non-numeric value
                // throws NumberFormatException, which the JSONException handler below does not
                // catch.
                arsls_totqty +=Double.parseDouble(jsonObject.getString("Quantity"));
                arsls_totbv +=Double.parseDouble(jsonObject.getString("BV"));
                arsls_totbilling += Double.parseDouble(jsonObject.getString("TotalBillingAmount"));
                arsls_tottaxamt += Double.parseDouble(jsonObject.getString("TotalTax"));
                arsls_totnetamt += Double.parseDouble(jsonObject.getString("NetAmt"));
            }

            // The adapter and totals are set only after the whole array has parsed. A missing key
            // in any row throws JSONException, leaving the list with no adapter and the total
            // views unset.
            ArSalesAdapter arSalesAdapter = new ArSalesAdapter(ArSalesReport.this,arSalesRptDataArrayList,type_str);
            ads_arsalsRpt_list.setAdapter(arSalesAdapter);

            // The first four totals are rounded to whole numbers: quantities 2.5 and 1 sum to 3.5,
            // which shows as 4.
            arsls_totqty_txt.setText("Total Quanitity : "+ Math.round(arsls_totqty));
            arsls_totbv_txt.setText("Total BV : "+ Math.round(arsls_totbv));
            arsls_totbilling_txt.setText("Total Billing : "+Math.round(arsls_totbilling));
            arsls_tottaxamt_txt.setText("Total Tax Amount : "+Math.round(arsls_tottaxamt));
            // The net amount is shown unrounded in Java's default double format, so a total of 3.5
            // shows as 3.5.
            arsls_totnetamt_txt.setText("Total Net Amount : "+ arsls_totnetamt);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_back, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        // Only the back icon is handled here; every other item goes to the default handling.
        if (id == R.id.backicon)
        {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
