/*
 * Collects a grievance report filter and requests the report from the server. Three radio buttons
 * choose the date mode (all dates, one date or a range), kept mutually exclusive in
 * onCheckedChanged and remembered in selectedid, while the status spinner's choice is kept in
 * Selected. Date buttons open date pickers bound to the matching EditText. On submit, the chosen
 * mode is validated and turned into a from/to date pair, postPrintViewData adds the user's stored
 * credentials and a status code, and callWebservice opens GrievanceRpt when the response holds at
 * least one record. A Constants.ACTION_HOME broadcast closes the screen.
 */
package com.norbelor.alexworld.AlexMain;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.norbelor.alexworld.Dialog.CallingDialogPage;
import com.norbelor.alexworld.R;
import com.norbelor.alexworld.Utils.Constants;
import com.norbelor.alexworld.Utils.Helper;
import com.norbelor.alexworld.Utils.JsonParser;
import com.norbelor.alexworld.Utils.MyDatePickerListener;
import com.norbelor.alexworld.Utils.SessionManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GrievanceRptMenu extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    RadioButton griev_radioButtonAll, griev_radioButtonOn, griev_radioButtonFrom;
    MaterialSpinner griev_status;

    /**
     * Id of the date-mode radio button last checked; it decides which branch the submit button
     * takes.
     */
    int selectedid;

    EditText griev_onEdittext, griev_fromedittext, griev_toedittext;

    ImageButton griev_onDateBtn, griev_fromDateBtn, griev_toDateBtn;
    Button griev_submit;

    /**
     * Today's date in MM/dd/yyyy, sent as the end date when all dates are requested.
     */
    String presentDate;
    MyDatePickerListener datePickerListener;
    /**
     * Starts as "All", the spinner's first item, so an untouched spinner still sends TypeID 2.
     */
    String Selected = "All";

    /**
     * Request codes for showDialog; onCreateDialog maps each one to the EditText its date picker
     * is given.
     */
    static final int DATE_DIALOG_ID_ON = 3;
    static final int DATE_DIALOG_ID_FROM = 1;
    static final int DATE_DIALOG_ID_TO = 2;

    SessionManager sessionManager;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grievancerpt_menu);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.logoactionbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // init binds the views that the listener setup below uses, so it must run first.
        init();

        sessionManager = new SessionManager(this);

        Calendar c = Calendar.getInstance();
        System.out.println("Current time => " + c.getTime());
        // Same month/day/year form as the fixed start date sent with the all-dates request.
        SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy");
        presentDate = df.format(c.getTime());

        griev_status.setItems("All", "Pending", "Resolved");

        griev_status.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                // Stores the chosen item text; postPrintViewData maps it to a TypeID.
                Selected = "" + item;
            }
        });

        griev_status.setOnNothingSelectedListener(new MaterialSpinner.OnNothingSelectedListener() {
            @Override
            public void onNothingSelected(MaterialSpinner spinner) {

            }
        });

        griev_radioButtonAll.setOnCheckedChangeListener(this);
        griev_radioButtonOn.setOnCheckedChangeListener(this);
        griev_radioButtonFrom.setOnCheckedChangeListener(this);

        griev_onDateBtn.setOnClickListener(this);
        griev_fromDateBtn.setOnClickListener(this);
        griev_toDateBtn.setOnClickListener(this);
        griev_submit.setOnClickListener(this);
    }

    private void init() {

        // selectedid starts at the all-dates button, so a submit before any radio change requests
        // all dates.
        selectedid = R.id.griev_allRadioBtn;
        //radio button
        griev_radioButtonAll = (RadioButton) findViewById(R.id.griev_allRadioBtn);
        griev_radioButtonOn = (RadioButton) findViewById(R.id.griev_onRadioBtn);
        griev_radioButtonFrom = (RadioButton) findViewById(R.id.griev_fromRadioBtn);

        //spinner
        griev_status = (MaterialSpinner) findViewById(R.id.griev_status);

        //edittext
        griev_onEdittext = (EditText) findViewById(R.id.griev_onEdittext);
        griev_fromedittext = (EditText) findViewById(R.id.griev_fromedittext);
        griev_toedittext = (EditText) findViewById(R.id.griev_Toedittext);

        griev_onDateBtn = (ImageButton) findViewById(R.id.griev_onDateBtn);
        griev_fromDateBtn = (ImageButton) findViewById(R.id.griev_fromDateBtn);
        griev_toDateBtn = (ImageButton) findViewById(R.id.griev_toDateBtn);

        griev_submit = (Button) findViewById(R.id.griev_submit);

    }


    /**
     * Keeps the three buttons exclusive by hand: checking one unchecks the other two. Those
     * setChecked(false) calls re-enter this method with isChecked false, which is ignored, so the
     * updates do not cascade.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (isChecked) {

            if (buttonView.getId() == R.id.griev_allRadioBtn) {
                selectedid = R.id.griev_allRadioBtn;

                griev_radioButtonOn.setChecked(false);
                griev_radioButtonFrom.setChecked(false);



            }
            if (buttonView.getId() == R.id.griev_onRadioBtn)
            {
                selectedid = R.id.griev_onRadioBtn;

                griev_radioButtonAll.setChecked(false);
                griev_radioButtonFrom.setChecked(false);

            }
            if (buttonView.getId() == R.id.griev_fromRadioBtn) {
                selectedid = R.id.griev_fromRadioBtn;

                griev_radioButtonAll.setChecked(false);
                griev_radioButtonOn.setChecked(false);

            }

        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.griev_onDateBtn:
                showDialog(DATE_DIALOG_ID_ON);
                break;
            case R.id.griev_fromDateBtn:
                showDialog(DATE_DIALOG_ID_FROM);
                break;
            case R.id.griev_toDateBtn:
                showDialog(DATE_DIALOG_ID_TO);
                break;

            case R.id.griev_submit:


                // All dates sends the fixed start date and today; one date sends the same date as
                // both from and to; the remaining case is the range button and sends both fields
                // as typed.
                if (selectedid == R.id.griev_allRadioBtn)
                {
                    postPrintViewData("ALL", "01/01/2009", presentDate);
                }
                else if (selectedid == R.id.griev_onRadioBtn)
                {
                    // Nothing is sent when validation fails; the validator has already shown the
                    // error dialog.
                    if (isValidateOn())
                    {
                        String onDate = griev_onEdittext.getText().toString();
                        postPrintViewData("on", onDate, onDate);
                    }
                }
                else
                    {
                    if (isValidateFrom())
                    {
                        String fromDate = griev_fromedittext.getText().toString();
                        String toDate = griev_toedittext.getText().toString();
                        postPrintViewData("from", fromDate, toDate);
                    }
                }
                break;
        }

    }

    /**
     * Builds the report request from the user ID and password held by SessionManager, the date
     * pair, Action "Grievance" and a TypeID for the status choice, then posts it to the
     * GrievanceRpt endpoint.
     */
    private void postPrintViewData(String rpt_type, String from_date, String to_date)
    {
        SessionManager sessionManager = new SessionManager(this);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Idno", sessionManager.getUserName());
            jsonObject.put("Pwd", sessionManager.getPwd());
            jsonObject.put("FromDate", from_date);
            jsonObject.put("Todate", to_date);
            jsonObject.put("Action", "Grievance");

            // Status codes: All sends 2, Pending 0, Resolved 1. Selected only ever holds one of
            // these three strings, so a TypeID is always set.
            if (Selected.equals("All")) {
                jsonObject.put("TypeID", "2");
            } else if (Selected.equals("Pending")) {
                jsonObject.put("TypeID", "0");
            } else if (Selected.equals("Resolved")) {
                jsonObject.put("TypeID", "1");
            }

            callWebservice(jsonObject, "GrievanceRpt");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the date picker for a showDialog id, each opened at today's date and given a
     * MyDatePickerListener for its EditText. Activity-managed dialogs are created once per id and
     * then reused, so later openings show that first dialog again.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    protected Dialog onCreateDialog(int id) {
        final Calendar c = Calendar.getInstance();
        int cur_year = c.get(Calendar.YEAR);
        int cur_month = c.get(Calendar.MONTH);
        int cur_day = c.get(Calendar.DAY_OF_MONTH);
        final Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MONTH, 1);
        switch (id) {
            case DATE_DIALOG_ID_FROM:
                datePickerListener = new MyDatePickerListener(griev_fromedittext);
                return new DatePickerDialog(GrievanceRptMenu.this, datePickerListener, cur_year, cur_month, cur_day);
            case DATE_DIALOG_ID_TO:
                datePickerListener = new MyDatePickerListener(griev_toedittext);
                return new DatePickerDialog(GrievanceRptMenu.this, datePickerListener, cur_year, cur_month, cur_day);

            case DATE_DIALOG_ID_ON:
                datePickerListener = new MyDatePickerListener(griev_onEdittext);
                return new DatePickerDialog(GrievanceRptMenu.this, datePickerListener, cur_year, cur_month, cur_day);

        }
        // An id not listed above yields no dialog.
        return null;
    }

    /**
     * Checks the from field before the to field and reports only the first empty one; it does not
     * compare the two dates.
     */
    private boolean isValidateFrom() {
        boolean flag = true;
        if (griev_fromedittext.length() == 0) {
            flag = false;
            CallingDialogPage.dError(GrievanceRptMenu.this, "Please select FromDate");
        } else if (griev_toedittext.length() == 0) {
            flag = false;
            CallingDialogPage.dError(GrievanceRptMenu.this, "Please select ToDate");
        }
        return flag;
    }


    /**
     * Passes when the on-date field holds any text.
     */
    private boolean isValidateOn() {
        boolean flag = true;
        if (griev_onEdittext.length() == 0) {
            flag = false;
            CallingDialogPage.dError(GrievanceRptMenu.this, "Please select On Date");
        }
        return flag;
    }


    /**
     * Posts the request and reads the response as a JSON array: a non-empty array opens
     * GrievanceRpt with the raw response string, an empty one shows Constants.RECORDS_NOT_FOUND,
     * and a response that is not an array only prints a stack trace.
     */
    private void callWebservice(JSONObject jsonObject, String url) {
        JsonParser jp = new JsonParser(GrievanceRptMenu.this);
        jp.ParseVolleyJsonObject(Constants.SERVER_ADDRESS + url, url, 1, jsonObject, new Helper() {
            @Override
            public void backResponse(String result) {
                try {
                    JSONArray jsonArray = new JSONArray(result);
                    if (jsonArray.length() > 0) {

                        Intent i = new Intent(GrievanceRptMenu.this, GrievanceRpt.class);
                        i.putExtra("Result", result);
                        startActivity(i);

                    } else {
                        CallingDialogPage.dError(GrievanceRptMenu.this, Constants.RECORDS_NOT_FOUND);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Finishes this screen when a broadcast matching the ACTION_HOME filter arrives.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Listens for the ACTION_HOME broadcast from here on; onDestroy unregisters the receiver.
        registerReceiver(receiver, new IntentFilter(Constants.ACTION_HOME));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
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
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
