/*
 * Shows the outcome of a submitted order. The heading and message depend on the session's sales
 * value. Leaving by back or by the home menu item sets the static ADS_SLSENTRY_ORD flag, which
 * makes the cart and product list screens finish when they resume.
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

public class SalsEntryOrderConfirm extends AppCompatActivity {
    TextView slsrefNo_txt,confirm_headingtv;
    String slsMsg_str;
    SessionManagerADS sessionManagerADS;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sals_entry_order_confirm);
        slsrefNo_txt = findViewById(R.id.slsrefNo_txt);
        confirm_headingtv = findViewById(R.id.confirm_headingtv);
        sessionManagerADS =new SessionManagerADS(this);
        slsMsg_str= getIntent().getStringExtra("resultMsg");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.logoactionbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Only an exact "Sales" shows the message unchanged. Any other value shows the kit heading
        // and a prefixed message, so resultMsg "123" becomes "Order Generated successfully with
        // Bill No: 123".
        if(sessionManagerADS.getSales().equals("Sales")){
            confirm_headingtv.setText("Sales");
            slsrefNo_txt.setText(slsMsg_str);
        }else{
            confirm_headingtv.setText("Kit Sales Entry");
            slsrefNo_txt.setText("Order Generated successfully with Bill No: "+slsMsg_str);
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed already finishes this screen. The flag is set in the same call,
        // before the screens below receive onResume, where they check it.
        Constants.ADS_SLSENTRY_ORD = true;
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Matches the app's own home item from home_menu and sets the same flag as back, so both
        // exits close the sales screens below.
        if (id == R.id.home) {
            Constants.ADS_SLSENTRY_ORD = true;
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
