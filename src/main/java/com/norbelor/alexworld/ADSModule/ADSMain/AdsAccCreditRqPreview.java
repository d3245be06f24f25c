/*
 * Shows a read-only preview of a credit request and sends it to the server when the submit button
 * is tapped. onCreate copies the intent extras into string fields. init fills the labels, reveals
 * only the detail section for the mode of payment and decodes an optional deposit-slip image.
 * onClick builds a JSON payload from the same fields and callApiService posts it. A success reply
 * leads to dConfiremSuccess, which sets a shared static flag and closes the activity; any other
 * reply shows an error dialog.
 */
package com.norbelor.alexworld.ADSModule.ADSMain;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.Request;
import com.norbelor.alexworld.ADSModule.Utils.SessionManagerADS;
import com.norbelor.alexworld.Dialog.CallingDialogPage;
import com.norbelor.alexworld.R;
import com.norbelor.alexworld.Utils.Constants;
import com.norbelor.alexworld.Utils.Helper;
import com.norbelor.alexworld.Utils.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class AdsAccCreditRqPreview extends AppCompatActivity implements View.OnClickListener {
    TextView adsCreditReq_balpoints_txt, adsCreditReq_reqpoints_txt, adsCreditReq_mop_txt, adsCreditReq_payyeAcName_txt,
            adsCreditReq_depobank_txt, adsCreditReq_depodt_txt;
    TextView adsCreditReq_branchName_txt, adsCreditReq_transNo_txt, adsCreditReq_mobNo_txt;
    TextView adsCreditReq_chqNo_txt, adsCreditReq_chqbank_txt, adsCreditReq_chqbranch_txt, adsCreditReq_chqdt_txt;
    Button creditRqusbt_btn;
    ImageView depositesliprview_img;
    LinearLayout neft_layout, cashdepo_layout, cdm_layout, imps_layout, cheq_layout;
    SessionManagerADS sessionManagerADS;
    /**
     * Values copied from intent extras in onCreate; init displays them and onClick sends them, so
     * both read the same snapshot.
     */
    String balPoints_str, reqPoints_str, mop_str, payeeAccName_str, branchName_str, transNo_str, mobileref_str, chqNo_str,
            chqBank_str, chqBranch_str, chqDt_str, depoBank_str, depoDate_str;
    Bundle extras;
    Bitmap bmp;
    /**
     * Encoded deposit-slip image taken from the "encodeImg" extra and sent unchanged as FileName.
     */
    String encodeImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads_acc_credit_rq_preview);
        // Extra keys differ from field names: for example, "payAccNo" feeds payeeAccName_str and
        // "transacNo" feeds transNo_str. Any missing extra leaves its field null.
        balPoints_str = getIntent().getStringExtra("balAmt");
        reqPoints_str = getIntent().getStringExtra("ReqAmt");
        mop_str = getIntent().getStringExtra("mop");
        payeeAccName_str = getIntent().getStringExtra("payAccNo");
        branchName_str = getIntent().getStringExtra("branchName");
        transNo_str = getIntent().getStringExtra("transacNo");
        mobileref_str = getIntent().getStringExtra("mobileRef");
        chqNo_str = getIntent().getStringExtra("chqNo");
        chqBank_str = getIntent().getStringExtra("chqBank");
        chqBranch_str = getIntent().getStringExtra("chqBranch");
        chqDt_str = getIntent().getStringExtra("chqDate");
        depoBank_str = getIntent().getStringExtra("depoBank");
        depoDate_str = getIntent().getStringExtra("depoDate");
        sessionManagerADS = new SessionManagerADS(AdsAccCreditRqPreview.this);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.logoactionbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        init();
    }

    private void init() {
        adsCreditReq_balpoints_txt = (TextView) findViewById(R.id.adsCreditReq_balpoints_txt);
        adsCreditReq_reqpoints_txt = (TextView) findViewById(R.id.adsCreditReq_reqpoints_txt);
        adsCreditReq_mop_txt = (TextView) findViewById(R.id.adsCreditReq_mop_txt);
        adsCreditReq_payyeAcName_txt = (TextView) findViewById(R.id.adsCreditReq_payyeAcName_txt);
        adsCreditReq_depobank_txt = (TextView) findViewById(R.id.adsCreditReq_depobank_txt);
        adsCreditReq_depodt_txt = (TextView) findViewById(R.id.adsCreditReq_depodt_txt);
        depositesliprview_img = (ImageView) findViewById(R.id.depositesliprview_img);

        adsCreditReq_branchName_txt = (TextView) findViewById(R.id.adsCreditReq_branchName_txt);
        adsCreditReq_transNo_txt = (TextView) findViewById(R.id.adsCreditReq_transNo_txt);
        adsCreditReq_mobNo_txt = (TextView) findViewById(R.id.adsCreditReq_mobNo_txt);
        adsCreditReq_chqNo_txt = (TextView) findViewById(R.id.adsCreditReq_chqNo_txt);
        adsCreditReq_chqbank_txt = (TextView) findViewById(R.id.adsCreditReq_chqbank_txt);
        adsCreditReq_chqbranch_txt = (TextView) findViewById(R.id.adsCreditReq_chqbranch_txt);
        adsCreditReq_chqdt_txt = (TextView) findViewById(R.id.adsCreditReq_chqdt_txt);


        neft_layout = (LinearLayout) findViewById(R.id.neft_layout);
        cashdepo_layout = (LinearLayout) findViewById(R.id.cashdepo_layout);
        cdm_layout = (LinearLayout) findViewById(R.id.cdm_layout);
        imps_layout = (LinearLayout) findViewById(R.id.imps_layout);
        cheq_layout = (LinearLayout) findViewById(R.id.cheq_layout);

        creditRqusbt_btn = (Button) findViewById(R.id.creditRqusbt_btn);

        // balAmt must parse as a double; "1234.6" is shown as " : 1235" after rounding, while the
        // requested amount is shown exactly as received.
        adsCreditReq_balpoints_txt.setText(" : " + Math.round(Double.parseDouble(balPoints_str)));
        adsCreditReq_reqpoints_txt.setText(" : " + reqPoints_str);
        adsCreditReq_mop_txt.setText(" : " + mop_str);
        // Each mode of payment reveals its own section and fills only its own labels, and a mode
        // that matches none of the five strings reveals no section. equals is called on mop_str,
        // so the "mop" extra must be present.
        if (mop_str.equals("NEFT")) {
            neft_layout.setVisibility(View.VISIBLE);
            adsCreditReq_payyeAcName_txt.setText(" : " + payeeAccName_str);
        } else if (mop_str.equals("Cash Deposit")) {
            cashdepo_layout.setVisibility(View.VISIBLE);
            adsCreditReq_branchName_txt.setText(" : " + branchName_str);
        } else if (mop_str.equals("CDM")) {
            cdm_layout.setVisibility(View.VISIBLE);
            adsCreditReq_transNo_txt.setText(" : " + transNo_str);
        } else if (mop_str.equals("IMPS")) {
            imps_layout.setVisibility(View.VISIBLE);
            adsCreditReq_mobNo_txt.setText(" : " + mobileref_str);
        } else if (mop_str.equals("Cheque")) {
            cheq_layout.setVisibility(View.VISIBLE);
            adsCreditReq_chqNo_txt.setText(" : " + chqNo_str);
            adsCreditReq_chqbank_txt.setText(" : " + chqBank_str);
            adsCreditReq_chqbranch_txt.setText(" : " + chqBranch_str);
            adsCreditReq_chqdt_txt.setText(" : " + chqDt_str);
        }
        // Deposit bank and date are shown for every mode.
        adsCreditReq_depobank_txt.setText(" : " + depoBank_str);
        adsCreditReq_depodt_txt.setText(" : " + depoDate_str);

        creditRqusbt_btn.setOnClickListener(this);

        encodeImg = getIntent().getStringExtra("encodeImg");

        // The slip image arrives as raw bytes under "img"; without them the ImageView keeps
        // whatever the layout gives it.
        extras = getIntent().getExtras();
        byte[] byteArray = extras.getByteArray("img");
        if(!(byteArray==null)) {
            bmp = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
            depositesliprview_img.setImageBitmap(bmp);
        }

    }

    /**
     * Builds the request body from the preview fields and posts it; the submit button is the only
     * view given this listener.
     */
    @Override
    public void onClick(View v) {
        JSONObject jsonObject = new JSONObject();

        // The device's Wi-Fi IPv4 address, written in dotted decimal, is sent as IPAdd.
        WifiManager wm = (WifiManager) getSystemService(WIFI_SERVICE);
        String ip = Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());

        // Whole seconds since the Unix epoch, as a decimal string, are sent as SessionId.
        String sec = Long.valueOf(System.currentTimeMillis() / 1000).toString();

        Calendar cal = Calendar.getInstance();
        Date date = cal.getTime();
        // Today's date with month first and two-digit month and day; it is sent as InsDate for
        // every mode except Cheque.
        SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy");
        String formattedDate = df.format(date);

        try {
            jsonObject.put("Action", "FranchiseCR");
            jsonObject.put("UserType", "Franchise");
            jsonObject.put("RP", reqPoints_str);
            jsonObject.put("MOP", mop_str);
            // BankName takes the "bankID" extra, not the deposit bank name shown on screen.
            jsonObject.put("BankName", getIntent().getStringExtra("bankID"));
            jsonObject.put("Branch", "");
            jsonObject.put("City", "");
            jsonObject.put("Depdate", depoDate_str);
            jsonObject.put("Status", "0");
            // ReqID is the id held by the ADS session manager.
            jsonObject.put("ReqID", sessionManagerADS.getFID());
            jsonObject.put("FileName", encodeImg);
            // VoucherNo carries the reference number for the chosen mode, so its meaning depends
            // on MOP. With an unmatched mode, neither VoucherNo nor InsDate is set.
            if (mop_str.equals("NEFT")) {
                jsonObject.put("VoucherNo", payeeAccName_str);
                jsonObject.put("InsDate", formattedDate);
            } else if (mop_str.equals("Cash Deposit")) {
                jsonObject.put("VoucherNo", branchName_str);
                jsonObject.put("InsDate", formattedDate);
            } else if (mop_str.equals("CDM")) {
                jsonObject.put("VoucherNo", transNo_str);
                jsonObject.put("InsDate", formattedDate);
            } else if (mop_str.equals("IMPS")) {
                jsonObject.put("VoucherNo", mobileref_str);
                jsonObject.put("InsDate", formattedDate);
            } else if (mop_str.equals("Cheque")) {
                jsonObject.put("VoucherNo", chqNo_str);
                jsonObject.put("InsDate", chqDt_str);
            }
            // Cheque branch and bank are sent for every mode; org.json drops a key whose value is
            // null, so they are absent when those extras were not given.
            jsonObject.put("InsBranch", chqBranch_str);
            jsonObject.put("InsBank", chqBank_str);
            jsonObject.put("UpdatedBy", "Franchise");
            jsonObject.put("AdminRemarks", "");
            jsonObject.put("OutAmt", "0");
            jsonObject.put("Remarks", "");
            jsonObject.put("ReqCode", "");
            jsonObject.put("SessionId", sec);
            jsonObject.put("IPAdd", ip);
            // A JSONException while building the payload skips this call, so nothing is sent.
            callApiService(jsonObject, Constants.ADS_BACC_CREDITREQUEST);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts jsonObject to SERVER_ADDRESS joined with the method path and also passes method to
     * ParseVolleyJsonObject; the reply comes back through Helper.backResponse.
     */
    private void callApiService(JSONObject jsonObject, String method) {
        JsonParser accountInfoService = new JsonParser(AdsAccCreditRqPreview.this);
        String url = Constants.SERVER_ADDRESS + method;
        accountInfoService.ParseVolleyJsonObject(url, method, Request.Method.POST,
                jsonObject, new Helper() {
                    @Override
                    public void backResponse(String response) {
                        try {
                            JSONObject json = new JSONObject(response);
                            // Both Msg and Message must be present; otherwise the reply produces
                            // only a stack trace and no dialog.
                            String msg_str = json.getString("Msg");
                            String msgApi_str = json.getString("Message");
                            // Msg alone decides success by comparing it with Constants.SUCCESS,
                            // and Message is the text shown in either dialog.
                            if (msg_str.equals(Constants.SUCCESS)) {
                                dConfiremSuccess(AdsAccCreditRqPreview.this, "", msgApi_str, "");
                            } else {
                                CallingDialogPage.dError(AdsAccCreditRqPreview.this, msgApi_str);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });

    }

    /**
     * Shows a success dialog with the server's message; only tapping its confirm button sets
     * Constants.ADS_CREDITREQUEST and finishes this activity.
     */
    public void dConfiremSuccess(Context context, String msg, String msgApi_str, String title) {
        final SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE);
        pDialog.setContentText(msgApi_str);
        pDialog.setConfirmText("OK");
        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                pDialog.dismissWithAnimation();
                // The static flag is set before finish and stays true after this activity is gone.
                Constants.ADS_CREDITREQUEST = true;
                AdsAccCreditRqPreview.this.finish();
            }
        });
        pDialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_back, menu);
        return true;
    }

    /**
     * The back icon closes the preview without sending anything.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.backicon:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
