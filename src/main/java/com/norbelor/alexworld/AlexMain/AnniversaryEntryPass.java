package com.norbelor.alexworld.AlexMain;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.norbelor.alexworld.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the member's anniversary entry pass from the EntryPassData reply passed as the "result"
 * extra.
 */
public class AnniversaryEntryPass extends AppCompatActivity {
    TextView entrypass_passno_txt, entrypass_idno_txt, entrypass_name_txt, entrypass_mobile_txt,
            entrypass_eventdate_txt, entrypass_venue_txt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anniversary_entry_pass);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.logoactionbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        entrypass_passno_txt = (TextView) findViewById(R.id.entrypass_passno_txt);
        entrypass_idno_txt = (TextView) findViewById(R.id.entrypass_idno_txt);
        entrypass_name_txt = (TextView) findViewById(R.id.entrypass_name_txt);
        entrypass_mobile_txt = (TextView) findViewById(R.id.entrypass_mobile_txt);
        entrypass_eventdate_txt = (TextView) findViewById(R.id.entrypass_eventdate_txt);
        entrypass_venue_txt = (TextView) findViewById(R.id.entrypass_venue_txt);
        try {
            JSONObject jsonObject = new JSONObject(getIntent().getStringExtra("result"));
            entrypass_passno_txt.setText(" : " + jsonObject.getString("PassNo"));
            entrypass_idno_txt.setText(" : " + jsonObject.getString("Idno"));
            entrypass_name_txt.setText(" : " + jsonObject.getString("Name"));
            entrypass_mobile_txt.setText(" : " + jsonObject.getString("Mobile"));
            entrypass_eventdate_txt.setText(" : " + jsonObject.getString("EventDate"));
            entrypass_venue_txt.setText(" : " + jsonObject.getString("Venue"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_back, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.backicon) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
