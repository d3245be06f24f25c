/*
 * Shows a member's stored address, collects a delivery address for a sale, and then opens the
 * product or package screen. The caller passes the member profile JSON ("result"), the AR id, the
 * regId and a BV balance as extras. The profile fills read-only labels and the state spinner, and
 * the checkbox can copy it into the editable fields. On Next the fields are validated and saved to
 * the ADS session. If the session holds no UID the category or package list is requested at once;
 * otherwise the cart is cleared first. The session's sales mode picks the heading and which list
 * is fetched.
 */
package com.norbelor.alexworld.ADSModule.ADSMain;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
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

public class SalesEntryAddressActivity extends AppCompatActivity implements View.OnClickListener {
    TextView salesEntry_arId_txt,salesEntry_name_txt,salesEntry_add_txt,salesEntry_city_txt,salesEntry_dist_txt,salesEntry_state_txt,salesEntry_pincode_txt
            ,salesEntry_mob_txt,heading_tv_address,acitve_user;
    EditText slsEntry_name_edt,slsEntry_add_edt,slsEntry_dist_edt,slsEntry_city_edt,slsEntry_pin_edt,slsEntry_mobile_edt;
    /**
     * Working copies of the edit fields and the chosen state: stsList_str holds the state name and
     * stasMap_str its id once Next is pressed. result_str is the profile JSON, parsed again each
     * time the checkbox changes.
     */
    String slsEntry_name_str,slsEntry_add_str,slsEntry_dist_str,slsEntry_city_str,slsEntry_pin_str,slsEntry_mobile_str,result_str,stsList_str,stasMap_str,SelectState;
    CheckBox checkbox_smaeasadd;
    Spinner slsEntry_state_spr;
    Button slsentry_nxt_btn;
    SessionManagerADS sessionManagerADS;
    /**
     * Matches a ten-digit mobile number whose first digit is 6, 7, 8 or 9: "9876543210" passes,
     * while "5876543210" and "98765" fail. balanc_str is the BV balance text from the caller.
     */
    String MobilePattern = "^[6789]\\d{9}$",balanc_str;
    /**
     * Spinner items. Index 0 is the "Select State" placeholder, or the member's own state while
     * the checkbox is checked, followed by every name from the profile's States array.
     */
    ArrayList<String> statesList;
    /**
     * Maps a state name to its StateID from the States array and turns the spinner choice into an
     * id. Entries are only added or overwritten, never removed.
     */
    HashMap<String ,String> statesMap;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_entry_address);

        // result_str and balanc_str (read below) must be set before init() runs, because init()
        // parses both.
        result_str=getIntent().getStringExtra("result");

        statesList=new ArrayList<>();
        // Placeholder at index 0; isValidate rejects a selection equal to this text.
        statesList.add("Select State");

        statesMap=new HashMap<>();

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.logoactionbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        sessionManagerADS=new SessionManagerADS(this);

        balanc_str=getIntent().getStringExtra("balanc_str");
        init();
        // The heading is set after init() because that is where the TextView is looked up. Any
        // value other than "Sales" is treated as kit sales.
        if(sessionManagerADS.getSales().equals("Sales")){
            heading_tv_address.setText("Sales");
        }
        else{
            heading_tv_address.setText("Kit Sales Entry");
        }
    }

    private void init() {
        salesEntry_arId_txt=findViewById(R.id.salesEntry_arId_txt);
        salesEntry_name_txt=findViewById(R.id.salesEntry_name_txt);
        salesEntry_add_txt=findViewById(R.id.salesEntry_add_txt);
        salesEntry_city_txt=findViewById(R.id.salesEntry_city_txt);
        salesEntry_dist_txt=findViewById(R.id.salesEntry_dist_txt);
        salesEntry_state_txt=findViewById(R.id.salesEntry_state_txt);
        salesEntry_pincode_txt=findViewById(R.id.salesEntry_pincode_txt);
        salesEntry_mob_txt=findViewById(R.id.salesEntry_mob_txt);

        checkbox_smaeasadd=findViewById(R.id.checkbox_smaeasadd);

        slsEntry_name_edt=findViewById(R.id.slsEntry_name_edt);
        slsEntry_add_edt=findViewById(R.id.slsEntry_add_edt);
        slsEntry_dist_edt=findViewById(R.id.slsEntry_dist_edt);
        slsEntry_city_edt=findViewById(R.id.slsEntry_city_edt);
        slsEntry_pin_edt=findViewById(R.id.slsEntry_pin_edt);
        slsEntry_mobile_edt=findViewById(R.id.slsEntry_mobile_edt);

        slsEntry_state_spr=findViewById(R.id.slsEntry_state_spr);
        slsentry_nxt_btn=findViewById(R.id.slsentry_nxt_btn);

        heading_tv_address=findViewById(R.id.heading_tv_address);
        acitve_user=findViewById(R.id.acitve_user);

        // balanc_str must parse as a number. The downline screen sends the server Balance or
        // "0.00", and a value of 0 or less hides the note. Example: "12.6" rounds to 13, giving
        // "Note :13  BV Remaining to 13 BV to become AR".
        if(Double.parseDouble(balanc_str)>0){
            acitve_user.setVisibility(View.VISIBLE);
            acitve_user.setText("Note :"+ Math.round(Double.parseDouble(balanc_str)) +"  BV Remaining to "+Math.round(Double.parseDouble(balanc_str))+" BV to become AR");
        }
        else{
            acitve_user.setVisibility(View.GONE);
        }

        // Parsing adds the states, so the spinner adapter is built afterwards from the filled
        // list.
        parseData(result_str);

        setStatesSpinner();
    }

    /**
     * Fills each label with " : " plus a profile field; the AR id comes from the "idno" extra, not
     * from the JSON. Each States entry supplies a spinner name and its StateID.
     */
    private void parseData(String result_str) {
        try {
            JSONObject jsonObject=new JSONObject(result_str);
            salesEntry_arId_txt.setText(" : "+getIntent().getStringExtra("idno"));
            salesEntry_name_txt.setText(" : "+jsonObject.getString("Name"));
            salesEntry_add_txt.setText(" : "+jsonObject.getString("Add1"));
            salesEntry_city_txt.setText(" : "+jsonObject.getString("City"));
            salesEntry_dist_txt.setText(" : "+jsonObject.getString("District"));
            salesEntry_state_txt.setText(" : "+jsonObject.getString("StateName"));
            salesEntry_pincode_txt.setText(" : "+jsonObject.getString("Pin"));
            salesEntry_mob_txt.setText(" : "+jsonObject.getString("Mobile"));
            JSONArray jsonArray=jsonObject.getJSONArray("States");
            for (int i=0;i<jsonArray.length();i++){
                JSONObject jsonObject1=jsonArray.getJSONObject(i);
                statesList.add(jsonObject1.getString("StateName"));
                statesMap.put(jsonObject1.getString("StateName"),jsonObject1.getString("StateID"));
            }
            // The Next listener is attached only when every field above parsed. A JSONException
            // skips it along with any labels not yet filled.
            slsentry_nxt_btn.setOnClickListener(this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Reacts to the same-address checkbox. Checking copies the profile's name, address, district,
     * city, pin and mobile into the edit fields and puts the member's StateName first in the state
     * list, so the spinner shows it. Unchecking empties the fields and restores the placeholder.
     * Either way the list is rebuilt from result_str and the adapter is replaced.
     */
    public void onCheckboxClicked(View view) {
        // Is the view now checked?
        boolean checked = ((CheckBox) view).isChecked();
        switch(view.getId()) {
            case R.id.checkbox_smaeasadd:
                if (checked)
                try {
                    JSONObject jsonObject=new JSONObject(result_str);
                    slsEntry_name_str=jsonObject.getString("Name");
                    slsEntry_add_str=jsonObject.getString("Add1");
                    slsEntry_dist_str=jsonObject.getString("District");
                    slsEntry_city_str=jsonObject.getString("City");
                    slsEntry_pin_str=jsonObject.getString("Pin");
                    slsEntry_mobile_str=jsonObject.getString("Mobile");
                    slsEntry_name_edt.setText(slsEntry_name_str);
                    slsEntry_add_edt.setText(slsEntry_add_str);
                    slsEntry_dist_edt.setText(slsEntry_dist_str);
                    slsEntry_city_edt.setText(slsEntry_city_str);
                    slsEntry_pin_edt.setText(slsEntry_pin_str);
                    slsEntry_mobile_edt.setText(slsEntry_mobile_str);
                    // Clearing drops the placeholder. With the checkbox on, the default spinner
                    // item is the member's state, which passes the placeholder check in
                    // isValidate.
                    statesList.clear();
                    SelectState=jsonObject.getString("StateName");
                    // stasMap_str set here is overwritten from statesMap when Next is pressed.
                    stasMap_str=jsonObject.getString("StateId");
                    statesList.add(SelectState);
                    try {
                        JSONObject jsonObject1=new JSONObject(result_str);
                        JSONArray jsonArray=jsonObject1.getJSONArray("States");
                        for (int i=0;i<jsonArray.length();i++){
                            JSONObject jsonObject2=jsonArray.getJSONObject(i);
                            // The member's state also appears here from States, so it is listed
                            // twice; the map put just overwrites the same key.
                            statesList.add(jsonObject2.getString("StateName"));
                            statesMap.put(jsonObject2.getString("StateName"),jsonObject2.getString("StateID"));
                        }
                        setStatesSpinner();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    setStatesSpinner();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                else {
                    slsEntry_name_edt.setText("");
                    slsEntry_add_edt.setText("");
                    slsEntry_dist_edt.setText("");
                    slsEntry_city_edt.setText("");
                    slsEntry_pin_edt.setText("");
                    slsEntry_mobile_edt.setText("");
                    // statesMap is kept, so names from earlier parses still map to their ids.
                    statesList.clear();
                    try {
                        JSONObject jsonObject1=new JSONObject(result_str);
                        JSONArray jsonArray=jsonObject1.getJSONArray("States");
                        statesList.add("Select State");
                        for (int i=0;i<jsonArray.length();i++){
                            JSONObject jsonObject2=jsonArray.getJSONObject(i);
                            statesList.add(jsonObject2.getString("StateName"));
                            statesMap.put(jsonObject2.getString("StateName"),jsonObject2.getString("StateID"));
                        }
                        setStatesSpinner();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            break;
        }
    }

    /**
     * A new adapter is created on each call, so the spinner selection goes back to index 0
     * whenever the list is rebuilt.
     */
    private void setStatesSpinner() {
        ArrayAdapter<String> dataAdaptertwo = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, statesList);
        dataAdaptertwo.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        slsEntry_state_spr.setAdapter(dataAdaptertwo);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.slsentry_nxt_btn:

                // Field text is copied here so that isValidate and storeAddress see the values as
                // they were when Next was pressed.
                slsEntry_name_str=slsEntry_name_edt.getText().toString();
                slsEntry_add_str=slsEntry_add_edt.getText().toString();
                slsEntry_dist_str=slsEntry_dist_edt.getText().toString();
                slsEntry_city_str=slsEntry_city_edt.getText().toString();
                slsEntry_pin_str=slsEntry_pin_edt.getText().toString();
                slsEntry_mobile_str=slsEntry_mobile_edt.getText().toString();

                stsList_str=slsEntry_state_spr.getSelectedItem().toString();
                // Converts the chosen name to its StateID. A name missing from the States array,
                // such as the placeholder, gives null.
                stasMap_str=statesMap.get(stsList_str);
                if(isValidate()){

                    // Only a fully valid address is written to the session, and it is written
                    // before any network call.
                    sessionManagerADS.storeAddress(slsEntry_name_str,slsEntry_add_str,stasMap_str,slsEntry_dist_str
                            ,slsEntry_city_str,slsEntry_mobile_str,slsEntry_pin_str,stsList_str);

                    // An empty UID means no earlier cart is tracked, so categories are fetched at
                    // once. Otherwise the cart is cleared first, and the category request follows
                    // from the clear response.
                    if(sessionManagerADS.getUId().equals("")){
                        getCategoriesInput();
                    }
                    else{
                        clerDataInput();
                    }

                }

                break;
        }
    }

    private void clerDataInput() {
        // Asks the server to clear the franchise's cart for this UID and member. pcode and qty are
        // 0 because no product is involved. The reply is handled in the ADS_SALES_ADDDEL branch of
        // callWebServiceMember.
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("Orderfrom","Franchise");
            jsonObject.put("action","Clear");
            jsonObject.put("pcode","0");
            jsonObject.put("qty","0");
            jsonObject.put("sessionid","");
            jsonObject.put("UID",sessionManagerADS.getUId());
            jsonObject.put("Regid",getIntent().getStringExtra("regId"));
            jsonObject.put("DState",stsList_str);
            jsonObject.put("FCode",sessionManagerADS.getFID());
            jsonObject.put("salesto","member");
            callWebServiceMember(jsonObject,Constants.ADS_SALES_ADDDEL);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void getCategoriesInput() {
        JSONObject jsonObject=new JSONObject();
        try {
            // Sales mode requests every category; kit mode requests the member packs for this
            // franchise username and regId.
            if (sessionManagerADS.getSales().equals("Sales")){
                jsonObject.put("Condition","");
                jsonObject.put("Item","0");
                jsonObject.put("Action","AllCategorys");

                callWebServiceMember(jsonObject,Constants.ADS_SALES_ENTRY_ALLCATOGIRES);
            }
            else{
                jsonObject.put("Action","Franchise_Member_Pack");
                jsonObject.put("Fcode",sessionManagerADS.getFUsername());
                jsonObject.put("Pcid","0");
                jsonObject.put("Regid",getIntent().getStringExtra("regId"));
                callWebServiceMember(jsonObject,Constants.CATEGORIES_PACKAGE);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the JSON to SERVER_ADDRESS plus methodName. One callback serves every request, so it
     * branches on methodName to decide how to read the response string. stsList_str and the regId
     * extra are passed on to the next screen.
     */
    private void callWebServiceMember(JSONObject jsonObject, final String methodName) {
        new JsonParser(this).ParseVolleyJsonObject(Constants.SERVER_ADDRESS+methodName,
                methodName, Request.Method.POST, jsonObject, new Helper() {
                    @Override
                    public void backResponse(String response) {
                        if (methodName.equals(Constants.ADS_SALES_ENTRY_ALLCATOGIRES)){
                            try {
                                // The category reply is a JSON array. A non-empty array is
                                // forwarded whole as the "result" extra; an empty one shows
                                // RECORDS_NOT_FOUND.
                                JSONArray jsonArray=new JSONArray(response);
                                if(jsonArray.length()>0){
                                    Intent intent=new Intent(SalesEntryAddressActivity.this,SalesEntryGetProductActivity.class);
                                    intent.putExtra("result",response);
                                    intent.putExtra("regId",getIntent().getStringExtra("regId"));
                                    intent.putExtra("stateName",stsList_str);
                                    startActivity(intent);
                                }
                                else{
                                    CallingDialogPage.dError(SalesEntryAddressActivity.this, Constants.RECORDS_NOT_FOUND);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        else if(methodName.equals(Constants.CATEGORIES_PACKAGE)){
                            try {

                                // The package reply is an object whose GetProductslist array must
                                // be non-empty for the package screen to open.
                                JSONObject jsonObject=new JSONObject(response);
                                JSONArray pack_jsonArray=jsonObject.getJSONArray("GetProductslist");
                                if(pack_jsonArray.length()>0){
                                    Intent intent=new Intent(SalesEntryAddressActivity.this,PackageEntryProducts.class);
                                    intent.putExtra("result",response);
                                    intent.putExtra("regId",getIntent().getStringExtra("regId"));
                                    intent.putExtra("stateName",stsList_str);
                                    startActivity(intent);
                                }
                                else{
                                    CallingDialogPage.dError(SalesEntryAddressActivity.this, Constants.RECORDS_NOT_FOUND);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        else if (methodName.equals(Constants.ADS_SALES_ADDDEL)){
                            try {
                                JSONArray jsonArray=new JSONArray(response);
                                // Pid is parsed as a double and rounded, so "0" and "0.00" both
                                // count as cleared. The UID and SID are then removed and the
                                // category request runs again; with no UID left it no longer goes
                                // through the clear step. Any other Pid leaves the screen as it
                                // is.
                                if(Math.round(Double.parseDouble(jsonArray.getJSONObject(0).getString("Pid")))==0){
                                    sessionManagerADS.deleteUid();
                                    sessionManagerADS.deleteSid();

                                    getCategoriesInput();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

       /**
        * Checks the fields in form order and shows only the first failing message. An empty string
        * fails, but whitespace-only text passes every check except the mobile pattern.
        */
       private boolean isValidate() {
        boolean validate = false;

        if (slsEntry_name_str.equals("")) {
            CallingDialogPage.dError(this, "Please Enter Name");
        } else if (slsEntry_add_str.equals("")) {
            CallingDialogPage.dError(this, "Please Enter Address");
        } else if (slsEntry_state_spr.getSelectedItem().toString().equals("Select State")) {
            CallingDialogPage.dError(this, "Please Select State");
        }
        else if (slsEntry_dist_str.equals("")) {
            CallingDialogPage.dError(this, "Please Enter District");
        }
        else if (slsEntry_city_str.equals("")) {
            CallingDialogPage.dError(this, "Please Enter City");
        }
        else if (slsEntry_pin_str.equals("")) {
            CallingDialogPage.dError(this, "Please Enter Pincode");
        }
        else if (slsEntry_mobile_str.equals("")) {
            CallingDialogPage.dError(this, "Please Enter Mobile No");
        } else if (!slsEntry_mobile_str.matches(MobilePattern)) {
            CallingDialogPage.dError(this, "Please Enter Valid Mobile Number\n");
        } else {
            validate=true;
        }

        return validate;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // ADS_SLSENTRY_ORD is a shared static flag. This screen finishes but leaves it set;
        // SalesEntryCheckingDownline resets it in its own onResume before it finishes.
        if (Constants.ADS_SLSENTRY_ORD){
            finish();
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
        int id = item.getItemId();
        // The back icon from menu_back closes only this screen.
        if (id == R.id.backicon) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
