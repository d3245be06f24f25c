/*
 * An activity for checking a downline member's KYC status. It posts the typed downline id, with
 * the logged-in user's id, to the DownlineCheck service. On success it stores the downline's Idno
 * and Regid in fields, then sends a second check chosen by the KYCMETHODNAME intent extra: photo,
 * bank, PAN or Aadhaar. That second response either shows a pending warning or an error, or opens
 * the matching upload screen carrying the stored ids. The calls are chained through callbacks, so
 * callWebServiceMember only runs from inside a successful callApiService response.
 */
package com.norbelor.alexworld.AlexMain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.norbelor.alexworld.Dialog.CallingDialogPage;
import com.norbelor.alexworld.R;
import com.norbelor.alexworld.Utils.Constants;
import com.norbelor.alexworld.Utils.Helper;
import com.norbelor.alexworld.Utils.JsonParser;
import com.norbelor.alexworld.Utils.M;
import com.norbelor.alexworld.Utils.SessionManager;

import org.json.JSONException;
import org.json.JSONObject;

public class DownlineCheck extends AppCompatActivity {
    /**
     * Both are set only by a successful DownlineCheck response and read later in
     * callWebServiceMember's callback, which forwards them to the upload screen.
     */
    String downlineIdno,downlineRegid;
    /**
     * Raw text of the "result" extra, shown as the screen title.
     */
    String result_str;
    /**
     * Replaced in onCreate by the intent extra. Its value decides which second check runs. A value
     * that matches none of the four names ends the flow after a successful DownlineCheck without
     * showing anything.
     */
    String KYCMETHODNAME="";
    @InjectView(R.id.downlineid_submit)
    Button submit;
    @InjectView(R.id.dnline_kyc_title_txt)
    TextView textview;
    @InjectView(R.id.downlineId_edit)
    EditText edittext;
    LinearLayoutManager llm;

    SessionManager sessionManager;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.downline_kyc_layout);
        // Must come after setContentView so the annotated fields can be found in the inflated
        // layout. Until then submit, textview and edittext are null.
        ButterKnife.inject(this);
        // getSupportActionBar returns null when the theme has no action bar, so these three calls
        // need a theme that provides one.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.logoactionbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        result_str = getIntent().getStringExtra("result");
        // The launching intent must carry this extra. If it is absent, KYCMETHODNAME becomes null
        // and the equals calls in the response callbacks throw.
        KYCMETHODNAME = getIntent().getStringExtra("KYCMETHODNAME");
        textview.setText(result_str);
        sessionManager = new SessionManager(this);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No request is sent when the id field is blank; the validator has already shown
                // the error dialog.
                if(isValidateDownlineSpsr()) {
                    JSONObject mJsonObjectRequest = new JSONObject();
                    try {
                        // The request pairs the session user as Idno with the downline id as
                        // typed, untrimmed, even though validation trims it.
                        mJsonObjectRequest.put("Idno", sessionManager.getUserName());
                        mJsonObjectRequest.put("DownlineId", edittext.getText().toString());
                        // Posted to Constants.SERVER_ADDRESS plus "DownlineCheck". The answer
                        // arrives later in callApiService's callback.
                        callApiService(mJsonObjectRequest, "DownlineCheck");
                        } catch (JSONException e) {
                        // If building the JSON fails, the stack trace is printed and no request is
                        // made.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Sends the request to Constants.SERVER_ADDRESS followed by the method name, passing the name
     * to the parser as well. Its callback only handles the "DownlineCheck" response and starts the
     * second-stage check from it.
     */
    private void callApiService(JSONObject mJsonObjectRequest, final String method) {
        JsonParser parser = new JsonParser(this);
        parser.ParseVolleyJsonObject(Constants.SERVER_ADDRESS + method, method, 1, mJsonObjectRequest, new Helper() {
            @Override
            public void backResponse(String result_obj) {
                // Any other method name is ignored here, so this helper only drives the first
                // stage.
                if (method.equals("DownlineCheck")) {
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(result_obj);
                        // getString throws if Msg or Message is missing. The outer catch then only
                        // prints the trace, so the user sees nothing.
                        String Msg = jsonObject.getString("Msg");
                        String Message = jsonObject.getString("Message");
                        // Only on success are the downline ids stored, because the second-stage
                        // callback reads them when it builds the upload screen's extras.
                        if (Msg.equals(Constants.SUCCESS)) {
                            downlineIdno = jsonObject.getString("DownlineIdno");
                            downlineRegid = jsonObject.getString("DownlineRegid");
                            // Each branch sends the same two keys to a different service. For
                            // example, "Downline Bank" sends the downline Idno to KYCCheck.
                            if (KYCMETHODNAME.equals("Downline PhotoUpload")) {
                                JSONObject checkRequest = new JSONObject();
                                try {
                                    checkRequest.put("Idno", downlineIdno);
                                    checkRequest.put("Pwd","");
                                    callWebServiceMember(checkRequest, "PhotoReqCheck");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else if (KYCMETHODNAME.equals("Downline Bank")) {
                                JSONObject checkRequest = new JSONObject();
                                try {
                                    checkRequest.put("Idno", downlineIdno);
                                    checkRequest.put("Pwd","");
                                    //Call the Bank Api
                                    callWebServiceMember(checkRequest, "KYCCheck");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else if (KYCMETHODNAME.equals("Downline Pan")) {
                                try {
                                    JSONObject checkRequest = new JSONObject();
                                    checkRequest.put("Idno", downlineIdno);
                                    checkRequest.put("Pwd", "");
                                    //Call the Pan Api
                                    callWebServiceMember(checkRequest, Constants.UPLOAD_PAN_CHECK);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else if (KYCMETHODNAME.equals("Downline Aadhaar")) {
                                try {
                                    JSONObject checkRequest = new JSONObject();
                                    checkRequest.put("Idno", downlineRegid); // This is Regid not Id No
                                    checkRequest.put("Pwd", "");
                                    //Call the Aadhar Api
                                    callWebServiceMember(checkRequest, "AadharCheck");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        else{
                            // A failed lookup shows the server's Message and leaves the stored ids
                            // unchanged.
                            CallingDialogPage.dError(DownlineCheck.this,Message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
    /**
     * Second stage: posts to the named check service, and its callback branches on the same name.
     * Each branch reads Msg and Message first. Missing keys or a JSON parse failure fall into that
     * branch's catch, which only prints the trace.
     */
    private void callWebServiceMember(JSONObject mJsonObjectRequest, final String method) {
        JsonParser parser= new JsonParser(this);
        parser.ParseVolleyJsonObject(Constants.SERVER_ADDRESS + method, method, 1, mJsonObjectRequest, new Helper()
        {
            @Override
            public void backResponse(String result_obj)
            {
                // The Aadhaar branch reads the key ReqSts, while the PAN, photo and bank branches
                // read ReqStatus.
                if(method.equals("AadharCheck"))
                {
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(result_obj);
                        String Msg = jsonObject.getString("Msg");
                        String Message = jsonObject.getString("Message");
                        if (Msg.equals(Constants.SUCCESS)) {
                            String REQSTS = jsonObject.getString("ReqSts");
                            // A ReqSts of "0" shows the pending warning; any other value opens
                            // AadharActivity.
                            if (REQSTS.equals("0")) {
                                dWarn(DownlineCheck.this, "Your Request already pending for Admin Approval.");
                            } else {
                                Intent intent = new Intent(DownlineCheck.this, AadharActivity.class);
                                // The whole response string goes to the next screen under
                                // "result".
                                intent.putExtra("result", result_obj);
                                // The stored downline ids are forwarded only when the flow was
                                // started as the Aadhaar downline case; otherwise the id extras
                                // are blanked. downSpsr always carries KYCMETHODNAME.
                                if(KYCMETHODNAME.equals("Downline Aadhaar"))
                                {
                                    intent.putExtra("downlineId", downlineIdno);
                                    intent.putExtra("downlinRegId", downlineRegid);
                                    intent.putExtra("downSpsr", KYCMETHODNAME);
                                }
                                else
                                {
                                    intent.putExtra("downlineId", "");
                                    intent.putExtra("downlinRegId", "");
                                    intent.putExtra("downSpsr", KYCMETHODNAME);
                                }

                                // This screen stays on the back stack; onResume closes it later if
                                // Constants.Downline_KYC has been set.
                                startActivity(intent);
                            }
                        }
                        else{
                            CallingDialogPage.dError(DownlineCheck.this, Message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                else if(method.equals(Constants.UPLOAD_PAN_CHECK))
                {
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(result_obj);
                        String Msg = jsonObject.getString("Msg");
                        String Message = jsonObject.getString("Message");
                        if (Msg.equals(Constants.SUCCESS)) {
                            // Read only on success, so a failure response without it still shows
                            // its error dialog.
                            String ReqStatus = jsonObject.getString("ReqStatus");
                            // As with Aadhaar, "0" means a request is already pending, and any
                            // other value opens UploadPAN.
                            if (ReqStatus.equals("0")) {
                                dWarn(DownlineCheck.this,"Your Request already pending for Admin Approval.");
                            } else {
                                Intent intent = new Intent(DownlineCheck.this, UploadPAN.class);
                                intent.putExtra("result", result_obj);
                                if(KYCMETHODNAME.equals("Downline Pan"))
                                {
                                    intent.putExtra("downlineId", downlineIdno);
                                    intent.putExtra("downlinRegId", downlineRegid);
                                    intent.putExtra("downSpsr", KYCMETHODNAME);
                                }
                                else
                                {
                                    intent.putExtra("downlineId", "");
                                    intent.putExtra("downlinRegId", "");
                                    intent.putExtra("downSpsr", KYCMETHODNAME);
                                }

                                startActivity(intent);
                            }
                        }else{
                            CallingDialogPage.dError(DownlineCheck.this,Message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                else if(method.equals("PhotoReqCheck"))
                {
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(result_obj);
                        String Msg = jsonObject.getString("Msg");
                        String Message = jsonObject.getString("Message");
                        if (Msg.equals(Constants.SUCCESS)) {
                            // Unlike the other branches, the photo branch also forwards this
                            // status as "reqSts" and passes the response under "Result" with a
                            // capital R.
                            String ReqStatus = jsonObject.getString("ReqStatus");
                            if (ReqStatus.equals("0")) {
                                // This branch uses its own wording for the pending warning.
                                dWarn(DownlineCheck.this,"Your Previous Photo request is Pending Please Contact Administrator");
                            } else {
                                Intent intent = new Intent(DownlineCheck.this, UploadPhoto.class);
                                intent.putExtra("Result", result_obj);
                                if (KYCMETHODNAME.equals("Downline PhotoUpload")) {
                                    intent.putExtra("downlineId", downlineIdno);
                                    intent.putExtra("downlinRegId", downlineRegid);
                                    intent.putExtra("downSpsr", KYCMETHODNAME);
                                    intent.putExtra("reqSts",ReqStatus);
                                }
                                else
                                {
                                    intent.putExtra("downlineId", "");
                                    intent.putExtra("downlinRegId", "");
                                    intent.putExtra("downSpsr", KYCMETHODNAME);
                                    intent.putExtra("reqSts",ReqStatus);
                                }

                                startActivity(intent);
                            }
                        }
                        else{
                            CallingDialogPage.dError(DownlineCheck.this,Message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                else if(method.equals("KYCCheck"))
                {
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(result_obj);
                        String Msg = jsonObject.getString("Msg");
                        String Message = jsonObject.getString("Message");
                        if (Msg.equals(Constants.SUCCESS)) {
                            // A success response without ReqStatus throws here, and no screen opens.
                            String ReqStatus = jsonObject.getString("ReqStatus");

                            // ReqStatus is read but its value is never compared, so any success
                            // response opens UploadBank.
                            Intent intent = new Intent(DownlineCheck.this, UploadBank.class);
                            intent.putExtra("result", result_obj);
                            if(KYCMETHODNAME.equals("Downline Bank"))
                            {
                                intent.putExtra("downlineId", downlineIdno);
                                intent.putExtra("downlinRegId", downlineRegid);
                                intent.putExtra("downSpsr", KYCMETHODNAME);
                            }
                            else
                            {
                                intent.putExtra("downlineId", "");
                                intent.putExtra("downlinRegId", "");
                                intent.putExtra("downSpsr", KYCMETHODNAME);
                            }

                            startActivity(intent);
                        }
                        else{
                            // On a non-success Msg the bank branch does not show Message. It opens
                            // UploadBank with the same extras and the full response, leaving that
                            // screen to handle it.
                            Intent intent = new Intent(DownlineCheck.this, UploadBank.class);
                            intent.putExtra("result", result_obj);
                            if(KYCMETHODNAME.equals("Downline Bank"))
                            {
                                intent.putExtra("downlineId", downlineIdno);
                                intent.putExtra("downlinRegId", downlineRegid);
                                intent.putExtra("downSpsr", KYCMETHODNAME);
                            }
                            else
                            {
                                intent.putExtra("downlineId", "");
                                intent.putExtra("downlinRegId", "");
                                intent.putExtra("downSpsr", KYCMETHODNAME);
                            }

                            startActivity(intent);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Shows a warning dialog titled "Pending..." with the given text; its confirm button dismisses
     * it with an animation. Any exception while building or showing it is caught, and its message
     * is passed to M.E instead of propagating.
     */
    public void dWarn(Context context, String data) {
        try {
            SweetAlertDialog pdWarn= new SweetAlertDialog(context,SweetAlertDialog.WARNING_TYPE);
            pdWarn.setTitleText("Pending...");
            pdWarn.setContentText(data);
            pdWarn.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismissWithAnimation();
                }
            });
            pdWarn.show();


        } catch (Exception e) {
            M.E(e.getMessage());
        }
    }
    /**
     * Returns false and shows an error dialog when the field is empty or whitespace only. For
     * example, "   " trims to "" and fails, while " 123 " passes.
     */
    private boolean isValidateDownlineSpsr() {
        boolean flag = true;
        if (edittext.getText().toString().trim().equals("")) {
            flag = false;
            CallingDialogPage.dError(DownlineCheck.this, "Please Enter AR ID");
        }
        return flag;
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_back, menu);
        // Returning true makes the inflated menu appear.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The back item closes this screen; every other item goes to the default handling.
        if (item.getItemId() == R.id.backicon) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Constants.Downline_KYC is a static flag shared across screens. It is cleared before
        // finish so that it does not also close the next DownlineCheck that opens.
        if(Constants.Downline_KYC)
        {
            Constants.Downline_KYC=false;
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Nothing is released here beyond what the superclass does.
        super.onDestroy();
    }

}
