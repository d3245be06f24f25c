/*
 * Shows a member's dashboard: photo, identity fields, level percentage, current-month and
 * cumulative volume figures, four approval statuses and trip qualification values. The first fill
 * comes from a JSON string passed in the starting Intent. onCreate reads it and init hands it to
 * parseJsonResponse once every view is bound. The refresh menu item posts the registration id and
 * today's date to the dashboard endpoint, and the callback in callApiService fills the same views
 * again from the reply. Both fill paths read the same keys, but only the refresh resets the colour
 * of non-approved statuses, and it always rounds the level percentage to two decimals.
 */
package com.norbelor.alexworld.AlexMain;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.norbelor.alexworld.R;
import com.norbelor.alexworld.Utils.Constants;
import com.norbelor.alexworld.Utils.Helper;
import com.norbelor.alexworld.Utils.JsonParser;
import com.norbelor.alexworld.Utils.SessionManager;
import com.squareup.picasso.Picasso;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class DashBoardActivity extends AppCompatActivity {
    ImageView circleView;
    /**
     * Views are fields so that both the first fill and the later refresh callback write to the
     * same widgets.
     */
    TextView arid_txt, spsrid_txt, name_txt, mobile_txt, joindt_txt, sts_txt, your_lvl_txt, lvl_percent_txt,
            curntmnth_gbv_txt, curntmnth_pbv_txt, curntmnth_tbv_txt,
            totCmulate_gbv_txt, totCmulate_pbv_txt, totCmulate_tbv_txt,
            natinaltropqlf_mnt_txt, internationaltrip_monthlypoints_txt,
            bsnksts_txt, pansts_txt, aadharsts_txt, photo_txt;
    /**
     * Raw dashboard JSON from the starting Intent; it is read once during onCreate, and a refresh
     * does not update it.
     */
    String result_str;

    SessionManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dash_board);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.logoactionbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The "result" extra must hold dashboard JSON with the keys read in parseJsonResponse; the
        // screen sends no request of its own when it opens.
        result_str = getIntent().getStringExtra("result");
        Log.e("This is Dashboard APi", result_str);

        // Created before init because parseJsonResponse reads the user name from it for the first
        // row.
        sessionManager = new SessionManager(DashBoardActivity.this);

        // init must run after setContentView, since findViewById only finds views in the inflated
        // layout, and it ends by filling them.
        init();
    }

    private void init() {
        circleView = (ImageView) findViewById(R.id.circleView);

        arid_txt = (TextView) findViewById(R.id.arid_txt);
        spsrid_txt = (TextView) findViewById(R.id.spsrid_txt);
        name_txt = (TextView) findViewById(R.id.name_txt);
        mobile_txt = (TextView) findViewById(R.id.mobile_txt);
        joindt_txt = (TextView) findViewById(R.id.joindt_txt);
        sts_txt = (TextView) findViewById(R.id.sts_txt);
        your_lvl_txt = (TextView) findViewById(R.id.your_lvl_txt);
        lvl_percent_txt = (TextView) findViewById(R.id.lvl_percent_txt);

        curntmnth_pbv_txt = (TextView) findViewById(R.id.curntmnth_pbv_txt);
        curntmnth_gbv_txt = (TextView) findViewById(R.id.curntmnth_gbv_txt);
        curntmnth_tbv_txt = (TextView) findViewById(R.id.curntmnth_tbv_txt);

        totCmulate_pbv_txt = (TextView) findViewById(R.id.totCmulate_pbv_txt);
        totCmulate_gbv_txt = (TextView) findViewById(R.id.totCmulate_gbv_txt);
        totCmulate_tbv_txt = (TextView) findViewById(R.id.totCmulate_tbv_txt);

        bsnksts_txt = (TextView) findViewById(R.id.bsnksts_txt);
        pansts_txt = (TextView) findViewById(R.id.pansts_txt);
        aadharsts_txt = (TextView) findViewById(R.id.aadharsts_txt);
        photo_txt = (TextView) findViewById(R.id.photo_txt);

        natinaltropqlf_mnt_txt = (TextView) findViewById(R.id.natinaltropqlf_mnt_txt);
        internationaltrip_monthlypoints_txt = (TextView) findViewById(R.id.internationaltrip_monthlypoints_txt);

        // Runs last so every view field is bound before any setText call.
        parseJsonResponse(result_str);
    }

    /**
     * Fills every view from one dashboard response. Each key is read with getString, so a missing
     * key throws JSONException at that point. Views filled before it keep their new text, and the
     * rest keep their layout text. A numeric key whose text Double.parseDouble refuses (e.g. an
     * empty value) stops the fill the same way.
     */
    private void parseJsonResponse(String jsonResult) {
        try {
            JSONObject jsonObjectResult = new JSONObject(jsonResult);

            String memPhoto = jsonObjectResult.getString("memphoto");
            // An empty "memphoto" shows the bundled no-image drawable instead of requesting an
            // empty URL.
            if (memPhoto.equals("")) {
                Picasso.get()
                        .load(R.drawable.noimage)
                        .into(circleView);
            } else {
                // For a URL, the loading drawable shows while the image downloads and the no-image
                // drawable replaces it if the load fails; the bitmap is scaled to 150 by 120
                // pixels.
                Picasso.get()
                        .load(memPhoto)
                        .resize(150, 120)
                        .placeholder(R.drawable.ic_loading)
                        .error(R.drawable.noimage)
                        .into(circleView);
            }

            // This row comes from the stored session, not from the response, so it does not depend
            // on any JSON key.
            arid_txt.setText(" : " + sessionManager.getUserName());
            spsrid_txt.setText(" : " + jsonObjectResult.getString("Sponsor"));
            name_txt.setText(" : " + jsonObjectResult.getString("name"));
            mobile_txt.setText(" : " + jsonObjectResult.getString("Mobile"));
            joindt_txt.setText(" : " + jsonObjectResult.getString("joindate"));
            sts_txt.setText(" : " + jsonObjectResult.getString("mstatus"));
            your_lvl_txt.setText(" : " + jsonObjectResult.getString("Desgname"));

            // US symbols fix the decimal separator to a dot whatever the device locale. "#.##"
            // keeps at most two decimals and drops trailing zeros, so "45.678" shows as 45.68,
            // "45.5" as 45.5 and "45" as 45.
            DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(Locale.US);
            DecimalFormat decim = new DecimalFormat("#.##", otherSymbols);

            String lvlTotalPer = decim.format(Double.parseDouble(jsonObjectResult.getString("per")));
            lvl_percent_txt.setText(" : " + lvlTotalPer);

            // "%.2f" always prints two decimals ("1200" becomes 1200.00) and takes its separator
            // from the device's default locale, since no Locale is passed.
            String curPBV = String.format("%.2f", Double.parseDouble(jsonObjectResult.getString("PBV")));
            curntmnth_pbv_txt.setText(" : " + curPBV);

            String curGBV = String.format("%.2f", Double.parseDouble(jsonObjectResult.getString("GBV")));
            curntmnth_gbv_txt.setText(" : " + curGBV);

            String curTBV = String.format("%.2f", Double.parseDouble(jsonObjectResult.getString("TBV")));
            curntmnth_tbv_txt.setText(" : " + curTBV);

            String cumlatPBV = String.format("%.2f", Double.parseDouble(jsonObjectResult.getString("TotalPBV")));
            totCmulate_pbv_txt.setText(" : " + cumlatPBV);

            String cumlatGBV = String.format("%.2f", Double.parseDouble(jsonObjectResult.getString("TotalGBV")));
            totCmulate_gbv_txt.setText(" : " + cumlatGBV);

            String cumlatTBV = String.format("%.2f", Double.parseDouble(jsonObjectResult.getString("TotalTBV")));
            totCmulate_tbv_txt.setText(" : " + cumlatTBV);

            // Only the exact, case-sensitive "Approved" turns the text green and appends the
            // approval date. A refresh puts any other status back in the layout's colour.
            String kycsts = jsonObjectResult.getString("kycstatus");
            if (kycsts.equals("Approved")) {
                bsnksts_txt.setTextColor(Color.parseColor("#008000"));
                bsnksts_txt.setText(" : " + jsonObjectResult.getString("kycstatus") + " ( " + jsonObjectResult.getString("DateKyc") + " ) ");
            } else {
                bsnksts_txt.setText(" : " + jsonObjectResult.getString("kycstatus"));
            }

            // Same pattern as the KYC row: only "Approved" gets green text followed by the raw
            // "DatePan" text in brackets, as " : Approved ( d ) " for a date text d.
            String panCardSts = jsonObjectResult.getString("panstatus");
            if (panCardSts.equals("Approved")) {
                pansts_txt.setTextColor(Color.parseColor("#008000"));
                pansts_txt.setText(" : " + jsonObjectResult.getString("panstatus") + " ( " + jsonObjectResult.getString("DatePan") + " ) ");
            } else {
                pansts_txt.setText(" : " + jsonObjectResult.getString("panstatus"));
            }

            String aadhaarCardSts = jsonObjectResult.getString("AadhaarStatus");
            if (aadhaarCardSts.equals("Approved")) {
                aadharsts_txt.setTextColor(Color.parseColor("#008000"));
                aadharsts_txt.setText(" : " + jsonObjectResult.getString("AadhaarStatus") + " ( " + jsonObjectResult.getString("DateAadhaar") + " ) ");
            } else {
                aadharsts_txt.setText(" : " + jsonObjectResult.getString("AadhaarStatus"));
            }

            String photoSts = jsonObjectResult.getString("PhotoStatus");
            if (photoSts.equals("Approved")) {
                photo_txt.setTextColor(Color.parseColor("#008000"));
                photo_txt.setText(" : " + jsonObjectResult.getString("PhotoStatus") + " ( " + jsonObjectResult.getString("DatePhoto") + " ) ");
            } else {
                photo_txt.setText(" : " + jsonObjectResult.getString("PhotoStatus"));
            }

            // Trip values are shown as received, with no number parsing, so whatever text the
            // server sends is displayed.
            natinaltropqlf_mnt_txt.setText(" : " + jsonObjectResult.getString("NatioalTripQM"));
            internationaltrip_monthlypoints_txt.setText(" : " + jsonObjectResult.getString("IntTripMP"));

        } catch (JSONException | NumberFormatException e) {
            // The failure is only logged; the screen stays partly filled and the user sees no
            // message.
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Supplies the back and refresh items handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_back_searchline, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Returning true marks the item as handled; ids other than these two fall through to the
        // default handling.
        if (id == R.id.backicon) {
            finish();
            return true;
        } else if (id == R.id.refresh_icon) {
            // Today's date in the default time zone, written as four-digit year, month and day
            // joined by slashes, is sent with the request.
            Date dd = Calendar.getInstance().getTime();
            @SuppressLint("SimpleDateFormat") DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
            String temp_date_ = dateFormat.format(dd);

            try {

                JSONObject postDta = new JSONObject();
                // The request is keyed by the stored registration id rather than by the user name
                // shown in the first row.
                postDta.put("Regid", sessionManager.getRegId());
                postDta.put("Dated", temp_date_);

                // The reply arrives later through the callback set up in callApiService; nothing
                // on screen changes until then.
                callApiService(postDta, Constants.DASHBOARD);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Posts the body to SERVER_ADDRESS plus the method name and handles the reply text in
     * backResponse. Only the DASHBOARD method is acted on; a reply for any other method is
     * ignored. The method name is final so the anonymous callback can still compare it when the
     * reply comes.
     */
    private void callApiService(JSONObject postDta, final String method) {

        JsonParser jsonParser = new JsonParser(DashBoardActivity.this);
        jsonParser.ParseVolleyJsonObject(Constants.SERVER_ADDRESS + method, method, Request.Method.POST, postDta, new Helper() {
            @Override
            public void backResponse(String result) {
                if (method.equals(Constants.DASHBOARD)) {
                    try {
                        // Repeats the first fill key by key, so a change to the response keys must
                        // be made in both places.
                        JSONObject jsonObjectResult = new JSONObject(result);

                        String memPhoto = jsonObjectResult.getString("memphoto");
                        // Photo handling matches the first fill: empty text gives the no-image
                        // drawable, anything else is loaded as a URL.
                        if (memPhoto.equals("")) {
                            Picasso.get()
                                    .load(R.drawable.noimage)
                                    .into(circleView);
                        } else {
                            Picasso.get()
                                    .load(memPhoto)
                                    .resize(150, 120)
                                    .placeholder(R.drawable.ic_loading)
                                    .error(R.drawable.noimage)
                                    .into(circleView);
                        }

                        arid_txt.setText(" : " + sessionManager.getUserName());
                        spsrid_txt.setText(" : " + jsonObjectResult.getString("Sponsor"));
                        name_txt.setText(" : " + jsonObjectResult.getString("name"));
                        mobile_txt.setText(" : " + jsonObjectResult.getString("Mobile"));
                        joindt_txt.setText(" : " + jsonObjectResult.getString("joindate"));
                        sts_txt.setText(" : " + jsonObjectResult.getString("mstatus"));
                        your_lvl_txt.setText(" : " + jsonObjectResult.getString("Desgname"));

                        // Unlike the first fill, the level percentage here uses "%.2f", so "45.5"
                        // shows as 45.50 after a refresh but as 45.5 when the screen opens.
                        String lvlTotalPer = String.format("%.2f", Double.parseDouble(jsonObjectResult.getString("per")));
                        lvl_percent_txt.setText(" : " + lvlTotalPer);

                        String curPBV = String.format("%.2f", Double.parseDouble(jsonObjectResult.getString("PBV")));
                        curntmnth_pbv_txt.setText(" : " + curPBV);

                        String curGBV = String.format("%.2f", Double.parseDouble(jsonObjectResult.getString("GBV")));
                        curntmnth_gbv_txt.setText(" : " + curGBV);

                        String curTBV = String.format("%.2f", Double.parseDouble(jsonObjectResult.getString("TBV")));
                        curntmnth_tbv_txt.setText(" : " + curTBV);

                        String cumlatPBV = String.format("%.2f", Double.parseDouble(jsonObjectResult.getString("TotalPBV")));
                        totCmulate_pbv_txt.setText(" : " + cumlatPBV);

                        String cumlatGBV = String.format("%.2f", Double.parseDouble(jsonObjectResult.getString("TotalGBV")));
                        totCmulate_gbv_txt.setText(" : " + cumlatGBV);

                        String cumlatTBV = String.format("%.2f", Double.parseDouble(jsonObjectResult.getString("TotalTBV")));
                        totCmulate_tbv_txt.setText(" : " + cumlatTBV);

                        String kycsts = jsonObjectResult.getString("kycstatus");
                        // The date key checked here differs per row: DateKyc, DatePan, DateAadhaar
                        // and DatePhoto are read only on the Approved branch, so a missing date
                        // key fails only for approved rows.
                        if (kycsts.equals("Approved")) {
                            bsnksts_txt.setTextColor(Color.parseColor("#008000"));
                            bsnksts_txt.setText(" : " + jsonObjectResult.getString("kycstatus") + " ( " + jsonObjectResult.getString("DateKyc") + " ) ");
                        } else {
                            bsnksts_txt.setTextColor(Color.parseColor("#212121"));
                            bsnksts_txt.setText(" : " + jsonObjectResult.getString("kycstatus"));
                        }

                        String panCardSts = jsonObjectResult.getString("panstatus");
                        if (panCardSts.equals("Approved")) {
                            pansts_txt.setTextColor(Color.parseColor("#008000"));
                            pansts_txt.setText(" : " + jsonObjectResult.getString("panstatus") + " ( " + jsonObjectResult.getString("DatePan") + " ) ");
                        } else {
                            pansts_txt.setTextColor(Color.parseColor("#212121"));
                            pansts_txt.setText(" : " + jsonObjectResult.getString("panstatus"));
                        }

                        String aadhaarCardSts = jsonObjectResult.getString("AadhaarStatus");
                        if (aadhaarCardSts.equals("Approved")) {
                            aadharsts_txt.setTextColor(Color.parseColor("#008000"));
                            aadharsts_txt.setText(" : " + jsonObjectResult.getString("AadhaarStatus") + " ( " + jsonObjectResult.getString("DateAadhaar") + " ) ");
                        } else {
                            aadharsts_txt.setTextColor(Color.parseColor("#212121"));
                            aadharsts_txt.setText(" : " + jsonObjectResult.getString("AadhaarStatus"));
                        }

                        String photoSts = jsonObjectResult.getString("PhotoStatus");
                        if (photoSts.equals("Approved")) {
                            photo_txt.setTextColor(Color.parseColor("#008000"));
                            photo_txt.setText(" : " + jsonObjectResult.getString("PhotoStatus") + " ( " + jsonObjectResult.getString("DatePhoto") + " ) ");
                        } else {
                            photo_txt.setTextColor(Color.parseColor("#212121"));
                            photo_txt.setText(" : " + jsonObjectResult.getString("PhotoStatus"));
                        }

                        // As in the first fill, these two are copied as plain text.
                        natinaltropqlf_mnt_txt.setText(" : " + jsonObjectResult.getString("NatioalTripQM"));
                        internationaltrip_monthlypoints_txt.setText(" : " + jsonObjectResult.getString("IntTripMP"));

                    } catch (JSONException | NumberFormatException e) {
                        // As in the first fill, a missing key or unparsable number stops the
                        // update partway; rows already set show the new values and the rest keep
                        // the previous ones.
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
