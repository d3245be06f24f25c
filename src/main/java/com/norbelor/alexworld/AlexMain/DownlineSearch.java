/*
 * Shows a business report as two tabs: the first row of a JSON array as the member's own business,
 * and every later row as the group downline. The report arrives as the "Result" intent extra
 * together with its filter extras. Both fragments read their host activity's intent directly
 * instead of fragment arguments. The refresh menu item rebuilds the request from the same extras
 * and posts it to the server. A non-empty answer starts a fresh copy of this activity carrying the
 * new result and finishes the current one; an empty answer shows an error dialog.
 */
package com.norbelor.alexworld.AlexMain;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.google.android.material.tabs.TabLayout;
import com.norbelor.alexworld.Adapter.DownlineSearchAdapter;
import com.norbelor.alexworld.Dialog.CallingDialogPage;
import com.norbelor.alexworld.Model.DownlineSearchData;
import com.norbelor.alexworld.R;
import com.norbelor.alexworld.Utils.Constants;
import com.norbelor.alexworld.Utils.Helper;
import com.norbelor.alexworld.Utils.JsonParser;
import com.norbelor.alexworld.Utils.SessionManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DownlineSearch extends AppCompatActivity {


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.downline_search);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.logoactionbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The tabs added here must line up with the positions in PagerAdapter.getItem: position 0
        // is the self tab and position 1 is the group tab.
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText("Self Business"));
        tabLayout.addTab(tabLayout.newTab().setText("Group Downline"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        final ViewPager viewPager = (ViewPager) findViewById(R.id.pager);

        // The adapter is given getTabCount(), which is 2 here, so it is only asked for positions 0
        // and 1.
        final PagerAdapter adapter = new PagerAdapter
                (getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        // Swiping the pager updates the selected tab, and the listener below moves the pager when
        // a tab is tapped, keeping the two in step.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The inflated menu supplies the backicon and refresh_icon items that
        // onOptionsItemSelected handles.
        getMenuInflater().inflate(R.menu.menu_back_searchline, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.backicon: {
                finish();
                return true;
            }
            // The request is rebuilt from the launching intent's extras, so the same report is
            // queried again. Extra keys map to differently named request keys: "CheckVal" is sent
            // as "Chakval" and "IDorMobileType" as "idORmobile". regid comes from the session
            // rather than the intent.
            case R.id.refresh_icon: {
                JSONObject obj = new JSONObject();
                try {
                    obj.put("reportin","Member");
                    obj.put("SearchType",getIntent().getStringExtra("rptType"));
                    obj.put("regid",new SessionManager(DownlineSearch.this).getRegId());
                    obj.put("fromdate",getIntent().getStringExtra("fromDate"));
                    obj.put("todate",getIntent().getStringExtra("toDate"));
                    obj.put("payno",getIntent().getStringExtra("payno"));
                    obj.put("Chakval",getIntent().getStringExtra("CheckVal"));
                    obj.put("idORmobile",getIntent().getStringExtra("IDorMobileType"));
                    // The call only queues the request; the response is handled later in
                    // backResponse. After it, control leaves the switch and reaches the superclass
                    // call below.
                    callWebservice(obj,"BusinessRpt",getIntent().getStringExtra("rptType"),getIntent().getStringExtra("fromDate"),getIntent().getStringExtra("toDate"),getIntent().getStringExtra("payno"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // Items not matched above are passed to the superclass, and the refresh case also ends up
        // here.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Posts jsonObject to Constants.SERVER_ADDRESS followed by methodName, so "BusinessRpt"
     * becomes the last part of the URL. The report parameters are passed in so they can be carried
     * into the next screen when a result comes back.
     */
    private void callWebservice(JSONObject jsonObject, final String methodName, final String rptType, final String fromDate, final String toDate, final String payno) {
        JsonParser jsonParser = new JsonParser(this);
        String url = Constants.SERVER_ADDRESS + methodName;
        jsonParser.ParseVolleyJsonObject(url, methodName, Request.Method.POST, jsonObject, new Helper() {
            @Override
            public void backResponse(String result) {
                // Only the "BusinessRpt" response is handled; any other method name leaves the
                // result unused.
                if (methodName.equals("BusinessRpt")) {
                    try {
                        // The response must be a JSON array. If it is not, the JSONException is
                        // printed and no dialog or new screen appears.
                        JSONArray jsonArray=new JSONArray(result);
                        if (jsonArray.length() > 0) {
                            // Reopen this screen with the refreshed result
                            Intent intent = new Intent(DownlineSearch.this, DownlineSearch.class);
                            // The raw response string is passed on, and each tab parses it again
                            // on its own.
                            intent.putExtra("Result",result);
                            intent.putExtra("rptType",rptType);
                            intent.putExtra("fromDate",fromDate);
                            intent.putExtra("toDate",toDate);
                            intent.putExtra("payno",payno);
                            // The filter extras are copied forward so a later refresh on the new
                            // screen can repeat the same query.
                            intent.putExtra("CheckBoxType",getIntent().getStringExtra("CheckBoxType"));
                            intent.putExtra("IDorMobileType",getIntent().getStringExtra("IDorMobileType"));
                            intent.putExtra("CheckVal",getIntent().getStringExtra("CheckVal"));
                            startActivity(intent);
                            // Finishing the current copy stops old report screens from piling up
                            // on the back stack each time refresh is used.
                            finish();
                        } else {
                            // The error text depends on CheckBoxType: "ARID" gives the ID message,
                            // "MOBNO" gives the mobile message, and anything else gives the
                            // generic not-found text. The launching intent must carry
                            // CheckBoxType, because equals is called on it.
                            if (getIntent().getStringExtra("CheckBoxType").equals("ARID")) {
                                CallingDialogPage.dError(DownlineSearch.this, "Given ID No is not a Downline ID");
                            } else if (getIntent().getStringExtra("CheckBoxType").equals("MOBNO")) {
                                CallingDialogPage.dError(DownlineSearch.this, "Given Mobile No is not a Downline Number");
                            } else {
                                CallingDialogPage.dError(DownlineSearch.this, Constants.RECORDS_NOT_FOUND);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Self tab: it shows only element 0 of the result array as a single card.
     */
    public static class TabFragment1 extends Fragment {
        /**
         * This label goes to DownlineSearchAdapter so the adapter can tell the self list from the
         * group list.
         */
        String Downline= "Self";
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View v = inflater.inflate(R.layout.mfragment_main, container, false);
            final RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.matching_bonus_print_cardList);

            // These values come from the host activity's intent, so this fragment depends on being
            // shown inside an activity that was started with these extras.
            String result=getActivity().getIntent().getStringExtra("Result");
            String rptType=getActivity().getIntent().getStringExtra("rptType");
            String fromDate=getActivity().getIntent().getStringExtra("fromDate");
            String toDate=getActivity().getIntent().getStringExtra("toDate");
            String payno=getActivity().getIntent().getStringExtra("payno");

            recyclerView.setHasFixedSize(true);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);

            // The list starts out empty, so the adapter still gets a list when parsing fails.
            ArrayList<DownlineSearchData> downlineSearchData = new ArrayList<>();
            try {
                JSONArray jsonArray = new JSONArray(result);
                downlineSearchData = new ArrayList<DownlineSearchData>();
                // The first row holds the member's own business
                {
                    // An empty array makes getJSONObject(0) throw. The catch below then leaves the
                    // list empty.
                    JSONObject object = jsonArray.getJSONObject(0);
                    DownlineSearchData searchData = new DownlineSearchData();
                    // Each getString throws if its key is missing. Because the row is added only
                    // after all fields are read, one missing key, for example "Regid", leaves the
                    // self list empty.
                    searchData.setSNo(object.getString("RNo"));
                    searchData.setUserID(object.getString("Idno"));
                    searchData.setName(object.getString("Name"));
                    searchData.setMobile(object.getString("Mobile"));
                    searchData.setStatus(object.getString("Status"));
                    searchData.setPercentage(object.getString("Per"));
                    searchData.setDirRecruits(object.getString("MyRecruits"));
                    searchData.setTeamRecruits(object.getString("TeamRecruits"));
                    searchData.setTotRecruits(object.getString("TotalRecruits"));
                    searchData.setCurrPBV(object.getString("PBV"));
                    searchData.setCurrGBV(object.getString("GBV"));
                    searchData.setCurrTBV(object.getString("TBV"));
                    searchData.setPSRBV(object.getString("PSRBV"));
                    searchData.setGSRBV(object.getString("GSRBV"));
                    searchData.setTotPBV(object.getString("TotalPBV"));
                    searchData.setTotGBV(object.getString("TotalGBV"));
                    searchData.setTotTBV(object.getString("TotalTBV"));
                    searchData.setTotPSRBV(object.getString("TotalPSRBV"));
                    searchData.setTotGSRBV(object.getString("TotalGSRBV"));
                    searchData.setIsLock(object.getString("Islock"));
                    searchData.setRegid(object.getString("Regid"));
                    downlineSearchData.add(searchData);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The adapter receives the rows, the "Self" label and the report parameters, which
            // lets it build further requests for the same period.
            DownlineSearchAdapter adapter = new DownlineSearchAdapter(getContext(), downlineSearchData,Downline,rptType,fromDate,toDate,payno);
            recyclerView.setAdapter(adapter);
            return v;
        }
    }

    /**
     * Group tab: it shows array elements 1 through length-1, one card per downline member.
     */
    public static class TabFragment2 extends Fragment {
        String Downline="Group";
        @Override
        public View onCreateView(LayoutInflater inflater,
                                 ViewGroup container,
                                 Bundle savedInstanceState) {
            View v = inflater.inflate(R.layout.mfragment_main, container, false);
            final RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.matching_bonus_print_cardList);

            String result=getActivity().getIntent().getStringExtra("Result");
            String rptType=getActivity().getIntent().getStringExtra("rptType");
            String fromDate=getActivity().getIntent().getStringExtra("fromDate");
            String toDate=getActivity().getIntent().getStringExtra("toDate");
            String payno=getActivity().getIntent().getStringExtra("payno");

            recyclerView.setHasFixedSize(true);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);

            ArrayList<DownlineSearchData> downlineSearchData = new ArrayList<>();
            try {
                JSONArray jsonArray = new JSONArray(result);
                downlineSearchData = new ArrayList<DownlineSearchData>();
                // Rows after the first are the group downline
                for (int i = 1; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    DownlineSearchData searchData = new DownlineSearchData();
                    // A missing key in row i ends the whole loop through the catch below. Rows
                    // already added stay in the list, so if row 3 lacks "Mobile", only rows 1 and
                    // 2 are shown.
                    searchData.setSNo(object.getString("RNo"));
                    searchData.setUserID(object.getString("Idno"));
                    searchData.setName(object.getString("Name"));
                    searchData.setMobile(object.getString("Mobile"));
                    searchData.setStatus(object.getString("Status"));
                    searchData.setPercentage(object.getString("Per"));
                    searchData.setDirRecruits(object.getString("MyRecruits"));
                    searchData.setTeamRecruits(object.getString("TeamRecruits"));
                    searchData.setTotRecruits(object.getString("TotalRecruits"));
                    searchData.setCurrPBV(object.getString("PBV"));
                    searchData.setCurrGBV(object.getString("GBV"));
                    searchData.setCurrTBV(object.getString("TBV"));
                    searchData.setPSRBV(object.getString("PSRBV"));
                    searchData.setGSRBV(object.getString("GSRBV"));
                    searchData.setTotPBV(object.getString("TotalPBV"));
                    searchData.setTotGBV(object.getString("TotalGBV"));
                    searchData.setTotTBV(object.getString("TotalTBV"));
                    searchData.setTotPSRBV(object.getString("TotalPSRBV"));
                    searchData.setTotGSRBV(object.getString("TotalGSRBV"));
                    searchData.setIsLock(object.getString("Islock"));
                    searchData.setRegid(object.getString("Regid"));
                    downlineSearchData.add(searchData);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The same adapter as the self tab is used, but with the "Group" label.
            DownlineSearchAdapter adapter = new DownlineSearchAdapter(getContext(), downlineSearchData,Downline,rptType,fromDate,toDate,payno);
            recyclerView.setAdapter(adapter);

            return v;
        }
    }


    /**
     * Creates the tab fragments on demand. The fragments take no arguments and read the activity's
     * intent, so any fragment that gets recreated shows the same data again.
     */
    public static class PagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Number of pages the pager shows, fixed when the adapter is built.
         */
        int mNumOfTabs;
        public PagerAdapter(FragmentManager fm, int NumOfTabs) {
            super(fm);
            this.mNumOfTabs = NumOfTabs;
        }

        @Override
        public Fragment getItem(int position) {
            // Maps each page position to a new fragment. Any position other than 0 or 1 returns
            // null, so mNumOfTabs must stay at two or fewer.
            switch (position) {
                case 0:
                    TabFragment1 tab1 = new TabFragment1();
                    return tab1;
                case 1:
                    TabFragment2 tab2 = new TabFragment2();
                    return tab2;
                default:
                    return null;
            }
        }
        @Override
        public int getCount() {
            // Returns the tab count passed to the constructor.
            return mNumOfTabs;
        }
    }
}
