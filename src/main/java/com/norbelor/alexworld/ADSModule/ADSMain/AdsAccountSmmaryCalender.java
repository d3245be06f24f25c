/*
 * Lets the user choose a date range for a summary report in one of three modes (all dates, a
 * single date, or a from/to range) and posts that range to the server. The radio buttons set
 * selectedid through onCheckedChanged. The three image buttons open date pickers that write into
 * their EditText fields. The submit button reads selectedid to pick the range, validates the
 * fields that mode needs and calls postPrintViewData. A non-empty JSON array reply opens
 * AdsAccSmmaryRpt with the raw reply, and an empty array shows a not-found error.
 */
package com.norbelor.alexworld.ADSModule.ADSMain;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;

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
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdsAccountSmmaryCalender extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    RadioButton radioButtononDate;
    RadioButton radioButtonCustom;
    RadioButton radiobutton_all;
    EditText fromedittext;
    EditText toedittext;
    EditText onEditText;
    ImageButton fromDateBtn;
    ImageButton toDateBtn;
    ImageButton onDate;
    MyDatePickerListener datePickerListener;
    Button ads_account_sbt_btn;
    /**
     * Today's date as MM/dd/yyyy, set in onCreate; it is the end of the range sent when the All
     * mode is submitted.
     */
    String formattedDate;
    /**
     * Mode label kept in step with selectedid by onCheckedChanged; the submit path branches on
     * selectedid, not on this string.
     */
    String action = "All";
    /**
     * Resource id of the checked mode button; init sets it to radiobutton_all, so submitting
     * without touching any button asks for the full range.
     */
    int selectedid;
    SessionManagerADS sessionManagerADS;
    String olddate;
    String presentDate;


    /**
     * Ids passed to showDialog and matched in onCreateDialog, one per date field.
     */
    static final int DATE_DIALOG_ID_FROM = 1;
    static final int DATE_DIALOG_ID_TO = 2;
    static final int DATE_DIALOG_ID_ON = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads_account_smmary_calender);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.logoactionbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // init runs right after setContentView so findViewById can resolve the views it wires up.
        init();
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy");
        formattedDate = df.format(c.getTime());
        sessionManagerADS = new SessionManagerADS(this);

        Calendar c2 = Calendar.getInstance();
        System.out.println("Current time => " + c2.getTime());

        SimpleDateFormat df2 = new SimpleDateFormat("yyyy/MM/dd");
        presentDate = df2.format(c2.getTime());

        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -7);
        olddate = new SimpleDateFormat("yyyy/MM/dd").format(cal.getTime());

    }
    /**
     * The Activity's managed-dialog mechanism calls this the first time showDialog gets an id,
     * then keeps and reuses that dialog for later calls with the same id. So each picker opens on
     * the date that was current when it was first built. Each case gives the picker a new
     * MyDatePickerListener bound to the matching EditText; the datePickerListener field only holds
     * the most recently built one. An id outside the three cases returns null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        switch (id) {
            case DATE_DIALOG_ID_FROM:
                datePickerListener = new MyDatePickerListener(fromedittext);
                return new DatePickerDialog(this,datePickerListener, year, month, day);
            case DATE_DIALOG_ID_TO:
                datePickerListener = new MyDatePickerListener(toedittext);
                return new DatePickerDialog(this,
                        datePickerListener, year, month, day);
            case DATE_DIALOG_ID_ON:
                datePickerListener = new MyDatePickerListener(onEditText);
                return new DatePickerDialog(this,
                        datePickerListener, year, month, day);
        }
        return null;
    }

    /**
     * Keeps one mode checked by hand: when a button turns on, the other two are cleared. Those
     * setChecked(false) calls fire this listener again with isChecked false, which the outer check
     * ignores, so there is no loop. Checking the From button, for example, sets action to
     * FromToDate and selectedid to fromRadioBtn, and clears the On-date and All buttons.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            if(buttonView.getId()==R.id.radiobutton_all){
                action = "All";
                selectedid = R.id.radiobutton_all;
                radioButtonCustom.setChecked(false);
                radioButtononDate.setChecked(false);
            }
            if(buttonView.getId()==R.id.radiobutton_onDate){
                action = "OnDate";
                selectedid = R.id.radiobutton_onDate;
                radioButtonCustom.setChecked(false);
                radiobutton_all.setChecked(false);
            }
            if(buttonView.getId()==R.id.fromRadioBtn){
                action = "FromToDate";
                selectedid = R.id.fromRadioBtn;
                radioButtononDate.setChecked(false);
                radiobutton_all.setChecked(false);
            }

        }
    }

    /**
     * Handles taps from the three calendar buttons and the submit button, all registered in init
     * and told apart by view id.
     */
    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.fromDateBtn:
                showDialog(DATE_DIALOG_ID_FROM);
                break;
            case R.id.toDateBtn:
                showDialog(DATE_DIALOG_ID_TO);
                break;
            case R.id.onDateBtn:
                showDialog(DATE_DIALOG_ID_ON);
                break;
            case R.id.ads_account_sbt_btn:
                // All mode sends the fixed start 01/01/1900 with today's formattedDate as the end,
                // and needs no field validation.
                if(selectedid==R.id.radiobutton_all){
                    postPrintViewData("01/01/1900", formattedDate);
                }else if(selectedid==R.id.radiobutton_onDate){
                    // On-date mode sends the same entered text as both ends, so the server gets a
                    // one-day range.
                    if(isValidateOn()) {
                        String onDate = onEditText.getText().toString();
                        postPrintViewData(onDate, onDate);
                    }
                }else{
                    // The only other value selectedid takes is fromRadioBtn, which needs both
                    // fields filled.
                    if(isValidateFrom()) {
                        String fromDate = fromedittext.getText().toString();
                        String todate = toedittext.getText().toString();

                        // Both texts are parsed as yyyy-MM-dd before posting; if either does not
                        // parse, ParseException skips the request and only a stack trace is
                        // printed.
                        SimpleDateFormat dateFormat = new SimpleDateFormat(
                                "yyyy-MM-dd");
                        Date date2 = null;
                        Date date1 = null;
                        try {
                            date1 = dateFormat.parse(fromDate);
                            date2 = dateFormat.parse(todate);
                            long diff = date2.getTime() - date1.getTime();
                            TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);

                            postPrintViewData(fromDate, todate);


                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }
                }
                break;
        }
    }


    /**
     * Posts the pair to the ADS_ACCOUNT_SMMARY_REPORT endpoint and handles the reply later in
     * backResponse. With one or more array elements, the raw text goes to AdsAccSmmaryRpt as the
     * result extra. With zero elements, the not-found dialog is shown. A reply that is not a JSON
     * array ends in the catch, with a printed stack trace and no change on screen.
     */
    private void postPrintViewData(String from, String to) {
        new JsonParser(this).ParseVolleyJsonObject(Constants.SERVER_ADDRESS + Constants.ADS_ACCOUNT_SMMARY_REPORT, Constants.ADS_ACCOUNT_SMMARY_REPORT, 1, getParamswithDate(from, to), new Helper() {
            @Override
            public void backResponse(String response) {
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    if(jsonArray.length()>0){
                        Intent intent = new Intent(AdsAccountSmmaryCalender.this,AdsAccSmmaryRpt.class);
                        intent.putExtra("result",response);
                        startActivity(intent);

                    }else{
                        CallingDialogPage.dError(AdsAccountSmmaryCalender.this, Constants.RECORDS_NOT_FOUND);
                    }




                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Builds the request body from sessionManagerADS.getFID(), the fixed ReqTo and Action values,
     * and the two dates exactly as given. If a put throws, the stack trace is printed and the
     * partly filled object is still returned.
     */
    private JSONObject getParamswithDate(String from, String to) {
        JSONObject data = new JSONObject();
        try {
            data.put("Idno", sessionManagerADS.getFID());
            data.put("ReqTo", "0");
            data.put("Action", "IdSummary_Franchise");
            data.put("FromDate", from);
            data.put("Todate", to);

        }catch (JSONException e) {
            e.printStackTrace();
        }

        return data;
}


    /**
     * Checks From before To and reports only the first empty one. It tests only that text is
     * present, not its format or whether From comes before To.
     */
    private boolean isValidateFrom() {
        boolean res = true;
        if ((fromedittext.length()) == 0) {
            res = false;
            CallingDialogPage.dError(AdsAccountSmmaryCalender.this, "Please select From Date");
        }else if((toedittext.length()) == 0) {
            res = false;
            CallingDialogPage.dError(AdsAccountSmmaryCalender.this, "Please select To Date");
        }
        return res;
    }
    /**
     * Same presence check for the single-date field; returns false after showing the error.
     */
    private boolean isValidateOn() {
        boolean res = true;
      if ((onEditText.length()) == 0) {
            res = false;
            CallingDialogPage.dError(AdsAccountSmmaryCalender.this, "Please select On Date");
        }
        return res;
    }

    private void init() {
        selectedid = R.id.radiobutton_all;
        fromedittext = (EditText)findViewById(R.id.fromedittext);
        toedittext = (EditText)findViewById(R.id.Toedittext);
        onEditText = (EditText)findViewById(R.id.onEdittext);
        fromDateBtn = (ImageButton)findViewById(R.id.fromDateBtn);
        toDateBtn = (ImageButton)findViewById(R.id.toDateBtn);
        onDate = (ImageButton)findViewById(R.id.onDateBtn);
        ads_account_sbt_btn = (Button)findViewById(R.id.ads_account_sbt_btn);
        radioButtononDate = (RadioButton) findViewById(R.id.radiobutton_onDate);
        radioButtonCustom = (RadioButton) findViewById(R.id.fromRadioBtn);
        radiobutton_all = (RadioButton) findViewById(R.id.radiobutton_all);
        // Every mode button and tap target uses this activity as its listener.
        radioButtononDate.setOnCheckedChangeListener(this);
        radioButtonCustom.setOnCheckedChangeListener(this);
        radiobutton_all.setOnCheckedChangeListener(this);
        onDate.setOnClickListener(this);
        fromDateBtn.setOnClickListener(this);
        toDateBtn.setOnClickListener(this);
        ads_account_sbt_btn.setOnClickListener(this);




    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_back, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The back item from menu_back closes this screen; any other item goes to the default
        // handling.
        if(item.getItemId()==R.id.backicon)
        {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
