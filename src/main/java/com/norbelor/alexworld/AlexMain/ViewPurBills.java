/*
 * Shows a member's purchase bills with totals and a profile header. onCreate binds the views and
 * starts a "MyIncentives" request with the stored id and password. It then parses the bill array
 * passed in the launching Intent under "result" straight away. The bill list and totals depend
 * only on that Intent string. The name, PAN, level and rank come from the request's response
 * callback.
 */
package com.norbelor.alexworld.AlexMain;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Request;
import com.norbelor.alexworld.Adapter.ViewPurBillAdapter;
import com.norbelor.alexworld.Model.ViewPurBillData;
import com.norbelor.alexworld.R;
import com.norbelor.alexworld.Utils.Constants;
import com.norbelor.alexworld.Utils.Helper;
import com.norbelor.alexworld.Utils.JsonParser;
import com.norbelor.alexworld.Utils.SessionManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewPurBills extends AppCompatActivity
{
    @InjectView(R.id.view_name)
    TextView view_name;
    @InjectView(R.id.view_pan)
    TextView view_pan;
    @InjectView(R.id.view_level)
    TextView view_level;
    @InjectView(R.id.view_rank)
    TextView view_rank;
    @InjectView(R.id.totbv_tv)
    TextView totbv_tv;
    @InjectView(R.id.totsrbv)
    TextView totsrbv;

    @InjectView(R.id.viewpur_billslist)
    RecyclerView viewpur_billslist;
    SessionManager sessionManager;
    String result_str;
    ViewPurBillAdapter viewPurBillAdapter;
    LinearLayoutManager llm;
    ArrayList<ViewPurBillData> viewPurBillDataArrayList;
    RecyclerView purchases_cardList;
    /**
     * Running sums built by jsonParsing; nothing resets them, so each instance sums the bills only
     * once.
     */
    Double totbv=0.0;
    Double totsrbvvalue=0.0;

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.viewpur_bills);
        // Has to come after setContentView, because the bound views only exist once the layout is
        // inflated.
        ButterKnife.inject(this);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.logoactionbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        sessionManager=new SessionManager(ViewPurBills.this);
        // Expected to be a JSON array of bill objects; jsonParsing reads this directly and makes
        // no network call for it.
        result_str = this.getIntent().getStringExtra("result");
        serviceCall();
        jsonParsing(result_str);

        viewpur_billslist.setHasFixedSize(true);
        llm = new LinearLayoutManager(this);
        llm.setOrientation(llm.VERTICAL);
        viewpur_billslist.setLayoutManager(llm);
    }

    private void serviceCall() {
        JSONObject map=new JSONObject();
        try
        {
            // The login id and password come from the saved session, not from the Intent.
            map.put("Idno",sessionManager.getRegId());
            map.put("Pwd",sessionManager.getPwd());

            callWebservice(map,"MyIncentives");
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

    }

    private void callWebservice(JSONObject map, String apiName) {
        new JsonParser(ViewPurBills.this).ParseVolleyJsonObject(Constants.SERVER_ADDRESS+apiName, apiName, Request.Method.POST, map, new Helper() {
            @Override
            public void backResponse(String response)
            {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);


                    // The name comes from the session; only PAN, LVL and Rank are read from the
                    // response.
                    view_name.setText(" : "+sessionManager.getUserName());
                    view_pan.setText(" : "+jsonObject.getString("PAN"));
                    // Level is skipped when it is empty or the literal text "null". Otherwise it
                    // is rounded to a whole percent, so "72.6" shows " : 73%". A missing key
                    // throws JSONException before the later fields are set, so rank stays blank if
                    // PAN is absent.
                    if(!jsonObject.getString("LVL").equals("") && !jsonObject.getString("LVL").equals("null")) {
                        view_level.setText(" : " + Math.round(Double.parseDouble(jsonObject.getString("LVL"))) + "%");
                    }
                    view_rank.setText(" : "+jsonObject.getString("Rank"));

                } catch (JSONException e) {

                    e.printStackTrace();
                }

            }
        });

    }
    private void jsonParsing(String result_str)
    {
        JSONArray postarray=null;

        try {
            // If the string is not a JSON array, the list is never created and the totals are left
            // unset. The adapter below is still built, with a null list.
            postarray=new JSONArray(result_str);
            viewPurBillDataArrayList=new ArrayList<>();
            for(int i=0;i<postarray.length();i++)
            {
                JSONObject jsonObj = postarray.getJSONObject(i);
                ViewPurBillData purBillsData=new ViewPurBillData();
                // The serial number is 1-based and follows the array order, not any field of the
                // bill.
                purBillsData.setSNo(i+1);
                purBillsData.setInvoiceNo(jsonObj.getString("InvoiceNo"));
                purBillsData.setInvDate(jsonObj.getString("InvDate"));
                purBillsData.setBV(jsonObj.getString("BV"));
                purBillsData.setNetAmt(jsonObj.getString("NetAmt"));
                purBillsData.setOrdNo(jsonObj.getString("Orderno"));
                purBillsData.setSRBV(jsonObj.getString("TotalSRBV"));

                // Both totals are summed as doubles and rounded only for display. BV values
                // "120.5" and "80" give 200.5, which shows as " : 201".
                totbv=totbv+Double.parseDouble(purBillsData.getBV());
                totsrbvvalue=totsrbvvalue+Double.parseDouble(purBillsData.getSRBV());
                viewPurBillDataArrayList.add(purBillsData);


            }
            totbv_tv.setText(" : "+Math.round(totbv));
            totsrbv.setText(" : "+Math.round(totsrbvvalue));

        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        // Runs after the try block, so the adapter is set even when parsing stopped partway; it
        // then gets the bills added before the failure.
        viewPurBillAdapter=new ViewPurBillAdapter(ViewPurBills.this,viewPurBillDataArrayList);
        viewpur_billslist.setAdapter(viewPurBillAdapter);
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
        switch (item.getItemId())
        {
            // The back icon closes this screen. Any other item goes to the default handling, and
            // its result is returned.
            case R.id.backicon:
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
