/*
 * A screen where the user picks a from date and a to date and asks the server for an account
 * statement. onCreate binds the views and fills the summary labels from the session and from the
 * JSON string passed in the "Result" extra. It also routes the two date buttons and the submit
 * button to onClick. The date buttons open pickers built in onCreateDialog, which write the chosen
 * date into the matching field. Submit checks that both fields are filled and posts the session
 * credentials and dates to AccStatementRpt. A non-empty JSON array reply is handed to AcctStmt; an
 * empty one shows a records-not-found error.
 */
package com.norbelor.alexworld.AlexMain;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.norbelor.alexworld.Dialog.CallingDialogPage;
import com.norbelor.alexworld.R;
import com.norbelor.alexworld.Utils.Constants;
import com.norbelor.alexworld.Utils.Helper;
import com.norbelor.alexworld.Utils.JsonParser;
import com.norbelor.alexworld.Utils.MyDatePickerListener;
import com.norbelor.alexworld.Utils.SessionManager;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccStmtMenu extends AppCompatActivity implements View.OnClickListener {

    /**
     * These ids are passed to showDialog and matched in onCreateDialog to decide which field the
     * picker fills.
     */
    static final int DATE_DIALOG_ID_FROM = 1;
    static final int DATE_DIALOG_ID_TO = 2;
    static final int DATE_DIALOG_ID_ON = 3;

    @InjectView(R.id.acct_arid)
    TextView acct_arid;
    @InjectView(R.id.acct_arname)
    TextView acct_arname;
    @InjectView(R.id.acct_pan)
    TextView acct_pan;
    @InjectView(R.id.acct_level)
    TextView acct_level;
    @InjectView(R.id.acct_rank)
    TextView acct_rank;
    @InjectView(R.id.acct_cardno)
    TextView acct_cardno;
    @InjectView(R.id.acct_fromedittext)
    EditText acct_fromedittext;
    @InjectView(R.id.acct_fromDateBtn)
    ImageButton acct_fromDateBtn;
    @InjectView(R.id.acct_Toedittext)
    EditText acct_Toedittext;
    @InjectView(R.id.acct_toDateBtn)
    ImageButton acct_toDateBtn;
    @InjectView(R.id.acct_submit)
    Button acct_submit;

    /**
     * Created in onCreate and read both for the labels and for the credentials sent with each
     * request.
     */
    SessionManager sessionManager;
    /**
     * Overwritten every time onCreateDialog builds a picker; each dialog keeps the listener it was
     * built with.
     */
    MyDatePickerListener datePickerListener;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.accstmt_menu);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.logoactionbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Must come after setContentView, because the views it looks up exist only once the layout
        // is inflated. It must also come before setText, which writes into them.
        ButterKnife.inject(this);
        // Must exist before setText runs, since setText reads the user name and name from it.
        sessionManager = new SessionManager(AccStmtMenu.this);
        setText(getIntent().getStringExtra("Result"));
        acct_fromDateBtn.setOnClickListener(this);
        acct_toDateBtn.setOnClickListener(this);
        acct_submit.setOnClickListener(this);
    }

    /**
     * If the string is not valid JSON, or a key is missing, the JSONException is only printed.
     * Labels filled before the failing key keep their new text, and the rest keep their layout
     * text.
     */
    private void setText(String result) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(result);
            acct_arid.setText(" : " + sessionManager.getUserName());
            acct_arname.setText(" : " + sessionManager.getName());
            acct_cardno.setText(" : " + jsonObject.getString("CardNo"));
            acct_pan.setText(" : " + jsonObject.getString("PAN"));
            // The level is shown only when it is neither empty nor the literal text "null";
            // otherwise its label is left as it was. The value is rounded to the nearest whole
            // number, so "12.5" becomes 13 and displays " : 13%". A value that is not a number
            // throws NumberFormatException, which the JSONException handler does not catch.
            if (!jsonObject.getString("LVL").equals("") && !jsonObject.getString("LVL").equals("null")) {
                long lvl = Math.round(Double.parseDouble(jsonObject.getString("LVL")));
                acct_level.setText(" : " + lvl + "%");
            }
            acct_rank.setText(" : " + jsonObject.getString("Rank"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // All three buttons share this listener and are told apart by view id.
        switch (v.getId()) {
            case R.id.acct_fromDateBtn:
                // With managed dialogs, onCreateDialog runs only the first time an id is shown;
                // later calls reuse the same dialog, so the picker keeps its first listener and
                // target field.
                showDialog(DATE_DIALOG_ID_FROM);
                break;

            case R.id.acct_toDateBtn:
                showDialog(DATE_DIALOG_ID_TO);
                break;
            case R.id.acct_submit:
                // On failure, isValidate has already shown its own error, so nothing more is done
                // here.
                if (isValidate()) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("Idno", sessionManager.getRegId());
                        jsonObject.put("Pwd", sessionManager.getPwd());
                        jsonObject.put("Action", "");
                        // The dates are sent as whatever text the picker listener wrote into the
                        // fields.
                        jsonObject.put("FromDate", acct_fromedittext.getText().toString());
                        jsonObject.put("Todate", acct_Toedittext.getText().toString());
                        // The method name serves both as the URL suffix and as the second argument
                        // to the parser.
                        callWebservice(jsonObject, "AccStatementRpt");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        // Both pickers open on today's year, month and day.
        Calendar c = Calendar.getInstance();
        int cyear = c.get(Calendar.YEAR);
        int cmonth = c.get(Calendar.MONTH);
        int cday = c.get(Calendar.DAY_OF_MONTH);
        Calendar nc = Calendar.getInstance();
        nc.set(Calendar.MONTH, Calendar.FEBRUARY);
        switch (id) {
            case DATE_DIALOG_ID_FROM:
                datePickerListener = new MyDatePickerListener(acct_fromedittext);
                dialog = new DatePickerDialog(this, datePickerListener, cyear, cmonth, cday);
                break;

            case DATE_DIALOG_ID_TO:
                datePickerListener = new MyDatePickerListener(acct_Toedittext);
                dialog = new DatePickerDialog(this, datePickerListener, cyear, cmonth, cday);
                break;

        }

        // Returns null for any id other than the from and to ids.
        return dialog;
    }


    private void callWebservice(JSONObject jsonObject, String method) {
        JsonParser jsonParser = new JsonParser(this);
        // 1 is the request method passed to the Volley-based parser
        jsonParser.ParseVolleyJsonObject(Constants.SERVER_ADDRESS + method, method, 1, jsonObject, new Helper() {
            @Override
            public void backResponse(String response) {
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    if (jsonArray.length() > 0) {
                        Intent intent = new Intent(AccStmtMenu.this, AcctStmt.class);
                        intent.putExtra("Result", response);
                        startActivity(intent);
                    } else {
                        CallingDialogPage.dError(AccStmtMenu.this, Constants.RECORDS_NOT_FOUND);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }


    /**
     * Checks the from field first, so only one error shows at a time. It checks only that the
     * fields are not empty, not that the dates are in order.
     */
    private boolean isValidate() {
        boolean validate = false;
        if (acct_fromedittext.length() == 0) {
            CallingDialogPage.dError(this, "Please select FromDate");
        } else if (acct_Toedittext.length() == 0) {
            CallingDialogPage.dError(this, "Please select ToDate");
        } else {
            validate = true;
        }
        return validate;

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_back, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The back icon closes this screen and returns to the one below it. Other items go to the
        // default handling.
        if (item.getItemId() == R.id.backicon) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
