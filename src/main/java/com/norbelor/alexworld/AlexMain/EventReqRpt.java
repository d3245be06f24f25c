/*
 * Lists event reports for the event type picked in a spinner. The spinner entries come from a JSON
 * array in the "Result" extra, each TextData shown and mapped to its ValueData. Picking a real
 * entry posts an EventReport request to EventsData, and the reply array becomes rows in the
 * RecyclerView. The "EventType" extra decides whether the request names a member by registration
 * ID or a franchise by the ADS session username. onResume closes the screen when the shared
 * EVENT_UPDATE flag is set, clearing the flag.
 */
package com.norbelor.alexworld.AlexMain;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.norbelor.alexworld.ADSModule.Utils.SessionManagerADS;
import com.norbelor.alexworld.Adapter.EventReqRptAdapter;
import com.norbelor.alexworld.Model.EventReqRptData;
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

public class EventReqRpt extends AppCompatActivity {
    SessionManager sessionManager;
    SessionManagerADS sessionManagerADS;
    ArrayList<String> eventArrayList;
    /**
     * Maps each shown event-type text to its ValueData, sent as EventID; when two entries share a
     * text the later value wins.
     */
    Map<String,String> eventParams;
    /**
     * Replaced with a new list on each selection and filled by the reply callback, which clears it
     * first.
     */
    ArrayList<EventReqRptData> evereqrptDataList;
    LinearLayoutManager llm;
    /**
     * Compared with "Report" and "AdsReport" to choose the sender identity and also passed to the
     * adapter; any other value sends no CreateFrom or UserType.
     */
    String evetType_str;
    @InjectView(R.id.eventrpt_eventype_spr)
    Spinner eventrpt_eventype_spr;
    @InjectView(R.id.eventreqrpt_list)
    RecyclerView eventreqrpt_list;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eventreqrpt);
        // Must follow setContentView so the injected spinner and list exist before getEventTypes
        // sets the adapter and the list is configured.
        ButterKnife.inject(EventReqRpt.this);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.logoactionbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        String eventType = getIntent().getStringExtra("Result");
        evetType_str= getIntent().getStringExtra("EventType");
        eventArrayList=new ArrayList<>();
        // Prompt entry at position 0; it is preselected and never sends a request.
        eventArrayList.add("Select Event Type");
        eventParams=new HashMap<>();
        // The adapter is set before the listener is attached, and the first selection is the
        // prompt, which the listener ignores.
        getEventTypes(eventType);
        sessionManager=new SessionManager(EventReqRpt.this);
        sessionManagerADS=new SessionManagerADS(EventReqRpt.this);

        eventreqrpt_list.setHasFixedSize(true);
        llm = new LinearLayoutManager(EventReqRpt.this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        eventreqrpt_list.setLayoutManager(llm);

        eventrpt_eventype_spr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The selected text is looked up in eventParams; the prompt has no entry there, so
                // it is skipped below.
                String key=eventrpt_eventype_spr.getSelectedItem().toString();
                String s= eventParams.get(key);
                evereqrptDataList=new ArrayList<>();
                if(!eventrpt_eventype_spr.getSelectedItem().toString().equals("Select Event Type")) {
                    JSONObject obj=new JSONObject();
                    try {
                        obj.put("Action","EventReport");
                        obj.put("EventID",s);

                        // Members are identified by registration ID, franchises by the ADS
                        // session's username.
                        if(evetType_str.equals("Report")) {
                            obj.put("CreateFrom",sessionManager.getRegId());
                            obj.put("UserType","member");
                        }
                        else if(evetType_str.equals("AdsReport")) {
                            obj.put("CreateFrom",sessionManagerADS.getFUsername());
                            obj.put("UserType","Franchise");
                        }
                        callWebService(obj,"EventsData");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void callWebService(JSONObject obj, String methodName) {
        JsonParser jsonParser=new JsonParser(EventReqRpt.this);
        // 1 = POST
        jsonParser.ParseVolleyJsonObject(Constants.SERVER_ADDRESS + methodName, methodName, 1, obj, new Helper() {
            @Override
            public void backResponse(String response) {
                try {
                    // The reply must be a JSON array; any other reply throws, is ignored, and the
                    // list keeps showing the previous adapter's rows.
                    JSONArray jsonArray = new JSONArray(response);
                    evereqrptDataList.clear();
                    if(jsonArray.length() > 0) {
                        for(int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jobj=jsonArray.getJSONObject(i);
                            EventReqRptData eventReqRptData=new EventReqRptData();
                            // Serial numbers are 1-based positions in the reply, e.g. the third
                            // object gets 3.
                            eventReqRptData.setSNo(i + 1);
                            eventReqRptData.setEventId(jobj.getString("EventId"));
                            eventReqRptData.setEventType(jobj.getString("EventType"));
                            eventReqRptData.setMeetDate(jobj.getString("EventDate"));
                            eventReqRptData.setMeetVenue(jobj.getString("Venue"));
                            eventReqRptData.setCity(jobj.getString("City"));
                            eventReqRptData.setState(jobj.getString("StateName"));
                            eventReqRptData.setChiefGuest(jobj.getString("ChiefGuest"));
                            eventReqRptData.setTehsil(jobj.getString("Tehsil"));
                            eventReqRptData.setDistrict(jobj.getString("District"));
                            eventReqRptData.setContactPerson(jobj.getString("ContactPerson"));
                            eventReqRptData.setContactNo(jobj.getString("ContactNumber"));
                            eventReqRptData.setContactNotwo(jobj.getString("ContactNumbertwo"));
                            eventReqRptData.setSts(jobj.getString("Status"));
                            eventReqRptData.setSpsrName(jobj.getString("SponsorName"));
                            eventReqRptData.setSpsrNo(jobj.getString("SponsorNo"));
                            evereqrptDataList.add(eventReqRptData);
                        }
                    }
                    // A new adapter is set for every parsed reply, so an empty array shows an
                    // empty list.
                    EventReqRptAdapter eventReqRptAdapter=new EventReqRptAdapter(EventReqRpt.this,evereqrptDataList,evetType_str);
                    eventreqrpt_list.setAdapter(eventReqRptAdapter);
                } catch (JSONException e) {
                }
            }
        });
    }

    /**
     * A parse error stops adding entries, but the adapter is still set, so the spinner keeps the
     * prompt plus any entries read before the error.
     */
    private void getEventTypes(String eventType) {
        try {
            JSONArray jsonArray = new JSONArray(eventType);
            for(int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String text=jsonObject.getString("TextData");
                String value = jsonObject.getString("ValueData");
                eventArrayList.add(text);
                eventParams.put(text,value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ArrayAdapter<String> event_aam = new ArrayAdapter<String>(EventReqRpt.this,android.R.layout.simple_spinner_item, eventArrayList);
        event_aam.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        eventrpt_eventype_spr.setAdapter(event_aam);
    }

    //action Bar back
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_back, menu);
        return  true;
    }

    //action Bar back
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId()==R.id.backicon)
        {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // EVENT_UPDATE is a static flag shared across screens; it is cleared here so only one
        // resume acts on it.
        if (Constants.EVENT_UPDATE) {
            Constants.EVENT_UPDATE=false;
            finish();
        }
    }
}
