/*
 * Runs the ADS member sign-in screen. It reads the ADS code, username and password, and rejects
 * the attempt if any of them is empty. Otherwise it gathers device details and POSTs a JSON body
 * to the server through JsonParser. The body holds the credentials, the FCM token and the app
 * version. A success reply stores the session and opens MainActivity, a VERSIONUPDATE reply asks
 * the user to update, and any other reply shows the server's message as an error.
 */
package com.norbelor.alexworld.ADSModule;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.format.Formatter;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.google.firebase.iid.FirebaseInstanceId;
import com.norbelor.alexworld.ADSModule.Utils.SessionManagerADS;
import com.norbelor.alexworld.AlexMain.ForgetPassword;
import com.norbelor.alexworld.Dialog.CallingDialogPage;
import com.norbelor.alexworld.MainActivity;
import com.norbelor.alexworld.R;
import com.norbelor.alexworld.Utils.Constants;
import com.norbelor.alexworld.Utils.Helper;
import com.norbelor.alexworld.Utils.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class ADSMemberLogin extends AppCompatActivity {
    private EditText adsPassword;
    private EditText adscode;
    private TextView adslogin;
    private TextView arsignup_text;
    private TextView adsforget_pwd_text, version_no_text;
    private EditText adsUsername;
    SessionManagerADS sessionManager;
    private Button signin;




    private static final int PERMISSIONS_CALL_PHONE = 100;
    private static final int PERMISSIONS_WRITEXTERNAL = 100;
    private static final int PERMISSIONS_WRITECONTACT = 900;

    private static final int PERMISSIONS_CAMERA = 400;
    private static final int PERMISSIONS_REQUEST_READPHONE_STATE = 500;
    /**
     * These device fields are filled on each attempt by getDeviceAndroidMacAddInfo. version is
     * written both by getVersionNo at startup and by postLoginData before each request.
     */
    String m_wlanMacAdd,Devid,m_androidId,ipAddress,version;
    String refreshedToken ="";
    /**
     * These are overwritten from the form at every attempt, and the response callback reads them
     * when it stores the session.
     */
    String IDNO,USERNAME,password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adsmemberlogin);
        // The token read here is only a starting value, because postLoginData reads it again right
        // before building each request body.
        refreshedToken = FirebaseInstanceId.getInstance().getToken();
        init();
        getVersionNo();
        adsPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A key event arrives only from a hardware Enter key, and IME_ACTION_DONE comes
                // from the soft keyboard. Returning false leaves the action unconsumed, so the
                // default editor handling still runs.
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    callLoginWebservice();

                }
                return false;
            }
        });
        signin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callLoginWebservice();
            }
        });
    }

    /**
     * The form is copied into fields before validation because isValidate and the later response
     * callback read the fields, not the views.
     */
    private void callLoginWebservice() {

        IDNO = adscode.getText().toString();
        password = adsPassword.getText().toString();
        USERNAME= adsUsername.getText().toString();
        if (isValidate()) {
            getDeviceAndroidMacAddInfo();
        }
    }

    /**
     * Each lookup sits in its own try block, so a failure in one does not stop the others. The
     * login request is still sent even if every lookup failed.
     */
    private void getDeviceAndroidMacAddInfo() {
        try {
            WifiManager wifiMan = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInf = wifiMan.getConnectionInfo();
            m_wlanMacAdd = wifiInf.getMacAddress();
            // If no MAC address is reported, Wi-Fi is switched on and the address is read once
            // more.
            if (m_wlanMacAdd == null) {
                wifiMan.setWifiEnabled(true);
                m_wlanMacAdd = wifiMan.getConnectionInfo().getMacAddress();
            }

            ipAddress = Formatter.formatIpAddress(wifiMan.getConnectionInfo().getIpAddress());

        }catch (Exception e){
            e.printStackTrace();
        }

        try {
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                // Devid is read only when READ_PHONE_STATE is granted. Otherwise it keeps its
                // earlier value, which is null on the first attempt.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)
                {
                    Devid = telephonyManager.getDeviceId();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            m_androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            callWebService(postLoginData(),Constants.ADS_LOGIN_MEMBER);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * On NameNotFoundException, version keeps whatever value it held before, normally the one set
     * by getVersionNo. AppType is always "A" and MobileInfo is always sent as an empty string.
     */
    private JSONObject postLoginData() throws JSONException {
        refreshedToken = FirebaseInstanceId.getInstance().getToken();
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {

            Log.e("Packagename", "Package name not found", e);
        }
        JSONObject jsonobject = new JSONObject();
        try {
            jsonobject.put("Fcode",IDNO);
            jsonobject.put("Username",USERNAME);
            jsonobject.put("Password",password);
            jsonobject.put("FCMId",refreshedToken);
            jsonobject.put("Version",version);
            jsonobject.put("AppType","A");
            jsonobject.put("MobileInfo","");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonobject;
    }

    /**
     * The full URL is the server address plus postMethod. postMethod is also passed as the request
     * tag and checked in the callback, so only replies to the login call are handled.
     */
    private void callWebService(JSONObject PostData, String postMethod) {
        JsonParser mJsonParser = new JsonParser(this);
        mJsonParser.ParseVolleyJsonObject(Constants.SERVER_ADDRESS + postMethod, postMethod, Request.Method.POST,PostData, new Helper() {
            @Override
            public void backResponse(String response) {
                if (postMethod.equals(Constants.ADS_LOGIN_MEMBER)) {
                    try {
                        JSONObject json = new JSONObject(response);
                        // Msg decides the outcome, while Message is only the text shown on
                        // failure. optString returns "" for a missing key, so a reply without Msg
                        // falls through to the error dialog.
                        String msg = json.optString("Msg");
                        String message = json.optString("Message");
                        String fusername = "";
                        String fid = "";
                        String fname   = "";
                        String lassaccess="";
                        fid = json.optString("FID");
                         fusername = json.optString("FUsername");
                        lassaccess = json.optString("LassAccess");
                        fname   = json.optString("Fname");
                        if (msg.equals(Constants.SUCCESS)) {
                            // The session keeps the username and password the user typed, plus the
                            // FID, FUsername, LassAccess and Fname from the reply, under the login
                            // type "ADSLogin".
                            sessionManager.storeLoginDataADS(USERNAME, password,fid,fusername,lassaccess,fname,"ADSLogin");
                            Intent intent = new Intent(ADSMemberLogin.this, MainActivity.class);
                            startActivity(intent);
                            // finish removes the login screen from the back stack, so pressing
                            // back in MainActivity does not return here.
                            finish();
                        }
                        else if (msg.equals("VERSIONUPDATE")){

                            // The dialog cannot be cancelled and has only one button. That button
                            // opens the app's store page through the market: scheme.
                            new AlertDialog.Builder(ADSMemberLogin.this)
                                    .setTitle("AlexWorld")
                                    .setMessage("Click  here to update the app to the Latest Version")
                                    .setCancelable(false)
                                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.norbelor.alexworld")));
                                        }})

                                    .setIcon(R.mipmap.logo)
                                    .show();
                        }
                        else {
                            CallingDialogPage.dError(ADSMemberLogin.this, message);
                        }
                    } catch (JSONException e) {
                        // A reply that is not valid JSON is only printed, so the user sees no
                        // dialog and the screen stays as it was.
                        e.printStackTrace();
                    }
                }
            }
        });
    }




    /**
     * Fields are checked in the order code, username, password, and only the first empty one is
     * reported. For example, code "A1" with an empty username shows "Please Enter Username" and
     * returns false. Only emptiness is tested, since the input filter already keeps whitespace
     * out.
     */
    private boolean isValidate() {
        boolean valid = false;
        if (IDNO.equals("")) {
            CallingDialogPage.dError(this,"Please Enter ADS Code");
        }else if  (USERNAME.equals("")) {
            CallingDialogPage.dError(this,"Please Enter Username");
        } else if (password.equals("")) {
            CallingDialogPage.dError(this,"Please Enter Password");
        } else {
            valid = true;
        }
        return valid;
    }
    /**
     * Sets the version label at startup. If the package lookup fails, the label keeps its layout
     * text.
     */
    private void getVersionNo() {
        try {
            PackageInfo pInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            version = pInfo.versionName;
            version_no_text.setText("Version : " + version);

        } catch (PackageManager.NameNotFoundException e) {

            Log.e("Packagename", "Package name not found", e);
        }
    }

    /**
     * This must run before onCreate attaches its listeners, because it assigns the views those
     * listeners use.
     */
    private void init() {
        sessionManager = new SessionManagerADS(this);
        adsPassword = (EditText) findViewById(R.id.adsedt_password);
        adscode = (EditText) findViewById(R.id.adsedt_adscode);
        adsUsername = (EditText) findViewById(R.id.adsedt_username);
        signin = (Button) findViewById(R.id.adssbt_btn);
        version_no_text = findViewById(R.id.version_no_text);
        adsforget_pwd_text = (TextView) findViewById(R.id.adsforget_pwd_text);
        // Rejects any input containing whitespace
        InputFilter filter = new InputFilter() {
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    // One whitespace character rejects the whole inserted chunk, so pasting "ab c"
                    // inserts nothing at all. Returning null accepts the input unchanged.
                    if (Character.isWhitespace(source.charAt(i))) {
                        return "";
                    }
                }
                return null;
            }
        };
        // A single filter instance is shared by all three fields. setFilters replaces any filters
        // already set on a field.
        adsUsername.setFilters(new InputFilter[]{filter});
        adscode.setFilters(new InputFilter[]{filter});
        adsPassword.setFilters(new InputFilter[]{filter});
        adsforget_pwd_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ADSMemberLogin.this, ForgetPassword.class);
                // The LoginType extra is set to "ADS" for the ForgetPassword screen, and this
                // login screen stays open beneath it.
                intent.putExtra("LoginType","ADS");
                startActivity(intent);
            }
        });
    }



}
