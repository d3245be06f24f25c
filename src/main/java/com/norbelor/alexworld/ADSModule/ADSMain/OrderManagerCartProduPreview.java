/*
 * Final step of the cart flow: it shows the totals and balance handed in by the cart screen, asks
 * for remarks, and submits the cart's JSON product array to the server. The session's sales mode
 * decides the heading, the endpoint and the payload shape: "ReqOrd" for request orders, anything
 * else for kit orders. A successful reply opens OrderManagerConfirmMsg with the server's text, and
 * a failed one shows that text in an error dialog. Leaving through back, the back icon or reset
 * raises the shared Constants.ADS_ORDERMANAGER flag, which makes every screen that checks it in
 * onResume finish.
 */
package com.norbelor.alexworld.ADSModule.ADSMain;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.norbelor.alexworld.ADSModule.Utils.SessionManagerADS;
import com.norbelor.alexworld.Dialog.CallingDialogPage;
import com.norbelor.alexworld.R;
import com.norbelor.alexworld.Utils.Constants;
import com.norbelor.alexworld.Utils.Helper;
import com.norbelor.alexworld.Utils.JsonParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderManagerCartProduPreview extends AppCompatActivity implements View.OnClickListener {

  TextView cartproductspreview_totalquantity, cartproductspreview_totalBv, cartproductspreview_value, orderReq_balAmt_txt, kitorder_heading;

  Button cartproducts_order_btn, cartproducts_reset_btn;

  SessionManagerADS sessionManagerADS;

  double totQty, tot_value, tot_bv;
  JSONArray jsonArray;
  /**
   * data is the cart as a JSON array string built by the cart screen; balAmt_str is the balance as
   * a numeric string.
   */
  String data, balAmt_str;
  EditText orderMang_remarks_edit;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_order_manager_cart_produ_preview);
    sessionManagerADS = new SessionManagerADS(this);
    getSupportActionBar().setDisplayShowHomeEnabled(true);
    getSupportActionBar().setIcon(R.mipmap.logoactionbar);
    getSupportActionBar().setDisplayShowTitleEnabled(false);

    // getDoubleExtra falls back to 0 when an extra is absent, so missing totals display as 0.
    totQty = getIntent().getDoubleExtra("totQty", 0);
    tot_bv = getIntent().getDoubleExtra("totBv", 0);
    tot_value = getIntent().getDoubleExtra("totValue", 0);
    balAmt_str = getIntent().getStringExtra("BalAmt");
    data = getIntent().getStringExtra("ArrayData");
    init();
  }

  private void init() {

    orderReq_balAmt_txt = (TextView) findViewById(R.id.orderReq_balAmt_txt);
    orderMang_remarks_edit = (EditText) findViewById(R.id.orderMang_remarks_edit);
    cartproducts_order_btn = (Button) findViewById(R.id.cartproducts_order_btn);

    cartproductspreview_totalquantity = (TextView) findViewById(R.id.cartproductspreview_totalquantity);
    cartproductspreview_totalBv = (TextView) findViewById(R.id.cartproductspreview_totalBv);
    cartproductspreview_value = (TextView) findViewById(R.id.cartproductspreview_value);

    cartproducts_reset_btn = (Button) findViewById(R.id.cartproducts_reset_btn);

    kitorder_heading = (TextView)findViewById(R.id.kitorder_heading);

    cartproductspreview_totalquantity.setText("Total Quantity : " + Math.round(totQty));
    cartproductspreview_totalBv.setText("Total BV : " + Math.round(tot_bv));
    cartproductspreview_value.setText("Total Value : " + Math.round(tot_value));
    // BalAmt must be a numeric string, because parseDouble throws on null or non-numeric text;
    // Math.round rounds half up, so "1234.5" shows as " : 1235".
    orderReq_balAmt_txt.setText(" : " + Math.round(Double.parseDouble(balAmt_str)));

    cartproducts_order_btn.setOnClickListener(this);
    cartproducts_reset_btn.setOnClickListener(this);

    if(sessionManagerADS.getSales().equals("ReqOrd")){
      kitorder_heading.setText("Request Orders");
    }else{
      kitorder_heading.setText("Request Kit Orders");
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

    //noinspection SimplifiableIfStatement
    if (id == R.id.backicon) {
      Constants.ADS_ORDERMANAGER = true;
      finish();
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onClick(View v) {

    if (v.getId() == R.id.cartproducts_order_btn) {
      // Whole seconds since the epoch, as text, taken on each order tap before validation.
      String sesID = Long.valueOf(System.currentTimeMillis() / 1000).toString();
      if (isValidate()) {
        try {
          // Adds the franchise id to the seconds count to form the session id; for example,
          // seconds 1000 and FID 25 give "1025" and then "1025:A". Both strings must parse as int.
          String uniqueID = String.valueOf((Integer.parseInt(sesID) + Integer.parseInt(sessionManagerADS.getFID())));
          String SessID = uniqueID + ":A";
          // Reparsed from the passed string, so the server receives the same Id/PID/Qty objects
          // that the cart screen built.
          jsonArray = new JSONArray(data);
          JSONObject jsonObject = new JSONObject();
          // Request orders put the products under ProductItems and use the key SessionID; kit
          // orders use jsonData and Sessid, plus fixed action, ReqTo and OrderType values.
          if (sessionManagerADS.getSales().equals("ReqOrd")) {
            jsonObject.put("Id", sessionManagerADS.getFID());
            jsonObject.put("Remarks", orderMang_remarks_edit.getText().toString());
            jsonObject.put("SessionID", SessID);
            jsonObject.put("ProductItemsData", "");
            jsonObject.put("ProductItems", jsonArray);
            callApiService(jsonObject, Constants.ADS_REQORDERS_FINALORDER);
          } else {
            jsonObject.put("action", "Franchise");
            jsonObject.put("Id", sessionManagerADS.getFID());
            jsonObject.put("Remarks", orderMang_remarks_edit.getText().toString());
            jsonObject.put("Sessid", SessID);
            jsonObject.put("ReqTo", "0");
            jsonObject.put("OrderType", "Kit Order");
            jsonObject.put("jsonData", jsonArray);
            callApiService(jsonObject, Constants.ADS_KITORDER_REQUEST);
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }

      }
    } else if (v.getId() == R.id.cartproducts_reset_btn) {
      Constants.ADS_ORDERMANAGER = true;
      finish();
    }
  }

  /**
   * Posts jsonObject to SERVER_ADDRESS plus method and handles the reply in the callback; method
   * both forms the URL and selects how the reply is read.
   */
  private void callApiService(final JSONObject jsonObject, final String method) {
    JsonParser jsonParser = new JsonParser(this);
    jsonParser.ParseVolleyJsonObject(Constants.SERVER_ADDRESS + method, method, 1, jsonObject, new Helper() {
      @Override
      public void backResponse(String json) {
        // Both replies carry their status in "Msg", compared with Constants.SUCCESS; the text to
        // show comes from "Message" for request orders and from "Result" for kit orders, and
        // serves as either the confirmation or the error text.
        if (method.equals(Constants.ADS_REQORDERS_FINALORDER)) {
          try {
            JSONObject jsonObject = new JSONObject(json);
            String message = jsonObject.getString("Msg");
            String result = jsonObject.getString("Message");
            if (message.equals(Constants.SUCCESS)) {
              // This screen stays below the confirm screen and finishes when it resumes with the
              // flag raised, for example after back is pressed there.
              Intent intend = new Intent(OrderManagerCartProduPreview.this, OrderManagerConfirmMsg.class);
              intend.putExtra("resultMsg", result);
              startActivity(intend);
            } else {
              CallingDialogPage.dError(OrderManagerCartProduPreview.this, result);
            }
          } catch (JSONException e) {
            e.printStackTrace();
          }
        } else {
          try {
            JSONObject jsonObject = new JSONObject(json);
            String message = jsonObject.getString("Msg");
            String result = jsonObject.getString("Result");
            if (message.equals(Constants.SUCCESS)) {
              Intent intend = new Intent(OrderManagerCartProduPreview.this, OrderManagerConfirmMsg.class);
              intend.putExtra("resultMsg", result);
              startActivity(intend);
            } else {
              CallingDialogPage.dError(OrderManagerCartProduPreview.this, result);
            }
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }
      }
    });
  }

  /**
   * Remarks are required: blank or whitespace-only text shows an error dialog and stops the
   * submission.
   */
  private boolean isValidate() {
    boolean valid = true;
    if (orderMang_remarks_edit.getText().toString().trim().equals("")) {
      valid = false;
      CallingDialogPage.dError(this, "Please Enter Remarks");
    }
    return valid;
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Closes this screen when it returns to view after a later screen raised the flag, so the
    // whole order flow unwinds together.
    if (Constants.ADS_ORDERMANAGER) {
      finish();
    }

  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    // Raises the flag so the cart screen below also finishes in its own onResume.
    Constants.ADS_ORDERMANAGER = true;
    finish();
  }
}
