/*
 * Runs a sign-up form that collects a registrant's details, checks several of them against the
 * server while the user types or taps, and finally hands every value to SignupPreviewActivity. The
 * state list comes as a JSON string in the launching intent, and choosing a state fetches its
 * districts into the district spinner. All server calls go through callApiService, which posts a
 * JSON body and picks its reaction by the endpoint name it was given. The flags chkMobSusSts and
 * chkAdharSusSts, the mode string checkUserIdType and the selected state id stsMap_str are fields
 * shared between the click handlers and the response branches. A preview tap runs local
 * validation, then the username check, then the referral check, and only then opens the preview
 * screen.
 */
package com.norbelor.alexworld.AlexMain;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.norbelor.alexworld.Dialog.CallingDialogPage;
import com.norbelor.alexworld.R;
import com.norbelor.alexworld.Utils.Constants;
import com.norbelor.alexworld.Utils.Helper;
import com.norbelor.alexworld.Utils.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own click listener for the check-availability and preview buttons, telling them
 * apart by view id in onClick; the other clickable views get anonymous listeners in init.
 */
public class SignUpFormActivity extends AppCompatActivity implements View.OnClickListener {
    TextView appname_title, mobile_title, dob_title_str, marit_txt, maidNameTilt_txt, aadhar_tit, addres_tit, referral_title, city_tit, pincode_tit;
    TextView dist_tit, state_tit, tehsil_tit, nomiee_title, termscondi_txt, spsrid_reg_txt, spsrname_reg_txt;
    EditText aplictionreg_edit, mobile_reg_edt, dob_edit, maidenname_reg_txt, aadharno_reg_edt, address_reg_edt, city_reg_edt, tehsil_reg_edt;
    EditText pincode_reg_edt, resPhone_reg_edt, email_reg_edt, nomieename_reg_edt, usrName_reg_edt, referralid_reg_edt;
    ImageButton dob_img;
    DatePikerForRegstration datePickerListener;
    /**
     * HTML fragment appended to each required field's label; Html.fromHtml renders it as a red
     * asterisk after the label text.
     */
    String next = "<font color='#EE0000'>*</font>";
    String appname_str = "Applicant's Name", mobile_str = "Mobile", dob_str = "Date of Birth", matrial_sts = "Marital Status";
    String midname = "Maiden's Name", aadharNo = "Aadhaar No", address_str = "Address1", city_str = "City";
    String pincode_str = "PIN Code", dist_str = "District", state_str = "State of Residency", tehsil_str = "Tehsil", nomiee_str = "Nominee";
    /**
     * Dialog id passed to showDialog by the date icon and matched again in onCreateDialog; both
     * places must use this same value.
     */
    static final int DATE_DIALOG_ID_DOB = 1;
    Spinner title_reg_spr, maritalSts_reg_spr, maidentitle_Reg_spr, state_reg_spr, dist_reg_spr, relation_reg_spr;
    /**
     * Each list backs one spinner's adapter, and index 0 always holds a "Select ..." placeholder
     * that isValidate compares against literally to detect that nothing was chosen.
     */
    ArrayList<String> titList, martialStsList, maidTitlList, stateList, relationList, distList;
    /**
     * statsMap maps a state's display name to its StateID, filled by setStatesDate and read when a
     * state is picked.
     */
    HashMap<String, String> statsMap, disiMap;
    Button checkAvailbilty_reg_btn, preview_reg_edtbtn;
    /**
     * stsResult is the raw JSON state array from the intent; stsMap_str is the id of the currently
     * selected state and is later sent as the stateId extra.
     */
    String stsList_str, stsMap_str, stsResult;
    Pattern pattern, mobilepattern;
    CheckBox check_terms;
    /**
     * Set to true only by a success reply from the mobile or Aadhaar check; the referral branch
     * opens the preview only when both are true.
     */
    boolean chkMobSusSts = false, chkAdharSusSts = false;
    /**
     * Either "CheckUser" or "Preview", set in onClick just before the username request so the
     * referral reply knows whether to open the preview screen.
     */
    String checkUserIdType = "";
    /**
     * Ten digits whose first is 6, 7, 8 or 9: "9876543210" matches, while "5876543210" and the
     * nine-digit "987654321" fail.
     */
    String MobilePattern = "^[6789]\\d{9}$";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up_form);
        // These calls expect the activity's theme to supply an action bar, because
        // getSupportActionBar returns null when there is none.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.logoactionbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        init();
    }

    /**
     * Binds every view, decorates labels, reads the intent extras and attaches listeners;
     * setSpinners has to run before setStatesDate, and distList has to exist before its adapter is
     * built at the end.
     */
    private void init() {
        appname_title = (TextView) findViewById(R.id.appname_title);
        mobile_title = (TextView) findViewById(R.id.mobile_title);
        dob_title_str = (TextView) findViewById(R.id.dob_title_str);
        marit_txt = (TextView) findViewById(R.id.marit_txt);
        maidNameTilt_txt = (TextView) findViewById(R.id.maidNameTilt_txt);
        aadhar_tit = (TextView) findViewById(R.id.aadhar_tit);
        addres_tit = (TextView) findViewById(R.id.addres_tit);
        referral_title = (TextView) findViewById(R.id.referral_title);
        city_tit = (TextView) findViewById(R.id.city_tit);
        pincode_tit = (TextView) findViewById(R.id.pincode_tit);
        dist_tit = (TextView) findViewById(R.id.dist_tit);
        state_tit = (TextView) findViewById(R.id.state_tit);
        tehsil_tit = (TextView) findViewById(R.id.tehsil_tit);
        nomiee_title = (TextView) findViewById(R.id.nomiee_title);
        termscondi_txt = (TextView) findViewById(R.id.termscondi_txt);

        // Example: "Mobile" plus a space plus the fragment renders as "Mobile *" with the star in
        // red; every label set here is marked this way.
        appname_title.setText(Html.fromHtml(appname_str + " " + next));
        mobile_title.setText(Html.fromHtml(mobile_str + " " + next));
        dob_title_str.setText(Html.fromHtml(dob_str + " " + next));
        marit_txt.setText(Html.fromHtml(matrial_sts + " " + next));
        maidNameTilt_txt.setText(Html.fromHtml(midname + " " + next));
        aadhar_tit.setText(Html.fromHtml(aadharNo + " " + next));
        addres_tit.setText(Html.fromHtml(address_str + " " + next));
        city_tit.setText(Html.fromHtml(city_str + " " + next));
        pincode_tit.setText(Html.fromHtml(pincode_str + " " + next));
        referral_title.setText(Html.fromHtml("Referral Id " + next));
        dist_tit.setText(Html.fromHtml(dist_str + " " + next));
        state_tit.setText(Html.fromHtml(state_str + " " + next));
        tehsil_tit.setText(Html.fromHtml(tehsil_str + " " + next));
        nomiee_title.setText(Html.fromHtml(nomiee_str + " " + next));

        // Read here so that setStatesDate, called further down, has the JSON to parse.
        stsResult = getIntent().getStringExtra("stsResult");

        spsrid_reg_txt = (TextView) findViewById(R.id.spsrid_reg_txt);
        spsrname_reg_txt = (TextView) findViewById(R.id.spsrname_reg_txt);

        aplictionreg_edit = (EditText) findViewById(R.id.aplictionreg_edit);
        mobile_reg_edt = (EditText) findViewById(R.id.mobile_reg_edt);
        dob_edit = (EditText) findViewById(R.id.dob_edit);
        maidenname_reg_txt = (EditText) findViewById(R.id.maidenname_reg_txt);
        aadharno_reg_edt = (EditText) findViewById(R.id.aadharno_reg_edt);
        address_reg_edt = (EditText) findViewById(R.id.address_reg_edt);
        city_reg_edt = (EditText) findViewById(R.id.city_reg_edt);
        tehsil_reg_edt = (EditText) findViewById(R.id.tehsil_reg_edt);
        dist_reg_spr = (Spinner) findViewById(R.id.dist_reg_spr);
        pincode_reg_edt = (EditText) findViewById(R.id.pincode_reg_edt);
        resPhone_reg_edt = (EditText) findViewById(R.id.resPhone_reg_edt);
        email_reg_edt = (EditText) findViewById(R.id.email_reg_edt);
        nomieename_reg_edt = (EditText) findViewById(R.id.nomieename_reg_edt);
        usrName_reg_edt = (EditText) findViewById(R.id.usrName_reg_edt);
        referralid_reg_edt = (EditText) findViewById(R.id.referralid_reg_edt);
        dob_img = (ImageButton) findViewById(R.id.dob_img);
        checkAvailbilty_reg_btn = (Button) findViewById(R.id.checkAvailbilty_reg_btn);
        preview_reg_edtbtn = (Button) findViewById(R.id.preview_reg_edtbtn);
        check_terms = (CheckBox) findViewById(R.id.check_terms);

        title_reg_spr = (Spinner) findViewById(R.id.title_reg_spr);
        maritalSts_reg_spr = (Spinner) findViewById(R.id.maritalSts_reg_spr);
        maidentitle_Reg_spr = (Spinner) findViewById(R.id.maidentitle_Reg_spr);
        state_reg_spr = (Spinner) findViewById(R.id.state_reg_spr);
        relation_reg_spr = (Spinner) findViewById(R.id.relation_reg_spr);

        // Letters and digits only, at least one character: "alex01" passes while "alex_01" or
        // "alex 01" fail. Callers match with pattern.toString(), which gives this same expression
        // back.
        pattern = Pattern.compile("^[a-zA-Z0-9]+$");  //this condition is for only numbers and letters

        // If an extra is absent, getStringExtra returns null and string concatenation shows it as
        // " : null".
        spsrid_reg_txt.setText(" : " + getIntent().getStringExtra("spsrID"));  //Selected Sponsor Id
        spsrname_reg_txt.setText(" : " + getIntent().getStringExtra("spsrName")); //Selected Sponsor Name


        checkAvailbilty_reg_btn.setOnClickListener(this);
        preview_reg_edtbtn.setOnClickListener(this);

        // showDialog is the activity-managed dialog API: the first call builds the dialog through
        // onCreateDialog and later calls reuse it.
        dob_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog(DATE_DIALOG_ID_DOB);
            }
        });

        // Opens TermsConditionWebview, passing the page address under the "url" extra.
        termscondi_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SignUpFormActivity.this, TermsConditionWebview.class);
                intent.putExtra("url", "https://portal.example/TermsAndCondition_Mob.html");
                startActivity(intent);
            }
        });
        // Creates the fixed spinners plus stateList and statsMap; setStatesDate below adds to
        // those two, so this call must come first.
        setSpinners();
        // Sends the mobile number for a server check as soon as the field holds exactly ten
        // characters.
        TextWatcher mobileWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Triggers on every edit that leaves the length at exactly 10, so deleting and
                // retyping the last digit sends another request.
                if (mobile_reg_edt.length() == 10) {
                    if (!mobile_reg_edt.getText().toString().matches(MobilePattern)) {
                        // Clearing the field calls afterTextChanged again with length 0, which
                        // does nothing, so this cannot loop.
                        mobile_reg_edt.setText("");
                        CallingDialogPage.dError(SignUpFormActivity.this, "Invalid Mobile Number\n");
                    } else {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            // Body shape shared by all the id checks: the value under "Idno" and
                            // an empty "Pwd".
                            jsonObject.put("Idno", mobile_reg_edt.getText().toString());
                            jsonObject.put("Pwd", "");
                            callApiService(jsonObject, Constants.REG_MOBILE_CHECK);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }
            }
        };
        mobile_reg_edt.addTextChangedListener(mobileWatcher);
        // Sends the Aadhaar number for a server check once the field reaches exactly twelve
        // characters; no digit pattern is applied before sending.
        TextWatcher aadharWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (aadharno_reg_edt.length() == 12) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("Idno", aadharno_reg_edt.getText().toString());
                        jsonObject.put("Pwd", "");
                        callApiService(jsonObject, Constants.REG_AADHAR_CHECK);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        aadharno_reg_edt.addTextChangedListener(aadharWatcher);
        // Fills the state spinner from the intent's JSON; needs stateList and statsMap already
        // created by setSpinners.
        setStatesDate(stsResult);
        // The district spinner's adapter wraps this same list object, and GETDIST responses refill
        // it. Replacing it with a new list would cut the spinner off from later results.
        distList = new ArrayList<>();
        distList.add("Select District");

        // Looks up the chosen state's id and, for a real state, asks the server for its districts;
        // the reply refills distList in callApiService.
        state_reg_spr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                stsList_str = state_reg_spr.getSelectedItem().toString();
                // For the "Select State" placeholder this lookup gives null, because setStatesDate
                // adds only names that came from the JSON.
                stsMap_str = statsMap.get(stsList_str);
                if (!state_reg_spr.getSelectedItem().toString().equals("Select State")) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("Condition", "");
                        // The body carries the StateID under "Item" along with the fixed action
                        // "GetDistrict".
                        jsonObject.put("Item", stsMap_str);
                        jsonObject.put("Action", "GetDistrict");
                        callApiService(jsonObject, Constants.GETDIST);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Built on distList itself, so the GETDIST branch can refill the list in place and only
        // needs to notify the adapter.
        ArrayAdapter<String> dataAdapter3 = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, distList);

        // Drop down layout style - list view with radio button
        dataAdapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        dist_reg_spr.setAdapter(dataAdapter3);
    }

    /**
     * Parses a JSON array of objects holding "StateName" and "StateID" and appends each name after
     * the placeholder while mapping the name to its id. A repeated name is listed twice, but the
     * map keeps only the last id. If parsing fails partway, the exception is caught, entries
     * already added stay, and the adapter is still attached.
     */
    private void setStatesDate(String result) {
        try {
            JSONArray jsonArray = new JSONArray(result);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                stateList.add(jsonObject.getString("StateName"));
                statsMap.put(jsonObject.getString("StateName"), jsonObject.getString("StateID"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after the try block whatever the outcome, so the spinner shows at least the "Select
        // State" placeholder.
        ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, stateList);

        // Drop down layout style - list view with radio button
        dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        state_reg_spr.setAdapter(dataAdapter2);
    }

    /**
     * Posts the JSON body to Constants.SERVER_ADDRESS followed by the endpoint name, and handles
     * the reply by comparing that same name against each known endpoint. The id-check replies are
     * read for "Msg", compared with Constants.SUCCESS, and for "Message", which is shown on
     * failure. A reply missing either key throws JSONException, which is only printed, so the
     * screen does not react.
     */
    private void callApiService(JSONObject jsonObject, String method) {
        JsonParser jsonParser = new JsonParser(this);
        jsonParser.ParseVolleyJsonObject(Constants.SERVER_ADDRESS + method, method, Request.Method.POST, jsonObject, new Helper() {
            @Override
            public void backResponse(String response) {
                // Success only sets the flag; failure clears the field and shows the server's
                // message, so the user has to retype the number and trigger a new check.
                if (method.equals(Constants.REG_MOBILE_CHECK)) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String msg = jsonObject.getString("Msg");
                        String Message = jsonObject.getString("Message");
                        if (msg.equals(Constants.SUCCESS)) {
                            chkMobSusSts = true;
                        } else {
                            mobile_reg_edt.setText("");
                            CallingDialogPage.dError(SignUpFormActivity.this, Message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else if (method.equals(Constants.REG_AADHAR_CHECK)) {
                    // Same handling as the mobile branch, but it sets chkAdharSusSts and clears
                    // the Aadhaar field on failure.
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String msg = jsonObject.getString("Msg");
                        String Message = jsonObject.getString("Message");
                        if (msg.equals(Constants.SUCCESS)) {
                            chkAdharSusSts = true;
                        } else {
                            aadharno_reg_edt.setText("");
                            CallingDialogPage.dError(SignUpFormActivity.this, Message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (method.equals(Constants.REG_IDNO_CHECK)) {
                    // Reply to the username check. Success reveals the preview button and
                    // immediately chains the referral check, in both "CheckUser" and "Preview"
                    // mode.
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String msg = jsonObject.getString("Msg");
                        String Message = jsonObject.getString("Message");
                        if (msg.equals(Constants.SUCCESS)) {
                            // The preview button is shown only here, so a username has to pass a
                            // server check before a preview tap is possible.
                            preview_reg_edtbtn.setVisibility(View.VISIBLE);
                            JSONObject jsonObject1 = new JSONObject();
                            jsonObject1.put("Idno", referralid_reg_edt.getText().toString());
                            jsonObject1.put("Pwd", "");
                            // Nested call whose reply comes back through this same callback and
                            // takes the REFERRAL_CHECK branch.
                            callApiService(jsonObject1, Constants.REFERRAL_CHECK);
                        } else {
                            CallingDialogPage.dError(SignUpFormActivity.this, Message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (method.equals(Constants.GETDIST)) {
                    try {
                        // Expects a JSON array of objects each holding a "Distname".
                        JSONArray jsonArray = new JSONArray(response);
                        // The previous state's names are dropped; the chosen state's follow the
                        // "Select District" placeholder, in response order.
                        distList.subList(1, distList.size()).clear();
                        // Appended after the placeholder in response order; a parse error partway
                        // leaves the list partly filled and the adapter is not notified.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            distList.add(jsonObject.getString("Distname"));
                        }
                        ((ArrayAdapter<?>) dist_reg_spr.getAdapter()).notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (method.equals(Constants.REFERRAL_CHECK)) {
                    try {
                        // Reply to the referral check, the last step before the preview screen.
                        JSONObject jsonObject = new JSONObject(response);
                        String msg = jsonObject.getString("Msg");
                        String Message = jsonObject.getString("Message");
                        if (msg.equals(Constants.SUCCESS)) {
                            // In "CheckUser" mode a successful referral ends here with no visible
                            // effect, since the preview button was already shown.
                            if (checkUserIdType.equals("Preview")) {
                                // If either the mobile or the Aadhaar flag is still false, nothing
                                // happens and no message is shown.
                                if (chkMobSusSts && chkAdharSusSts) {
                                    // Carries each form value under its own extra key; stateId
                                    // comes from stsMap_str and spsrNo is passed through from this
                                    // activity's launching intent.
                                    Intent intent = new Intent(SignUpFormActivity.this, SignupPreviewActivity.class);
                                    intent.putExtra("title", title_reg_spr.getSelectedItem().toString());
                                    intent.putExtra("ApplicationName", aplictionreg_edit.getText().toString());
                                    intent.putExtra("mobile", mobile_reg_edt.getText().toString());
                                    intent.putExtra("dob", dob_edit.getText().toString());
                                    intent.putExtra("maritialSts", maritalSts_reg_spr.getSelectedItem().toString());
                                    intent.putExtra("madiTitle", maidentitle_Reg_spr.getSelectedItem().toString());
                                    intent.putExtra("maidname", maidenname_reg_txt.getText().toString());
                                    intent.putExtra("aadharNo", aadharno_reg_edt.getText().toString());
                                    intent.putExtra("address", address_reg_edt.getText().toString());
                                    intent.putExtra("city", city_reg_edt.getText().toString());
                                    intent.putExtra("tehsil", tehsil_reg_edt.getText().toString());
                                    intent.putExtra("stateName", state_reg_spr.getSelectedItem().toString());
                                    intent.putExtra("stateId", stsMap_str);
                                    // The district name is whatever the district spinner currently
                                    // shows, which isValidate has already checked is not the
                                    // placeholder.
                                    intent.putExtra("distName", dist_reg_spr.getSelectedItem().toString());
                                    intent.putExtra("pincode", pincode_reg_edt.getText().toString());
                                    intent.putExtra("phnoNo", resPhone_reg_edt.getText().toString());
                                    intent.putExtra("email", email_reg_edt.getText().toString());
                                    intent.putExtra("nomiee", nomieename_reg_edt.getText().toString());
                                    intent.putExtra("relation", relation_reg_spr.getSelectedItem().toString());
                                    intent.putExtra("username", usrName_reg_edt.getText().toString());
                                    intent.putExtra("ReferralID", referralid_reg_edt.getText().toString());
                                    intent.putExtra("spsrNo", getIntent().getStringExtra("spsrNo"));
                                    startActivity(intent);
                                }

                            }
                        } else {
                            CallingDialogPage.dError(SignUpFormActivity.this, Message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }

    /**
     * Builds the birth-date picker opened by the date icon, starting on the same month 18 years
     * back and two days earlier in that month. Example: on the 15th of a month the picker opens on
     * the 13th of that month, 18 years earlier.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Calendar c = Calendar.getInstance();
        int startYear = (c.get(Calendar.YEAR) - 18);
        int startMonth = c.get(Calendar.MONTH);
        int startDay = (c.get(Calendar.DAY_OF_MONTH) - 2);
        switch (id) {
            case DATE_DIALOG_ID_DOB:
                // The listener is constructed with dob_edit, the field whose text later feeds
                // isValidate and dobdateValidate.
                datePickerListener = new DatePikerForRegstration(dob_edit);
                return new DatePickerDialog(this, datePickerListener,
                        startYear, startMonth, startDay);
        }
        // Any other dialog id gets no dialog.
        return null;
    }

    /**
     * Builds the fixed choice lists, each with a placeholder at index 0 whose exact text
     * isValidate compares against; changing a placeholder string here means changing that check
     * too.
     */
    private void setSpinners() {
        titList = new ArrayList<>();
        titList.add("Select Title");
        titList.add("Mr.");
        titList.add("M/S.");
        titList.add("Mrs.");
        titList.add("Miss.");

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, titList);
        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        title_reg_spr.setAdapter(dataAdapter);


        martialStsList = new ArrayList<>();
        martialStsList.add("Select Marital Status");
        martialStsList.add("SINGLE");
        martialStsList.add("MARRIED");

        ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, martialStsList);
        // Drop down layout style - list view with radio button
        dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        maritalSts_reg_spr.setAdapter(dataAdapter1);

        maidTitlList = new ArrayList<>();
        maidTitlList.add("Select Maiden's Title");
        maidTitlList.add("S/O.");
        maidTitlList.add("D/O.");
        maidTitlList.add("W/O.");
        maidTitlList.add("C/O.");
        maidTitlList.add("H/O.");

        ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, maidTitlList);
        // Drop down layout style - list view with radio button
        dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        maidentitle_Reg_spr.setAdapter(dataAdapter2);

        relationList = new ArrayList<>();
        relationList.add("Select Relation");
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

        ArrayAdapter<String> dataAdapter3 = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, relationList);
        // Drop down layout style - list view with radio button
        dataAdapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        relation_reg_spr.setAdapter(dataAdapter3);

        // Only creates these; setStatesDate adds the server's states after the "Select State"
        // entry.
        statsMap = new HashMap<>();
        disiMap = new HashMap<>();
        stateList = new ArrayList<>();
        stateList.add("Select State");
    }

    /**
     * The check-availability button validates only the username, while the preview button
     * validates the whole form; both then run the same username request, and the mode set just
     * before it decides what the referral reply does.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.checkAvailbilty_reg_btn) {
            if (valideUserName()) {
                checkUserIdType = "CheckUser";
                callCheckUserNameApi();
            }
        } else if (view.getId() == R.id.preview_reg_edtbtn) {
            if (isValidate()) {
                checkUserIdType = "Preview";
                callCheckUserNameApi();
            }
        }
    }

    /**
     * Sends the username as "Idno" to the id-check endpoint; the reply is handled in
     * callApiService, which chains the referral check on success.
     */
    private void callCheckUserNameApi() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Idno", usrName_reg_edt.getText().toString());
            jsonObject.put("Pwd", "");
            callApiService(jsonObject, Constants.REG_IDNO_CHECK);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Checks the fields in screen order and stops at the first failure, showing one message and
     * usually moving focus to that field. It returns true only when every check passes. Because
     * the branches are exclusive, a second problem is reported only after the first is fixed.
     */
    private boolean isValidate() {
        boolean isValid = false;

        if (title_reg_spr.getSelectedItem().toString().equals("Select Title")) { //title
            CallingDialogPage.dError(SignUpFormActivity.this, "Please Select Title");
        } else if (aplictionreg_edit.getText().toString().trim().equals("")) {
            aplictionreg_edit.requestFocus();
            CallingDialogPage.dError(SignUpFormActivity.this, "Please Enter Applicant's Name");
            aplictionreg_edit.requestFocus();
        } else if (aplictionreg_edit.length() < 3) {
            aplictionreg_edit.requestFocus();
            CallingDialogPage.dError(SignUpFormActivity.this, "Please Enter Name Minimum 3 characters\n");
        } else if (aplictionreg_edit.length() > 30) {
            aplictionreg_edit.requestFocus();
            CallingDialogPage.dError(SignUpFormActivity.this, "Please Enter Maximum 30 characters\n");
        } else if (mobile_reg_edt.getText().toString().trim().equals("")) {
            mobile_reg_edt.requestFocus();
            CallingDialogPage.dError(SignUpFormActivity.this, "Please Enter Mobile");
        } else if (!mobile_reg_edt.getText().toString().matches(MobilePattern)) {
            mobile_reg_edt.requestFocus();
            CallingDialogPage.dError(SignUpFormActivity.this, "Invalid Mobile Number\n");
        } else if (mobile_reg_edt.length() < 10) {   //mobile edit text
            CallingDialogPage.dError(SignUpFormActivity.this, "Please Enter Valid Mobile Number");
        } else if (dob_edit.getText().toString().trim().equals("")) {  //date of birth edit text
            dob_edit.requestFocus();
            CallingDialogPage.dError(SignUpFormActivity.this, "Please Select Date of Birth");
        } else if (!dobdateValidate(dob_edit.getText().toString())) {
            CallingDialogPage.dError(SignUpFormActivity.this, "Date Of Birth must be greater than or equal to 18 years from current date.");
        } else if (maritalSts_reg_spr.getSelectedItem().toString().equals("Select Marital Status")) { //marital
            aplictionreg_edit.requestFocus();
            CallingDialogPage.dError(SignUpFormActivity.this, "Please Select Marital Status");
        } else if (maidentitle_Reg_spr.getSelectedItem().toString().equals("Select Maiden's Title")) {  //maiden title
            aplictionreg_edit.requestFocus();
            CallingDialogPage.dError(SignUpFormActivity.this, "Please Select Maiden's Title");
        } else if (maidenname_reg_txt.getText().toString().trim().equals("")) {  //maiden title name edit text
            maidenname_reg_txt.requestFocus();
            CallingDialogPage.dError(SignUpFormActivity.this, "Please Enter Maiden's Name");
        } else if (aadharno_reg_edt.getText().toString().trim().equals("")) {
            aadharno_reg_edt.requestFocus();
            CallingDialogPage.dError(SignUpFormActivity.this, "Please Enter Aadhaar No");
        } else if (aadharno_reg_edt.length() < 12) {
            aadharno_reg_edt.requestFocus();
            CallingDialogPage.dError(SignUpFormActivity.this, "Please Enter Valid Aadhar Number");
        } else if (address_reg_edt.getText().toString().trim().equals("")) {
            address_reg_edt.requestFocus();
            CallingDialogPage.dError(SignUpFormActivity.this, "Please Enter Address");
        } else if (city_reg_edt.getText().toString().trim().equals("")) { //city
            city_reg_edt.requestFocus();
            CallingDialogPage.dError(SignUpFormActivity.this, "Please Enter City");
        } else if (tehsil_reg_edt.getText().toString().trim().equals("")) { //tehsil
            tehsil_reg_edt.requestFocus();
            CallingDialogPage.dError(SignUpFormActivity.this, "Please Enter Tehsil");
        } else if (state_reg_spr.getSelectedItem().toString().equals("Select State")) { //state spinner
            // State and district choices are checked against their placeholders; a district can be
            // picked only after the GETDIST reply has filled the list.
            CallingDialogPage.dError(SignUpFormActivity.this, "Please Select State");
        } else if (dist_reg_spr.getSelectedItem().toString().equals("Select District")) { //district spinner
            CallingDialogPage.dError(SignUpFormActivity.this, "Please Select District");
        } else if (pincode_reg_edt.getText().toString().trim().equals("")) {  //pincode edit text
            pincode_reg_edt.requestFocus();
            CallingDialogPage.dError(SignUpFormActivity.this, "Please Enter Pin Code");
        } else if (pincode_reg_edt.length() < 6) {
            pincode_reg_edt.requestFocus();
            CallingDialogPage.dError(SignUpFormActivity.this, "Please Enter Valid Pin Code");
        } else if (referralid_reg_edt.getText().toString().trim().equals("")) {  //referral id edit text
            referralid_reg_edt.requestFocus();
            CallingDialogPage.dError(SignUpFormActivity.this, "Please Enter Referral Id");
        } else if (nomieename_reg_edt.getText().toString().trim().equals("")) {  //nomiee edit text
            nomieename_reg_edt.requestFocus();
            CallingDialogPage.dError(SignUpFormActivity.this, "Please Enter Nominee");
        } else if (usrName_reg_edt.getText().toString().trim().equals("")) { //username
            usrName_reg_edt.requestFocus();
            CallingDialogPage.dError(SignUpFormActivity.this, "Please Enter UserName");
        } else if (!check_terms.isChecked()) {
            CallingDialogPage.dError(SignUpFormActivity.this, "Please Accept Terms And Conditions");
        } else if (usrName_reg_edt.length() < 6) {
            usrName_reg_edt.requestFocus();
            CallingDialogPage.dError(SignUpFormActivity.this, "Username minimum 6 Digits");
        } else if (usrName_reg_edt.length() > 12) {
            usrName_reg_edt.requestFocus();
            CallingDialogPage.dError(SignUpFormActivity.this, "Username Maximaum 12 Digits");
        } else if (!usrName_reg_edt.getText().toString().matches(pattern.toString())) {
            usrName_reg_edt.requestFocus();
            CallingDialogPage.dError(SignUpFormActivity.this, "Please use Numbers and Letters only");
        } else {
            isValid = true;
        }
        return isValid;
    }

    /**
     * Applies only the username rules, without moving focus, for the check-availability button;
     * the checks and messages match the username part of isValidate.
     */
    private boolean valideUserName() {
        boolean isValid = false;
        if (usrName_reg_edt.getText().toString().trim().equals("")) {
            CallingDialogPage.dError(SignUpFormActivity.this, "Please Enter UserName");
        } else if (usrName_reg_edt.length() < 6) {
            CallingDialogPage.dError(SignUpFormActivity.this, "Username minimum 6 Digits");
        } else if (usrName_reg_edt.length() > 12) {
            CallingDialogPage.dError(SignUpFormActivity.this, "Username Maximaum 12 Digits");
        } else if (!usrName_reg_edt.getText().toString().matches(pattern.toString())) {
            CallingDialogPage.dError(SignUpFormActivity.this, "Please use Numbers and Letters only");
        } else {
            isValid = true;
        }

        return isValid;
    }

    /**
     * Parses the date as MM/dd/yyyy and accepts it only if it falls strictly before this moment
     * minus 18 years and 2 days. Example: at 14:00 on the 10th, the cutoff is 14:00 on the 8th of
     * the same month 18 years back; a birth date on the 8th parses as midnight and passes, while
     * the 9th fails. An unparseable string returns false.
     */
    public static boolean dobdateValidate(String inputDate) {
        boolean isValid = false;
        // SimpleDateFormat is lenient by default, so a month such as 13 rolls over into the
        // following year instead of causing a parse error.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
        try {
            Date datetostring = sdf.parse(inputDate);
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.YEAR, -18);
            // The extra two days match the picker's starting date in onCreateDialog, which lies
            // exactly on this cutoff day.
            cal.add(Calendar.DATE, -2);
            Date currentdda = new Date(System.currentTimeMillis());
            if (datetostring.before(cal.getTime())) {
                isValid = true;
            } else {
                isValid = false;
            }
        } catch (ParseException e) {
            isValid = false;
            e.printStackTrace();
        }
        return isValid;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the back menu whose backicon item is handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_back, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The back icon closes this screen; any other item goes to the default handling.
        if (id == R.id.backicon) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * When Constants.back_exist is true this screen closes as soon as it returns to the
     * foreground. The flag stays true afterwards, so every later resume also closes it until some
     * other code sets it to false.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (Constants.back_exist) {
            Constants.back_exist = true;
            finish();
        }
    }
}
