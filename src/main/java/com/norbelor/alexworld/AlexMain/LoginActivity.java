package com.norbelor.alexworld.AlexMain;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.google.firebase.iid.FirebaseInstanceId;
import com.norbelor.alexworld.ADSModule.ADSMemberLogin;
import com.norbelor.alexworld.Dialog.CallingDialogPage;
import com.norbelor.alexworld.MainActivity;
import com.norbelor.alexworld.R;
import com.norbelor.alexworld.Utils.Constants;
import com.norbelor.alexworld.Utils.Helper;
import com.norbelor.alexworld.Utils.JsonParser;
import com.norbelor.alexworld.Utils.SessionManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * AR (member) login. Posts the typed id and password to MemberLoginNew and handles the reply the
 * same way SplashScreenActivity handles its silent re-login. Links lead to the ADS login, forgot
 * password and sign-up.
 */
public class LoginActivity extends AppCompatActivity {
    private EditText login_idno;
    private EditText login_password;
    private Button login_submit;
    private TextView login_forgot_txt, login_signup_txt, login_ads_txt;
    SessionManager sessionManager;
    String refreshedToken = "";
    String version;
    String IDNO, password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.logoactionbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        init();
        login_password.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    callLoginWebservice();
                }
                return false;
            }
        });
        login_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callLoginWebservice();
            }
        });
    }

    private void callLoginWebservice() {
        IDNO = login_idno.getText().toString();
        password = login_password.getText().toString();
        if (isValidate()) {
            callWebService(postLoginData(), Constants.LOGIN_MEMBER);
        }
    }

    private JSONObject postLoginData() {
        refreshedToken = FirebaseInstanceId.getInstance().getToken();
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("Packagename", "Package name not found", e);
        }
        JSONObject object = new JSONObject();
        try {
            object.put("Idno", IDNO);
            object.put("Pwd", password);
            object.put("FCMId", refreshedToken);
            object.put("Version", version);
            object.put("AppType", "A");
            object.put("MobileInfo", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    private void callWebService(JSONObject PostData, final String postMethod) {
        JsonParser mJsonParser = new JsonParser(this);
        mJsonParser.ParseVolleyJsonObject(Constants.SERVER_ADDRESS + postMethod, postMethod, Request.Method.POST, PostData, new Helper() {
            @Override
            public void backResponse(String response) {
                if (postMethod.equals(Constants.LOGIN_MEMBER)) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String Msg = jsonObject.optString("Msg");
                        String Message = jsonObject.optString("Message");
                        String Profilepic = jsonObject.optString("ProfilePic");
                        String Lastacess = jsonObject.optString("LassAccess");
                        String Name = jsonObject.optString("Name");
                        String Mstatus = jsonObject.optString("Mstatus");
                        String Regid = jsonObject.optString("Regid");
                        String Desgvalue = jsonObject.optString("StatusId");
                        String Email = jsonObject.optString("Email");
                        String Mobile = jsonObject.optString("Mobile");
                        String Idno = jsonObject.optString("Idno");
                        String Popupimg = jsonObject.optString("Popupimg");

                        if (Msg.equals(Constants.SUCCESS)) {
                            sessionManager.storeLoginData(IDNO, password,
                                    Name, Mstatus, Regid, Desgvalue, Email, Mobile, Idno, "ARLogin", Profilepic, Lastacess, Popupimg);

                            Intent i = new Intent(LoginActivity.this, MainActivity.class);
                            startActivity(i);
                            finish();
                        } else if (Msg.equals("VERSIONUPDATE")) {
                            new AlertDialog.Builder(LoginActivity.this)
                                    .setTitle(R.string.app_name)
                                    .setMessage("Click  here to update the app to the Latest Version")
                                    .setCancelable(false)
                                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.norbelor.alexworld")));
                                        }
                                    })
                                    .setIcon(R.mipmap.logo)
                                    .show();
                        } else if (Msg.equals("PWDEXP")) {
                            new AlertDialog.Builder(LoginActivity.this)
                                    .setTitle(R.string.app_name)
                                    .setMessage(Message)
                                    .setCancelable(false)
                                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent i = new Intent(LoginActivity.this, ChangeLoginPwd.class);
                                            i.putExtra("type", "FromLogin");
                                            i.putExtra("username", IDNO);
                                            i.putExtra("pwd", password);
                                            startActivity(i);
                                            finish();
                                        }
                                    })
                                    .setIcon(R.mipmap.logo)
                                    .show();
                        } else {
                            CallingDialogPage.dError(LoginActivity.this, Message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private boolean isValidate() {
        boolean valid = false;
        if (IDNO.equals("")) {
            CallingDialogPage.dError(this, "Please Enter AR ID");
        } else if (password.equals("")) {
            CallingDialogPage.dError(this, "Please Enter Password");
        } else {
            valid = true;
        }
        return valid;
    }

    private void init() {
        sessionManager = new SessionManager(this);
        login_idno = (EditText) findViewById(R.id.login_idno);
        login_password = (EditText) findViewById(R.id.login_password);
        login_submit = (Button) findViewById(R.id.login_submit);
        login_forgot_txt = (TextView) findViewById(R.id.login_forgot_txt);
        login_signup_txt = (TextView) findViewById(R.id.login_signup_txt);
        login_ads_txt = (TextView) findViewById(R.id.login_ads_txt);
        // Rejects any input containing whitespace
        InputFilter filter = new InputFilter() {
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    if (Character.isWhitespace(source.charAt(i))) {
                        return "";
                    }
                }
                return null;
            }
        };
        login_idno.setFilters(new InputFilter[]{filter});
        login_password.setFilters(new InputFilter[]{filter});
        login_forgot_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, ForgetPassword.class);
                intent.putExtra("LoginType", "AR");
                startActivity(intent);
            }
        });
        login_signup_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, SignupSponsrCheck.class));
            }
        });
        login_ads_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, ADSMemberLogin.class));
            }
        });
    }
}
