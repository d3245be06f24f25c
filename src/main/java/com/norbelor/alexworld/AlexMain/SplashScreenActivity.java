/*
 * Shows a splash screen, waits four seconds and then either opens MainActivity directly or first
 * repeats the saved login in the background. The saved login type in SessionManager picks the
 * flow: "ARLogin" or "ADSLogin" builds a JSON body from the stored credentials, the Firebase token
 * and the app version, and posts it through JsonParser to the matching endpoint. The Helper
 * callback branches on the URL that was called. Success stores the returned profile and opens
 * MainActivity; a version-update reply clears both sessions and shows a store dialog; an expired
 * password opens ChangeLoginPwd; any other reply clears the sessions and opens MainActivity.
 */
package com.norbelor.alexworld.AlexMain;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.firebase.iid.FirebaseInstanceId;
import com.norbelor.alexworld.ADSModule.Utils.SessionManagerADS;
import com.norbelor.alexworld.MainActivity;
import com.norbelor.alexworld.R;
import com.norbelor.alexworld.Utils.Constants;
import com.norbelor.alexworld.Utils.Helper;
import com.norbelor.alexworld.Utils.JsonParser;
import com.norbelor.alexworld.Utils.SessionManager;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashScreenActivity extends  AppCompatActivity{

    /**
     * Holds the saved login type that picks the startup flow, plus the AR credentials; it is
     * rewritten with the returned profile after a successful AR login.
     */
    SessionManager sessionManager;
    /**
     * Holds the ADS credentials used for the ADS request body; they are stored again along with
     * the returned data on ADS success.
     */
    SessionManagerADS sessionManagerads;

    String m_wlanMacAdd,m_androidId,ipAddress,Devid;
    /**
     * Set from FirebaseInstanceId just before each request body is built and sent as "FCMId".
     */
    String refreshedToken = "";
    /**
     * The installed versionName; it stays null if the package lookup fails, and org.json's put
     * with a null value drops the "Version" key from the body.
     */
    String version;
    /**
     * Created during construction on the main thread, so the delayed routing runnable runs on the
     * UI thread; onDestroy clears it.
     */
    Handler handler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        sessionManager = new SessionManager(SplashScreenActivity.this);
        sessionManagerads = new SessionManagerADS(SplashScreenActivity.this);

        // Keeps the screen on and hides the status bar while the splash is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_FULLSCREEN);
        startLoginActivity();
    }

    private void startLoginActivity() {
        // The 4000 ms delay is the splash time; if the activity is destroyed first, onDestroy
        // removes this runnable, so no navigation starts from a dead activity.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // getLoginType() must not return null here, because equals is called on it
                // directly.
                if (sessionManager.getLoginType().equals("ARLogin")) {
                    callLoginService("ARLogin");
                }
                else if(sessionManager.getLoginType().equals("ADSLogin")){
                    callLoginService("ADSLogin");
                }else {
                    Intent i = new Intent(SplashScreenActivity.this, MainActivity.class);
                    startActivity(i);
                    finish();
                }
            }
        }, 4000);
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message on this handler, including the
        // delayed routing runnable.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void callLoginService(String logintype) {
        getDeviceAndroidMacAddInfo(logintype);

    }

    /**
     * Each device lookup has its own try block, so a failure in one is only logged and the next
     * still runs; the login request goes out regardless.
     */
    private void getDeviceAndroidMacAddInfo(String logintype) {
        try {
            WifiManager wm = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            m_wlanMacAdd = wm.getConnectionInfo().getMacAddress();
            if (m_wlanMacAdd == null) {
                wm.setWifiEnabled(true);
                m_wlanMacAdd = wm.getConnectionInfo().getMacAddress();
            }
            ipAddress = Formatter.formatIpAddress(wm.getConnectionInfo()
                    .getIpAddress());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                // The device ID is read only when READ_PHONE_STATE is already granted; otherwise
                // Devid keeps its earlier value, which is null on the first run.
                if ((ActivityCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
                    Devid = tm.getDeviceId();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            m_androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // logintype only ever comes in as "ARLogin" or "ADSLogin" from startLoginActivity;
            // each one uses its own body builder and endpoint constant.
            if(logintype.equals("ADSLogin")) {
                callLoginWebService(postLoginDataADS(), Constants.ADS_LOGIN_MEMBER);
            }
            else if(logintype.equals("ARLogin")){
                callLoginWebService(postLoginData(),Constants.LOGIN_MEMBER);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the ADS login body with the keys "Fcode", "Username" and "Password" from
     * SessionManagerADS, plus the shared "FCMId", "Version", "AppType" and "MobileInfo" fields.
     */
    private JSONObject postLoginDataADS() throws JSONException {
        refreshedToken = FirebaseInstanceId.getInstance().getToken();
        try {
            PackageInfo pInfo = getPackageManager()
                    .getPackageInfo(this.getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("Packagename", "Package name not found", e);
        }
        JSONObject object = new JSONObject();
        try {
            object.put("Fcode", sessionManagerads.getFUsername());
            object.put("Username", sessionManagerads.getUserName());
            object.put("Password", sessionManagerads.getPwd());
            object.put("FCMId", refreshedToken);
            object.put("Version", version);
            // "AppType" is always the literal "A", and "MobileInfo" is sent as an empty string.
            object.put("AppType", "A");
            object.put("MobileInfo", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }
    /**
     * Builds the AR login body; it differs from the ADS body only in the credential keys "Idno"
     * and "Pwd", which are read from SessionManager.
     */
    private JSONObject postLoginData() throws JSONException {
        refreshedToken = FirebaseInstanceId.getInstance().getToken();
        try {
            PackageInfo pInfo = getPackageManager()
                    .getPackageInfo(this.getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("Packagename", "Package name not found", e);
        }
        JSONObject object = new JSONObject();
        try {
            object.put("Idno", sessionManager.getUserName());
            object.put("Pwd", sessionManager.getPwd());
            object.put("FCMId", refreshedToken);
            object.put("Version", version);
            object.put("AppType", "A");
            object.put("MobileInfo", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }
    /**
     * url serves both as the endpoint suffix and as the request tag, and the callback compares it
     * to the two constants to pick the parsing branch.
     */
    private  void callLoginWebService(JSONObject jsonObject, String url) {
        JsonParser jsonParser = new JsonParser(SplashScreenActivity.this);
        jsonParser.ParseVolleyJsonObject(Constants.SERVER_ADDRESS + url, url, 4, jsonObject, new Helper() {
            @Override
            public void backResponse(String response) {

                if (url.equals(Constants.LOGIN_MEMBER )){
                    try {
                        JSONObject  jsonObject = new JSONObject(response);
                        // optString returns "" for a missing key, so a reply without "Msg" matches
                        // none of the known codes and falls into the final else branch.
                        String Msg = jsonObject.optString("Msg");
                        String Message = jsonObject.optString("Message");
                        String Profilepic = jsonObject.optString("ProfilePic");
                        String Lastacess = jsonObject.optString("LassAccess");
                        String  Name = jsonObject.optString("Name");
                        String Mstatus = jsonObject.optString("Mstatus");
                        String  Regid = jsonObject.optString("Regid");
                        String  Desgvalue = jsonObject.optString("StatusId");
                        String  Email = jsonObject.optString("Email");
                        String  Mobile = jsonObject.optString("Mobile");
                        String  Idno = jsonObject.optString("Idno");
                        String  Popupimg = jsonObject.optString("Popupimg");

                        if (Msg.equals(Constants.SUCCESS )){

                            // The username and password are read back from the session and stored
                            // again with the new profile and the type "ARLogin", so the next
                            // launch repeats this auto-login.
                            sessionManager.storeLoginData(sessionManager.getUserName(), sessionManager.getPwd(),
                                    Name, Mstatus, Regid, Desgvalue, Email, Mobile, Idno, "ARLogin",Profilepic,Lastacess,Popupimg);

                            Intent i = new Intent(SplashScreenActivity.this, MainActivity.class);
                            startActivity(i);
                            finish();
                        }else if(Msg.equals("VERSIONUPDATE")){

                            // This local variable shadows the field; both the AR and the ADS saved
                            // logins are cleared before the update prompt appears.
                            SessionManager   sessionManager=  new  SessionManager(SplashScreenActivity.this);
                            sessionManager.ClearLoginData();
                            SessionManagerADS  sessionManagerADS=  new  SessionManagerADS(SplashScreenActivity.this);
                            sessionManagerADS.ClearLoginData();
                            AlertDialog.Builder builder = new AlertDialog.Builder(SplashScreenActivity.this);
                            // The dialog cannot be cancelled, and pressing Yes opens the store
                            // listing without finishing this activity.
                            builder.setTitle("AlexWorld")
                                    .setMessage("Click  here to update the app to the Latest Version")
                                    .setCancelable(false)
                                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.norbelor.alexworld")));
                                        }
                                    })
                                    .setIcon(R.mipmap.logo).show();
                        }
                        else if(Msg.equals("PWDEXP")){
                            // In the password-expiry case the sessions are kept, and the dialog
                            // shows the server's "Message" text.
                            AlertDialog.Builder builder = new AlertDialog.Builder(SplashScreenActivity.this);
                            builder.setTitle("AlexWorld")
                                    .setMessage(Message)
                                    .setCancelable(false)
                                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent i = new Intent(SplashScreenActivity.this, ChangeLoginPwd.class);
                                            i.putExtra("type","FromLogin");
                                            // No local variable shadows the field in this branch,
                                            // so the stored AR credentials are passed on to
                                            // ChangeLoginPwd together with the type "FromLogin".
                                            i.putExtra("username",  sessionManager.getUserName());
                                            i.putExtra("pwd",  sessionManager.getPwd());
                                            startActivity(i);
                                            finish();
                                        }
                                    })
                                    .setIcon(R.mipmap.logo).show();
                        }
                        else {
                            // For any other code, both sessions are cleared and the server message
                            // is shown in a toast before MainActivity opens.
                            SessionManager   sessionManager=  new  SessionManager(SplashScreenActivity.this);
                            sessionManager.ClearLoginData();
                            SessionManagerADS  sessionManagerADS=  new  SessionManagerADS(SplashScreenActivity.this);
                            sessionManagerADS.ClearLoginData();
                            Toast.makeText(SplashScreenActivity.this, "" + Message, Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(SplashScreenActivity.this, MainActivity.class));
                            finish();
                        }

                    } catch (JSONException e) {
                        // A reply that is not valid JSON leaves the sessions untouched and falls
                        // back to MainActivity.
                        e.printStackTrace();
                        startActivity(new Intent(SplashScreenActivity.this, MainActivity.class));
                        finish();
                    }
                }else if(url.equals(Constants.ADS_LOGIN_MEMBER)){
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String Msg = jsonObject.optString("Msg");
                        String Message = jsonObject.optString("Message");
                        String FID = jsonObject.optString("FID");
                        String FUsername = jsonObject.optString("FUsername");
                        String  Lastacess = jsonObject.optString("LassAccess");
                        String  Fname = jsonObject.optString("Fname");

                        if (Msg.equals(Constants.SUCCESS)) {
                            // The popup flag is set on SessionManager, not SessionManagerADS,
                            // before the ADS login data is stored with the type "ADSLogin".
                            sessionManager.storePopUpEnable(true);
                            sessionManagerads.storeLoginDataADS(sessionManagerads.getUserName(), sessionManagerads.getPwd(),
                                    FID, FUsername, Lastacess, Fname, "ADSLogin");

                            Intent i = new Intent(SplashScreenActivity.this, MainActivity.class);
                            startActivity(i);
                            finish();
                        } else if (Msg.equals("VERSIONUPDATE") ){

                            // Unlike the AR branch, the ADS version-update branch also toasts the
                            // server message before it shows the same store dialog.
                            SessionManager   sessionManager=  new  SessionManager(SplashScreenActivity.this);
                            sessionManager.ClearLoginData();
                            SessionManagerADS  sessionManagerADS=  new  SessionManagerADS(SplashScreenActivity.this);
                            sessionManagerADS.ClearLoginData();
                            Toast.makeText(SplashScreenActivity.this, "" + Message, Toast.LENGTH_SHORT).show();
                            AlertDialog.Builder builder = new AlertDialog.Builder(SplashScreenActivity.this);
                            builder.setTitle("AlexWorld")
                                    .setMessage("Click  here to update the app to the Latest Version")
                                    .setCancelable(false)
                                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.norbelor.alexworld")));
                                        }
                                    })
                                    .setIcon(R.mipmap.logo).show();
                        }

                        else {
                            SessionManager   sessionManager=  new  SessionManager(SplashScreenActivity.this);
                            sessionManager.ClearLoginData();
                            SessionManagerADS  sessionManagerADS=  new  SessionManagerADS(SplashScreenActivity.this);
                            sessionManagerADS.ClearLoginData();
                            Toast.makeText(SplashScreenActivity.this, "" + Message, Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(SplashScreenActivity.this, MainActivity.class));
                            finish();
                        }

                    } catch (JSONException e) {
                        // As in the AR branch, an unparsable reply goes to MainActivity without
                        // clearing either session.
                        e.printStackTrace();
                        startActivity(new Intent(SplashScreenActivity.this, MainActivity.class));
                        finish();
                    }
                }
            }
        });

    }



}
