/*
 * Shows the account id and login password returned by sign-up, which arrive as a JSON string in
 * the "result" extra, and pops a success dialog with the server's Message. Pressing back sets the
 * shared Constants.back_exist flag before the screen finishes.
 */
package com.norbelor.alexworld.AlexMain;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.norbelor.alexworld.R;
import com.norbelor.alexworld.Utils.Constants;

import org.json.JSONException;
import org.json.JSONObject;

public class SignupConfirmationPage extends AppCompatActivity {

    TextView  idno_conform_txt,loginpwd_conform_txt;
    String  result_str;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup_confirmation_page);
        // Must be read before init, which parses it.
        result_str = getIntent().getStringExtra("result");
        init();
    }

    private void init() {
        idno_conform_txt=findViewById(R.id.idno_conform_txt);
        loginpwd_conform_txt=findViewById(R.id.loginpwd_conform_txt);

        try {
            JSONObject jsonObject=new JSONObject(result_str);
             // The dialog is shown before the fields are filled. If Message, Idno or LPwd is
             // missing, getString throws, and the fields from that key on stay unset.
             dConfiremSuccess(this, "",jsonObject.getString("Message"), "");
            idno_conform_txt.setText(" : "+ jsonObject.getString("Idno"));
            loginpwd_conform_txt.setText(" : "+ jsonObject.getString("LPwd"));
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * Shows a success-type dialog with the message plus a trailing newline; OK dismisses it with
     * an animation.
     */
    public void dConfiremSuccess(Context context,String title, String message, final String subtitle){
        SweetAlertDialog pDialog=new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE);
        pDialog.setContentText(message + "\n");
        pDialog.setConfirmText("OK");
        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismissWithAnimation();

            }
        });
        pDialog.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The flag is set after the default back handling has already run, and finish is then
        // called again.
        Constants.back_exist=true;
        finish();
    }
}
