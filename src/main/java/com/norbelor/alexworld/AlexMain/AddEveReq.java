/*
 * Screen where a user files an event request, in one of two modes taken from the launching Intent:
 * "Add" for a member or "AdsAdd" for a franchise. The event types come in with the Intent as JSON,
 * and the states are fetched from the server when the screen opens. In "Add" mode, choosing a
 * state fetches its districts into the district spinner. Submit checks the form for the current
 * mode, posts an AddEvent request and shows the result. On success the screen broadcasts the home
 * action and closes. Server replies come back through Helper callbacks and are routed by the
 * method name of the call.
 */
package com.norbelor.alexworld.AlexMain;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.Request;
import com.norbelor.alexworld.ADSModule.Utils.SessionManagerADS;
import com.norbelor.alexworld.Dialog.CallingDialogPage;
import com.norbelor.alexworld.R;
import com.norbelor.alexworld.Utils.Constants;
import com.norbelor.alexworld.Utils.Helper;
import com.norbelor.alexworld.Utils.JsonParser;
import com.norbelor.alexworld.Utils.MyDatePickerListener;
import com.norbelor.alexworld.Utils.SessionManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as the click listener for the date picker button and the submit button; onClick tells
 * them apart by view id.
 */
public class AddEveReq extends AppCompatActivity implements View.OnClickListener{


    @InjectView(R.id.event_type_spr)
    Spinner event_type_spr;

    @InjectView(R.id.event_date)
    EditText event_date;

    @InjectView(R.id.event_datepick)
    ImageButton event_datepick;

    @InjectView(R.id.event_meetvenue)
    EditText event_meetvenue;

    @InjectView(R.id.event_city)
    EditText event_city;

    @InjectView(R.id.event_statespr)
    Spinner event_statespr;

    @InjectView(R.id.event_dist)
    Spinner event_dist;

    @InjectView(R.id.event_chiefguest)
    EditText event_chiefguest;

    @InjectView(R.id.event_time)
    EditText event_time;

    @InjectView(R.id.event_tehsil)
    EditText event_tehsil;

    @InjectView(R.id.event_contactprsn)
    EditText event_contactprsn;

    @InjectView(R.id.event_contactnumber)
    EditText event_contactnumber;

    @InjectView(R.id.event_secondcontactprsn)
    EditText event_secondcontactprsn;

    @InjectView(R.id.event_remarks)
    EditText event_remarks;

    @InjectView(R.id.event_submit)
    Button event_submit;

    /**
     * Found with findViewById in onCreate rather than injected, so they are only valid after
     * setContentView.
     */
    EditText event_spsrName, event_spsrno;

    /**
     * Each list backs a spinner and keeps a "Select …" placeholder at index 0. The matching map
     * turns the text shown in the spinner into the id the server expects.
     */
    ArrayList<String> stateArrayList;
    ArrayList<String> distArrayList;
    ArrayList<String> eventArrayList;
    Map<String,String > stateParams;
    Map<String,String > distMap;
    Map<String,String > eventParams;

    /**
     * Shared by showDialog in onClick and the switch in onCreateDialog; the two must use the same
     * value.
     */
    static final int DATE_DIALOG_ID = 1;
    MyDatePickerListener datePickerListener;

    SessionManager sessionManager;
    SessionManagerADS sessionManagerADS;

    /**
     * evetType_str holds the mode ("Add" or "AdsAdd") and is read by onCreate, callWebService,
     * onClick and isValidate. statesList_str and statsMap_str are set on each state selection.
     * EventId and StateId are set on each submit.
     */
    String evetType_str,distList_str,distMap_str,statesList_str, statsMap_str, EventId, StateId;

    /**
     * Rows shown or hidden by mode in onCreate. Only their visibility changes; their fields are
     * still read and sent on submit.
     */
    LinearLayout  time_layout, tehsil_layout, dist_layout, spsrname_layout,
            spsrno_layout, contactprsn_layout, contctNo_layout, secondConctNo_layout, remarks_layout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addevereq_form);
        // Must come after setContentView, since injection finds the views in the inflated layout.
        ButterKnife.inject(this);
        sessionManager = new SessionManager(this);
        sessionManagerADS = new SessionManagerADS(this);

        time_layout = (LinearLayout)findViewById(R.id.time_layout);
        tehsil_layout = (LinearLayout)findViewById(R.id.tehsil_layout);
        dist_layout = (LinearLayout)findViewById(R.id.dist_layout);
        spsrname_layout = (LinearLayout)findViewById(R.id.spsrname_layout);
        spsrno_layout = (LinearLayout)findViewById(R.id.spsrno_layout);
        contactprsn_layout = (LinearLayout)findViewById(R.id.contactprsn_layout);
        contctNo_layout = (LinearLayout)findViewById(R.id.contctNo_layout);
        secondConctNo_layout = (LinearLayout)findViewById(R.id.secondConctNo_layout);
        remarks_layout = (LinearLayout)findViewById(R.id.remarks_layout);
        event_spsrName = (EditText)findViewById(R.id.event_spsrName);
        event_spsrno = (EditText)findViewById(R.id.event_spsrno);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.logoactionbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        stateArrayList = new ArrayList<>();
        distArrayList = new ArrayList<>();
        // The placeholder goes in before any server data is added, so it stays at index 0 and
        // isValidate can reject it by its text.
        stateArrayList.add("Select State");
        stateParams = new HashMap<>();
        distMap = new HashMap<>();
        eventArrayList = new ArrayList<>();
        eventArrayList.add("Select Event Type");
        eventParams = new HashMap<>();

        // "Result" is the JSON array of event types and "EventType" is the mode string.
        String eventType = getIntent().getStringExtra("Result");
        evetType_str = getIntent().getStringExtra("EventType");
        setEventType(eventType);
        // evetType_str has to be assigned before this call, because callWebService reads it to
        // decide whether to set up the district spinner.
        getStates();

        event_datepick.setOnClickListener(this);
        event_submit.setOnClickListener(this);

        // Any value other than these two leaves every row as the layout declares it.
        if(evetType_str.equals("Add")) {
            time_layout.setVisibility(View.VISIBLE);
            tehsil_layout.setVisibility(View.VISIBLE);
            dist_layout.setVisibility(View.VISIBLE);
            contactprsn_layout.setVisibility(View.VISIBLE);
            contctNo_layout.setVisibility(View.VISIBLE);
            secondConctNo_layout.setVisibility(View.VISIBLE);
            remarks_layout.setVisibility(View.VISIBLE);
            spsrname_layout.setVisibility(View.GONE);
            spsrno_layout.setVisibility(View.GONE);
        }else if(evetType_str.equals("AdsAdd")){
            time_layout.setVisibility(View.GONE);
            tehsil_layout.setVisibility(View.GONE);
            dist_layout.setVisibility(View.GONE);
            contactprsn_layout.setVisibility(View.GONE);
            contctNo_layout.setVisibility(View.GONE);
            secondConctNo_layout.setVisibility(View.GONE);
            remarks_layout.setVisibility(View.GONE);
            spsrname_layout.setVisibility(View.VISIBLE);
            spsrno_layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Appends each TextData to the spinner list and maps it to its ValueData. For example,
     * [{"TextData":"Seminar","ValueData":"3"}] gives the list ["Select Event Type","Seminar"] and
     * the map {Seminar=3}.
     */
    private void setEventType(String eventType) {
        try {
            JSONArray jsonArray = new JSONArray(eventType);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String event = jsonObject.getString("TextData");
                String eventTypeId = jsonObject.getString("ValueData");

                eventArrayList.add(event);
                // If two entries share the same TextData, the spinner shows both but the map keeps
                // the later id for that text.
                eventParams.put(event, eventTypeId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(AddEveReq.this,
                android.R.layout.simple_spinner_item, eventArrayList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        event_type_spr.setAdapter(adapter);
    }

    /**
     * The states request has an empty body; the reply is handled in the GETSTATES branch of
     * callWebService.
     */
    private void getStates() {

        JSONObject jsonObject = new JSONObject();
        String methodName = Constants.GETSTATES;
        callWebService(jsonObject, methodName);
    }

    /**
     * Posts the JSON body to SERVER_ADDRESS plus methodName and handles the reply in the Helper
     * callback, choosing the branch by methodName. The code after the request runs on every call,
     * but it only does its work for the GETSTATES request in "Add" mode.
     */
    private void callWebService(final JSONObject jsonObject, final String methodName) {

        JsonParser jsonParser = new JsonParser(this);
        jsonParser.ParseVolleyJsonObject(Constants.SERVER_ADDRESS + methodName, methodName,
                Request.Method.POST, jsonObject, new Helper() {
                    @Override
                    public void backResponse(String result) {

                        // methodName is the final parameter captured by this callback, so each
                        // reply is matched to the request that produced it.
                        if (methodName.equals(Constants.GETSTATES)) {
                            try {
                                JSONArray jsonArray = new JSONArray(result);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    String stateList_name = jsonObject.getString("StateName");
                                    String stateList_Id = jsonObject.getString("StateID");

                                    stateArrayList.add(stateList_name);
                                    // The map is keyed by the display name, so state names need to
                                    // be distinct for StateId lookups to be correct.
                                    stateParams.put(stateList_name, stateList_Id);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // A new adapter replaces the spinner's adapter after the loop, even
                            // when parsing failed partway through.
                            ArrayAdapter<String> adapter = new ArrayAdapter<String>(AddEveReq.this,
                                    android.R.layout.simple_spinner_item, stateArrayList);
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            event_statespr.setAdapter(adapter);

                        } else if (methodName.equals("AddEvent")) {
                            String msg, details;
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                 msg = jsonObject.getString("Msg");
                                 details = jsonObject.getString("Message");
                                // A JSONException when reading "Msg" or "Message" is only printed,
                                // and no dialog is shown.
                                if (msg.equals(Constants.SUCCESS)) {
                                    dConfiremSuccess(AddEveReq.this,"",details,"");
                                } else {
                                    CallingDialogPage.dError(AddEveReq.this, details);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                });

        // Districts are used only in "Add" mode. "AdsAdd" sends an empty District. They are set
        // up once, with the states request, so a submit keeps the chosen district.
        if(evetType_str.equals("Add") && methodName.equals(Constants.GETSTATES)) {
            distArrayList.add("Select District");

            // Load the districts of the chosen state
            event_statespr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    statesList_str = event_statespr.getSelectedItem().toString();
                    // Gives null for the placeholder, which is not in stateParams; the check below
                    // keeps that null from being sent.
                    statsMap_str = stateParams.get(statesList_str);
                    if (!event_statespr.getSelectedItem().toString().equals("Select State")) {
                        JSONObject jsonObject1 = new JSONObject();
                        try {
                            // GetDistrict request: "Item" carries the chosen state's id, and
                            // "Condition" is sent as an empty string.
                            jsonObject1.put("Condition", "");
                            jsonObject1.put("Item", statsMap_str);
                            jsonObject1.put("Action", "GetDistrict");
                            String methodName = Constants.GETDIST;
                            callApiService(jsonObject1, methodName);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // The district spinner shares distArrayList with callApiService, which fills it with
            // the chosen state's names.
            ArrayAdapter<String> distAdapter = new ArrayAdapter<String>(AddEveReq.this,
                    android.R.layout.simple_spinner_item, distArrayList);
            distAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            event_dist.setAdapter(distAdapter);
        }

    }

    /**
     * Only GETDIST responses are handled. Each "Distname" replaces the previous state's names
     * after the placeholder in the list backing the district spinner. No district id is kept, so
     * the district is later sent by its name.
     */
    private void callApiService(JSONObject jsonObject, final String methodName) {

        JsonParser jsonParser = new JsonParser(this);
        jsonParser.ParseVolleyJsonObject(Constants.SERVER_ADDRESS + methodName, methodName,
                Request.Method.POST, jsonObject, new Helper() {
                    @Override
                    public void backResponse(String result) {

                        if (methodName.equals(Constants.GETDIST)) {

                            try {
                                JSONArray jsonArray = new JSONArray(result);
                                // Clears everything after the placeholder. For example, ["Select
                                // District","A","B"] becomes ["Select District"] through
                                // subList(1, 3).clear(), and then the new names are appended.
                                distArrayList.subList(1, distArrayList.size()).clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                    String distname = jsonObject1.getString("Distname");
                                    distArrayList.add(distname);
                                }
                                ((ArrayAdapter<?>) event_dist.getAdapter()).notifyDataSetChanged();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

    }


    /**
     * Shows a success dialog with message as its text. Pressing OK dismisses it, sends the
     * Constants.ACTION_HOME broadcast and closes this activity.
     */
    public void dConfiremSuccess(final Context context, String Title, String message, final String chatid) {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE);
        sweetAlertDialog.setContentText(message);
        sweetAlertDialog.setConfirmText("OK");
        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismissWithAnimation();
                    // An implicit broadcast carrying only the action string; the receivers are
                    // registered elsewhere for that action.
                    Intent i = new Intent().setAction(Constants.ACTION_HOME);
                    sendBroadcast(i);
                    AddEveReq.this.finish();

            }
        });
        sweetAlertDialog.show();
    }



    /**
     * Builds the date dialog opened through showDialog(DATE_DIALOG_ID), starting on today's date.
     * Any other id returns null, and showDialog then shows nothing.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    protected Dialog onCreateDialog(int id) {
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        // Calendar.MONTH counts from 0 for January, the same as DatePickerDialog, so the value is
        // passed on unchanged.
        int day = c.get(Calendar.DAY_OF_MONTH);
        Calendar now = Calendar.getInstance();
        now.set(Calendar.MONTH, Calendar.FEBRUARY);

        switch (id) {
            case DATE_DIALOG_ID:
                // The listener is given event_date, the field that the chosen date is meant to
                // fill.
                datePickerListener = new MyDatePickerListener(event_date);
                return new DatePickerDialog(this, datePickerListener, year, month, day);
        }
        return null;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.event_datepick:
                showDialog(DATE_DIALOG_ID);
                break;

            case R.id.event_submit:
                // The ids are looked up before validation. For a placeholder, eventParams or
                // stateParams returns null, but isValidate rejects the placeholder before that
                // null is used.
                String typeStr = event_type_spr.getSelectedItem().toString();
                 EventId = eventParams.get(typeStr);

                String stateStr = event_statespr.getSelectedItem().toString();
                 StateId = stateParams.get(stateStr);
                // Nothing is sent unless validation passes. An invalid form only shows the first
                // error found.
                if (isValidate()) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        // ValueData has to be a decimal integer string. Integer.parseInt throws
                        // NumberFormatException for anything else, and the JSONException handler
                        // below does not catch that.
                        jsonObject.put("EventType", Integer.parseInt(EventId));
                        jsonObject.put("EventDate", event_date.getText().toString());
                        jsonObject.put("Venue", event_meetvenue.getText().toString());
                        jsonObject.put("City", event_city.getText().toString());
                        jsonObject.put("ChiefGuest", event_chiefguest.getText().toString());
                        // Every text field is sent whatever the mode. Fields in rows hidden for
                        // this mode go with whatever text they contain, usually empty.
                        jsonObject.put("SponsorName", event_spsrName.getText().toString());
                        jsonObject.put("SponsorNo", event_spsrno.getText().toString());
                        jsonObject.put("Tehsil", event_tehsil.getText().toString());
                        jsonObject.put("ContactPerson", event_contactprsn.getText().toString());
                        jsonObject.put("ContactNumber", event_contactnumber.getText().toString());
                        jsonObject.put("ContactNumbertwo", event_secondcontactprsn.getText().toString());
                        jsonObject.put("Time", event_time.getText().toString());
                        jsonObject.put("Remarks", event_remarks.getText().toString());
                        jsonObject.put("State", StateId);

                        // "Add" sends the member's registration id as both CreatedBy and
                        // CreateFrom and sends the district by its name. "AdsAdd" sends the
                        // franchise id, leaves out CreateFrom and sends an empty District.
                        if (evetType_str.equals("Add")) {
                            jsonObject.put("CreatedBy", sessionManager.getRegId());
                            jsonObject.put("CreateFrom", sessionManager.getRegId());
                            jsonObject.put("Usertype", "member");
                            jsonObject.put("District",event_dist.getSelectedItem().toString());
                        }
                        else if(evetType_str.equals("AdsAdd")) {
                            jsonObject.put("CreatedBy", sessionManagerADS.getFID());
                            jsonObject.put("Usertype", "Franchise");
                            jsonObject.put("District","");
                        }
                        String methodName = "AddEvent";
                        callWebService(jsonObject, methodName);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                break;
        }
    }


    /**
     * Checks the fields of the current mode in a fixed order and reports only the first one that
     * fails, through an error dialog. Any mode other than "Add" or "AdsAdd" passes with no checks.
     * Checks that trim reject text made only of spaces. Checks without trim reject only an empty
     * string.
     */
    private boolean isValidate() {
        if(evetType_str.equals("Add")) {
            // Spinners are checked by comparing the selected text with the exact placeholder
            // strings added in onCreate and callWebService.
            if (event_type_spr.getSelectedItem().toString().trim().equals("Select Event Type")) {
                CallingDialogPage.dError(AddEveReq.this, "Please Select Event Type\n");
                return false;
            }  else if (event_date.getText().toString().trim().equals("")) {
                CallingDialogPage.dError(AddEveReq.this, "Please Enter Meet Date");
                return false;
            }  else if (event_time.getText().toString().trim().equals("")) {
                CallingDialogPage.dError(AddEveReq.this, "Please Enter Time");
                return false;
            }
            else if (event_meetvenue.getText().toString().equals("")) {
                CallingDialogPage.dError(AddEveReq.this, "Please Enter Meet Venue");
                return false;
            } else if (event_city.getText().toString().trim().equals("")) {
                CallingDialogPage.dError(AddEveReq.this, "Please Enter City/Town");
                return false;
            } else if (event_tehsil.getText().toString().trim().equals("")) {
                CallingDialogPage.dError(AddEveReq.this, "Please Enter Tehsil");
                return false;
            } else if (event_statespr.getSelectedItem().toString().equals("Select State")) {
                CallingDialogPage.dError(AddEveReq.this, "Please Select State");
                return false;
            } else if (event_dist.getSelectedItem().toString().equals("Select District")) {
                // Also fails while the district list holds only its placeholder, before any
                // districts have been loaded for the chosen state.
                CallingDialogPage.dError(AddEveReq.this, "Please Select District");
                return false;
            } else if (event_chiefguest.getText().toString().equals("")) {
                CallingDialogPage.dError(AddEveReq.this, "Please Enter Chief Guest");
                return false;
            } else if (event_contactprsn.getText().toString().equals("")) {
                CallingDialogPage.dError(AddEveReq.this, "Please Enter Contact Person");
                return false;
            } else if (event_contactnumber.getText().toString().equals("")) {
                CallingDialogPage.dError(AddEveReq.this, "Please Enter Contact Number");
                return false;
            } else if (event_secondcontactprsn.getText().toString().equals("")) {
                CallingDialogPage.dError(AddEveReq.this, "Please Enter Contact Number(Second)");
                return false;
            } else if (event_remarks.getText().toString().equals("")) {
                CallingDialogPage.dError(AddEveReq.this, "Please Enter Remarks");
                return false;
            }
        }
        else if(evetType_str.equals("AdsAdd")){
            if (event_type_spr.getSelectedItem().toString().trim().equals("Select Event Type")) {
                CallingDialogPage.dError(AddEveReq.this, "Please Select Event Type\n");
                return false;}
            else if (event_date.getText().toString().trim().equals("")) {
                    CallingDialogPage.dError(AddEveReq.this, "Please Enter Meet Date");
                    return false;
                }

            else if (event_meetvenue.getText().toString().equals("")) {
                CallingDialogPage.dError(AddEveReq.this, "Please Enter Meet Venue");
                return false;
            } else if (event_city.getText().toString().trim().equals("")) {
                CallingDialogPage.dError(AddEveReq.this, "Please Enter City/Town");
                return false;
            }  else if (event_statespr.getSelectedItem().toString().equals("Select State")) {
                CallingDialogPage.dError(AddEveReq.this, "Please Select State");
                return false;
            }  else if (event_chiefguest.getText().toString().equals("")) {
                CallingDialogPage.dError(AddEveReq.this, "Please Enter Chief Guest");
                return false;
            }  else if (event_spsrName.getText().toString().equals("")) {
                CallingDialogPage.dError(AddEveReq.this, "Please Enter Sponsor Name");
                return false;
            }  else if (event_spsrno.getText().toString().equals("")) {
                CallingDialogPage.dError(AddEveReq.this, "Please Enter Sponsor Number");
                return false;
            }
        }
        // Reached when no check failed, or when the mode matched neither branch.
        return true;

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        // return true so that the menu pop up is opened


        getMenuInflater().inflate(R.menu.menu_back, menu);
        // Returning true shows the menu inflated from menu_back.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        switch (id) {
            case R.id.backicon:
                // The back icon closes the screen without sending anything.
                finish();

                return true;
        }

        // Items this method does not handle go to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
