/*
 * Lets the signed-in member pick a downline report filter and posts it to the BusinessRpt service.
 * onCreate fills the closing-period spinner from the JSON array in the "Result" extra and connects
 * the three radio buttons, two checkboxes, date buttons and submit button to this activity. The
 * radio buttons record one date mode in selectedid, and the checkboxes record an optional ID or
 * mobile filter in the CheckBox string. On submit, onClick chooses the dates and pay key for the
 * mode, postPrintViewData adds the filter and regid, and callWebservice either opens
 * DownlineSearch with the result or shows a not-found message.
 */
package com.norbelor.alexworld.AlexMain;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.norbelor.alexworld.Dialog.CallingDialogPage;
import com.norbelor.alexworld.R;
import com.norbelor.alexworld.Utils.Constants;
import com.norbelor.alexworld.Utils.Helper;
import com.norbelor.alexworld.Utils.JsonParser;
import com.norbelor.alexworld.Utils.MyDatePickerListener;
import com.norbelor.alexworld.Utils.SessionManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DownlineSearchMenu extends AppCompatActivity implements
        CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    @InjectView(R.id.allRadioBtn)
    RadioButton allRadioBtn;
    @InjectView(R.id.fromRadioBtn)
    RadioButton fromRadioBtn;
    @InjectView(R.id.radio_closingperiod)
    RadioButton radio_closingperiod;
    @InjectView(R.id.fromedittext)
    EditText fromedittext;
    @InjectView(R.id.Toedittext)
    EditText Toedittext;
    @InjectView(R.id.fromDateBtn)
    ImageButton fromDateBtn;
    @InjectView(R.id.toDateBtn)
    ImageButton toDateBtn;
    @InjectView(R.id.closingperiod_spr)
    Spinner closingperiod_spr;
    @InjectView(R.id.downline_submit)
    Button downline_submit;
    @InjectView(R.id.arid_checkbox)
    CheckBox arid_checkbox;
    @InjectView(R.id.arid_et)
    EditText arid_et;
    @InjectView(R.id.mobno_checkbox)
    CheckBox mobno_checkbox;
    @InjectView(R.id.mobno_et)
    EditText mobno_et;

    /**
     * Spinner labels in display order; index 0 is always the "Select" placeholder, which
     * isValidateClosing rejects.
     */
    ArrayList<String> closingArrayList;
    /**
     * Maps each closing-period label to the value sent as payno. If two labels are the same, the
     * list shows both but the map keeps only the last value.
     */
    Map<String,String> closingParams;
    SessionManager sessionManager;
    /**
     * Ids passed to showDialog and switched on in onCreateDialog, one for each date field.
     */
    static final int DATE_DIALOG_ID_FROM = 1;
    static final int DATE_DIALOG_ID_TO = 2;
    MyDatePickerListener datePickerListener;
    /**
     * Label and pay key of the closing period chosen at the most recent submit in that mode.
     */
    String Text,Value;
    /**
     * Today's date as MM/dd/yyyy, used as the end date for the "ALL" and "PAYNO" searches.
     */
    String presentDate;

    /**
     * Id of the radio button that is currently checked. The submit branch in onClick switches on
     * it, so it must always hold one of the three radio ids.
     */
    int selectedid;
    /**
     * The active extra filter: "ARID", "MOBNO" or "" for none. postPrintViewData and
     * callWebservice branch on these exact strings.
     */
    String CheckBox = "";
    String Checked;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.downlinesearch_menu);
        ButterKnife.inject(this);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.logoactionbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        sessionManager = new SessionManager(this);

        // Starts in the all-dates mode without waiting for a check event, so a submit before any
        // radio button is tapped still searches everything.
        selectedid = R.id.allRadioBtn;
        Checked = "All";

        closingArrayList = new ArrayList<>();
        // The placeholder is added before setClosingPeriod appends the real periods, which keeps
        // it at index 0.
        closingArrayList.add("Select");
        closingParams = new HashMap<String, String>();

        // The extra is expected to be a JSON array of objects with TextData and ValueData;
        // setClosingPeriod handles input that does not parse.
        String closingResultStr = getIntent().getStringExtra("Result");
        setClosingPeriod(closingResultStr);

        Calendar c = Calendar.getInstance();
        System.out.println("Current time => " + c.getTime());

        // MM/dd/yyyy is the date form sent to the service, the same form as the fixed "01/01/2000"
        // start date used in onClick.
        SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy");

        presentDate = df.format(c.getTime());

        // Radio buttons report through onCheckedChanged, while the checkboxes, date buttons and
        // submit button go through onClick.
        allRadioBtn.setOnCheckedChangeListener(this);
        radio_closingperiod.setOnCheckedChangeListener(this);
        fromRadioBtn.setOnCheckedChangeListener(this);

        arid_checkbox.setOnClickListener(this);
        mobno_checkbox.setOnClickListener(this);
        fromDateBtn.setOnClickListener(this);
        toDateBtn.setOnClickListener(this);
        downline_submit.setOnClickListener(this);


    }

    /**
     * Appends each TextData label to closingArrayList and maps it to its ValueData, then binds the
     * list to the spinner. A JSONException stops the loop and is only logged. Labels parsed before
     * the error stay, and the adapter is still set, so if nothing parses the spinner shows only
     * "Select".
     */
    private void setClosingPeriod(String closingResultStr) {
        try {
            JSONArray closingArray = new JSONArray(closingResultStr);

            for (int i = 0; i < closingArray.length(); i++) {
                JSONObject closingObj = closingArray.getJSONObject(i);

                String textData = closingObj.getString("TextData");
                String valueData = closingObj.getString("ValueData");

                closingArrayList.add(textData);
                closingParams.put(textData, valueData);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, closingArrayList);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        closingperiod_spr.setAdapter(dataAdapter);
    }

    /**
     * Keeps the three radio buttons mutually exclusive by hand. When one becomes checked, it
     * records its id in selectedid and unchecks the other two. Those setChecked(false) calls come
     * back here with b false, which the outer if ignores, so they trigger nothing more.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (b) {
            switch (compoundButton.getId()) {
                case R.id.allRadioBtn:
                    selectedid = R.id.allRadioBtn;
                    fromRadioBtn.setChecked(false);
                    radio_closingperiod.setChecked(false);
                    break;
                case R.id.fromRadioBtn:
                    selectedid = R.id.fromRadioBtn;
                    allRadioBtn.setChecked(false);
                    radio_closingperiod.setChecked(false);
                    break;
                case R.id.radio_closingperiod:
                    selectedid = R.id.radio_closingperiod;
                    allRadioBtn.setChecked(false);
                    fromRadioBtn.setChecked(false);
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The two checkboxes form an either-or filter. Checking one unchecks the other, then
            // disables and empties the other's field. Unchecking resets CheckBox to "" and empties
            // its own field. setChecked does not raise onClick, so unchecking the other box here
            // does not re-enter this method.
            case R.id.arid_checkbox:
                if (arid_checkbox.isChecked()) {
                    CheckBox = "ARID";
                    mobno_checkbox.setChecked(false);
                    arid_et.setEnabled(true);
                    mobno_et.setEnabled(false);
                    mobno_et.setText("");
                } else {
                    CheckBox = "";
                    arid_et.setEnabled(false);
                    arid_et.setText("");
                }
                break;
            case R.id.mobno_checkbox:
                if (mobno_checkbox.isChecked()) {
                    CheckBox = "MOBNO";
                    arid_checkbox.setChecked(false);
                    mobno_et.setEnabled(true);
                    arid_et.setEnabled(false);
                    arid_et.setText("");
                } else {
                    CheckBox = "";
                    mobno_et.setEnabled(false);
                    mobno_et.setText("");
                }
                break;
            case R.id.fromDateBtn:
                showDialog(DATE_DIALOG_ID_FROM);
                break;
            case R.id.toDateBtn:
                showDialog(DATE_DIALOG_ID_TO);
                break;
            case R.id.downline_submit:

                // Example: in closing-period mode with a label chosen, the search is sent as
                // "PAYNO" from 01/01/2000 to presentDate, with that label's mapped value as payno.
                // All mode sends "ALL" over the same range with payno "0". From mode sends an
                // empty search type with the dates the user entered.
                switch (selectedid) {
                    case R.id.allRadioBtn:
                        postPrintViewData("ALL", "01/01/2000", presentDate, "0");
                        break;
                    case R.id.fromRadioBtn:
                        // Nothing is sent unless both date fields are filled; the dialog raised by
                        // the check is the only feedback.
                        if (isValidateFrom()) {
                            postPrintViewData("", fromedittext.getText().toString(), Toedittext.getText().toString(), "0");
                        }
                        break;
                    case R.id.radio_closingperiod:
                        if (isValidateClosing()) {
                            // The label is read again here instead of being passed from the check.
                            // Its value comes from closingParams, which holds every label except
                            // the placeholder.
                            Text = closingperiod_spr.getSelectedItem().toString();
                            Value = closingParams.get(Text);
                            postPrintViewData("PAYNO", "01/01/2000", presentDate, Value);
                        }
                        break;
                }
                break;
        }
    }


    /**
     * Builds the request body shared by all modes and adds the filter fields based on CheckBox.
     * With an ID or mobile filter set, the request is sent only if that field is non-empty;
     * otherwise the validation dialog appears and nothing is sent. With no filter, Chakval and
     * idORmobile are sent as empty strings. Every branch calls "BusinessRpt" and passes the same
     * dates and key on for the next screen.
     */
    private void postPrintViewData(String searchType, String fromDate, String toDate, String paykey) {

        JSONObject obj = new JSONObject();
        try {
            obj.put("reportin", "Member");
            obj.put("SearchType", searchType);
            // regid comes from the stored session, so the report is always for the signed-in
            // member.
            obj.put("regid", sessionManager.getRegId());
            obj.put("fromdate",fromDate);
            obj.put("todate",toDate);
            obj.put("payno",paykey);

            if(CheckBox.equals("ARID")){
                if (isValidateCheckID()) {
                    obj.put("Chakval", "IDNO");
                    obj.put("idORmobile", arid_et.getText().toString());
                    callWebservice(obj, "BusinessRpt",searchType,fromDate,toDate,paykey);
                }

            }else if(CheckBox.equals("MOBNO")){
                if (isValidateCheckMob()) {
                    obj.put("Chakval", "MobileSearch");
                    obj.put("idORmobile", mobno_et.getText().toString());
                    callWebservice(obj, "BusinessRpt",searchType,fromDate,toDate,paykey);
                }
            }else{
                obj.put("Chakval", "");
                obj.put("idORmobile", "");
                callWebservice(obj, "BusinessRpt",searchType,fromDate,toDate,paykey);
            }
        } catch (JSONException e) {
            // A failed put is only logged; the user sees no error and no request is made.
            e.printStackTrace();
        }

    }

    /**
     * methodName is both the URL suffix and the response tag. A non-empty array opens
     * DownlineSearch with the result and every request value. An empty array shows a message
     * matching the filter sent.
     */
    private void callWebservice(JSONObject obj, final String methodName, final String searchType, final String fromDate, final String toDate, final String paykey){
        // The filter as sent, in case the fields change before the response arrives.
        final String checkBox = CheckBox, idOrMobile = obj.optString("idORmobile");
        // The request goes to the server address followed by methodName, and the response text
        // arrives in backResponse.
        JsonParser parser = new JsonParser(DownlineSearchMenu.this);
        parser.ParseVolleyJsonObject(Constants.SERVER_ADDRESS + methodName, methodName, 1, obj, new Helper() {
            @Override
            public void backResponse(String json) {
                // Only the BusinessRpt tag is handled; a response under any other tag does
                // nothing.
                if (methodName.equals("BusinessRpt")) {
                    try {
                        JSONArray responseJsonArray = new JSONArray(json);
                        if(responseJsonArray.length()>0) {
                                // The extras carry everything needed to repeat the same search
                                // from the next screen, including the Chakval value as CheckVal.
                                Intent intent = new Intent(DownlineSearchMenu.this, DownlineSearch.class);
                                intent.putExtra("Result", json);
                                intent.putExtra("rptType", searchType);
                                intent.putExtra("fromDate", fromDate);
                                intent.putExtra("toDate", toDate);
                                intent.putExtra("payno", paykey);
                                intent.putExtra("CheckBoxType", checkBox);

                            if(checkBox.equals("ARID")){
                                intent.putExtra("IDorMobileType", idOrMobile);
                                intent.putExtra("CheckVal", "IDNO");
                            } else if(checkBox.equals("MOBNO")){
                                intent.putExtra("IDorMobileType", idOrMobile);
                                intent.putExtra("CheckVal", "MobileSearch");
                            }else{
                                intent.putExtra("IDorMobileType", "");
                                intent.putExtra("CheckVal", "");
                            }

                                startActivity(intent);

                        }else{
                            // The empty-result message names the filter that was sent; with no
                            // filter it uses the shared not-found text.
                            if(checkBox.equals("ARID")){
                                CallingDialogPage.dError(DownlineSearchMenu.this,"Given ID No is not a Downline ID");
                            }else if(checkBox.equals("MOBNO")){
                                CallingDialogPage.dError(DownlineSearchMenu.this,"Given Mobile No is not a Downline Number");
                            }else {
                                CallingDialogPage.dError(DownlineSearchMenu.this, Constants.RECORDS_NOT_FOUND);
                            }
                        }


                    } catch (JSONException e) {
                        // A body that is not a JSON array is only logged, so the user stays on
                        // this screen with no message.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Checks the from field first, so when both fields are empty only the FromDate message
     * appears.
     */
    private boolean isValidateFrom() {
        boolean status = true;
        if (fromedittext.length() == 0) {
            status = false;
            CallingDialogPage.dError(DownlineSearchMenu.this, "Please select FromDate");
        } else if (Toedittext.length() == 0) {
            status = false;
            CallingDialogPage.dError(DownlineSearchMenu.this, "Please select ToDate");
        }
        return status;
    }

    /**
     * Returns false and shows a dialog when the ID field is empty; a field holding only spaces
     * counts as filled.
     */
    private boolean isValidateCheckID(){
        boolean status = true;
        if (arid_et.getText().toString().equals("")) {
            status = false;
            CallingDialogPage.dError(DownlineSearchMenu.this, "AR ID is Required");
        }
        return status;
    }

    /**
     * Follows the same rule as isValidateCheckID, applied to the mobile field.
     */
    private boolean isValidateCheckMob(){
        boolean status = true;
        if (mobno_et.getText().toString().equals("")) {
            status = false;
            CallingDialogPage.dError(DownlineSearchMenu.this, "AR Mobile Number is Required");
        }
        return status;
    }

    /**
     * Detects the placeholder by its text, so this check works only while it matches the "Select"
     * string added in onCreate.
     */
    private boolean isValidateClosing() {
        boolean status = true;

        String closingPeriod = closingperiod_spr.getSelectedItem().toString();

         if (closingPeriod.equals("Select")) {
            status = false;
            CallingDialogPage.dError(DownlineSearchMenu.this, "Please Select Closing Period");
        }

        return status;
    }

    /**
     * Creates a date picker for one of the two date fields, with a MyDatePickerListener tied to
     * that field. showDialog calls this only the first time each id is shown and reuses the dialog
     * after that, so the picker opens on the date it was first created. Calendar.MONTH is
     * zero-based, as DatePickerDialog expects, so it is passed unchanged. Any other id returns
     * null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.MONTH, Calendar.FEBRUARY);

        switch (id) {

            case DATE_DIALOG_ID_FROM:
                datePickerListener = new MyDatePickerListener(fromedittext);
                return new DatePickerDialog(this, datePickerListener, year, month, day);

            case DATE_DIALOG_ID_TO:
                datePickerListener = new MyDatePickerListener(Toedittext);
                return new DatePickerDialog(this, datePickerListener, year, month, day);

        }

        return null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_back, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The back icon closes this screen; any other item goes to the default handling.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.backicon) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
