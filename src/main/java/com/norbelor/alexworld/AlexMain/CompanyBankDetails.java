/*
 * Shows a list of company bank accounts that arrives as a JSON array string in the "Result" intent
 * extra. onCreate finds the RecyclerView, parses the string into CmpnyBankDtlsData rows, gives
 * them to a CmpnyBankDetlsAdapter and then sets a vertical LinearLayoutManager.
 */
package com.norbelor.alexworld.AlexMain;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norbelor.alexworld.Adapter.CmpnyBankDetlsAdapter;
import com.norbelor.alexworld.Model.CmpnyBankDtlsData;
import com.norbelor.alexworld.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CompanyBankDetails extends AppCompatActivity{
    String result_str;
    RecyclerView cmpnyBankDtls_cardList;
    LinearLayoutManager llm;
    TextView aval_bal_txt;
    ArrayList<CmpnyBankDtlsData> cmpnyBankDtlsList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_companybankdetails);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.logo);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        result_str = getIntent().getStringExtra("Result");
        // init must run before jsonParsing, because jsonParsing puts the adapter on the
        // RecyclerView that init finds.
        init();
        jsonParsing(result_str);
        //----------Recycler view Adapter Setting-----------//
        cmpnyBankDtls_cardList.setHasFixedSize(true);
        llm = new LinearLayoutManager(CompanyBankDetails.this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        cmpnyBankDtls_cardList.setLayoutManager(llm);
    }

    //------------Result json parsing--------------
    private void jsonParsing(String result_str) {
        // Each array element must be an object with Bank, Branch, Accno, IFSC, State and City; a
        // missing key throws, which stops the loop, and the rows already added are still shown.
        try {
            JSONArray jarry = new JSONArray(result_str);
            cmpnyBankDtlsList = new ArrayList<CmpnyBankDtlsData>();
            for (int i = 0; i < jarry.length(); i++) {
                JSONObject jobj = jarry.getJSONObject(i);
                CmpnyBankDtlsData cmpnyBankDtls = new CmpnyBankDtlsData();
                // The serial number is the 1-based position in the array, so the first account
                // gets 1 and the third gets 3.
                cmpnyBankDtls.setSno(i + 1);
                cmpnyBankDtls.setBankname(jobj.getString("Bank"));
                cmpnyBankDtls.setBranchname(jobj.getString("Branch"));
                cmpnyBankDtls.setAcno(jobj.getString("Accno"));
                cmpnyBankDtls.setIfsccode(jobj.getString("IFSC"));
                cmpnyBankDtls.setState(jobj.getString("State"));
                cmpnyBankDtls.setCity(jobj.getString("City"));
                cmpnyBankDtlsList.add(cmpnyBankDtls);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The adapter is built even after a parse error, using whatever list exists at that point.
        CmpnyBankDetlsAdapter cmpnyBankDetlsAdapter = new CmpnyBankDetlsAdapter(CompanyBankDetails.this, cmpnyBankDtlsList);
        cmpnyBankDtls_cardList.setAdapter(cmpnyBankDetlsAdapter);
    }
    private void init() {
        cmpnyBankDtls_cardList = (RecyclerView) findViewById(R.id.cmpnyBankDtls_cardList);
    }
}
