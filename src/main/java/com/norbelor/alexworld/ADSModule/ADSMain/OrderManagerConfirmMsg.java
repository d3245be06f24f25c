/*
 * Confirmation screen shown after a successful order. It displays the server's text from the
 * "resultMsg" extra under a heading chosen by the session's sales mode, and it clears the stored
 * cart and the session-order flag. On back or home it raises Constants.ADS_ORDERMANAGER, so the
 * preview and cart screens below finish as they resume.
 */
package com.norbelor.alexworld.ADSModule.ADSMain;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.norbelor.alexworld.ADSModule.Utils.SessionManagerADS;
import com.norbelor.alexworld.R;
import com.norbelor.alexworld.Utils.Constants;

import org.json.JSONArray;

public class OrderManagerConfirmMsg extends AppCompatActivity {

  TextView refNo_txt, kit_heading_tv;
  String confimMsg_str;

  SessionManagerADS sessionManagerADS;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_order_manager_confirm_msg);
    sessionManagerADS = new SessionManagerADS(this);
    confimMsg_str = getIntent().getStringExtra("resultMsg");
    getSupportActionBar().setDisplayShowHomeEnabled(true);
    getSupportActionBar().setIcon(R.mipmap.logoactionbar);
    getSupportActionBar().setDisplayShowTitleEnabled(false);
    refNo_txt = (TextView) findViewById(R.id.refNo_txt);
    kit_heading_tv = (TextView) findViewById(R.id.kit_heading_tv);
    //kit_heading_tv
    if (sessionManagerADS.getSales().equals("ReqOrd")) {
      kit_heading_tv.setText("Request Orders");
    } else {
      kit_heading_tv.setText("Request Kit Orders");
    }
    refNo_txt.setText(confimMsg_str);
    // The order is placed: drop its saved cart so that it does not replace the next order's cart.
    Constants.ADS_SESSION_ORD = false;
    // Stores an empty array with a count of 0 under the "CartAdapter" key.
    sessionManagerADS.storeFABSIZE(new JSONArray(), "CartAdapter", 0);
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    // super.onBackPressed already ends this screen; the flag is what closes the screens beneath
    // it.
    Constants.ADS_ORDERMANAGER = true;
    finish();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Handles the item from home_menu in the same way as the back key.
    if (item.getItemId() == R.id.home) {
      Constants.ADS_ORDERMANAGER = true;
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.home_menu, menu);
    return true;
  }
}
