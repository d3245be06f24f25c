/*
 * Lets the user change an event's meet venue. The current venue arrives in the "meetvenue" intent
 * extra and prefills the text field. Tapping the update button posts the event id, the new venue
 * and the session's registration id to the server. callApiService's callback reads the JSON reply:
 * a success Msg opens a confirmation dialog, and anything else shows the server's Message as an
 * error. Confirming the dialog raises Constants.EVENT_UPDATE and closes the activity, so the flag
 * is set only after a successful update the user has acknowledged.
 */
package com.norbelor.alexworld.AlexMain;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.Request;
import com.norbelor.alexworld.Dialog.CallingDialogPage;
import com.norbelor.alexworld.R;
import com.norbelor.alexworld.Utils.Constants;
import com.norbelor.alexworld.Utils.Helper;
import com.norbelor.alexworld.Utils.JsonParser;
import com.norbelor.alexworld.Utils.M;
import com.norbelor.alexworld.Utils.SessionManager;

import org.json.JSONException;
import org.json.JSONObject;

public class EventRptEdit extends AppCompatActivity implements View.OnClickListener {
    SessionManager sessionManager;
    String meetvenue;
    EditText events_meetVenue;
    Button events_editupdate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_event_rpt_edit);

        // A missing extra gives null here, and setText(null) below then leaves the field empty.
        meetvenue=getIntent().getStringExtra("meetvenue");
        sessionManager=new SessionManager(this);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.logoactionbar);

        getSupportActionBar().setDisplayShowTitleEnabled(false);

        events_meetVenue=(EditText)findViewById(R.id.events_meetVenue) ;
        events_editupdate=(Button)findViewById(R.id.events_editupdate) ;
        events_editupdate.setOnClickListener(this);

        events_meetVenue.setText(meetvenue);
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

        if (id == R.id.backicon) {
            finish();
            return true;

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.events_editupdate){
            // The trimmed check rejects blank or space-only input such as "   ", but the untrimmed
            // text is what gets sent.
            if(events_meetVenue.getText().toString().trim().equals("")){
                M.dError(this,"Please Enter Meet Venue");
            }else {
                JSONObject jsonObject=new JSONObject();
                try {
                    // The event id is read from the launching intent at click time rather than
                    // kept from onCreate.
                    jsonObject.put("EventId",getIntent().getStringExtra("eventId"));
                    jsonObject.put("Venue",events_meetVenue.getText().toString());
                    // The current session's registration id is recorded as the author of the
                    // change.
                    jsonObject.put("CreatedBy",sessionManager.getRegId());
                    callApiService(jsonObject,Constants.EVENT_EDITUPDATEVENUE);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
    }
    /**
     * method serves both as the URL suffix (SERVER_ADDRESS + method) and as the key the callback
     * compares, so the same helper could route replies from several endpoints.
     */
    private void callApiService(JSONObject params,final String method){
        JsonParser jsonParser=new JsonParser(this);
        jsonParser.ParseVolleyJsonObject(Constants.SERVER_ADDRESS + method,method, Request.Method.POST,params,new Helper() {
            @Override
            public void backResponse(String response) {
                // Only replies for the venue-update endpoint are acted on; any other method is
                // ignored silently.
                if(method.equals(Constants.EVENT_EDITUPDATEVENUE)){
                    try {
                        JSONObject jsonObject=new JSONObject(response);
                        // Msg and Message must both be present; if either is missing, getString
                        // throws, the exception is only printed, and the user sees no dialog.
                        String Msg=jsonObject.getString("Msg");
                        String Message=jsonObject.getString("Message");
                        if(Msg.equals(Constants.SUCCESS)){
                            dConfiremSuccess(EventRptEdit.this,"",Message,"");
                        }else {
                            CallingDialogPage.dError(EventRptEdit.this,Message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
    /**
     * Shows a success dialog with msg. Its OK button dismisses the dialog, sets the shared update
     * flag and finishes this activity, in that order.
     */
    public void dConfiremSuccess(Context context, String title, String msg, String footer) {

        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE);

        sweetAlertDialog.setContentText(msg);

        sweetAlertDialog.setConfirmText("OK");

        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override

            public void onClick(SweetAlertDialog sweetAlertDialog) {

                sweetAlertDialog.dismissWithAnimation();

                // The flag is raised only on this confirmed-success path and never on an error
                // reply.
                Constants.EVENT_UPDATE=true;

                finish();

            }

        });

        sweetAlertDialog.show();

    }
}
