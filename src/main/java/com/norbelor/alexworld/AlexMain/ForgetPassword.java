/*
 * Requests a password reset for one of two account kinds, chosen by the "LoginType" extra. "AR"
 * labels the field as an AR ID and posts to the ForgotPassword endpoint; "ADS" labels it as a
 * username and posts to Constants.ADS_FORGOT_PWD. The typed id is sent as Idno with an empty Pwd,
 * and the JSON reply decides the outcome. Success shows a dialog whose OK closes the screen;
 * failure shows the server message and clears the field for another try. Any other LoginType
 * leaves the default labels and sends nothing.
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

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPassword extends AppCompatActivity implements View.OnClickListener
{

    /**
     * "AR" or "ADS" drives the labels, the endpoint and the error text; it is read in onCreate and
     * checked again on every click.
     */
    String LoginType;

    TextView forget_title,id_txt;

    @InjectView(R.id.forgot_distid)

    EditText forgot_distid;

    @InjectView(R.id.forgot_submit)

    Button forgot_submit;

    @Override

    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.forget_password);

        // Injection must follow setContentView so that forgot_distid and forgot_submit resolve
        // against the inflated layout before they are used below.
        ButterKnife.inject(this);

        LoginType = getIntent().getStringExtra("LoginType");

        forget_title=(TextView)findViewById(R.id.forget_title);

        id_txt=(TextView)findViewById(R.id.id_txt);

        LoginType = getIntent().getStringExtra("LoginType");

        // Rejects any input that contains whitespace
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Any whitespace in the inserted chunk rejects the whole chunk. Returning ""
                // inserts nothing and returning null keeps the source as typed, so pasting "AB 12"
                // adds nothing while "AB12" is accepted.
                for (int i = start;  i < end;  i++) {
                    if (Character.isWhitespace((source.charAt(i)))) {
                        return "";
                    }
                }
                return null;
            }
        };

        // setFilters replaces the field's filter list, so any filter set earlier, including a
        // length limit from the layout, no longer applies.
        forgot_distid.setFilters(new InputFilter[]{filter});

        if(LoginType.equals("AR"))
        {

            forget_title.setText("Forgot Password");

            forgot_distid.setHint("Enter AR ID");

            id_txt.setText("AR ID :");

        }

        else if(LoginType.equals("ADS"))
        {
            forget_title.setText("ADS Forgot Password");

            forgot_distid.setHint("Enter Username");

            id_txt.setText("Username :");

        }

        getSupportActionBar().setDisplayShowHomeEnabled(true);

        getSupportActionBar().setIcon(R.mipmap.logoactionbar);

        getSupportActionBar().setDisplayShowTitleEnabled(false);

        forgot_submit.setOnClickListener(this);

    }

    @Override

    public void onClick(View v)
    {
        JSONObject jsonObject=new JSONObject();

        // The filter keeps typed whitespace out of the field, so a plain empty check covers blank
        // input without trimming.
        if(!forgot_distid.getText().toString().equals(""))
        {
            try
            {
                jsonObject.put("Idno",forgot_distid.getText().toString());

                // Pwd is always sent as an empty string next to the id.
                jsonObject.put("Pwd","");

                if(LoginType.equals("AR"))
                {

                    // For AR the literal "ForgotPassword" is both the URL suffix and the request
                    // name passed to JsonParser.
                    callWebService(jsonObject,"ForgotPassword");

                }

                else if(LoginType.equals("ADS"))
                {

                    callWebService(jsonObject, Constants.ADS_FORGOT_PWD);

                }
            }
            catch(JSONException e){}

        }

        else
            {
                if(LoginType.equals("AR"))
                {
                    CallingDialogPage.dError(ForgetPassword.this,"Please Enter AR ID");

                }

                else if(LoginType.equals("ADS"))
                {
                    CallingDialogPage.dError(ForgetPassword.this,"Please Enter Username");

                }

            }

    }

    private void callWebService(JSONObject jsonObject,final String method)

    {
        JsonParser jsonParser=new JsonParser(ForgetPassword.this);

        // The URL is SERVER_ADDRESS followed by the method name, which is also passed on
        // separately as the request's name.
        jsonParser.ParseVolleyJsonObject(Constants.SERVER_ADDRESS + method,method,Request.Method.POST,jsonObject,new Helper() {

            @Override

            public void backResponse(String response) {

                // Both endpoints share this handler, so a reply is treated the same way whichever
                // method sent the request.
                try
                {
                    JSONObject jsonObject=new JSONObject(response);

                    // If Msg or Message is missing, getString throws, the exception is only
                    // printed, and no dialog appears.
                    String Msg=jsonObject.getString("Msg");

                    String Message=jsonObject.getString("Message");

                    if(Msg.equals(Constants.SUCCESS))
                    {
                        dConfiremSuccess(ForgetPassword.this,Message);

                    }

                    else
                    {
                        CallingDialogPage.dError(ForgetPassword.this,Message + "\n");

                        // Clearing the id after a failure makes the user enter it again before the
                        // next attempt.
                        forgot_distid.setText("");

                    }
                }
                catch(JSONException e){e.printStackTrace();}

            }
        });
    }

    /**
     * Shows a success dialog with the server's message. Its OK button dismisses the dialog and
     * then finishes this activity.
     */
    public void dConfiremSuccess(Context context, String msg)

    {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE);

        sweetAlertDialog.setContentText(msg);

        sweetAlertDialog.setConfirmText("OK");

        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener()
        {
            @Override

            public void onClick(SweetAlertDialog sweetAlertDialog) {

                sweetAlertDialog.dismissWithAnimation();

                finish();

            }
        });
        sweetAlertDialog.show();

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

        // The back item from menu_back closes the screen; other items go to the default handling.
        if (id == R.id.backicon)

        {
            finish();

            return true;

        }

        return super.onOptionsItemSelected(item);

    }

}
