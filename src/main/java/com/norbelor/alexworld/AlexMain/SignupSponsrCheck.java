/*
 * First sign-up step. It checks the typed sponsor ID with the server and, if the ID is accepted,
 * fetches the state list before opening SignUpFormActivity. The two requests are chained: the
 * sponsor-check callback reads the sponsor number, ID and name and passes them to
 * callStatsService, whose callback forwards them with the raw states response as Intent extras.
 * Whitespace cannot be typed into the ID field, and an empty ID is stopped by isValidate before
 * any request is sent.
 */
package com.norbelor.alexworld.AlexMain;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.norbelor.alexworld.Dialog.CallingDialogPage;
import com.norbelor.alexworld.R;
import com.norbelor.alexworld.Utils.Constants;
import com.norbelor.alexworld.Utils.Helper;
import com.norbelor.alexworld.Utils.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class SignupSponsrCheck extends AppCompatActivity implements View.OnClickListener {

    /**
     * HTML for a red asterisk, appended to the label to mark the field as required.
     */
    String next = "<font color='#EE0000'>*</font>";
    TextView spnsrCheck_reg_title;
    Button spsrCheck_sbt_reg_btn;
    TextView spnsrCheck_reg_edt;
    String spsrId_str = "Sponsor ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup_sponsr_check);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.logoactionbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        init();
    }

    private void init() {
        spnsrCheck_reg_title = (TextView) findViewById(R.id.spnsrCheck_reg_title);
        spnsrCheck_reg_edt = (TextView) findViewById(R.id.spnsrCheck_reg_edt);
        spsrCheck_sbt_reg_btn = (Button) findViewById(R.id.spsrCheck_sbt_reg_btn);
        spsrCheck_sbt_reg_btn.setOnClickListener(this);

        // Renders as "Sponsor ID *" with the asterisk in red.
        spnsrCheck_reg_title.setText(Html.fromHtml(spsrId_str + " " + next));

        // Rejects any input containing whitespace
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Any whitespace anywhere in the inserted chunk rejects the whole chunk. For
                // example, pasting "AB 12" inserts nothing, not "AB12".
                for (int i = start; i < end; i++) {
                    if (Character.isWhitespace(source.charAt(i))) {
                        return "";
                    }
                }
                // Returning null keeps the inserted text unchanged.
                return null;
            }
        };
        // setFilters replaces any filters already set on the view, for example from the layout,
        // with this single one.
        spnsrCheck_reg_edt.setFilters(new InputFilter[]{filter});
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.spsrCheck_sbt_reg_btn) {

            if (isValidate()) {

                JSONObject jsonObject = new JSONObject();

                try {
                    // The value is sent untrimmed; the whitespace filter means it already matches
                    // the trimmed text that isValidate checked.
                    jsonObject.put("Sponsor", spnsrCheck_reg_edt.getText().toString());
                    jsonObject.put("Placement", "0");

                    callApiService(jsonObject, Constants.REG_SPSR_CHECK);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    private void callApiService(final JSONObject jsonObject, final String method) {

        JsonParser jsonParser = new JsonParser(this);

        jsonParser.ParseVolleyJsonObject(Constants.SERVER_ADDRESS + method, method

                , 1, jsonObject, new Helper() {
                    @Override
                    public void backResponse(String response) {
                        try {

                            JSONObject resultJson = new JSONObject(response);
                            String resultStr = resultJson.getString("Msg");
                            String messageStr = resultJson.getString("Message");

                            if (resultStr.equals(Constants.SUCCESS)) {

                                // These keys are read only on success. If one is missing, the
                                // JSONException is caught and nothing further happens.
                                String spsrNo = resultJson.getString("Sprno");
                                String spsrID = resultJson.getString("SponsorID");
                                String spsrName = resultJson.getString("SprName");

                                // The second request starts only from this callback, so the form
                                // never opens without a validated sponsor.
                                callStatsService(Constants.GETSTATES, spsrNo, spsrID, spsrName);

                            } else {
                                CallingDialogPage.dError(SignupSponsrCheck.this, messageStr);
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    private void callStatsService(final String method, final String spsrNo, final String spsrId, final String spsrName) {
        JsonParser jsonParser = new JsonParser(this);

        // The states request is posted with an empty JSON body.
        JSONObject jsonObject = new JSONObject();

        jsonParser.ParseVolleyJsonObject(Constants.SERVER_ADDRESS + method, method

                , 1, jsonObject, new Helper() {
                    @Override
                    public void backResponse(String response) {

                        // callStatsService is only called with GETSTATES, so this branch always
                        // runs; any other method would drop the response.
                        if (method.equals(Constants.GETSTATES)) {

                            Intent intent = new Intent(SignupSponsrCheck.this, SignUpFormActivity.class);
                            intent.putExtra("spsrNo", spsrNo);
                            intent.putExtra("spsrID", spsrId);
                            intent.putExtra("spsrName", spsrName);
                            // The states reply goes on unparsed, with no success check here,
                            // leaving SignUpFormActivity to read it.
                            intent.putExtra("stsResult", response);
                            startActivity(intent);
                        }

                    }
                });
    }


    private boolean isValidate() {

        boolean b = true;

        // Trimming makes an all-space entry count as empty, although the filter already blocks
        // typed whitespace.
        if (spnsrCheck_reg_edt.getText().toString().trim().equals("")) {
            b = false;
            CallingDialogPage.dError(this, "Please Enter Sponser ID");
        }


        return b;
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

    @Override
    protected void onResume() {
        super.onResume();
        // The shared flag is cleared before finishing, so the screen resumed next does not close
        // because of it.
        if (Constants.back_exist) {
            Constants.back_exist = false;
            finish();
        }
    }
}
