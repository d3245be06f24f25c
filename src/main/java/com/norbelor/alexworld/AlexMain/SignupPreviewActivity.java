/*
 * Shows the sign-up details passed in through the launching Intent's string extras, gets a
 * one-time password from the server and, once the typed code matches it, posts the full
 * registration. Every value is read straight from getIntent(), once by setData for display and
 * again when the request bodies are built, so the extra keys must match between the two. The
 * send-OTP button has to be used before submit, because the server's reply fills the OTP field
 * that otpValidate compares against. Both requests go through callApiService, whose single
 * callback branches on the method name. A successful registration opens SignupConfirmationPage
 * with the raw response.
 */
package com.norbelor.alexworld.AlexMain;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.norbelor.alexworld.Dialog.CallingDialogPage;
import com.norbelor.alexworld.R;
import com.norbelor.alexworld.Utils.Constants;
import com.norbelor.alexworld.Utils.Helper;
import com.norbelor.alexworld.Utils.JsonParser;
import com.norbelor.alexworld.Utils.M;
import com.norbelor.alexworld.Utils.SessionManager;

import org.json.JSONException;
import org.json.JSONObject;

public class SignupPreviewActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * One label per previewed value, each filled by setData with the text prefixed by " : ".
     */
    TextView appname_regpreview_txt, mobile_regpreview_txt, dob_regpreview_txt, maritsts_regpreview_txt, maidname_regpreview_txt, aadharno_regpreview_txt
            , address_regpreview_txt, city_regpreview_txt, state_regpreview_txt, dist_regpreview_txt, pincode_regpreview_txt, phno_regpreview_txt, email_regpreview_txt,
            nomiee_regpreview_txt, relation_regpreview_txt, username_regpreview_txt,referral_preview_txt,tehsil_regpreview_txt;
    Button submit_regbtn,sendotpbtn;
    /**
     * Code taken from the latest SendOTP reply. It is null until the first reply arrives, and each
     * later reply overwrites it, so after a resend only the newest code is accepted.
     */
    String OTP;
    EditText conformotp_edt;

    SessionManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup_preview);

        sessionManager=new SessionManager(this);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.logoactionbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // init looks views up in the inflated layout, so it must run after setContentView.
        init();
    }

    private void init() {
        appname_regpreview_txt = (TextView) findViewById(R.id.appname_regpreview_txt);
        mobile_regpreview_txt = (TextView) findViewById(R.id.mobile_regpreview_txt);
        dob_regpreview_txt = (TextView) findViewById(R.id.dob_regpreview_txt);
        maritsts_regpreview_txt = (TextView) findViewById(R.id.maritsts_regpreview_txt);
        maidname_regpreview_txt = (TextView) findViewById(R.id.maidname_regpreview_txt);
        aadharno_regpreview_txt = (TextView) findViewById(R.id.aadharno_regpreview_txt);
        address_regpreview_txt = (TextView) findViewById(R.id.address_regpreview_txt);
        city_regpreview_txt = (TextView) findViewById(R.id.city_regpreview_txt);
        referral_preview_txt = (TextView) findViewById(R.id.referral_preview_txt);
        state_regpreview_txt = (TextView) findViewById(R.id.state_regpreview_txt);
        dist_regpreview_txt = (TextView) findViewById(R.id.dist_regpreview_txt);
        pincode_regpreview_txt = (TextView) findViewById(R.id.pincode_regpreview_txt);
        phno_regpreview_txt = (TextView) findViewById(R.id.phno_regpreview_txt);
        email_regpreview_txt = (TextView) findViewById(R.id.email_regpreview_txt);
        nomiee_regpreview_txt = (TextView) findViewById(R.id.nomiee_regpreview_txt);
        relation_regpreview_txt = (TextView) findViewById(R.id.relation_regpreview_txt);
        username_regpreview_txt = (TextView) findViewById(R.id.username_regpreview_txt);
        tehsil_regpreview_txt=(TextView) findViewById(R.id.tehsil_regpreview_txt);

        submit_regbtn = (Button) findViewById(R.id.submit_regbtn);

        conformotp_edt=(EditText)findViewById(R.id.conformotp_edt);
        sendotpbtn=(Button)findViewById(R.id.sendotpbtn);

        submit_regbtn.setOnClickListener(this);
        sendotpbtn.setOnClickListener(this);

        // setData writes into the views just found, so it has to come after every findViewById
        // above.
        setData();
    }

    private void setData() {
        // A missing extra is concatenated as the text "null", so an absent title shows as " : null
        // " followed by the name.
        appname_regpreview_txt.setText(" : " + getIntent().getStringExtra("title") + " " + getIntent().getStringExtra("ApplicationName"));
        mobile_regpreview_txt.setText(" : " + getIntent().getStringExtra("mobile"));
        dob_regpreview_txt.setText(" : " + getIntent().getStringExtra("dob"));
        maritsts_regpreview_txt.setText(" : " + getIntent().getStringExtra("maritialSts"));
        // The maiden row joins the maiden title and the name; the registration body later sends
        // these as Maiden and MiddleName.
        maidname_regpreview_txt.setText(" : " + getIntent().getStringExtra("madiTitle") + " " + getIntent().getStringExtra("maidname"));
        aadharno_regpreview_txt.setText(" : " + getIntent().getStringExtra("aadharNo"));
        address_regpreview_txt.setText(" : " + getIntent().getStringExtra("address"));
        city_regpreview_txt.setText(" : " + getIntent().getStringExtra("city"));
        tehsil_regpreview_txt.setText(" : " + getIntent().getStringExtra("tehsil"));
        state_regpreview_txt.setText(" : " + getIntent().getStringExtra("stateName"));
        dist_regpreview_txt.setText(" : " + getIntent().getStringExtra("distName"));
        pincode_regpreview_txt.setText(" : " + getIntent().getStringExtra("pincode"));
        phno_regpreview_txt.setText(" : " + getIntent().getStringExtra("phnoNo"));
        email_regpreview_txt.setText(" : " + getIntent().getStringExtra("email"));
        nomiee_regpreview_txt.setText(" : " + getIntent().getStringExtra("nomiee"));
        relation_regpreview_txt.setText(" : " + getIntent().getStringExtra("relation"));
        username_regpreview_txt.setText(" : " + getIntent().getStringExtra("username"));
        referral_preview_txt.setText(" : "+ getIntent().getStringExtra("ReferralID"));
    }

    @Override
    public void onClick(View v) {

        // The && short-circuits, so otpValidate only runs for the submit button. If it fails it
        // has already shown its own error, and the else-if below does not match this view id, so
        // the click does nothing more.
        if (v.getId() == R.id.submit_regbtn && otpValidate()) {

                JSONObject jsonObject = new JSONObject();
                try {

                    // spsrNo is the sponsor number that the sponsor-check screen passed along the
                    // Intent chain.
                    jsonObject.put("Sponsor", getIntent().getStringExtra("spsrNo"));
                    // These values are sent as constants, not taken from the form.
                    jsonObject.put("SpSeries", "0");
                    jsonObject.put("pwd", "");
                    jsonObject.put("tpwd", "");
                    jsonObject.put("Title", getIntent().getStringExtra("title"));
                    jsonObject.put("Name", getIntent().getStringExtra("ApplicationName"));
                    jsonObject.put("MaritalStatus", getIntent().getStringExtra("maritialSts"));
                    jsonObject.put("DOB", getIntent().getStringExtra("dob"));
                    jsonObject.put("Maiden", getIntent().getStringExtra("madiTitle"));
                    jsonObject.put("MaidenName", "");
                    jsonObject.put("Add1", getIntent().getStringExtra("address"));
                    jsonObject.put("City", getIntent().getStringExtra("city"));
                    jsonObject.put("District", getIntent().getStringExtra("distName"));
                    // The state is sent as a number, so the stateId extra must parse as an
                    // integer. A NumberFormatException is not a JSONException, so the catch below
                    // does not handle it.
                    jsonObject.put("State", Integer.parseInt(getIntent().getStringExtra("stateId")));
                    jsonObject.put("PINCode", getIntent().getStringExtra("pincode"));
                    jsonObject.put("TelNo", getIntent().getStringExtra("phnoNo"));
                    jsonObject.put("Mobile", getIntent().getStringExtra("mobile"));
                    jsonObject.put("Email", getIntent().getStringExtra("email"));
                    jsonObject.put("Nominee", getIntent().getStringExtra("nomiee"));
                    // The prompt text "Select Relation" means no relation was picked, so an empty
                    // string is sent instead.
                    if (getIntent().getStringExtra("relation").equals("Select Relation")) {
                        jsonObject.put("Relation", "");
                    } else {
                        jsonObject.put("Relation", getIntent().getStringExtra("relation"));
                    }
                    jsonObject.put("Idno", getIntent().getStringExtra("username"));
                    jsonObject.put("TEHSIL", getIntent().getStringExtra("tehsil"));
                    jsonObject.put("Aadhaar", getIntent().getStringExtra("aadharNo"));
                    jsonObject.put("MiddleName", getIntent().getStringExtra("maidname"));
                    // Fixed tag naming the registration source, sent with every request from this
                    // screen.
                    jsonObject.put("RegFrom", "Android");
                    jsonObject.put("Referral", getIntent().getStringExtra("ReferralID"));

                    // Constants.REGSTRATION serves both as the URL suffix and as the key that
                    // picks the success branch in the callback.
                    callApiService(jsonObject, Constants.REGSTRATION);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

        }else if (v.getId()==R.id.sendotpbtn){

             callSendOTPService();

        }
    }


    /**
     * The empty check trims the input but the match does not. For example, with OTP "4821", an
     * input of "" gives the enter-OTP error, " 4821" gives the incorrect-OTP error, and only
     * "4821" passes. A null OTP, meaning no reply yet, never matches.
     */
    private boolean otpValidate(){
        boolean b=true;
        if(conformotp_edt.getText().toString().trim().equals("")){
            b=false;
            M.dError(this,"Please Enter OTP");
        }else if(!conformotp_edt.getText().toString().equals(OTP)){
            b=false;
            CallingDialogPage.dError(this, "Please enter the correct OTP Number");
        }
        return b;
    }

    private void callSendOTPService(){

        // Unix time in whole seconds. For example, 1234567890 ms becomes "1234567".
        String timeStampStr = Long.valueOf(System.currentTimeMillis() / 1000).toString();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Regid", getIntent().getStringExtra("spsrNo"));
            jsonObject.put("Idno", getIntent().getStringExtra("ApplicationName"));
            jsonObject.put("Name", getIntent().getStringExtra("ApplicationName"));
            jsonObject.put("MobileNo", getIntent().getStringExtra("mobile"));
            // SessionID joins the mobile number and the seconds stamp with a comma, for example
            // "9876543210,1234567", so each send gets a different id.
            jsonObject.put("SessionID", getIntent().getStringExtra("mobile") + "," + timeStampStr);
            jsonObject.put("Message", "");
            jsonObject.put("SMSType", "OTP");
            jsonObject.put("Action", "NewRegistration");

                // The literal "SendOTP" must stay identical to the string tested in
                // callApiService's callback.
                callApiService(jsonObject, "SendOTP");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * The request URL is SERVER_ADDRESS followed by the method, and the same method string chooses
     * how the response is handled. A method matching neither branch is posted, but its response is
     * ignored.
     */
    private void callApiService(final JSONObject jsonObject, final String method){
        JsonParser jsonParser = new JsonParser(this);

        jsonParser.ParseVolleyJsonObject(Constants.SERVER_ADDRESS + method, method

                , 1, jsonObject, new Helper() {
                    @Override
                    public void backResponse(String response) {

                        if (method.equals(Constants.REGSTRATION)) {
                            try {
                                JSONObject resultJson = new JSONObject(response);
                                // getString throws when Msg or Message is missing. The catch then
                                // only prints the trace, so the user sees neither a dialog nor a
                                // screen change.
                                String resultStr = resultJson.getString("Msg");
                                String messageStr = resultJson.getString("Message");

                                // Only an exact match with Constants.SUCCESS counts as success;
                                // any other Msg shows the server's Message text as an error.
                                if (resultStr.equals(Constants.SUCCESS)) {

                                    Intent intent = new Intent(SignupPreviewActivity.this, SignupConfirmationPage.class);
                                    // The whole unparsed response is handed on, so the
                                    // confirmation screen does its own parsing.
                                    intent.putExtra("result", response);
                                    startActivity(intent);

                                } else {
                                    CallingDialogPage.dError(SignupPreviewActivity.this, messageStr);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }else if (method.equals("SendOTP")) {
                            try {
                                JSONObject resultJson = new JSONObject(response);
                                String resultStr = resultJson.getString("Msg");
                                String messageStr = resultJson.getString("Message");
                                // OTP is stored before the success check, and optString gives ""
                                // when the key is absent. A failed reply therefore still replaces
                                // any earlier code.
                                OTP = resultJson.optString("OTP");

                                if (resultStr.equals(Constants.SUCCESS)) {

                                    // The button stays active after a successful send and is
                                    // relabelled, so another tap requests a new code.
                                    sendotpbtn.setText("Resend OTP");

                                    // The "" + prefix turns a null message into the text "null"
                                    // rather than passing null to Toast.
                                    Toast.makeText(SignupPreviewActivity.this, "" + messageStr, Toast.LENGTH_SHORT).show();

                                } else {
                                    CallingDialogPage.dError(SignupPreviewActivity.this, messageStr);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                    }
                });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu that holds the back icon handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_back, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.backicon) {
            // Closing the activity returns to the screen below it in the back stack.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A set back_exist flag, shared through Constants, makes this screen close on resume. The
        // flag is left set, so the next resumed screen that checks it closes too, and
        // SignupSponsrCheck clears it when it does.
        if (Constants.back_exist) {
            Constants.back_exist = true;
            finish();
        }
    }
}
