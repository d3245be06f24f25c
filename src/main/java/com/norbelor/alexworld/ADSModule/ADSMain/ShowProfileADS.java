/*
 * Displays an ADS profile from a JSON object passed in the "result" intent extra. onCreate binds
 * every field view in init and then fills them in jsonParsing; this order matters because parsing
 * writes into the bound views. Each value is shown with a " : " prefix. All fields are read inside
 * one try block, so a missing key stops filling at that point.
 */
package com.norbelor.alexworld.ADSModule.ADSMain;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.norbelor.alexworld.R;
import com.norbelor.alexworld.Utils.SessionManager;

import org.json.JSONException;
import org.json.JSONObject;

public class ShowProfileADS extends AppCompatActivity {
    /**
     * One view per profile field. Each is filled by jsonParsing with " : " followed by the JSON
     * value under a fixed key.
     */
    TextView username_txt,adscode_txt,parent_txt,upliner_txt,selfid_txt,adsName_txt,contactperson_txt,address_txt,
            state_txt,pincode_txt,mobno_txt,alterno_txt,email_txt,bank_txt,accountno_txt,ifsccode_txt,
            tehsil_txt,panno_txt,gstno_txt;
    TextView stocklimit_txt,salelimit_txt;

    SessionManager sessionManager ;
    /**
     * The raw JSON text of the profile, taken unchanged from the intent.
     */
    String result_str;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_profile_ads);

        result_str = getIntent().getStringExtra("result");
        sessionManager = new SessionManager(ShowProfileADS.this);


        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.logoactionbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Views must be bound before parsing, or the setText calls in jsonParsing would hit
        // unbound fields.
        init();
        jsonParsing(result_str);
    }

    private  void init(){
        username_txt = (TextView)findViewById(R.id.ads_showprofile_username);
        adscode_txt = (TextView)findViewById(R.id.ads_showprofile_adscode);
        parent_txt = (TextView)findViewById(R.id.ads_showprofile_parent);
        upliner_txt = (TextView)findViewById(R.id.ads_showprofile_upliner);
        selfid_txt = (TextView)findViewById(R.id.ads_showprofile_seldid);
        adsName_txt = (TextView)findViewById(R.id.ads_showprofile_adsname);
        contactperson_txt = (TextView)findViewById(R.id.ads_showprofile_contactperson);
        address_txt = (TextView)findViewById(R.id.ads_showprofile_address);
        state_txt = (TextView)findViewById(R.id.ads_showprofile_state);
        pincode_txt = (TextView)findViewById(R.id.ads_showprofile_pincode);
        mobno_txt = (TextView)findViewById(R.id.ads_showprofile_mobile);
        alterno_txt = (TextView)findViewById(R.id.ads_showprofile_alternateno);
        email_txt = (TextView)findViewById(R.id.ads_showprofile_email);
        bank_txt = (TextView)findViewById(R.id.ads_showprofile_bank);
        accountno_txt = (TextView)findViewById(R.id.ads_showprofile_accno);
        ifsccode_txt = (TextView)findViewById(R.id.ads_showprofile_ifsccode);
        tehsil_txt = (TextView)findViewById(R.id.ads_showprofile_tehsil);
        panno_txt = (TextView)findViewById(R.id.ads_showprofile_panno);
        gstno_txt = (TextView)findViewById(R.id.ads_showprofile_gstno);
        stocklimit_txt = (TextView)findViewById(R.id.ads_showprofile_stocklimit);
        salelimit_txt = (TextView)findViewById(R.id.ads_showprofile_salelimit);
    }

    /**
     * Reads each expected key in turn and writes it to its view. The key names must match the
     * server's response exactly, including case, such as "Accno" and "IFSC".
     */
    private void jsonParsing(String resultStr){
        try {
            JSONObject jsonObject = new JSONObject(resultStr);
            // getString turns non-string values into text, so a numeric StockLimit of 5000
            // displays as " : 5000".
            String usernameStr = jsonObject.getString("Username");
            username_txt.setText(" : "+usernameStr);

            String adscodeStr = jsonObject.getString("ADSCode");
            adscode_txt.setText(" : "+adscodeStr);

            String parentStr = jsonObject.getString("Parent");
            parent_txt.setText(" : "+parentStr);

            String uplinerStr = jsonObject.getString("Upliner");
            upliner_txt.setText(" : "+uplinerStr);

            String selfidStr = jsonObject.getString("SelfID");
            selfid_txt.setText(" : "+selfidStr);

            String adsNameStr = jsonObject.getString("ADSName");
            adsName_txt.setText(" : "+adsNameStr);

            String contactpersonStr = jsonObject.getString("ContactPerson");
            contactperson_txt.setText(" : "+contactpersonStr);

            String addressStr = jsonObject.getString("Address");
            address_txt.setText(" : "+addressStr);

            String tehsilStr = jsonObject.getString("Tehsil");
            tehsil_txt.setText(" : "+tehsilStr);

            String pincodeStr = jsonObject.getString("PinCode");
            pincode_txt.setText(" : "+pincodeStr);

            String stateStr = jsonObject.getString("State");
            state_txt.setText(" : "+stateStr);

            String mobileStr = jsonObject.getString("Mobile");
            mobno_txt.setText(" : "+mobileStr);

            String alternatemobileStr = jsonObject.getString("AlternateMobile");
            alterno_txt.setText(" : "+alternatemobileStr);

            String emailStr = jsonObject.getString("Email");
            email_txt.setText(" : "+emailStr);

            String bankStr = jsonObject.getString("Bank");
            bank_txt.setText(" : "+bankStr);

            String accnoStr = jsonObject.getString("Accno");
            accountno_txt.setText(" : "+accnoStr);

            String ifscStr = jsonObject.getString("IFSC");
            ifsccode_txt.setText(" : "+ifscStr);

            String panStr = jsonObject.getString("PAN");
            panno_txt.setText(" : "+panStr);

            String gstStr = jsonObject.getString("GSTNo");
            gstno_txt.setText(" : "+gstStr);

            String stocklimitStr = jsonObject.getString("StockLimit");
            stocklimit_txt.setText(" : "+stocklimitStr);

            String salelimitStr = jsonObject.getString("SaleLimit");
            salelimit_txt.setText(" : "+salelimitStr);

        } catch (JSONException e) {
            // Views filled before the failing key keep their new text; views after it keep
            // whatever the layout set.
            e.printStackTrace();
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
        // The back icon simply closes this screen; no shared state is touched.
        if (item.getItemId() == R.id.backicon) {
            ShowProfileADS.this.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
