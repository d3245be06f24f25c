/*
 * Android screen that builds a credit request report query and opens the report once the server
 * returns rows. The user picks one of three date modes (all, a single day, or a from/to range),
 * may choose dates in picker dialogs, and selects a status from a spinner. On submit, the status
 * label is mapped to a code and the dates are validated. The query is then posted with the
 * session's FID. The same activity instance handles all radio toggles and clicks. The submit step
 * stores the mapped status in a field that getParamswithDate reads later, so the mapping must
 * happen before the request is built.
 */
package com.norbelor.alexworld.ADSModule.ADSMain;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.norbelor.alexworld.ADSModule.Utils.SessionManagerADS;
import com.norbelor.alexworld.Dialog.CallingDialogPage;
import com.norbelor.alexworld.R;
import com.norbelor.alexworld.Utils.Constants;
import com.norbelor.alexworld.Utils.Helper;
import com.norbelor.alexworld.Utils.JsonParser;
import com.norbelor.alexworld.Utils.MyDatePickerListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdsAccountCreditReqCalender extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    Button ads_creditReq_sbt_btn;
    ImageButton fromDateBtn, toDateBtn, onDate;
    RadioButton radiobutton_all, radioButtononDate, radioButtonCustom;
    EditText fromedittext, toedittext, onEditText;
    String presentDate, olddate, formattedDate;
    /**
     * Holds the view id of the checked date-mode radio button. init sets it to the "all" button,
     * and the submit branch in onClick reads it to pick the date bounds.
     */
    int selectedid;
    String action = "All";
    Spinner Sts_spr;
    ArrayList<String> stsList;
    HashMap<String, String> stsHashMap;
    /**
     * stsMap_str is assigned on each submit just before postPrintViewData, so the request always
     * carries the status chosen at that moment.
     */
    String stsList_str, stsMap_str;
    SessionManagerADS sessionManagerADS;

    /**
     * Ids handed to showDialog and matched in onCreateDialog to decide which EditText the picked
     * date is written into.
     */
    static final int DATE_DIALOG_ID_FROM = 1;
    static final int DATE_DIALOG_ID_TO = 2;
    static final int DATE_DIALOG_ID_ON = 3;

    /**
     * Replaced each time onCreateDialog builds a dialog, so it refers to the listener of the most
     * recently created picker.
     */
    MyDatePickerListener datePickerListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads_account_credit_req_rpt);

        /* Toolbar */
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.logoactionbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        /* Initialized view */
        init();

        final Calendar cal = Calendar.getInstance();
        // Today in MM/dd/yyyy form. It is the upper bound sent when the "all" mode is submitted.
        formattedDate = new SimpleDateFormat("MM/dd/yyyy").format(
                cal.getTime());

        sessionManagerADS = new SessionManagerADS(this);

        /* Present Date */
        Calendar c = Calendar.getInstance();
        System.out.println("Current time => " + c.getTime());
        SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd");
        presentDate = df.format(c.getTime());

        /* Old Data */
        Calendar now = Calendar.getInstance();
        // Calendar.add with a negative day count rolls the month and year back as needed, so seven
        // days before the first of a month lands in the previous month.
        now.add(Calendar.DATE, -7);
        SimpleDateFormat df1 = new SimpleDateFormat("yyyy/MM/dd");
        olddate = df1.format(now.getTime());
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Each picker opens on today's date. Calendar.MONTH is zero-based, which is the month form
        // DatePickerDialog expects.
        Calendar c = Calendar.getInstance();
        int cyear = c.get(Calendar.YEAR);
        int cmonth = c.get(Calendar.MONTH);
        int cday = c.get(Calendar.DAY_OF_MONTH);

        switch (id) {
            case DATE_DIALOG_ID_FROM:
                datePickerListener = new MyDatePickerListener(fromedittext);
                return new DatePickerDialog(this, datePickerListener, cyear, cmonth, cday);
            case DATE_DIALOG_ID_TO:
                datePickerListener = new MyDatePickerListener(toedittext);
                return new DatePickerDialog(this, datePickerListener, cyear, cmonth, cday);
            case DATE_DIALOG_ID_ON:
                datePickerListener = new MyDatePickerListener(onEditText);
                return new DatePickerDialog(this, datePickerListener, cyear, cmonth, cday);
        }
        // An id other than the three date dialogs gets no dialog.
        return null;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Only the newly checked button is handled. Unchecking the other two fires this callback
        // again with false, and that call is ignored, so the manual unchecking does not recurse.
        // The code itself keeps exactly one mode selected.
        if (b) {
            if (compoundButton.getId() == R.id.radiobutton_all) {
                action = "All";
                selectedid = R.id.radiobutton_all;
                radioButtonCustom.setChecked(false);
                radioButtononDate.setChecked(false);
            }
            if (compoundButton.getId() == R.id.radiobutton_onDate) {
                action = "OnDate";
                selectedid = R.id.radiobutton_onDate;
                radioButtonCustom.setChecked(false);
                radiobutton_all.setChecked(false);
            }
            if (compoundButton.getId() == R.id.fromRadioBtn) {
                action = "FromToDate";
                selectedid = R.id.fromRadioBtn;
                radioButtononDate.setChecked(false);
                radiobutton_all.setChecked(false);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fromDateBtn:
                showDialog(DATE_DIALOG_ID_FROM);
                break;
            case R.id.toDateBtn:
                showDialog(DATE_DIALOG_ID_TO);
                break;
            case R.id.onDateBtn:
                showDialog(DATE_DIALOG_ID_ON);
                break;
            case R.id.ads_creditReq_sbt_btn:
                // The spinner always has four entries from init, so a selected item exists. Its
                // label is the key into stsHashMap; for example, "Approve" maps to status code
                // "1".
                stsList_str = Sts_spr.getSelectedItem().toString();
                stsMap_str = stsHashMap.get(stsList_str);

                if (selectedid == R.id.radiobutton_all) {
                    // The "all" mode sends a fixed lower bound of 01/01/1900 and today's date as
                    // the upper bound.
                    postPrintViewData("01/01/1900", formattedDate);
                } else if (selectedid == R.id.radiobutton_onDate) {
                    if(isValidateOn()){
                        String onDate = onEditText.getText().toString();
                        // A single-day query sends the same text as both the from and to bounds.
                        postPrintViewData(onDate, onDate);
                    }
                } else {
                    if(isValidateFrom()){
                        String fromDate = fromedittext.getText().toString();
                        String toDate = toedittext.getText().toString();

                        // Both texts must parse as yyyy-MM-dd. If either fails, the ParseException
                        // is only printed and no request is sent. The single-day branch has no
                        // such parse step.
                        SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd");
                        try {
                            Date date1 = myFormat.parse(fromDate);
                            Date date2 = myFormat.parse(toDate);
                            long diff = date2.getTime() - date1.getTime();
                            TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);

                            postPrintViewData(fromDate, toDate);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
        }
    }

    private void postPrintViewData(final String fromDate, final String toDate){
        JsonParser jsonParser = new JsonParser(this);
        // 1 = POST
        jsonParser.ParseVolleyJsonObject(Constants.SERVER_ADDRESS+Constants.ADS_ACCO_CREDITREQ_REPORT, Constants.ADS_ACCO_CREDITREQ_REPORT, 1, getParamswithDate(fromDate,toDate), new Helper() {
            @Override
            public void backResponse(String response) {
                try {
                    // A non-empty array is passed to the report activity as the raw string under
                    // the "result" extra. An empty array shows the not-found dialog. A response
                    // that is not a JSON array only prints the exception and shows nothing.
                    JSONArray jsonArray =  new JSONArray(response);
                    if(jsonArray.length() > 0){
                        Intent intent = new Intent(AdsAccountCreditReqCalender.this, AdsAccCreditReqRpt.class);
                        intent.putExtra("result", response);
                        startActivity(intent);
                    }else{
                        CallingDialogPage.dError(AdsAccountCreditReqCalender.this, Constants.RECORDS_NOT_FOUND);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    private JSONObject getParamswithDate(String from_date, String to_date) {
        JSONObject json = new JSONObject();
        try {
            // Idno comes from the ADS session, so the report is scoped to the logged-in franchise
            // id. Action and ReqToType are fixed for this screen.
            json.put("Idno",sessionManagerADS.getFID());
            json.put("Action", "SelfFranchise");
            json.put("FromDate", from_date);
            json.put("Todate", to_date);
            // Status is the code mapped from the spinner label. It is null if the label had no
            // entry in stsHashMap.
            json.put("Status", stsMap_str);
            json.put("ReqToType", "Franchise");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    private boolean isValidateFrom() {
        boolean statusValue = true;
        // The From field is checked first, so at most one error dialog appears per submit, and a
        // missing To date is reported only after From is filled.
        if(fromedittext.length() == 0){
            CallingDialogPage.dError(AdsAccountCreditReqCalender.this, "Please select From Date");
            statusValue = false;
        }else if(toedittext.length() == 0){
            CallingDialogPage.dError(AdsAccountCreditReqCalender.this, "Please select To Date");
            statusValue = false;
        }
        return statusValue;
    }

    private boolean isValidateOn() {
        boolean statusValue = true;
        if(onEditText.length() == 0){
            CallingDialogPage.dError(AdsAccountCreditReqCalender.this, "Please select On Date");
            statusValue = false;
        }
        return statusValue;
    }

    private void init() {
        // The default mode is "all", which keeps submit working even if no radio button is ever
        // touched.
        selectedid = R.id.radiobutton_all;

        fromedittext    = (EditText)    findViewById(R.id.fromedittext);
        toedittext      = (EditText)    findViewById(R.id.Toedittext);
        onEditText      = (EditText)    findViewById(R.id.onEdittext);

        fromDateBtn     = (ImageButton) findViewById(R.id.fromDateBtn);
        toDateBtn       = (ImageButton) findViewById(R.id.toDateBtn);
        onDate          = (ImageButton) findViewById(R.id.onDateBtn);
        ads_creditReq_sbt_btn = (Button) findViewById(R.id.ads_creditReq_sbt_btn);

        radioButtononDate       = (RadioButton) findViewById(R.id.radiobutton_onDate);
        radioButtonCustom       = (RadioButton) findViewById(R.id.fromRadioBtn);
        radiobutton_all         = (RadioButton) findViewById(R.id.radiobutton_all);

        Sts_spr         = (Spinner) findViewById(R.id.Sts_spr);

        // Registering this activity on all three radio buttons routes every toggle through
        // onCheckedChanged, which clears the other two.
        radioButtononDate.setOnCheckedChangeListener(this);
        radioButtonCustom.setOnCheckedChangeListener(this);
        radiobutton_all.setOnCheckedChangeListener(this);

        onDate.setOnClickListener(this);
        fromDateBtn.setOnClickListener(this);
        toDateBtn.setOnClickListener(this);
        ads_creditReq_sbt_btn.setOnClickListener(this);

        stsList = new ArrayList<>();
        stsList.add("All");
        stsList.add("Pending");
        stsList.add("Approve");
        stsList.add("Reject");

        stsHashMap = new HashMap<>();
        // Keys must match the spinner labels exactly, because submit looks codes up by the
        // selected label text. "All" maps to "5", not to an empty value.
        stsHashMap.put("All"      , "5");
        stsHashMap.put("Pending"  , "0");
        stsHashMap.put("Approve"  , "1");
        stsHashMap.put("Reject"   , "2");

        ArrayAdapter<String> rprtdadapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, stsList);
        rprtdadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Sts_spr.setAdapter(rprtdadapter);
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

        //noinspection SimplifiableIfStatement
        if (id == R.id.backicon) {
            // The menu back icon closes this screen and returns to the previous activity in the
            // back stack.
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
