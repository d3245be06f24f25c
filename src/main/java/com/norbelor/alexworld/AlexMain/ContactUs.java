/*
 * Contact screen that offers a phone call, an email composer, a website link and a feedback form.
 * All four clickable views share one onClick, which branches on the view id. The form path checks
 * its fields in order, posts them as JSON to the server's FeedbackPost method, and on any
 * parseable reply shows a dialog whose OK sends a home broadcast and closes the activity. reqCode
 * is shared by the call permission request and the email chooser.
 */
package com.norbelor.alexworld.AlexMain;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.Request;
import com.norbelor.alexworld.Dialog.CallingDialogPage;
import com.norbelor.alexworld.R;
import com.norbelor.alexworld.Utils.Constants;
import com.norbelor.alexworld.Utils.Helper;
import com.norbelor.alexworld.Utils.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactUs extends AppCompatActivity implements View.OnClickListener {
    private Intent mailIntent;
    /**
     * Request code used both for the CALL_PHONE permission request and for the email chooser
     * started for a result.
     */
    private int reqCode = 1;

    @InjectView(R.id.calling1)
    ImageView calling1;
    @InjectView(R.id.mailing1)
    ImageView mailing1;
    @InjectView(R.id.website)
    ImageView website;

    @InjectView(R.id.contactus_name)
    EditText contactus_name;
    @InjectView(R.id.contactus_email)
    EditText contactus_email;
    @InjectView(R.id.contactus_city)
    EditText contactus_city;
    @InjectView(R.id.contactus_mobile)
    EditText contactus_mobile;
    @InjectView(R.id.contact_message)
    EditText contact_message;
    @InjectView(R.id.contact_submit)
    Button contact_submit;
    String EMAIL_PATTERN =  "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contactus);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.logoactionbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Injection follows setContentView and must come before the listener calls below, which
        // use the injected fields.
        ButterKnife.inject(this);
        calling1.setOnClickListener(this);
        mailing1.setOnClickListener(this);
        website.setOnClickListener(this);
        contact_submit.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.calling1:
                // Goes through callNumber, which asks for the CALL_PHONE permission first if it
                // has not been granted.
                callNumber("18005550100");
                break;
            case R.id.mailing1:
                startEmailIntent();
                break;

            case R.id.website:
                // A VIEW intent in the BROWSABLE category with an http URI opens the link in a
                // browser.
                Intent i = new Intent();
                i.setAction(Intent.ACTION_VIEW);
                i.addCategory(Intent.CATEGORY_BROWSABLE);
                i.setData(Uri.parse("http://www.vendor.example"));
                startActivity(i);
                break;

            case R.id.contact_submit:
                JSONObject dataObject = new JSONObject();
                // If validation fails nothing is sent; isValidate has already shown the error
                // dialog.
                if (isValidate())
                    try {
                        dataObject.put("Name", contactus_name.getText().toString());
                        dataObject.put("Email", contactus_email.getText().toString());
                        dataObject.put("City", contactus_city.getText().toString());
                        dataObject.put("Mobile", contactus_mobile.getText().toString());
                        dataObject.put("Message", contact_message.getText().toString());

                        String methodName = "FeedbackPost";
                        callWebService(dataObject, methodName);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                break;
        }
    }

    private void callWebService(JSONObject dataObject, final String methodName) {
        JsonParser jsonParser = new JsonParser(this);
        String URLpath = Constants.SERVER_ADDRESS + methodName;
        jsonParser.ParseVolleyJsonObject(URLpath, methodName, Request.Method.POST, dataObject, new Helper() {
            @Override
            public void backResponse(String response) {
                // A reply holding both Msg and Message always opens the success-style dialog, with
                // Msg as its title, whatever value Msg has; a reply missing either key only logs
                // the exception.
                try {
                    JSONObject jobj = new JSONObject(response);
                    String msg = jobj.getString("Msg");
                    String message = jobj.getString("Message");
                    successResult(msg, message);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    private void successResult(String msg, String message) {
        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
        dialog.setTitleText(msg);
        dialog.setContentText(message);
        dialog.show();
        // The listener is set after show, which works because it runs only when the user taps
        // confirm later.
        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismissWithAnimation();
                Intent intent = new Intent();
                // The action and the "selectedMenu" extra both carry ACTION_HOME, so receivers
                // registered for that action are told to go to the home menu.
                intent.setAction(Constants.ACTION_HOME);
                intent.putExtra("selectedMenu", Constants.ACTION_HOME);
                sendBroadcast(intent);
                finish();
            }
        });
    }

    /**
     * Fields are checked as name, email, city, mobile, message, and only the first failure shows a
     * dialog; isValidateEmailID shows its own messages.
     */
    private boolean isValidate() {
        boolean validate = true;
        if (contactus_name.getText().toString().equals("")) {
            CallingDialogPage.dError(ContactUs.this, "Please Enter Full Name\n");
            validate = false;
        } else if (!isValidateEmailID()) {
            validate = false;
        } else if (contactus_city.getText().toString().equals("")) {
            CallingDialogPage.dError(ContactUs.this, "Please Enter City");
            validate = false;
        } else if (contactus_mobile.getText().toString().equals("")) {
            CallingDialogPage.dError(ContactUs.this, "Please Enter Mobile Number");
            validate = false;
        } else if (contact_message.getText().toString().equals("")) {
            CallingDialogPage.dError(ContactUs.this, "Please Enter Message");
            validate = false;
        }
        return validate;
    }
    /**
     * An empty address gets its own message; otherwise the whole text must match EMAIL_PATTERN,
     * with no trimming, so a trailing space fails.
     */
    private boolean isValidateEmailID() {

        boolean val=true;
        if(contactus_email.getText().toString().equals("")){
            CallingDialogPage.dError(ContactUs.this, "Please Enter Email");
            val=false;
        }else if(!contactus_email.getText().toString().matches(EMAIL_PATTERN)){
            CallingDialogPage.dError(ContactUs.this, "Please Enter Correct Email ID");
            val=false;
        }
        return val;
    }

    //----------Phone calling intent--------------
    private void callNumber(String telnum) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + telnum));
        // Without CALL_PHONE granted, the tap asks for it; the next tap after granting calls.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, reqCode);
            return;
        }
        startActivity(intent);
    }

    //---------Mail sending intent---------------
    private void startEmailIntent() {
        // The message/rfc822 type limits the chooser to apps that handle email, and EXTRA_EMAIL
        // takes a String array that fills the recipient list.
        mailIntent = new Intent(Intent.ACTION_SEND);
        mailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {"info@vendor.example"});
        mailIntent.setType("message/rfc822");
        try {
            // Wrapping the intent in a chooser lets the user pick a client each time; if no
            // activity can take it, the catch shows a toast instead of crashing.
            startActivityForResult(Intent.createChooser(mailIntent, "Choose an email client"), reqCode);
        } catch (android.content.ActivityNotFoundException ex) {
            showToastMsg("There is no email client installed.");
        }
    }
    public void showToastMsg(String msg){
        Toast.makeText(this, msg,Toast.LENGTH_LONG).show();
    }

    //--------Toolbar settings---------
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_back, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only backicon is handled, by finishing; other items fall through to the default
        // handling.
        switch (item.getItemId()) {

            case R.id.backicon:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
