/*
 * Lets the user choose a state and then a district, and asks the server for store locations in
 * that district. The state list arrives as a JSON array in the "Result" intent extra and is parsed
 * into the display list plus a name-to-ID map. Picking a real state posts that state's ID, and the
 * JSON reply refills the district spinner. Submit checks that both spinners are past their
 * placeholders and posts the district name with a request source taken from the "type" extra. A
 * non-empty reply opens `StoreLocationsReport` with the raw JSON, and an empty one shows an error
 * dialog. Both requests go through `callWebService`, whose single callback branches on the
 * endpoint name.
 */
package com.norbelor.alexworld.AlexMain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.Request;
import com.norbelor.alexworld.Dialog.CallingDialogPage;
import com.norbelor.alexworld.R;
import com.norbelor.alexworld.Utils.Constants;
import com.norbelor.alexworld.Utils.Helper;
import com.norbelor.alexworld.Utils.JsonParser;
import com.norbelor.alexworld.Utils.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreLocatorSelcetion extends AppCompatActivity implements View.OnClickListener {
    SessionManager sessionManager;
    Map<String, String> stateParams;
    @InjectView(R.id.storelocator_state)
    Spinner spinnerstate;
    @InjectView(R.id.storelocator_district)
    Spinner spinnerdistrict;
    @InjectView(R.id.storelocator_submit)
    Button submit;
    /**
     * Index 0 of each list is a placeholder string, which the validation and the state listener
     * recognise by its exact text.
     */
    ArrayList<String> stateArrayList, distrArrayList;
    String type_str;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_storelocator);
        // Must run after `setContentView`, or the annotated views cannot be found; every spinner
        // and button call below depends on it.
        ButterKnife.inject(this);

        sessionManager = new SessionManager(StoreLocatorSelcetion.this);
        type_str = getIntent().getStringExtra("type");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.logoactionbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        stateArrayList = new ArrayList<>();
        stateArrayList.add("Select State");
        stateParams = new HashMap<>();

        distrArrayList = new ArrayList<>();
        distrArrayList.add("Select District");

        // For example, [{"StateName":"X","StateID":"7"}] yields the list ["Select State","X"] and
        // the map entry X→7.
        setStaes(getIntent().getStringExtra("Result"));


        spinnerstate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The listener also runs for the initial placeholder selection, so this text check
                // stops a request from being sent before the user picks anything.
                if (!spinnerstate.getSelectedItem().toString().equals("Select State")) {
                    JSONObject obj = new JSONObject();
                    try {
                        // The ID is looked up by display name, so when two states share a name the
                        // ID stored last wins.
                        String stateIDValPhStr = stateParams.get(spinnerstate.getSelectedItem().toString());

                        // The request carries an empty Condition, the state ID as Item, and the
                        // action name the endpoint dispatches on.
                        obj.put("Condition", "");
                        obj.put("Item", stateIDValPhStr);
                        obj.put("Action", "GETDistloc");


                        callWebService(obj, Constants.STATETODISTLOCATOR);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        submit.setOnClickListener(this);
    }

    private void setStaes(String result) {
        try {
            // If an entry is malformed, the states parsed before it stay in the list and the
            // adapter below is still set.
            JSONArray jsonArrayState = new JSONArray(result);

            for (int i = 0; i < jsonArrayState.length(); i++) {
                JSONObject jsonObject = jsonArrayState.getJSONObject(i);
                String StateName = jsonObject.getString("StateName");
                String StateID = jsonObject.getString("StateID");

                stateArrayList.add(StateName);
                stateParams.put(StateName, StateID);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The spinner is bound outside the try, so it always shows at least the placeholder.
        ArrayAdapter adapter = new ArrayAdapter(StoreLocatorSelcetion.this, android.R.layout.simple_spinner_item, stateArrayList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerstate.setAdapter(adapter);
    }

    private void callWebService(JSONObject obj, final String methodName) {
        JsonParser jsonParser = new JsonParser(StoreLocatorSelcetion.this);
        // methodName serves both as the URL suffix and as the key the callback branches on.
        String url = Constants.SERVER_ADDRESS + methodName;
        jsonParser.ParseVolleyJsonObject(url, methodName, Request.Method.POST, obj, new Helper() {
            @Override
            public void backResponse(String response) {
                if (methodName.equals(Constants.STATETODISTLOCATOR)) {
                    try {
                        JSONArray jsonArrayDist = new JSONArray(response);
                        // Clearing removes the placeholder too. A non-empty reply therefore leaves
                        // only real districts, and the first one becomes selected.
                        distrArrayList.clear();
                        if (jsonArrayDist.length() > 0) {
                            for (int i = 0; i < jsonArrayDist.length(); i++) {
                                JSONObject jsonObject = jsonArrayDist.getJSONObject(i);
                                // Only the district name is kept, and that same text is later sent
                                // as Distname.
                                String distName = jsonObject.getString("TextData");

                                distrArrayList.add(distName);
                            }
                        } else {
                            // An empty reply restores the placeholder, so `isValidate` blocks
                            // submission until a state with districts is chosen.
                            distrArrayList.add("Select District");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The district spinner is rebound even if parsing failed
                    ArrayAdapter adapter = new ArrayAdapter(StoreLocatorSelcetion.this, android.R.layout.simple_spinner_item, distrArrayList);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinnerdistrict.setAdapter(adapter);
                } else if (methodName.equals("StoreLocations")) {
                    try {
                        JSONArray jsonArrayState = new JSONArray(response);

                        // The raw response string is forwarded unchanged, so the report screen
                        // parses the same array.
                        if (jsonArrayState.length() > 0) {
                            Intent intent = new Intent(StoreLocatorSelcetion.this, StoreLocationsReport.class);
                            intent.putExtra("Result", response);
                            StoreLocatorSelcetion.this.startActivity(intent);
                        } else {
                            CallingDialogPage.dError(StoreLocatorSelcetion.this, "No Store Locations Found");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Shows a success dialog whose OK button dismisses it, broadcasts `Constants.ACTION_HOME` and
     * then closes this activity.
     */
    public void dConfiremSuccess(Context context, String title, String body, final String callingfrom) {
        final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE);
        sweetAlertDialog.setContentText(body);
        sweetAlertDialog.setConfirmText("OK");
        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog dialog) {
                dialog.dismissWithAnimation();
                Intent notfication = new Intent().setAction(Constants.ACTION_HOME);
                sendBroadcast(notfication);
                finish();
            }
        });

        sweetAlertDialog.show();

    }

    @Override
    public void onClick(View v) {
        // Only the submit button is registered with this listener, so other IDs fall through with
        // no action.
        switch (v.getId()) {
            case R.id.storelocator_submit:
                if (isValidate()) {
                    JSONObject obj = new JSONObject();
                    try {
                        obj.put("Distname", spinnerdistrict.getSelectedItem().toString());
                        // When the type is neither value, Regid and RequestFrom are omitted and
                        // only Distname is sent.
                        if (type_str.equals("ARStore")) {
                            obj.put("Regid", sessionManager.getRegId());
                            obj.put("RequestFrom", "AR");
                        } else if (type_str.equals("ADSStore")) {
                            obj.put("Regid", "");
                            obj.put("RequestFrom", "ADS");
                        }

                        callWebService(obj, "StoreLocations");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * The state is checked before the district, so only the first missing choice is reported,
     * through an error dialog, and false is returned.
     */
    private boolean isValidate() {
        boolean validate = false;
        if (spinnerstate.getSelectedItem().toString().equals("Select State")) {
            CallingDialogPage.dError(StoreLocatorSelcetion.this, "Please Select State");
        } else if (spinnerdistrict.getSelectedItem().toString().equals("Select District")) {
            CallingDialogPage.dError(StoreLocatorSelcetion.this, "Please Select District");
        } else {
            validate = true;
        }
        return validate;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        // Inflates the back-only menu whose item is handled in `onOptionsItemSelected`.
        menuInflater.inflate(R.menu.menu_back, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.backicon:
                // The back item simply closes this screen. Any other item is passed to the
                // superclass.
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
