/*
 * Screen for changing a user's login password, opened either from the login flow or from the app
 * menu, as the "type" intent extra says. onCreate wires the views, shows the user id and blocks
 * whitespace in all three password boxes. A tap on submit runs validate, builds a JSON body and
 * posts it through callWebService. The server reply leads either to a success dialog whose OK
 * closes the activity or to an error dialog, and both paths clear the password fields. The type
 * read in onCreate is reused in onClick and in the response callback.
 */
package com.norbelor.alexworld.AlexMain;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.Request;
import com.norbelor.alexworld.Dialog.CallingDialogPage;
import com.norbelor.alexworld.R;
import com.norbelor.alexworld.Utils.Constants;
import com.norbelor.alexworld.Utils.Helper;
import com.norbelor.alexworld.Utils.JsonParser;
import com.norbelor.alexworld.Utils.SessionManager;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeLoginPwd extends AppCompatActivity implements View.OnClickListener {
    @InjectView(R.id.changeloginpwd_distid)
    TextView changeloginpwd_distid;
    @InjectView(R.id.exit_pwd)
    EditText exit_pwd;
    @InjectView(R.id.new_pwd)
    EditText new_pwd;
    @InjectView(R.id.conf_new_pwd)
    EditText conf_new_pwd;
    @InjectView(R.id.changeloginpwd_submit)
    Button changeloginpwd_submit;

    /**
     * Found with findViewById in onCreate rather than injected, so it is null until then.
     */
    TextView pwd_title;
    /**
     * Either "FromLogin" or "FromMenu"; it picks where the shown id, the request's Idno and Pwd
     * come from, and with any other value the title and id are left as laid out and the request
     * carries neither key.
     */
    String type;
    SessionManager sessionManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.changeloginpwd);
        // Must follow setContentView, because the injector looks views up in the inflated layout;
        // before this call the annotated fields are null.
        ButterKnife.inject(this);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.logoactionbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        pwd_title = (TextView) findViewById(R.id.pwd_title);
        sessionManager = new SessionManager(ChangeLoginPwd.this);
        type = getIntent().getStringExtra("type");
        // For FromLogin the id comes from the "username" extra passed by the caller; for FromMenu
        // it comes from the stored session.
        if (type.equals("FromLogin")) {
            pwd_title.setText("Reset Password");
            changeloginpwd_distid.setText(" : " + getIntent().getStringExtra("username"));
        } else if (type.equals("FromMenu")) {
            pwd_title.setText("Login Password");
            changeloginpwd_distid.setText(" : " + sessionManager.getUserName());
        }
        changeloginpwd_submit.setOnClickListener(this);
        //-------Edit text Space Validation----------//
        InputFilter filter = new InputFilter() {
            // If any character in the inserted range is whitespace, the whole insertion becomes
            // empty, so pasting "ab c" inserts nothing at all; returning null keeps the input as
            // typed.
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    if (Character.isWhitespace(source.charAt(i))) {
                        return "";
                    }
                }
                return null;
            }
        };
        // setFilters replaces any filters the layout gave these boxes, so this filter is the only
        // one left on each of them.
        exit_pwd.setFilters(new InputFilter[]{filter});
        new_pwd.setFilters(new InputFilter[]{filter});
        conf_new_pwd.setFilters(new InputFilter[]{filter});
    }

    @Override
    public void onClick(View view) {
        // Only the submit button is registered with this listener, so no view id check is needed.
        if (validate()) {
            JSONObject dataObj = new JSONObject();
            try {
                // Idno and Pwd identify the account to the server; they come from the login intent
                // extras or from the session, matching what onCreate displayed.
                if (type.equals("FromLogin")) {
                    dataObj.put("Idno", getIntent().getStringExtra("username"));
                    dataObj.put("Pwd", getIntent().getStringExtra("pwd"));
                } else if (type.equals("FromMenu")) {
                    dataObj.put("Idno", sessionManager.getUserName());
                    dataObj.put("Pwd", sessionManager.getPwd());
                }

                // OLDPWD and NEWPWD are trimmed, and the filter already keeps whitespace out as it
                // is typed.
                dataObj.put("OLDPWD", exit_pwd.getText().toString().trim());
                dataObj.put("NEWPWD", new_pwd.getText().toString().trim());
                dataObj.put("Action", "LoginPwd");
                String api_name = "ChangePasswords";
                callWebService(dataObj, api_name);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure, so only one error dialog appears. The
     * empty checks use the raw text while the match check trims both sides, and an empty
     * confirmation is not checked on its own: new "abc" with confirm "" fails as a mismatch.
     */
    private boolean validate() {
        boolean isvalidate = true;
        if (exit_pwd.getText().toString().equals("")) {
            CallingDialogPage.dError(ChangeLoginPwd.this, "Please Enter Existing Password");
            isvalidate = false;
        } else if (new_pwd.getText().toString().equals("")) {
            CallingDialogPage.dError(ChangeLoginPwd.this, "Please Enter New Password");
            isvalidate = false;
        } else if (!(new_pwd.getText().toString().trim().equals(conf_new_pwd.getText().toString().trim()))) {
            CallingDialogPage.dError(ChangeLoginPwd.this, "New Password and Confirm Password didn't match");
            isvalidate = false;
        }
        return isvalidate;
    }

    /**
     * The URL is SERVER_ADDRESS with the method name appended, here "ChangePasswords"; the
     * callback handles the reply only when methodName matches that name.
     */
    private void callWebService(JSONObject dataObject, final String methodName) {
        JsonParser jsonParser = new JsonParser(ChangeLoginPwd.this);
        String URLpath = Constants.SERVER_ADDRESS + methodName;
        jsonParser.ParseVolleyJsonObject(URLpath, methodName, Request.Method.POST, dataObject, new Helper() {
            @Override
            public void backResponse(String response) {
                if (methodName.equals("ChangePasswords")) {
                    try {
                        JSONObject obj = new JSONObject(response);
                        String msg = obj.getString("Msg");
                        String message = obj.getString("Message");
                        // On success from the menu, the session password is replaced so later
                        // requests that read it from the session use the new value; the login path
                        // stores nothing.
                        if (msg.equals(Constants.SUCCESS)) {
                            if (type.equals("FromMenu")) {
                                sessionManager.setLoginPassword(new_pwd.getText().toString());
                            }
                            // The dialog's OK finishes the activity; the fields are cleared and
                            // focused right away, while the dialog is still showing.
                            dConfiremSuccess(ChangeLoginPwd.this, "", message, "");
                            exit_pwd.setText("");
                            new_pwd.setText("");
                            conf_new_pwd.setText("");
                            exit_pwd.requestFocus();
                        } else {
                            exit_pwd.setText("");
                            new_pwd.setText("");
                            conf_new_pwd.setText("");
                            exit_pwd.requestFocus();
                            CallingDialogPage.dError(ChangeLoginPwd.this, message);
                        }
                    } catch (JSONException e) {
                        // A reply that is not JSON or lacks "Msg" or "Message" ends here, and no
                        // dialog is shown.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Shows a success-style dialog with content as its text; pressing OK dismisses it with
     * animation and finishes the activity, returning to the previous screen.
     */
    public void dConfiremSuccess(Context context, final String result, final String content, final String btn) {
        SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE);
        dialog.setContentText(content);
        dialog.setConfirmText("OK");
        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismissWithAnimation();
                finish();
            }
        });
        dialog.show();
    }

    //--------Toolbar settings---------
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_back, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the backicon item is handled here, by closing the screen; every other item goes to
        // the default handling.
        switch (item.getItemId()) {

            case R.id.backicon:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
