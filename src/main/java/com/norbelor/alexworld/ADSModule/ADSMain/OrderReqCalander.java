/*
 * Lets the user choose a report date range and fetches the report named by the "type" intent
 * extra. The range can be all dates, one day, or from/to. onCreate reads that extra, and init
 * wires the views and listeners. The radio buttons set selectedid, the image buttons open date
 * pickers that fill the text fields, and the submit button validates the input and calls
 * postPrintViewData. That method picks a server method name from the type, posts the body built by
 * getParamswithDate, and on a non-empty JSON array starts the matching report activity with the
 * raw response.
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
import android.widget.TextView;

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

/**
 * Acts as its own click and checked-change listener; both callbacks switch on the view ids that
 * init registers.
 */
public class OrderReqCalander extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {


    EditText fromedittext,toedittext,onEditText;
    ImageButton onDate,fromDateBtn,toDateBtn;
    /**
     * Ids for the managed date dialogs: showDialog passes one to onCreateDialog, which picks the
     * target text field by it.
     */
    static final int DATE_DIALOG_ID_FROM = 1;
    static final int DATE_DIALOG_ID_TO = 2;
    static final int DATE_DIALOG_ID_ON = 3;
    /**
     * Holds only the listener built by the most recent onCreateDialog call; each dialog keeps its
     * own listener.
     */
    MyDatePickerListener datePickerListener ;
    String type_str,methoName_str;
    Button ads_ordreq_sbt_btn;
    RadioButton radioButtononDate,radioButtonCustom,radiobutton_all;
    /**
     * Id of the chosen range button. init sets it to the all button, and onClick treats any id
     * other than all or on-date as the from/to range.
     */
    int selectedid;
    String action="All";
    /**
     * Today as MM/dd/yyyy, used as the upper bound when all dates are requested.
     */
    String formattedDate;
    SessionManagerADS sessionManagerADS;
    String presentDate;
    String olddate;
    TextView title_txt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_req_calander);

        // Read before init because init compares type_str to set the title; the extra must be
        // present, since init, postPrintViewData and getParamswithDate call equals on it.
        type_str=getIntent().getStringExtra("type");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.logoactionbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        init();
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
        formattedDate = sdf.format(calendar.getTime());

        // Created after init, but read only when a request body is built on submit.
        sessionManagerADS = new SessionManagerADS(OrderReqCalander.this);

        Calendar cal = Calendar.getInstance();
        System.out.println("Current time => "+cal.getTime());
        SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd");
        presentDate = df.format(cal.getTime());

        Calendar now = Calendar.getInstance();
        // Calendar.add rolls across month and year ends, so a run on March 3 gives February 24, or
        // February 25 in a leap year.
        now.add(Calendar.DATE, -7);
        df = new SimpleDateFormat("yyyy/MM/dd");
        olddate= df.format(now.getTime());
    }

    /**
     * Called by showDialog. The Activity keeps the dialog it returns for each id and shows that
     * same dialog on later calls, so each picker is built once and starts on the date of its first
     * opening.
     */
    @SuppressWarnings("deprecation")
    @Override
    protected Dialog onCreateDialog(int id) {
        Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

        switch (id){
            case DATE_DIALOG_ID_FROM:
                // The listener is bound to one field and writes the picked date into it.
                datePickerListener = new MyDatePickerListener(fromedittext);
                return new DatePickerDialog(OrderReqCalander.this,  datePickerListener, year, month, day);
            case DATE_DIALOG_ID_TO:
                datePickerListener = new MyDatePickerListener(toedittext);
                return new DatePickerDialog(OrderReqCalander.this,  datePickerListener, year, month, day);
            case DATE_DIALOG_ID_ON:
                datePickerListener = new MyDatePickerListener(onEditText);
                return new DatePickerDialog(OrderReqCalander.this,  datePickerListener, year, month, day);
        }
        // An unknown id yields no dialog, so showDialog shows nothing.
        return null;
    }

    /**
     * The three radio buttons are kept exclusive by hand: checking one unchecks the other two.
     * Those unchecks call back in with isChecked false, which the guard ignores, so the calls do
     * not loop.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked) {

            if(buttonView.getId() == R.id.radiobutton_all){
                action="All";
                selectedid= R.id.radiobutton_all;
                radioButtonCustom.setChecked(false);
                radioButtononDate.setChecked(false);
            }
            if(buttonView.getId() == R.id.radiobutton_onDate){
                action="OnDate";
                selectedid= R.id.radiobutton_onDate;
                radioButtonCustom.setChecked(false);
                radiobutton_all.setChecked(false);
            }
            if(buttonView.getId() == R.id.fromRadioBtn){
                action="FromToDate";
                selectedid= R.id.fromRadioBtn;
                radioButtononDate.setChecked(false);
                radiobutton_all.setChecked(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.fromDateBtn:
                showDialog(DATE_DIALOG_ID_FROM);
                break;
            case R.id.onDateBtn:
                showDialog(DATE_DIALOG_ID_ON);
                break;
            case R.id.toDateBtn:
                showDialog(DATE_DIALOG_ID_TO);
                break;
            case R.id.ads_ordreq_sbt_btn:
                // All dates: sent from a fixed early date to today, both in MM/dd/yyyy form.
                if(selectedid==R.id.radiobutton_all){
                    postPrintViewData("01/01/1900", formattedDate);
                }else if(selectedid==R.id.radiobutton_onDate){
                    if(isValidateOn()){
                        String onDate=onEditText.getText().toString();
                        // A single day is sent as both the lower and the upper bound.
                        postPrintViewData(onDate, onDate);
                    }
                }else{
                    if(isValidateFrom()){
                        String fromDate=fromedittext.getText().toString();
                        String toDate=toedittext.getText().toString();
                        // Both texts must parse as yyyy-MM-dd. If either fails, the exception is
                        // printed and no request is sent. The two dates are not compared, so From
                        // may fall after To.
                        SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd");

                        Date date1 = null;
                        Date date2 = null;

                        try {
                            date1 = myFormat.parse(fromDate);
                            date2 = myFormat.parse(toDate);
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



    /**
     * Maps type_str to a server method name, posts the request and routes the reply. The reply
     * must be a JSON array: an empty one shows the records-not-found dialog, and text that is not
     * an array is only printed. The raw response string, not parsed data, goes to the next
     * activity.
     */
    private void postPrintViewData(final String fromDate, final String toDate) {

        String url = "";
        if(type_str.equals("ARSalesReport")){
            methoName_str = Constants.ADS_ARSALES_REPORT;
        }else if(type_str.equals("ARPackSalesReport")){
            methoName_str=Constants.ADS_ARPACKAGESALES_RPT;
        }else if(type_str.equals("ItemWiseSalesReport")){
            methoName_str=Constants.ADS_ITEMSWISESALESREPORT;
        }else if(type_str.equals("PurchaseReport")){
            methoName_str=Constants.ADS_PURCHASES_REPORT;
        }else if(type_str.equals("MISSalesReport")){
            methoName_str=Constants.ADS_MIS_SALESREPORT;
        }else if(type_str.equals("MISItemWisePurchaseReport")){
            methoName_str=Constants.ADS_MIS_ITEMWISEPURCHASE_REPORT;
        }else if(type_str.equals("RequestOrder") || type_str.equals("StockInward")){
            methoName_str=Constants.ADS_ORDER_REQ;
        }
        else if(type_str.equals("KitOrdRep")){
            methoName_str=Constants.ADS_KITREQUEST_ORD_RPT;
        }
        url=Constants.SERVER_ADDRESS + methoName_str;

        // The callback runs once the response arrives and routes on methoName_str as set above.
        new JsonParser(OrderReqCalander.this).ParseVolleyJsonObject(url,
                methoName_str, 1, getParamswithDate(fromDate,toDate), new Helper() {
                    @Override
                    public void backResponse(String response) {
                        try {
                            JSONArray jsonArray= new JSONArray(response);
                            if(jsonArray.length()>0) {
                               // Order and kit reports open OrderReqManagarRpt, which reads the
                               // "type" extra to choose its title and the order of its rows.
                               if(methoName_str.equals(Constants.ADS_ORDER_REQ) || methoName_str.equals(Constants.ADS_KITREQUEST_ORD_RPT)) {
                                   Intent inOrd = new Intent(OrderReqCalander.this, OrderReqManagarRpt.class);
                                   inOrd.putExtra("result", response);
                                   inOrd.putExtra("type", type_str);
                                   startActivity(inOrd);
                               }else if(methoName_str.equals(Constants.ADS_ARSALES_REPORT) || methoName_str.equals(Constants.ADS_ARPACKAGESALES_RPT)){
                                   Intent inArsales = new Intent(OrderReqCalander.this, ArSalesReport.class);
                                   inArsales.putExtra("result", response);
                                   // This screen gets the type under the key "type_str", not
                                   // "type", so the receiver must read that key.
                                   inArsales.putExtra("type_str", type_str);
                                   startActivity(inArsales);
                               }else if(methoName_str.equals(Constants.ADS_ITEMSWISESALESREPORT)){
                                   Intent inArsales = new Intent(OrderReqCalander.this, AdsItemWiseSlsReport.class);
                                   inArsales.putExtra("result", response);
                                   startActivity(inArsales);
                               }else if(methoName_str.equals(Constants.ADS_PURCHASES_REPORT)){
                                   Intent inArsales = new Intent(OrderReqCalander.this, PurchasesRptActivity.class);
                                   inArsales.putExtra("result", response);
                                   startActivity(inArsales);
                               }else if(methoName_str.equals(Constants.ADS_MIS_SALESREPORT)){
                                   Intent inArsales = new Intent(OrderReqCalander.this, MISSalesReport.class);
                                   inArsales.putExtra("result", response);
                                   startActivity(inArsales);
                               }else if(methoName_str.equals(Constants.ADS_MIS_ITEMWISEPURCHASE_REPORT)){
                                   Intent inArsales = new Intent(OrderReqCalander.this, ItemWisePurchaseRpt.class);
                                   inArsales.putExtra("result", response);
                                   startActivity(inArsales);
                               }
                            }else{
                                CallingDialogPage.dError(OrderReqCalander.this, Constants.RECORDS_NOT_FOUND);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Builds the request body. The identity fields vary by type, down to key spelling: Idno or
     * Fcode, Action or action. FromDate and Todate are then always added. For RequestOrder with
     * one date d, the body is Idno, Pwd, Action Franchise_StockOrders, FromDate d and Todate d. An
     * unmatched type gets only the two dates. A JSONException stops the puts and returns what was
     * added so far.
     */
    private JSONObject getParamswithDate(String fromDate, String toDate) {
        JSONObject jsonObject=new JSONObject();
        try{
            if(type_str.equals("RequestOrder")) {
                jsonObject.put("Idno", sessionManagerADS.getFID());
                jsonObject.put("Pwd", sessionManagerADS.getPwd());
                jsonObject.put("Action", "Franchise_StockOrders");
            }else if(type_str.equals("KitOrdRep")){
                jsonObject.put("Fcode", sessionManagerADS.getFID());
                jsonObject.put("cnFCode", "0");
                jsonObject.put("Status", "");
                jsonObject.put("OrderType","Kit Order");
                jsonObject.put("action", "PackFranchise_Self_StockOrder");
            }else if(type_str.equals("ARPackSalesReport")){
                jsonObject.put("Idno", sessionManagerADS.getFID());
                jsonObject.put("Action", "PackDispatchedDistributorOrders");
            }
            else if(type_str.equals("StockInward")){
                jsonObject.put("Idno", sessionManagerADS.getFID());
                jsonObject.put("Pwd", sessionManagerADS.getPwd());
                jsonObject.put("Action", "Franchise_StockInward");
            }else if(type_str.equals("ARSalesReport")){
                jsonObject.put("Idno", sessionManagerADS.getFID());
                jsonObject.put("Pwd", sessionManagerADS.getPwd());
                jsonObject.put("Action", "DispatchedDistributorOrders");
            }else if(type_str.equals("ItemWiseSalesReport") || type_str.equals("PurchaseReport") || type_str.equals("MISSalesReport") || type_str.equals("MISItemWisePurchaseReport")){
                jsonObject.put("Idno", sessionManagerADS.getFID());
                jsonObject.put("Pwd", sessionManagerADS.getPwd());
                jsonObject.put("Action", "");
            }
            // These two keys are added for every type, after the type-specific ones.
            jsonObject.put("FromDate",fromDate);
            jsonObject.put("Todate",toDate);
        }catch (JSONException e){
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Checks only that each field is non-empty, From first. The first empty field shows its error
     * and returns false.
     */
    private boolean isValidateFrom() {
        if (fromedittext.length() == 0) {
            CallingDialogPage.dError(OrderReqCalander.this, "Please select From Date");
            return false;
        }else if (toedittext.length() == 0) {
            CallingDialogPage.dError(OrderReqCalander.this, "Please select To Date");
            return false;
        }
        return true;
    }

    /**
     * Same non-empty check for the single-day field.
     */
    private boolean isValidateOn() {
        if (onEditText.length() == 0) {
            CallingDialogPage.dError(OrderReqCalander.this, "Please select On Date");
            return false;
        }
        return true;
    }

    private void init() {
        // Defaults the submit branch to all dates, matching the all button until the user picks
        // another.
        selectedid=R.id.radiobutton_all;
        fromedittext = (EditText) findViewById(R.id.fromedittext);
        toedittext = (EditText) findViewById(R.id.Toedittext);
        onEditText = (EditText) findViewById(R.id.onEdittext);
        fromDateBtn = (ImageButton) findViewById(R.id.fromDateBtn);
        toDateBtn = (ImageButton) findViewById(R.id.toDateBtn);
        onDate = (ImageButton) findViewById(R.id.onDateBtn);
        ads_ordreq_sbt_btn = (Button) findViewById(R.id.ads_ordreq_sbt_btn);
        radioButtononDate = (RadioButton) findViewById(R.id.radiobutton_onDate);
        radioButtonCustom = (RadioButton) findViewById(R.id.fromRadioBtn);
        radiobutton_all = (RadioButton) findViewById(R.id.radiobutton_all);
        title_txt = (TextView) findViewById(R.id.title_txt);

        // Each listener is this activity; the callbacks tell the views apart by id.
        radioButtononDate.setOnCheckedChangeListener(this);
        radioButtonCustom.setOnCheckedChangeListener(this);
        radiobutton_all.setOnCheckedChangeListener(this);

        onDate.setOnClickListener(this);
        fromDateBtn.setOnClickListener(this);
        toDateBtn.setOnClickListener(this);
        ads_ordreq_sbt_btn.setOnClickListener(this);

        // A type matching none of these leaves the title text from the layout.
        if(type_str.equals("RequestOrder")){
            title_txt.setText("Request Order Report");
        }else if(type_str.equals("KitOrdRep")){
            title_txt.setText("Kit Request Order Report");
        }else if(type_str.equals("StockInward")){
            title_txt.setText("Stock Inward Report");
        }else if(type_str.equals("PurchaseReport")){
            title_txt.setText("ADS Purchase Report");
        }else if(type_str.equals("ARSalesReport") || type_str.equals("ARPackSalesReport")){
            title_txt.setText("Dispatch Report");
        }else if(type_str.equals("ItemWiseSalesReport")){
            title_txt.setText("ADS Itemwise Sales Report");
        }else if(type_str.equals("MISSalesReport")){
            title_txt.setText("ADS Sales Report");
        }else if(type_str.equals("MISItemWisePurchaseReport")){
            title_txt.setText("ADS Itemwise Purchase Report");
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
        // The back menu item closes this screen, returning to the one that started it.
        if (item.getItemId() == R.id.backicon) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
