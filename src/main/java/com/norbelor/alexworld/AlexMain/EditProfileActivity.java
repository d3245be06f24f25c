/*
 * Shows a member's profile, received as a JSON string in the "result" intent extra, in editable
 * fields and spinners, and posts the changes to the server after an OTP check. onCreate reads the
 * extra and calls init, which binds the views, creates the spinner lists and fills everything
 * through setShowProfileData. The send-OTP button posts a SendOTP request, and its reply stores
 * the returned code in the OTP field and swaps the send button for the update button. The update
 * button copies the field texts into the string fields and runs isValidate, which compares the
 * typed OTP with the stored one. It then posts UpdateProfile through callUpdateProfileInputs; on
 * success a dialog's OK closes the screen.
 */
package com.norbelor.alexworld.AlexMain;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.norbelor.alexworld.Dialog.CallingDialogPage;
import com.norbelor.alexworld.R;
import com.norbelor.alexworld.Utils.Constants;
import com.norbelor.alexworld.Utils.Helper;
import com.norbelor.alexworld.Utils.JsonParser;
import com.norbelor.alexworld.Utils.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditProfileActivity extends AppCompatActivity implements View.OnClickListener {
    TextView ar_txt,name_txt,mobile_txt,maidenname_txt;
    Spinner maritalSts_spr,title_spr,state_spr,relation_spr;
    EditText address_edt,tehsil_edt,dist_edt,pincode_edt,
            resPhone_edt,email_edt,nomieename_edt,enterotp;
    Button update_edtbtn,send_otp;
    SessionManager sessionManager;
    /**
     * Maps each state name from the States array to its StateID, because the spinner shows names
     * while the update request needs the ID of the chosen one.
     */
    HashMap<String,String> stateMap;
    ArrayList<String> martialList,titleList,maidNameList,stateList,relationList;
    /**
     * Hold the values read from the profile JSON and later the edited texts; OTP holds the code
     * from the SendOTP reply and stays null until that reply arrives.
     */
    String result_str,mobile_str,email_str,res_phone_str,
            nomiee_name_str,relation_str,add_str,thesil_str,distr_str,pincode_str,
            madiname_str,name_str,OTP,stateList_str,stateMap_str;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        // The profile JSON from the calling screen; it must be read before init, since
        // setShowProfileData parses it.
        result_str = getIntent().getStringExtra("result");
        sessionManager=new SessionManager(EditProfileActivity.this);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.logoactionbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        init();
    }

    private void init() {
        ar_txt=(TextView)findViewById(R.id.ar_txt);
        name_txt=(TextView)findViewById(R.id.name_txt);
        mobile_txt=(TextView)findViewById(R.id.mobile_txt);
        maritalSts_spr=(Spinner)findViewById(R.id.maritalSts_spr);
        title_spr=(Spinner)findViewById(R.id.title_spr);
        maidenname_txt=(TextView)findViewById(R.id.maidenname_txt);
        state_spr=(Spinner)findViewById(R.id.state_spr);
        relation_spr=(Spinner)findViewById(R.id.relation_spr);
        address_edt=(EditText)findViewById(R.id.address_edt);
        tehsil_edt=(EditText)findViewById(R.id.tehsil_edt);
        dist_edt=(EditText)findViewById(R.id.dist_edt);
        pincode_edt=(EditText)findViewById(R.id.pincode_edt);
        resPhone_edt=(EditText)findViewById(R.id.resPhone_edt);
        email_edt=(EditText)findViewById(R.id.email_edt);
        nomieename_edt=(EditText)findViewById(R.id.nomieename_edt);
        update_edtbtn=(Button)findViewById(R.id.update_edtbtn);
        send_otp=(Button)findViewById(R.id.send_otp);
        enterotp=(EditText)findViewById(R.id.enterotp);
        update_edtbtn.setOnClickListener(this);
        send_otp.setOnClickListener(this);
        martialList=new ArrayList<String>();
        titleList=new ArrayList<String>();
        maidNameList=new ArrayList<String>();
        stateList=new ArrayList<String>();
        relationList=new ArrayList<>();
        stateMap=new HashMap<>();
        // Called last because it fills the lists created just above and writes into the views
        // found above.
        setShowProfileData(result_str);
    }

    //set editprofile data
    private void setShowProfileData(String resJSON) {
        // getString throws JSONException on any missing key, and the catch only prints it, so
        // every view and spinner after the failing key is left unfilled.
        try {
            JSONObject jobj=new JSONObject(resJSON);
            ar_txt.setText(" : "+sessionManager.getUserName());
            name_str=jobj.getString("Name");
            name_txt.setText(" : "+name_str);

            // The saved status goes first because a spinner selects position 0 by default; an
            // empty or unknown status gets a prompt entry first, which is then what is sent if
            // left unchanged.
            if(jobj.getString("MatStatus").equals("Married")) {
                martialList.add("Married");
                martialList.add("Single");
            }
            else if(jobj.getString("MatStatus").equals("Single")) {
                martialList.add("Single");
                martialList.add("Married");
            }
            else {
                martialList.add("Select Marital Status");
                martialList.add("Single");
                martialList.add("Married");
            }

            // Each spinner shows simple_spinner_item when closed and simple_spinner_dropdown_item
            // rows when open; the same pattern is used for all four spinners.
            ArrayAdapter<String> maritalSts_aad = new ArrayAdapter<String>(EditProfileActivity.this,android.R.layout.simple_spinner_item, martialList);
            maritalSts_aad.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            maritalSts_spr.setAdapter(maritalSts_aad);

            // The saved title goes first so it is preselected, even when it also appears among the
            // fixed titles below.
            titleList.add(jobj.getString("Maiden"));
            titleList.add("S/O.");
            titleList.add("D/O.");
            titleList.add("W/O.");
            titleList.add("C/O.");
            titleList.add("H/O.");
            // Keeps the first copy of each entry and removes later ones; j steps back after a
            // removal because the next element shifts into index j. E.g. a saved "D/O." gives
            // [D/O., S/O., D/O., W/O., C/O., H/O.], and the second D/O. is dropped, leaving five
            // entries.
            for(int i=0;i<titleList.size();i++) {
                for(int j=i+1;j<titleList.size();j++) {
                    if(titleList.get(i).equals(titleList.get(j))) {
                        titleList.remove(j);
                        j=j-1;
                    }
                }
            }

            ArrayAdapter<String> title_aad = new ArrayAdapter<String>(EditProfileActivity.this,android.R.layout.simple_spinner_item, titleList);
            title_aad.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            title_spr.setAdapter(title_aad);

            // The saved state name is listed first so it is preselected; the loop then adds every
            // state from the States array and records its ID.
            stateList.add(jobj.getString("StateName"));
            JSONArray jobj_states=jobj.getJSONArray("States");
            for (int i=0; i<jobj_states.length();i++) {
                JSONObject jobj_statList=jobj_states.getJSONObject(i);
                stateList.add(jobj_statList.getString("StateName"));
                stateMap.put(jobj_statList.getString("StateName"),jobj_statList.getString("StateID"));
            }

            // Same duplicate removal, so the saved state appears once at the top instead of also
            // at its place in the full list.
            for(int i=0;i<stateList.size();i++) {
                for(int j=i+1;j<stateList.size();j++) {
                    if(stateList.get(i).equals(stateList.get(j))) {
                        stateList.remove(j);
                        j=j-1;
                    }
                }
            }

            ArrayAdapter<String> stateList_aad = new ArrayAdapter<String>(EditProfileActivity.this,android.R.layout.simple_spinner_item, stateList);
            stateList_aad.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            state_spr.setAdapter(stateList_aad);

            // An empty saved relation is replaced by a prompt entry, which callUpdateProfileInputs
            // turns back into an empty NomRelation.
            relation_str=jobj.getString("Relation");
            if (jobj.getString("Relation").equals("")) {
                relationList.add("Select Relation");
            } else {

                relationList.add(relation_str);
            }
            relationList.add("MOTHER");
            relationList.add("FATHER");
            relationList.add("WIFE");
            relationList.add("BROTHER");
            relationList.add("SISTER");
            relationList.add("SON");
            relationList.add("DAUGHTER");
            relationList.add("SON IN LAW");
            relationList.add("DAUGHTER IN LAW");
            relationList.add("BROTHER IN LAW");
            relationList.add("SISTER IN LAW");
            relationList.add("HUSBAND");
            relationList.add("PROPRETOR");
            relationList.add("PARTNER");
            relationList.add("DIRECTOR");

            // Drops the fixed entry that repeats the saved relation; e.g. a saved WIFE stays at
            // index 0 and the WIFE after FATHER is removed.
            for(int i=0;i<relationList.size();i++) {
                for(int j=i+1;j<relationList.size();j++) {
                    if(relationList.get(i).equals(relationList.get(j))) {
                        relationList.remove(j);
                        j=j-1;
                    }
                }
            }

            ArrayAdapter<String> relation_aad = new ArrayAdapter<String>(EditProfileActivity.this,android.R.layout.simple_spinner_item, relationList);
            relation_aad.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            relation_spr.setAdapter(relation_aad);
            // These are kept in fields as well as shown: mobile_str is displayed only as text and
            // is reused unchanged by both the SendOTP and UpdateProfile requests.
            madiname_str=jobj.getString("MaidenName");
            add_str=jobj.getString("Add1");
            thesil_str=jobj.getString("TEHSIL");
            distr_str=jobj.getString("District");
            pincode_str=jobj.getString("Pin");
            mobile_str=jobj.getString("Mobile");
            res_phone_str=jobj.getString("Telno");
            email_str=jobj.getString("EMail");
            nomiee_name_str=jobj.getString("Nominee");

            maidenname_txt.setText(madiname_str);
            address_edt.setText(add_str);
            tehsil_edt.setText(thesil_str);
            dist_edt.setText(distr_str);
            pincode_edt.setText(pincode_str);

            // The " : " prefix is added only for display; mobile_str keeps the bare number sent to
            // the server.
            mobile_txt.setText(" : "+mobile_str);

            resPhone_edt.setText(res_phone_str);
            email_edt.setText(email_str);
            nomieename_edt.setText(nomiee_name_str);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //action Bar back
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_back, menu);
        return  true;
    }

    //action Bar back
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The back icon from menu_back closes this screen; other items get the default handling.
        if(item.getItemId()==R.id.backicon)
        {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.update_edtbtn:
                // The current texts are copied into the fields first, because isValidate and
                // callUpdateProfileInputs read the fields rather than the views.
                madiname_str=maidenname_txt.getText().toString();
                 add_str=address_edt.getText().toString();
                 thesil_str=tehsil_edt.getText().toString();
                 distr_str=dist_edt.getText().toString();
                 pincode_str=pincode_edt.getText().toString();
                res_phone_str=resPhone_edt.getText().toString();
                 email_str=email_edt.getText().toString();
                 nomiee_name_str=nomieename_edt.getText().toString();

                if (isValidate()) {
                    // The state spinner shows names, so the StateID is looked up by the selected
                    // name; a name missing from stateMap gives null.
                    stateList_str=state_spr.getSelectedItem().toString();
                    stateMap_str=stateMap.get(stateList_str);
                    callUpdateProfileInputs();
                }
                break;
            case R.id.send_otp:
                // Current Unix time in whole seconds as a string; e.g. 5999 ms gives "5".
                String SessionID = Long.valueOf(System.currentTimeMillis () / 1000).toString ( );
                JSONObject obj = new JSONObject();
                // The request is sent only when the profile held a non-empty mobile number.
                if (otpValidate()) {
                    try {
                        obj.put("Regid", sessionManager.getRegId());
                        obj.put("Idno", sessionManager.getUserName());
                        obj.put("Name", sessionManager.getName());
                        obj.put("MobileNo", mobile_str);
                        obj.put("SessionID", SessionID);
                        obj.put("Message", "");
                        obj.put("SMSType", "OTP");
                        obj.put("Action", "Distributor");
                        callApiService(obj, "SendOTP");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                break;
        }
    }

    /**
     * Shows an error dialog and returns false when the mobile number from the profile is empty.
     */
    private boolean otpValidate() {
        boolean bool = true;
        if(mobile_str.equals(""))
        {
            bool = false;
            CallingDialogPage.dError(EditProfileActivity.this, "Invalid Mobile Number");
        }
        return bool;
    }

    /*
set updateProfile
 */
    private void callUpdateProfileInputs() {
        // Builds the UpdateProfile body from the captured strings and the current spinner
        // selections; City is always sent empty and the password comes from the session.
        JSONObject obj = new JSONObject();
        try {
            obj.put("Idno", sessionManager.getUserName());
            obj.put("Pwd", sessionManager.getPwd());
            obj.put("Add1", add_str);
            obj.put("City", "");
            obj.put("District", distr_str);
            obj.put("State",  stateMap_str);
            obj.put("Pin", pincode_str);
            obj.put("Mobile", mobile_str);
            obj.put("EMail", email_str);
            obj.put("Telno", res_phone_str);
            obj.put("Nominee", nomiee_name_str);
            // The prompt entry is not a real relation, so it is sent as an empty string.
            if (relation_spr.getSelectedItem().toString().equals("Select Relation")) {
                obj.put("NomRelation", "");
            } else {
                obj.put("NomRelation", relation_spr.getSelectedItem().toString());
            }
            obj.put("MaritalStatus", maritalSts_spr.getSelectedItem().toString());
            obj.put("MaidenName", madiname_str);
            obj.put("Maiden", title_spr.getSelectedItem().toString());
            obj.put("TEHSIL", thesil_str);

            callApiService(obj, "UpdateProfile");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /*
set webservice integration
 */
    private void callApiService(JSONObject jsonObject, final String methodName) {
        // Posts the JSON to SERVER_ADDRESS plus the method name and handles the reply by that same
        // name, so only "UpdateProfile" and "SendOTP" replies are acted on.
        JsonParser jsonParser=new JsonParser(EditProfileActivity.this);
        // 1 = POST
        jsonParser.ParseVolleyJsonObject(Constants.SERVER_ADDRESS + methodName, methodName, 1,jsonObject, new Helper() {
            @Override
            public void backResponse(String response) {
                if(methodName.equals("UpdateProfile")) {
                    try {
                        JSONObject jobj=new JSONObject(response);

                        // Msg carries the status compared with Constants.SUCCESS, and Message the
                        // text shown to the user in either outcome.
                        String resMSG=jobj.getString("Msg");
                        String resAMT=jobj.getString("Message");
                        if(resMSG.equals(Constants.SUCCESS)) {
                            // On success the dialog's OK finishes this activity.
                            dConfiremSuccess(EditProfileActivity.this, "", resAMT, "");
                        } else {
                            CallingDialogPage.dError(EditProfileActivity.this, resAMT);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                else if (methodName.equals("SendOTP")) {
                    try {
                        JSONObject jobj=new JSONObject(response);

                        String resMSG = jobj.getString("Msg");
                        String resAMT = jobj.getString("Message");
                        // OTP is read before the status check, so any reply holding an OTP key
                        // replaces the stored code; a reply without it throws and leaves the
                        // buttons unchanged.
                        OTP = jobj.getString("OTP");
                        if (resMSG.equals(Constants.SUCCESS)) {
                            Toast.makeText(EditProfileActivity.this, "" + resAMT, Toast.LENGTH_SHORT).show();
                            // The update button is shown and the send button hidden, so this
                            // screen requests the code through the button only once.
                            update_edtbtn.setVisibility(View.VISIBLE);
                            send_otp.setVisibility(View.GONE);
                        } else {
                            CallingDialogPage.dError(EditProfileActivity.this, resAMT);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private String parseCode(String message) {
        Pattern p = Pattern.compile("\\b\\d{4}\\b");
        Matcher m = p.matcher(message);
        String code = "";
        while (m.find()) {
            code = m.group(0);
        }
        return code;
    }

    /**
     * Shows a success dialog with resultStr as its text; of the four parameters only context and
     * resultStr are read, and OK dismisses the dialog and finishes the activity.
     */
    public void dConfiremSuccess(Context context, String Title,String resultStr, String btnStr)
    {
        SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE);
        pDialog.setContentText(resultStr);
        pDialog.setConfirmText("OK");
        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismissWithAnimation();
                finish();
            }
        });
        pDialog.show();
    }

    //editprofile validate
    private boolean isValidate() {
        // Checks the fields in order and stops at the first failure, so at most one error dialog
        // appears per tap.
        boolean isValid = true;
        if (add_str.trim().equals("")) {
            isValid = false;
            CallingDialogPage.dError(EditProfileActivity.this, "Please Enter Address");
        }
        else if (thesil_str.trim().equals("")) {
            isValid = false;
            CallingDialogPage.dError(EditProfileActivity.this, "Please Enter Tehsil");
        }
        else if (distr_str.trim().equals("")) {
            isValid = false;
            CallingDialogPage.dError(EditProfileActivity.this, "Please Enter District");
        }
        else if (pincode_str.trim().equals("")) {
            isValid = false;
            CallingDialogPage.dError(EditProfileActivity.this, "Please Enter PIN Code");
        }
        else if (enterotp.getText().toString().trim().equals("")) {
            isValid = false;
            CallingDialogPage.dError(EditProfileActivity.this, "Please Enter OTP");
        }
        else if (!enterotp.getText().toString().equals(OTP)) {
            isValid = false;
            CallingDialogPage.dError(EditProfileActivity.this, "Please enter the correct OTP Number");
        }
        return isValid;
    }
}
