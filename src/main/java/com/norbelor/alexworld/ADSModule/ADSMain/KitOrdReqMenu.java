/*
 * Lets the user choose a package and then opens the product order screen. Package names and ids
 * arrive as a JSON array in the "Response" extra and fill a spinner headed by a "Select Package"
 * placeholder. Submit sends an ADS_Packages request for the chosen id. A non-empty product list
 * reply triggers a second call for the e-wallet balance. A success message there opens
 * AdsOrderManagerGetProducts with the saved product reply and the balance. onResume closes this
 * screen when the shared ADS_ORDERMANAGER flag is set.
 */
package com.norbelor.alexworld.ADSModule.ADSMain;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.InjectView;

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

public class KitOrdReqMenu extends AppCompatActivity implements View.OnClickListener {
    @InjectView(R.id.requestkitorder_spr)
    Spinner requestkitorder_spr;
    ArrayList<String> packList;
    /**
     * Maps each displayed package text to its id. If two entries share the same text, the later id
     * overwrites the earlier, so both spinner rows resolve to that later id.
     */
    HashMap<String, String> packMap;
    @InjectView(R.id.requestkitorder_submit)
    Button requestkitorder_submit;
    SessionManagerADS sessionManagerADS;
    /**
     * Carries the product-list reply across the two chained calls, because the balance callback
     * only receives the balance reply.
     */
    String arrayResponse;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kitordreqmenu);
        ButterKnife.inject(this);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.logoactionbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        sessionManagerADS = new SessionManagerADS(this);

        String response = getIntent().getStringExtra("Response");
        packList = new ArrayList<>();
        packMap = new HashMap<>();
        // Added before parsing so the placeholder always sits at position 0.
        packList.add("Select Package");
        getEventTypes(response);
        requestkitorder_submit.setOnClickListener(this);

    }

    /**
     * On a JSON error the spinner is still given an adapter, holding the placeholder plus any
     * entries parsed before the failure.
     */
    private void getEventTypes(String response) {
        try {
            JSONArray jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String textData = jsonObject.getString("TextData");
                String valueData = jsonObject.getString("ValueData");
                packList.add(textData);
                packMap.put(textData, valueData);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,
                packList);

        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        requestkitorder_spr.setAdapter(dataAdapter);
    }

    @Override
    public void onClick(View v) {
        String value = requestkitorder_spr.getSelectedItem().toString();
        // Looked up before the placeholder check. For the placeholder no id exists, but the value
        // is used only when a real package is chosen.
        String packageid = packMap.get(value);
        if (!requestkitorder_spr.getSelectedItem().toString().equals("Select Package")) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("Action", "ADS_Packages");
                jsonObject.put("Fcode", sessionManagerADS.getFID());
                jsonObject.put("Pcid", packageid);
                jsonObject.put("Regid", "0");
                callApiService(jsonObject, Constants.ADS_GETPRODUCT_REQORD);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            CallingDialogPage.dError(this, "Please Select Package");
        }

    }

    /**
     * Both chained steps use this method. The method name picks the branch in the callback, and
     * the URL is the server address plus that name.
     */
    private void callApiService(JSONObject jsonObject, final String method) {
        JsonParser jsonParser = new JsonParser(this);
        jsonParser.ParseVolleyJsonObject(Constants.SERVER_ADDRESS + method, method, 1, jsonObject, new Helper() {
            @Override
            public void backResponse(String ss) {
                if (method.equals(Constants.ADS_GETPRODUCT_REQORD)) {
                    try {
                        arrayResponse = ss;
                        JSONObject jsonObject1 = new JSONObject(ss);
                        // The product reply must be an object containing a GetProductslist array.
                        // Otherwise the exception is printed and no balance call is made.
                        JSONArray jsonArray = jsonObject1.getJSONArray("GetProductslist");
                        if (jsonArray.length() > 0) {
                            JSONObject object = new JSONObject();
                            object.put("action", "Franchise");
                            object.put("Id", sessionManagerADS.getFID());
                            callApiService(object, Constants.EWALLET_BALANCE);

                        } else {
                            CallingDialogPage.dError(KitOrdReqMenu.this, Constants.RECORDS_NOT_FOUND);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (method.equals(Constants.EWALLET_BALANCE)) {
                    try {
                        // Parse the balance response; the product list stays in arrayResponse.
                        JSONObject jsonObject1 = new JSONObject(ss);
                        String msg = jsonObject1.getString("Msg");
                        String balance = jsonObject1.getString("Balance");
                        String result = jsonObject1.getString("Result");
                        // Msg, Balance and Result must all exist even on failure, or the exception
                        // is printed and no dialog shows. On a non-success message the Result text
                        // is shown as the error.
                        if (msg.equals(Constants.SUCCESS)) {
                            Intent intent = new Intent(KitOrdReqMenu.this, AdsOrderManagerGetProducts.class);
                            intent.putExtra("result", arrayResponse);
                            intent.putExtra("Balance", balance);
                            startActivity(intent);
                        } else {
                            CallingDialogPage.dError(KitOrdReqMenu.this, result);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before finishing, so a later visit to this screen is not closed as
        // well.
        if (Constants.ADS_ORDERMANAGER){
            Constants.ADS_ORDERMANAGER = false;
            finish();
        }
    }
}
