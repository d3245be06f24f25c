/*
 * Change-password screen for the session user. onCreate inflates the layout, lets ButterKnife fill
 * the annotated fields and shows the stored user name. The submit button runs validate and, if it
 * passes, sends the old and new passwords through callWebService. A success reply replaces the
 * stored password and shows a success dialog; any other reply shows an error. In both cases the
 * three password fields are cleared.
 */
package com.norbelor.alexworld.ADSModule.ADSMain;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.norbelor.alexworld.ADSModule.Utils.SessionManagerADS;
import com.norbelor.alexworld.Dialog.CallingDialogPage;
import com.norbelor.alexworld.R;
import com.norbelor.alexworld.Utils.Constants;
import com.norbelor.alexworld.Utils.Helper;
import com.norbelor.alexworld.Utils.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class AdsChangePwd extends AppCompatActivity implements View.OnClickListener {

    @InjectView(R.id.ads_loginusername_txt)
    TextView ads_loginusername_txt;
    @InjectView(R.id.ads_exit_pwd)
    EditText ads_exit_pwd;
    @InjectView(R.id.ads_new_pwd)
    EditText ads_new_pwd;
    @InjectView(R.id.ads_conf_new_pwd)
    EditText ads_conf_new_pwd;
    @InjectView(R.id.ads_changeloginpwd_submit)
    Button ads_changeloginpwd_submit;

    SessionManagerADS sessionManagerADS;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads_change_pwd);
        // Must come after setContentView, because the injector looks views up in the inflated
        // layout; the setText and setOnClickListener calls below need the fields it fills.
        ButterKnife.inject(this);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.logoactionbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        sessionManagerADS = new SessionManagerADS(this);
        ads_loginusername_txt.setText(" : " + sessionManagerADS.getUserName());
        ads_changeloginpwd_submit.setOnClickListener(this);
    }

    /**
     * Only the submit button is registered, so no view id check is made. The body carries the id
     * and the stored password from sessionManagerADS along with the trimmed old and new passwords.
     */
    @Override
    public void onClick(View v) {
        if(validate()){
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("Idno", sessionManagerADS.getFID());
                jsonObject.put("Pwd", sessionManagerADS.getPwd());
                jsonObject.put("OLDPWD", ads_exit_pwd.getText().toString().trim());
                jsonObject.put("NEWPWD", ads_new_pwd.getText().toString().trim());
                jsonObject.put("Action", "ChgFranchisePwd");
                callWebService(jsonObject, Constants.ADS_CHANGE_PWD);

            }catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }
    /**
     * methodName is both the endpoint path and the tag that decides how the reply is read; only
     * ADS_CHANGE_PWD is handled.
     */
    private void callWebService(JSONObject jsonObject, final String methodName) {
        new JsonParser(this).ParseVolleyJsonObject(Constants.SERVER_ADDRESS + methodName, methodName, 1, jsonObject, new Helper() {
            @Override
            public void backResponse(String response) {

                if(methodName.equals(Constants.ADS_CHANGE_PWD)){
                    try {
                        // The reply must be an object with both Msg and Message; a missing key
                        // throws JSONException, which is printed and leaves the fields as typed.
                        JSONObject jsonObject = new JSONObject(response);
                        String msg = jsonObject.getString("Msg");
                        String message = jsonObject.getString("Message");

                        if(msg.equals(Constants.SUCCESS)){
                            // Saving the new password keeps the session in step, so the next
                            // validate checks the existing-password field against it.
                            sessionManagerADS.setLoginPassword(ads_new_pwd.getText().toString().trim());

                            dConfiremSuccess(AdsChangePwd.this, "", message, "");
                            ads_exit_pwd.setText("");
                            ads_new_pwd.setText("");
                            ads_conf_new_pwd.setText("");
                            ads_exit_pwd.requestFocus();

                        }else{
                            ads_exit_pwd.setText("");
                            ads_new_pwd.setText("");
                            ads_conf_new_pwd.setText("");
                            ads_exit_pwd.requestFocus();
                            CallingDialogPage.dError(AdsChangePwd.this, message);


                        }






                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }
    /**
     * Shows a success-type dialog with the given message; its OK button only dismisses it, and the
     * screen stays open.
     */
    public void dConfiremSuccess(Context context, final String names, String message, final String order) {

        SweetAlertDialog prDialog = new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE);
        prDialog.setContentText(message);
        prDialog.setConfirmText("OK");
        prDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismissWithAnimation();

            }
        });
        prDialog.show();
    }

    /**
     * Stops at the first failing rule and shows one error for it, in this order: existing password
     * empty, existing password unequal to the stored one after trimming, new password empty, new
     * and confirm unequal after trimming. New and confirm values that differ only by trailing
     * spaces pass, because both sides are trimmed.
     */
    private boolean validate() {
        boolean res = true;
        if(ads_exit_pwd.getText().toString().equals("")){
          res = false;
            CallingDialogPage.dError(AdsChangePwd.this, "Please Enter Existing Password");
        }else if(!(ads_exit_pwd.getText().toString().trim().equals(sessionManagerADS.getPwd()))){
            res = false;
            CallingDialogPage.dError(AdsChangePwd.this, "Please Enter Correct Password");
        }else if(ads_new_pwd.getText().toString().equals("")) {
            res = false;
            CallingDialogPage.dError(AdsChangePwd.this, "Please Enter New Password");
        }else if(!(ads_new_pwd.getText().toString().trim().equals(ads_conf_new_pwd.getText().toString().trim()))) {
            res = false;
            CallingDialogPage.dError(AdsChangePwd.this, "New Password and Confirm Password didn't match");
        }
        return res;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_back, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The back item closes this screen; other items go to the default handler.
        if(item.getItemId()==R.id.backicon)
        {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
