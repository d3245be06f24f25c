/*
 * Asks for an AR id, checks it with the server and opens SalesEntryAddressActivity with that
 * member's address. In "Sales" mode ADS_SALES_ENTRY_CHECKING checks the id, which may need a GST
 * confirmation, and the profile then comes from "ShowProfile". In kit mode ADS_CHECK_USERID is
 * followed by MEMBER_ADDRESS. A single callback chains these requests by method name. The regId
 * and balance saved from the check reply are read again when the profile reply arrives.
 */
package com.norbelor.alexworld.ADSModule.ADSMain;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.norbelor.alexworld.ADSModule.Utils.SessionManagerADS;
import com.norbelor.alexworld.Dialog.CallingDialogPage;
import com.norbelor.alexworld.R;
import com.norbelor.alexworld.Utils.Constants;
import com.norbelor.alexworld.Utils.Helper;
import com.norbelor.alexworld.Utils.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class SalesEntryCheckingDownline extends AppCompatActivity implements View.OnClickListener {
    TextView heading_tv;
    EditText slsentrydownlineId_edit;
    Button slsentrydownlineid_submit;
    SessionManagerADS sessionManagerADS;
    /**
     * Filled from the check replies and read by later callbacks: regId_str and balanc_str in Sales
     * mode, regidPackage in kit mode.
     */
    String regId_str,balanc_str,regidPackage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_entry_checking_downline);
        sessionManagerADS=new SessionManagerADS(this);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.logoactionbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        init();

    }

    private void init() {
        slsentrydownlineId_edit=findViewById(R.id.slsentrydownlineId_edit);
        slsentrydownlineid_submit=findViewById(R.id.slsentrydownlineid_submit);
        heading_tv=findViewById(R.id.heading_tv);
        slsentrydownlineid_submit.setOnClickListener(this);

        // Any session value other than "Sales" is shown as kit sales entry, matching the branch
        // used on submit.
        if(sessionManagerADS.getSales().equals("Sales")){
            heading_tv.setText("Sales");
        }
        else{
            heading_tv.setText("Kit Sales Entry");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.slsentrydownlineid_submit:

                // The text is trimmed only for this emptiness test; the untrimmed text is what
                // gets sent.
                if(slsentrydownlineId_edit.getText().toString().trim().equals("")){
                    CallingDialogPage.dError(this, "Please Enter AR ID");
                }
                else{
                    JSONObject jsonObject=new JSONObject();
                    try {
                        if(sessionManagerADS.getSales().equals("Sales")){
                            jsonObject.put("Idno",slsentrydownlineId_edit.getText().toString());
                            // In Sales mode the franchise FID is sent as Pwd alongside the id.
                            jsonObject.put("Pwd",sessionManagerADS.getFID());

                            callWebServiceMember(jsonObject,Constants.ADS_SALES_ENTRY_CHECKING);
                        }
                        else{
                            jsonObject.put("action","MemberSales");
                            jsonObject.put("idno",slsentrydownlineId_edit.getText().toString());

                            callWebServiceMember(jsonObject,Constants.ADS_CHECK_USERID);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                break;
        }
    }

    private void callWebServiceMember(JSONObject jsonObject, final String methodName) {
        new JsonParser(this).ParseVolleyJsonObject(Constants.SERVER_ADDRESS+methodName,
                methodName, Request.Method.POST, jsonObject, new Helper() {
                    @Override
                    public void backResponse(String response) {
                        try {
                            // Sales check: SUCCESS goes straight to the profile request, ALERT
                            // asks for confirmation first, and anything else shows the server's
                            // Message. Regid and Balance are read before Msg is tested, so the
                            // reply must carry them in every case; otherwise getString throws and
                            // no dialog appears.
                            if (methodName.equals(Constants.ADS_SALES_ENTRY_CHECKING)) {
                                JSONObject jsonObject=new JSONObject(response);
                                String Msg=jsonObject.getString("Msg");
                                String message=jsonObject.getString("Message");
                                regId_str=jsonObject.getString("Regid");
                                balanc_str=jsonObject.getString("Balance");
                                if(Msg.equals(Constants.SUCCESS)){
                                    callShowProfileInput();
                                }
                                else if(Msg.equals("ALERT")){

                                    showConfirmDialog("Are You Sure You Want to Sale as Buyer have GST?",new DialogInterface.OnClickListener() {
                                        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            callShowProfileInput();
                                        }
                                    });
                                }
                                else{
                                    CallingDialogPage.dError(SalesEntryCheckingDownline.this, message);
                                }
                            }
                            else if(methodName.equals("ShowProfile")){
                                // The profile reply is passed unparsed as "result". idno is read
                                // from the field when the reply arrives, not when the request was
                                // sent.
                                Intent intent=new Intent(SalesEntryCheckingDownline.this,SalesEntryAddressActivity.class);
                                intent.putExtra("result",response);
                                intent.putExtra("idno",slsentrydownlineId_edit.getText().toString());
                                intent.putExtra("regId",regId_str);
                                intent.putExtra("balanc_str",balanc_str);
                                startActivity(intent);
                            }
                            else if(methodName.equals(Constants.ADS_CHECK_USERID)) {
                                // Kit check: on SUCCESS the returned regid is used to request the
                                // member's address; otherwise the server's result text is shown.
                                JSONObject jsonObject=new JSONObject(response);
                                String Msg=jsonObject.getString("Msg");
                                regidPackage=jsonObject.getString("regid");
                                String resultMsg=jsonObject.getString("result");
                                jsonObject.getString("GSTNo");
                                if(Msg.equals(Constants.SUCCESS)){
                                    JSONObject jsonObject1=new JSONObject();
                                    jsonObject1.put("action","MemberAddress");
                                    jsonObject1.put("Regid",regidPackage);

                                    callWebServiceMember(jsonObject1,Constants.MEMBER_ADDRESS);
                                }
                                else{
                                    CallingDialogPage.dError(SalesEntryCheckingDownline.this, resultMsg);
                                }
                            }
                            else if(methodName.equals(Constants.MEMBER_ADDRESS)){
                                Intent intent=new Intent(SalesEntryCheckingDownline.this,SalesEntryAddressActivity.class);
                                intent.putExtra("result",response);
                                intent.putExtra("idno",slsentrydownlineId_edit.getText().toString());
                                intent.putExtra("regId",regidPackage);
                                // Kit sales pass a fixed "0.00" balance, which hides the BV note
                                // on the address screen.
                                intent.putExtra("balanc_str","0.00");
                                startActivity(intent);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Looks up the profile by id alone with an empty Pwd; the reply lands in the "ShowProfile"
     * branch.
     */
    private void callShowProfileInput() {
        JSONObject object=new JSONObject();
        try {
            object.put("Idno",slsentrydownlineId_edit.getText().toString());
            object.put("Pwd","");
            object.put("Action","Profile");

            callWebServiceMember(object,"ShowProfile");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is reset before finishing, so a completed order closes this screen once and
        // does not close it again on a later start.
        if (Constants.ADS_SLSENTRY_ORD){
            Constants.ADS_SLSENTRY_ORD=false;
            finish();
        }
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

    /**
     * The dialog cannot be cancelled by back or by an outside touch. Cancel has no listener, so
     * only OK continues.
     */
    public void showConfirmDialog(String message, DialogInterface.OnClickListener yesLinstener) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", yesLinstener)
                .setNegativeButton("Cancel", null)
                .show();
    }
}
