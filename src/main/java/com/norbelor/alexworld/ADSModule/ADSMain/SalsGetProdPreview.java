/*
 * Shows the order totals handed in by the previous screen and submits the order with the chosen
 * mode of payment. onCreate reads the totals and the registration id from intent extras, and init
 * renders them and fills the payment spinner. onClick builds a JSON payload from those extras plus
 * values held in SessionManagerADS, and posts it through callApiService to one of two endpoints
 * chosen by the session's sales mode. The callback parses the matching response shape, then opens
 * the confirmation screen or shows an error dialog. The static flag Constants.ADS_SLSENTRY_ORD is
 * shared across screens: reset and back set it, and onResume closes this screen whenever it is
 * true.
 */
package com.norbelor.alexworld.ADSModule.ADSMain;

import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.norbelor.alexworld.ADSModule.Utils.SessionManagerADS;
import com.norbelor.alexworld.Dialog.CallingDialogPage;
import com.norbelor.alexworld.R;
import com.norbelor.alexworld.Utils.Constants;
import com.norbelor.alexworld.Utils.Helper;
import com.norbelor.alexworld.Utils.JsonParser;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SalsGetProdPreview extends AppCompatActivity implements View.OnClickListener {
    /**
     * Order totals from the intent extras; each defaults to 0.0 when its extra is absent. They are
     * shown rounded but sent to the server partly unrounded.
     */
    double totMrp_str = 0.0,totAmt_str = 0.0,totBv_str = 0.0, totQty = 0.0;
    TextView slsEntry_totMrp;
    TextView previepage_heading;

    TextView slsEntry_discount;
    TextView slsEntrytotAmt_txt;
    TextView slsEntrytotbv_txt;
    /**
     * Registration id from the "regId" extra, sent unchanged as "RegID" in both payload variants.
     */
    String regId;

    Spinner salsmop_spr;
    Button mop_sbt_btn;

    Button sls_reset_btn;



    /**
     * Supplies the sales mode, which picks both the heading and the endpoint, and the session,
     * user and address values copied into the payload.
     */
    SessionManagerADS sessionManagerADS;
    /**
     * Entry 0 is a placeholder that onClick treats as "no payment chosen"; the other entries are
     * sent verbatim as "Mop".
     */
    ArrayList<String> mopList;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sals_get_prod_preview);


        // Extras are read before init() because init() renders these fields straight away.
        totAmt_str = getIntent().getDoubleExtra("totAmt",0.0);
        totBv_str = getIntent().getDoubleExtra("totBv",0.0);
        totMrp_str = getIntent().getDoubleExtra("totMrp",0.0);
        totQty = getIntent().getDoubleExtra("totQty",0.0);
        regId = getIntent().getStringExtra("regId");

        sessionManagerADS = new SessionManagerADS(SalsGetProdPreview.this);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.logoactionbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        sessionManagerADS = new SessionManagerADS(SalsGetProdPreview.this);

        // init() must run before the heading is set, since it is what binds previepage_heading.
        init();

        // Any value other than exactly "Sales" is treated as kit sales; onClick uses the same test
        // to pick the payload and endpoint.
        if(sessionManagerADS.getSales().equals("Sales")){
            previepage_heading.setText("Sales");
        }else{
            previepage_heading.setText("Kit Sales Entry");
        }
    }

    private void init(){
        slsEntry_totMrp = (TextView)findViewById(R.id.slsEntry_totMrp);
        slsEntry_discount = (TextView)findViewById(R.id.slsEntry_discount);
        slsEntrytotAmt_txt = (TextView)findViewById(R.id.slsEntrytotAmt_txt);
        slsEntrytotbv_txt = (TextView)findViewById(R.id.slsEntrytotbv_txt);
        salsmop_spr = (Spinner)findViewById(R.id.salsmop_spr);
        mop_sbt_btn = (Button)findViewById(R.id.mop_sbt_btn);
        sls_reset_btn = (Button)findViewById(R.id.sls_reset_btn);
        previepage_heading = (TextView)findViewById(R.id.previepage_heading);

        // Math.round yields a long, so whole numbers are shown; for example, an MRP of 1250.6
        // displays as "1251".
        slsEntry_totMrp.setText("Total MRP : "+Math.round(totMrp_str));
        slsEntrytotAmt_txt.setText(" : "+Math.round(totAmt_str));
        slsEntrytotbv_txt.setText(" : "+Math.round(totBv_str));
        // The discount is rounded after subtracting: MRP 1250.6 minus amount 1100.2 gives 150.4,
        // which shows as "150".
        slsEntry_discount.setText("Disount : "+Math.round(totMrp_str-totAmt_str));

        mopList = new ArrayList<String>();
        mopList.add("Mode Of Payment");
        mopList.add("By Cash");
        mopList.add("By Card");

        // The adapter shows mopList in order, so the placeholder is selected by default.
        ArrayAdapter<String> mopArray = new ArrayAdapter<String>(SalsGetProdPreview.this, android.R.layout.simple_spinner_item, mopList);
        mopArray.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        salsmop_spr.setAdapter(mopArray);

        // Both buttons share onClick, which tells them apart by view id.
        mop_sbt_btn.setOnClickListener(this);
        sls_reset_btn.setOnClickListener(this);



    }

    @Override
    public void onClick(View view) {

        // Submit path: validate the payment choice, build the payload for the current sales mode,
        // and post it.
        if(view.getId() == R.id.mop_sbt_btn){
            WifiManager wm = (WifiManager) getSystemService(WIFI_SERVICE);
            String ipAddress = Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());


            // The placeholder is detected by its text, so any change to the first mopList entry in
            // init() must be repeated here.
            if(salsmop_spr.getSelectedItem().toString().equals("Mode Of Payment")){
                CallingDialogPage.dError(SalsGetProdPreview.this,"Please Select Mode Of Payment");

            }else{
                JSONObject jsonObject = new JSONObject();

                try{
                    // The two payloads differ in only a few places: TaxType, the key that carries
                    // getsStId() ("StId" here, "Stname" for kit), ReqTo (the franchise id here,
                    // "0" for kit) and the target endpoint.
                    if (sessionManagerADS.getSales().equals("Sales")) {
                        jsonObject.put("RegID", regId);
                        // Quantity is sent as a rounded long, while TotalDP is sent as the raw
                        // double.
                        jsonObject.put("TotQty", Math.round(totQty));
                        jsonObject.put("TotalDP", totAmt_str);
                        jsonObject.put("ShipAmt", "0");
                        jsonObject.put("TaxType", "GST");
                        jsonObject.put("Sstate", sessionManagerADS.getsStateName());
                        jsonObject.put("Remraks", "");
                        jsonObject.put("sessid", sessionManagerADS.getSId());
                        jsonObject.put("UID", sessionManagerADS.getUId());
                        jsonObject.put("IpAddress", ipAddress);
                        jsonObject.put("OrderThru", sessionManagerADS.getFUsername());
                        jsonObject.put("OrderFrom", "Franchise");
                        jsonObject.put("SalesTo", "Member");
                        jsonObject.put("SName", sessionManagerADS.getSName());
                        jsonObject.put("Addr", sessionManagerADS.getSAdd());
                        jsonObject.put("StId", sessionManagerADS.getsStId());
                        jsonObject.put("District", sessionManagerADS.getSDist());
                        jsonObject.put("City", sessionManagerADS.getSCity());
                        jsonObject.put("Mobile", sessionManagerADS.getSMob());
                        jsonObject.put("Pin", sessionManagerADS.getSPin());
                        jsonObject.put("SGSTNo", "");
                        jsonObject.put("Mop", salsmop_spr.getSelectedItem().toString());
                        jsonObject.put("DispatchMode", "By Hand");
                        jsonObject.put("ReqTo", sessionManagerADS.getFID());
                        jsonObject.put("ReqToType", "Franchise");

                        // The endpoint name is passed as well, so the callback knows which
                        // response shape to parse.
                        callApiService(jsonObject, Constants.ADS_SALESENTRY_ORDER);
                    }else{
                        jsonObject.put("RegID", regId);
                        jsonObject.put("TotQty", Math.round(totQty));
                        jsonObject.put("TotalDP", totAmt_str);
                        jsonObject.put("ShipAmt", "0");
                        jsonObject.put("TaxType", sessionManagerADS.getTaxType());
                        jsonObject.put("Sstate", sessionManagerADS.getsStateName());
                        jsonObject.put("Remraks", "");
                        jsonObject.put("sessid", sessionManagerADS.getSId());
                        jsonObject.put("UID", sessionManagerADS.getUId());
                        jsonObject.put("IpAddress", ipAddress);
                        jsonObject.put("OrderThru", sessionManagerADS.getFUsername());
                        jsonObject.put("OrderFrom", "Franchise");
                        jsonObject.put("SalesTo", "Member");
                        jsonObject.put("SName", sessionManagerADS.getSName());
                        jsonObject.put("Addr", sessionManagerADS.getSAdd());
                        jsonObject.put("Stname", sessionManagerADS.getsStId());
                        jsonObject.put("District", sessionManagerADS.getSDist());
                        jsonObject.put("City", sessionManagerADS.getSCity());
                        jsonObject.put("Mobile", sessionManagerADS.getSMob());
                        jsonObject.put("Pin", sessionManagerADS.getSPin());
                        jsonObject.put("SGSTNo", "");
                        jsonObject.put("Mop", salsmop_spr.getSelectedItem().toString());
                        jsonObject.put("DispatchMode", "By Hand");
                        jsonObject.put("ReqTo", "0");
                        jsonObject.put("ReqToType", "Franchise");

                        callApiService(jsonObject, Constants.SALESINVOICE_PACKAGE);
                    }

                }catch (JSONException e){
                    // JSONObject.put with a double throws for NaN or infinite values; nothing is
                    // then sent and only a stack trace is logged.
                    e.printStackTrace();;
                }
            }
        }else if(view.getId() == R.id.sls_reset_btn){
            // The flag is set before finishing, so that screens checking it in their own onResume
            // can close as well.
            Constants.ADS_SLSENTRY_ORD = true;
            SalsGetProdPreview.this.finish();
        }
    }
    /**
     * Posts the payload to SERVER_ADDRESS plus the endpoint name, which is also passed as the
     * request's method tag. The callback branches on the same name because the two endpoints
     * answer in different shapes.
     */
    private void callApiService(JSONObject jsonObject, final String method) {
        // 1 = POST
        new JsonParser(SalsGetProdPreview.this).ParseVolleyJsonObject(Constants.SERVER_ADDRESS+method, method, 1, jsonObject, new Helper() {
            @Override
            public void backResponse(String result) {
                // Sales orders succeed when "Msg" equals Constants.SUCCESS; on failure, the
                // "Billno" text is shown as the error message.
                if(method.equals(Constants.ADS_SALESENTRY_ORDER)){
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // getString throws when a key is missing. Control then jumps to the catch,
                        // so neither a dialog nor navigation happens.
                        String msg_str = jsonObject.getString("Msg");
                        String billNo_str = jsonObject.getString("Billno");
                        if(msg_str.equals(Constants.SUCCESS)){
                            // The session id, user id and address are cleared only on success, so
                            // a failed order keeps them for a retry.
                            sessionManagerADS.deleteUid();
                            sessionManagerADS.deleteSid();
                            sessionManagerADS.clearAddressData();
                            // This activity stays on the back stack; onResume closes it later if
                            // the shared flag has been set by then.
                            Intent intent = new Intent(SalsGetProdPreview.this, SalsEntryOrderConfirm.class);
                            intent.putExtra("resultMsg",billNo_str);
                            startActivity(intent);
                        }else{
                            CallingDialogPage.dError(SalsGetProdPreview.this, billNo_str);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else{
                    // Kit orders are judged by "Billno" alone: a non-empty value means success,
                    // and otherwise the "Result" text is shown.
                    try{
                        JSONObject jsonObject = new JSONObject(result);
                        String billno = jsonObject.getString("Billno");
                        String result_txt = jsonObject.getString("Result");

                        if(!billno.equals("")){
                            sessionManagerADS.deleteUid();
                            sessionManagerADS.deleteSid();
                            sessionManagerADS.clearAddressData();
                            Intent intent = new Intent(SalsGetProdPreview.this, SalsEntryOrderConfirm.class);
                            intent.putExtra("resultMsg",billno);
                            startActivity(intent);
                        }else{
                            CallingDialogPage.dError(SalsGetProdPreview.this, result_txt);
                        }
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The flag is static and only ever set to true in this class, so once set, this screen
        // closes each time it resumes.
        if(Constants.ADS_SLSENTRY_ORD){
            SalsGetProdPreview.this.finish();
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
        // The action-bar back icon mirrors the reset button: set the flag, then finish.
        if (item.getItemId() == R.id.backicon) {
            Constants.ADS_SLSENTRY_ORD = true;
            SalsGetProdPreview.this.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // The flag is set after the default back handling has already started finishing the
        // activity.
        Constants.ADS_SLSENTRY_ORD = true;
        SalsGetProdPreview.this.finish();
    }

}
