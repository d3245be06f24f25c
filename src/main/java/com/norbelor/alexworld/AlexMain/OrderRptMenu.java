/*
 * Lets the signed-in user pick a date range for a purchase report, sends it to the server, and
 * opens the bill list when rows come back. Three radio buttons choose all, a single day, or a
 * from/to range, and the chosen button id kept in selectedid decides what submit sends and which
 * fields it checks. The date image buttons open DatePickerDialogs through showDialog and
 * onCreateDialog, each one writing into its own EditText. Submit builds a JSON body from the
 * session credentials and the dates, posts it through JsonParser, and starts ViewPurBills on a
 * non-empty JSON array. A receiver registered on resume closes the screen when the home broadcast
 * arrives.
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
import android.view.MenuInflater;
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

public class OrderRptMenu extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener,View.OnClickListener {
    RadioButton radioButtonAll,radioButtonOn,radioButtonFrom;
    /**
     * Id of the chosen radio button. init sets it to the all button, and it changes only when a
     * button becomes checked, so submit always sees one of the three ids.
     */
    int selectedid;

    EditText onEdittext;

    EditText fromedittext;

    EditText toedittext;

    ImageButton onDateBtn;

    ImageButton fromDateBtn;

    ImageButton toDateBtn;

    Button  submit;
    /**
     * Finishes this screen when a broadcast matching Constants.ACTION_HOME arrives; it is
     * registered in onResume and removed in onDestroy.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override public void onReceive(Context context, Intent intent) {
            finish();
        }
    };


     SessionManager sessionManager;

    /**
     * Today's date in MM/dd/yyyy form, fixed at onCreate and used as the end date of the all mode.
     */
    String presentDate;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.orderrpt_menu);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.logoactionbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // init must run before the listener setup below, because it looks up the date buttons and
        // the submit button that get their listeners there.
        init();

        sessionManager=new SessionManager(this);


        radioButtonAll=(RadioButton)findViewById(R.id.allRadioBtn);
        radioButtonOn=(RadioButton)findViewById(R.id.onRadioBtn);
        radioButtonFrom=(RadioButton)findViewById(R.id.fromRadioBtn);


        //current date
        Calendar   calender = Calendar.getInstance();
        System.out.println("Current time => " + calender.getTime());
        // Gives a two-digit month and day and a four-digit year, separated by slashes.
        SimpleDateFormat   df = new SimpleDateFormat("MM/dd/yyyy");
        presentDate = df.format(calender.getTime());

        radioButtonAll.setOnCheckedChangeListener(this);
        radioButtonOn.setOnCheckedChangeListener(this);
        radioButtonFrom.setOnCheckedChangeListener(this);

        onDateBtn.setOnClickListener(this);
        fromDateBtn.setOnClickListener(this);
        toDateBtn.setOnClickListener(this);

        submit.setOnClickListener(this);


    }

    private void init() {

        selectedid=  R.id.allRadioBtn;



        onEdittext=(EditText)findViewById(R.id.onEdittext);

        fromedittext=(EditText)findViewById(R.id.fromedittext);

        toedittext=(EditText)findViewById(R.id.Toedittext);

        onDateBtn=(ImageButton)findViewById(R.id.onDateBtn);

        fromDateBtn=(ImageButton)findViewById(R.id.fromDateBtn);

        toDateBtn=(ImageButton)findViewById(R.id.toDateBtn);
        submit=(Button)findViewById(R.id.submit_ord);

    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

      if(b){

          if(compoundButton.getId()==R.id.allRadioBtn){
              selectedid=R.id.allRadioBtn;
              radioButtonOn.setChecked(false);
              radioButtonFrom.setChecked(false);
          }

          if(compoundButton.getId()==R.id.onRadioBtn){
              selectedid=R.id.onRadioBtn;
              radioButtonAll.setChecked(false);
              radioButtonFrom.setChecked(false);

          }

          if(compoundButton.getId()==R.id.fromRadioBtn){
              selectedid=R.id.fromRadioBtn;
              radioButtonAll.setChecked(false);
              radioButtonOn.setChecked(false);


          }

      }

    }

    @Override
    public void onClick(View view) {
      // Date buttons open the managed dialog for their id. Submit picks the request by selectedid:
      // all sends a fixed early start date through presentDate; on sends the entered date as both
      // start and end; the range mode sends the from and to fields. The on and range modes post
      // only after their check passes, and a failed check shows an error dialog.
      switch (view.getId()){

          case R.id.onDateBtn:
              showDialog(DATE_DIALOG_ID_ON);
              break;
          case R.id.fromDateBtn:
              showDialog(DATE_DIALOG_ID_FROM);
              break;
          case R.id.toDateBtn:
              showDialog(DATE_DIALOG_ID_TO);
              break;
          case R.id.submit_ord:
              // Here call  WebService Api
              if(selectedid==R.id.allRadioBtn){
               //   currentdate
                  postPrintViewData("ALL","01/01/1900",presentDate);
              }
              else if(selectedid==R.id.onRadioBtn){
                  if(isValidateOn()){
                      String ondate=onEdittext.getText().toString();
                      postPrintViewData("on",ondate,ondate);
                  }

              }
              else{

                  if(isValidateFrom()){
                      String frmDate=fromedittext.getText().toString();
                      String toDate=toedittext.getText().toString();
                      postPrintViewData("from",frmDate,toDate);
                  }

              }

             break;

      }

    }

    /**
     * Builds the body with keys Idno, Pwd, Action, FromDate and Todate and posts it to the
     * MyPurchasesRpt endpoint. A JSONException is only printed, and then nothing is sent.
     */
    private void postPrintViewData(String on, String fromDate, String toDate) {

         SessionManager sessionManager=new SessionManager(this);

        JSONObject jo = new JSONObject();
        try {
            jo.put("Idno", sessionManager.getUserName());
            jo.put("Pwd", sessionManager.getPwd());
            jo.put("Action", "Distributor");
            jo.put("FromDate", fromDate);
            jo.put("Todate", toDate);
            callWebservice(jo,"MyPurchasesRpt");

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Ids passed to showDialog and matched in onCreateDialog; they only need to differ from each
     * other.
     */
    static final int DATE_DIALOG_ID_ON = 3;
    static final int DATE_DIALOG_ID_FROM = 1;
    static final int DATE_DIALOG_ID_TO = 2;


    MyDatePickerListener datePickerListener;
    /**
     * The framework calls this the first time each id is shown and then reuses that dialog. Each
     * dialog opens on today's date and puts the picked date into its own EditText through a new
     * MyDatePickerListener. An unknown id returns null.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    protected Dialog onCreateDialog(int id) {
        final Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        Calendar today=Calendar.getInstance();
        today.set(Calendar.MONTH,1);


        switch (id) {
            case DATE_DIALOG_ID_FROM:
                datePickerListener =new MyDatePickerListener(fromedittext);
                return new DatePickerDialog(this,datePickerListener,year,month,day);
            case DATE_DIALOG_ID_TO:
                datePickerListener =new MyDatePickerListener(toedittext);
                return new DatePickerDialog(this,datePickerListener,year,month,day);
            case DATE_DIALOG_ID_ON:
                datePickerListener =new MyDatePickerListener(onEdittext);
                return new DatePickerDialog(this,datePickerListener,year,month,day);
        }
        return null;
    }


    /**
     * Checks the from field first, then the to field. Only the first empty one is reported, and it
     * returns true only when both hold text; the text itself is not checked as a date.
     */
    private boolean isValidateFrom() {
        boolean valid=false;

        if(fromedittext.length()==0){
            valid=false;
            CallingDialogPage.dError(this,"Please select FromDate");
        }
        else if(toedittext.length()==0){
            valid=false;
            CallingDialogPage.dError(this,"Please select ToDate");
        }
        else{
            valid=true;
        }

        return valid;
    }

    /**
     * Returns true when the on field holds any text; otherwise it shows an error dialog and
     * returns false.
     */
    private boolean isValidateOn() {
        boolean valid=false;

        if(onEdittext.length()==0){
            valid=false;
            CallingDialogPage.dError(this,"Please select On Date");
        }
        else{
            valid=true;
        }


        return valid;
    }

    /**
     * Posts jo to Constants.SERVER_ADDRESS plus tag_name and handles the reply string in the
     * callback. A non-empty JSON array is passed unchanged as the "result" extra to ViewPurBills.
     * An empty array shows the records-not-found dialog. A reply that is not an array throws, and
     * the exception is only printed, so the user sees nothing.
     */
    private void callWebservice(JSONObject jo, String tag_name){
        JsonParser jsonParser = new JsonParser(this);
        jsonParser.ParseVolleyJsonObject(Constants.SERVER_ADDRESS+tag_name, tag_name, 1, jo, new Helper() {
            @Override
            public void backResponse(String result) {

                try {
                    JSONArray jsonArray = new JSONArray(result);
                    if(jsonArray.length()>0){
                        Intent intent=new Intent(OrderRptMenu.this, ViewPurBills.class);
                        intent.putExtra("result",result);
                        startActivity(intent);
                    }else{
                        CallingDialogPage.dError( OrderRptMenu.this, Constants.RECORDS_NOT_FOUND);
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Listens for the home broadcast so this screen can close itself; the registration is
        // removed in onDestroy.
        registerReceiver(receiver, new IntentFilter(Constants.ACTION_HOME));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater=getMenuInflater();
        inflater.inflate(R.menu.menu_back,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The back icon from menu_back finishes the screen; any other item goes to the default
        // handling.
        int id=item.getItemId();
        if (id == R.id.backicon) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
