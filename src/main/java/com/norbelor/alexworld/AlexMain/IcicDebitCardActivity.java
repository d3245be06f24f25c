package com.norbelor.alexworld.AlexMain;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.norbelor.alexworld.R;
import com.norbelor.alexworld.Utils.SessionManager;

/**
 * Shows the member's debit card number, passed as the "CardNo" extra from the CardData reply.
 */
public class IcicDebitCardActivity extends AppCompatActivity {
    TextView debitcard_name_txt, debitcard_no_txt;
    SessionManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_icic_debit_card);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.logoactionbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        sessionManager = new SessionManager(this);
        debitcard_name_txt = (TextView) findViewById(R.id.debitcard_name_txt);
        debitcard_no_txt = (TextView) findViewById(R.id.debitcard_no_txt);
        debitcard_name_txt.setText(" : " + sessionManager.getName());
        debitcard_no_txt.setText(" : " + getIntent().getStringExtra("CardNo"));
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
