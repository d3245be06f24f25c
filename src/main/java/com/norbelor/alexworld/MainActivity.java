/*
 * Acts as the home screen: it fills a drawer header from either the AR session (SessionManager) or
 * the ADS session (SessionManagerADS), builds an expandable drawer menu, and shows a dashboard
 * fragment or a login button. Drawer taps are dispatched by display name; most build a JSON body
 * and post it through callApiService or callWebServiceMember. Each of those handles replies in one
 * callback that branches on the method string, checks Msg or array length, and opens a screen with
 * the raw response. Fields such as profileType, KYCMETHODNAME and EveRequest are set before a
 * request and read in its callback.
 */
package com.norbelor.alexworld;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.norbelor.alexworld.ADSModule.ADSMain.AdsAccountCreditReqCalender;
import com.norbelor.alexworld.ADSModule.ADSMain.AdsAccountCreditRequest;
import com.norbelor.alexworld.ADSModule.ADSMain.AdsAccountSmmaryCalender;
import com.norbelor.alexworld.ADSModule.ADSMain.AdsChangePwd;
import com.norbelor.alexworld.ADSModule.ADSMain.AdsOrderManagerGetProducts;
import com.norbelor.alexworld.ADSModule.ADSMain.DashBoardADS;
import com.norbelor.alexworld.ADSModule.ADSMain.KitOrdReqMenu;
import com.norbelor.alexworld.ADSModule.ADSMain.OrderReqCalander;
import com.norbelor.alexworld.ADSModule.ADSMain.PackStockLvelRpt;
import com.norbelor.alexworld.ADSModule.ADSMain.ProductListReport;
import com.norbelor.alexworld.ADSModule.ADSMain.SalesEntryCheckingDownline;
import com.norbelor.alexworld.ADSModule.ADSMain.ShowProfileADS;
import com.norbelor.alexworld.ADSModule.ADSMain.StockLvlReport;
import com.norbelor.alexworld.ADSModule.Utils.SessionManagerADS;
import com.norbelor.alexworld.Adapter.ExpandListAdapter;
import com.norbelor.alexworld.AlexMain.AadharActivity;
import com.norbelor.alexworld.AlexMain.AboutCompanyActivity;
import com.norbelor.alexworld.AlexMain.AccStmtMenu;
import com.norbelor.alexworld.AlexMain.AddEveReq;
import com.norbelor.alexworld.AlexMain.AddGrievance;
import com.norbelor.alexworld.AlexMain.AnniversaryEntryPass;
import com.norbelor.alexworld.AlexMain.CatogiriesImageWebview;
import com.norbelor.alexworld.AlexMain.ChangeLoginPwd;
import com.norbelor.alexworld.AlexMain.CircleImageView;
import com.norbelor.alexworld.AlexMain.CompanyBankDetails;
import com.norbelor.alexworld.AlexMain.ContactUs;
import com.norbelor.alexworld.AlexMain.DashBoardActivity;
import com.norbelor.alexworld.AlexMain.DashboardAdsFrag;
import com.norbelor.alexworld.AlexMain.DashboardFragment;
import com.norbelor.alexworld.AlexMain.DirAR;
import com.norbelor.alexworld.AlexMain.DownlineCheck;
import com.norbelor.alexworld.AlexMain.DownlineSearchMenu;
import com.norbelor.alexworld.AlexMain.DownloadsActivity;
import com.norbelor.alexworld.AlexMain.EditProfileActivity;
import com.norbelor.alexworld.AlexMain.EventReqRpt;
import com.norbelor.alexworld.AlexMain.Events;
import com.norbelor.alexworld.AlexMain.GraphicalViewActivity;
import com.norbelor.alexworld.AlexMain.GrievanceRptMenu;
import com.norbelor.alexworld.AlexMain.IcicDebitCardActivity;
import com.norbelor.alexworld.AlexMain.LoginActivity;
import com.norbelor.alexworld.AlexMain.MyIncentive;
import com.norbelor.alexworld.AlexMain.OnHoldInc;
import com.norbelor.alexworld.AlexMain.OrderRptMenu;
import com.norbelor.alexworld.AlexMain.PopupImagesWebview;
import com.norbelor.alexworld.AlexMain.ShowProfileActivity;
import com.norbelor.alexworld.AlexMain.SignupSponsrCheck;
import com.norbelor.alexworld.AlexMain.StoreLocatorSelcetion;
import com.norbelor.alexworld.AlexMain.UploadBank;
import com.norbelor.alexworld.AlexMain.UploadPAN;
import com.norbelor.alexworld.AlexMain.UploadPhoto;
import com.norbelor.alexworld.AlexMain.UploadSelfAsstDocActivity;
import com.norbelor.alexworld.Dialog.CallingDialogPage;
import com.norbelor.alexworld.Firebase.NotificationRpt;
import com.norbelor.alexworld.Firebase.SavedNotificationReport;
import com.norbelor.alexworld.Firebase.SavedNotifications;
import com.norbelor.alexworld.Model.ExpandableListDataPump;
import com.norbelor.alexworld.Utils.Child;
import com.norbelor.alexworld.Utils.Constants;
import com.norbelor.alexworld.Utils.CountDrawable;
import com.norbelor.alexworld.Utils.Group;
import com.norbelor.alexworld.Utils.Helper;
import com.norbelor.alexworld.Utils.JsonParser;
import com.norbelor.alexworld.Utils.M;
import com.norbelor.alexworld.Utils.SessionManager;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * Set to "Show" or "Edit" just before the ShowProfile request; the ShowProfile reply branch
     * reads it to choose between ShowProfileActivity and EditProfileActivity.
     */
    String profileType="";

    /**
     * Empty for the member's own KYC uploads, or one of "Downline PhotoUpload", "Downline Bank",
     * "Downline Pan", "Downline Aadhaar" for a downline upload. The reply handlers compare against
     * these exact strings to decide whether to pass the stored downline ids, so the spelling must
     * match everywhere.
     */
    String KYCMETHODNAME="";
    /**
     * Request code for the storage permission prompt; onRequestPermissionsResult matches on it, so
     * both places must use this constant.
     */
    private static final int PERMISSIONS_WRITEXTERNAL = 200;

    /**
     * The adapter, list, drawer and toggle are created once in initViews and reused by the drawer
     * listeners; mDrawerListGroup is the same list the adapter shows, so a group or child position
     * indexes into it directly.
     */
    ExpandListAdapter mExpandableListAdapter;
    private ExpandableListView mExpandableListView;
    DrawerLayout drawer;
    ActionBarDrawerToggle toggle;
    ArrayList<Group> mDrawerListGroup;

    /**
     * Remembers which event or store flow started the shared EVENTS or GETSTATES request ("Add",
     * "AdsAdd", "Report", "AdsReport", "ADSStore", "ARStore"), because both flows get their reply
     * through the same callback branch.
     */
    String EveRequest="";
    ImageView healthcare_image,homecare_image,personalcare_image,consumeHealth_image;

   String Name;
    EditText downlineId_edit;
    /**
     * Filled from a successful "DownlineCheck" reply and then forwarded as extras by the photo,
     * bank, PAN and Aadhaar reply handlers when KYCMETHODNAME names a downline flow.
     */
    String downlineRegid,downlineIdno;
    ArrayList<String> slideImagesList;
    Button login_button;
    SessionManager sessionManager;
    SessionManagerADS sessionManagerads;
    /**
     * Report type string put in the "type" extra for OrderReqCalander; kept as a field but only
     * read right after it is set.
     */
    String orderType="";
    /**
     * Sale mode ("ReqOrd", "KitReqOrd", "Sales", "Package") that is also stored in the ADS session
     * with storeSales so later screens can read it.
     */
    String sales="";
    /**
     * The notification menu item captured in onPrepareOptionsMenu; it stays null until the menu is
     * first prepared, which is why onResume checks it before updating the badge.
     */
    MenuItem menuglobalNotifi;
     ImageButton closeimage_popup;
     ImageView popup_image;

    /**
     * Order matters here: the toolbar must be set as the action bar before getSupportActionBar is
     * used, and both session managers must exist before the header, drawer data and fragment
     * choice read them.
     */
    private void initViews() {
        login_button=findViewById(R.id.login_button);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Asks for storage permission early; a denial is handled later in
        // onRequestPermissionsResult.
        getExternalStoragePermissions();
        slideImagesList=new ArrayList<String>();

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.logoactionbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        sessionManager = new SessionManager(MainActivity.this);
        sessionManagerads=new SessionManagerADS(MainActivity.this);

        drawer = (DrawerLayout) findViewById(R.id.addshop_drawer_layout);
        mExpandableListView = (ExpandableListView) findViewById(R.id.list_slidermenu);
        // The header is inflated without a parent and attached later with addHeaderView, so its
        // views are found on headerView rather than on the activity.
        View headerView=  getLayoutInflater().inflate(R.layout.nav_header_main, null, false);
        TextView arId=(TextView)headerView.findViewById(R.id.header_id);
        TextView arName=(TextView) headerView.findViewById(R.id.header_name);
        TextView arLastSeen=(TextView) headerView.findViewById(R.id.header_lastlogin);
        CircleImageView imageview=(CircleImageView) headerView.findViewById(R.id.circleView_nav_main);
        TextView headerTxt=(TextView) findViewById(R.id.content_txt);

        arId.setVisibility(View.VISIBLE);
        arName.setVisibility(View.VISIBLE);
        arLastSeen.setVisibility(View.VISIBLE);

        // AR values are written first; each label is hidden when its AR value is an empty string
        // and shown with a prefix otherwise.
        if (!new SessionManager(MainActivity.this).getUserName().equals("")) {
            arId.setVisibility(View.VISIBLE);
            arId.setText("AR ID : " + sessionManager.getUserName());

        }else {
            arId.setVisibility(View.GONE);
        }

        if (!new SessionManager(MainActivity.this).getName().equals("")) {

            arName.setVisibility(View.VISIBLE);
            arName.setText("Name : " + sessionManager.getName());


        }else {
            arName.setVisibility(View.GONE);

        }

        if (!new SessionManager(MainActivity.this).getLastAccess().equals("")) {

            arLastSeen.setVisibility(View.VISIBLE);
            arLastSeen.setText("Last Login : " + sessionManager.getLastAccess());

        }else {
            arLastSeen.setVisibility(View.GONE);

        }


        // The profile photo is shown only when an AR user name exists and the login type is not
        // "ADSLogin"; with an empty photo URL a fixed drawable is loaded instead, and for ADS
        // logins the image view is hidden.
        if (!new SessionManager(MainActivity.this).getUserName().equals("") && !sessionManagerads.getLoginType().equals( "ADSLogin")) {
            if (!sessionManager.getMemPhoto().equals("")){
                Picasso.get().load(sessionManager.getMemPhoto()).placeholder(R.drawable.loading).error(R.drawable.nodata).into(imageview);
            }else {
                Picasso.get().load(R.drawable.nodata).placeholder(R.drawable.loading).error(R.drawable.nodata).into(imageview);
            }

        }else {
            imageview.setVisibility(View.GONE);
        }


        // ADS values are applied after the AR ones, so for each label a non-empty ADS value
        // overwrites the AR text and makes the label visible again. For example, if both sessions
        // hold a user name, the header reads "Username : " followed by the ADS name.
        if (!new SessionManagerADS(MainActivity.this).getFUsername().equals("")) {
            arId.setVisibility(View.VISIBLE);
            arId.setText("Username : " + sessionManagerads.getFUsername());

        }
        if (!new SessionManagerADS(MainActivity.this).getFname().equals("")) {
            arName.setVisibility(View.VISIBLE);
            arName.setText("Name : " + sessionManagerads.getFname());

        }

        if (!new SessionManagerADS(MainActivity.this).getLassAccess().equals("")) {
            arLastSeen.setVisibility(View.VISIBLE);
            arLastSeen.setText("Last Login : " + sessionManagerads.getLassAccess());

        }

        healthcare_image=(ImageView)findViewById(R.id.healthcare_image);
        homecare_image=(ImageView)findViewById(R.id.homecare_image);
        personalcare_image=(ImageView)findViewById(R.id.personalcare_image);
        consumeHealth_image=(ImageView)findViewById(R.id.consumeHealth_image);
        // Only the health-care and personal-care images get this activity as click listener;
        // onClick handles those two ids.
        healthcare_image.setOnClickListener(this);
        personalcare_image.setOnClickListener(this);


        mExpandableListView.addHeaderView(headerView);
        // The drawer groups depend on the app version name from getVersion, which is an empty
        // string if the package lookup fails.
        mDrawerListGroup = ExpandableListDataPump.getData(MainActivity.this,getVersion());
        toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // syncState aligns the hamburger icon with the drawer's current open or closed state once
        // the toggle is registered.
        toggle.syncState();

        // addDrawerItems sets the adapter first; applyListenersToDrawer then installs the
        // listeners that read mDrawerListGroup by position.
        addDrawerItems();
        applyListenersToDrawer();
        // Three cases pick the content: an AR user name with a login type other than "ADSLogin"
        // loads DashboardFragment; an ADS user name with "ADSLogin" loads DashboardAdsFrag;
        // anything else shows the login button. The login button is hidden in both logged-in
        // cases.
        if (!new SessionManager(MainActivity.this).getUserName().equals("") && !sessionManagerads.getLoginType().equals( "ADSLogin")){
            login_button.setVisibility(View.GONE);
            DashboardFragment dashboardFragment=new DashboardFragment(getSupportFragmentManager());
            getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, dashboardFragment).commit();

        }else if (!new SessionManagerADS(MainActivity.this).getUserName().equals("") && sessionManagerads.getLoginType().equals("ADSLogin")) {
            login_button.setVisibility(View.GONE);
            DashboardAdsFrag dashboardFragment=new DashboardAdsFrag(getSupportFragmentManager());
            getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, dashboardFragment).commit();

        }else {
            login_button.setVisibility(View.VISIBLE);
            // Starts LoginActivity and then wipes both sessions, so the login screen always begins
            // with no AR or ADS data left.
            login_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intLogin=new Intent(MainActivity.this, LoginActivity.class);
                    startActivity(intLogin);
                    sessionManagerads.ClearLoginData();
                    sessionManager.ClearLoginData();
                }
            });
        }
    }

    /**
     * Returns the installed versionName, or an empty string when the package manager cannot find
     * this package; the exception is only logged.
     */
    public String getVersion() {

        String version = "";
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("Packagename", "Package name not found", e);
        }
        return version;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // initViews creates sessionManager, so the popup check below must come after it.
        initViews();
        // The promo popup appears only when a popup image URL is stored and an AR user is logged
        // in.
        if (!sessionManager.getPopupimg().equals("")&& !sessionManager.getUserName().equals("")) {
            popupPhotos();

        }
    }

    /**
     * Binds mDrawerListGroup to the expandable list through ExpandListAdapter; the listeners here
     * have empty bodies.
     */
    private void addDrawerItems() {
        mExpandableListAdapter = new ExpandListAdapter(MainActivity.this, mDrawerListGroup);
        // setting list adapter
        mExpandableListView.setAdapter(mExpandableListAdapter);
        mExpandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {


            }
        });
        // ListView Group collapse listener
        mExpandableListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
            }
        });
    }

    /**
     * Installs the group-expand and child-click handlers that turn drawer taps into navigation.
     */
    private void applyListenersToDrawer() {

        mExpandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            // Position of the last expanded group, or -1 when none is tracked; it lives in the
            // anonymous listener and so persists between expansions.
            int previousGroup = -1;

            @Override
            public void onGroupExpand(int groupPosition) {

                // Expanding a new group collapses the previous one, so at most one stays open. For
                // example, expanding group 3 then group 5 collapses 3 and sets previousGroup to 5.
                // Re-expanding the tracked group resets it to -1. Either way the group name is
                // dispatched, which only acts for the names StartActivityForGroup lists; other
                // groups just open to show children.
                if (groupPosition != previousGroup) {
                    String nameGroup = mDrawerListGroup.get(groupPosition).getName();
                    mExpandableListView.collapseGroup(previousGroup);
                    previousGroup = groupPosition;

                    StartActivityForGroup(nameGroup, groupPosition);
                } else {
                    String nameGroup = mDrawerListGroup.get(groupPosition).getName();

                    previousGroup = -1;
                    StartActivityForGroup(nameGroup, groupPosition);

                }

            }
        });

        mExpandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition,
                                        long id) {
                // The drawer is closed and every group collapsed before dispatch, so the menu
                // reopens fully collapsed.
                drawer.closeDrawer(mExpandableListView);

                int count = mExpandableListAdapter.getGroupCount();
                for (int j = 0; j < count; j++) {
                    mExpandableListView.collapseGroup(j);
                }

                // Children are read from the same group list by position, so the cast to Child
                // requires every item in a group's list to be a Child.
                String nameChild = ((Child) mDrawerListGroup.get(groupPosition)
                        .getItems().get(childPosition)).getName();
                StartActivityForChildName(nameChild, groupPosition);
                // Returning false leaves the click to the list's default handling.
                return false;
            }
        });
    }

    /**
     * Handles groups that act on tap with no children; names must match the drawer data text
     * exactly, and unknown names fall through with no action.
     */
    private void StartActivityForGroup(String nameGroup, int groupPosition) {
        JSONObject input = new JSONObject();
        switch (nameGroup) {
            // Starts login, wipes both sessions and finishes this activity, so returning from
            // login does not show this stale screen.
            case "Login / Sign Up":
                drawerMenuClosed(groupPosition);
                Intent intLogin=new Intent(MainActivity.this, LoginActivity.class);
                startActivity(intLogin);
                sessionManagerads.ClearLoginData();
                sessionManager.ClearLoginData();
                finish();

                break;
            // The group-level Dashboard uses the ADS credentials FID and FPWD; its reply opens
            // DashBoardADS.
            case "Dashboard":
                drawerMenuClosed(groupPosition);
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("FID", sessionManagerads.getFID());
                    jsonObject.put("FPWD", sessionManagerads.getPwd());
                    callApiService(jsonObject, Constants.ADS_DASHBOARD);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;

            case "ABOUT US":
                drawerMenuClosed(groupPosition);
                startActivity(new Intent(MainActivity.this, AboutCompanyActivity.class));
                break;
            case "CONTACT US":
                drawerMenuClosed(groupPosition);
                startActivity(new Intent(MainActivity.this, ContactUs.class));
                break;

            // Public event listing with empty Condition and Item "0"; the reply must be a JSON
            // array and opens Events when non-empty.
            case "EVENT":
                drawerMenuClosed(groupPosition);

                try {
                    input.put("Condition", "");
                    input.put("Item", "0");
                    input.put("Action", "GetEventListOpensite");
                    callApiService(input, Constants.OPENSITE_EVENTS);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;

            // After confirmation, clears the SessionManager login data and restarts MainActivity,
            // then finishes this instance so the header and fragment are rebuilt for a logged-out
            // state.
            case "Logout":
                drawerMenuClosed(groupPosition);

                showConfirmDialog("Are You Sure You Want to Logout? ", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int which) {

                        new SessionManager(MainActivity.this).ClearLoginData();
                        Intent intent = new Intent(MainActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();

                    }
                });

                break;

        }
    }

    /**
     * Closes the drawer and collapses the tapped group so the next open starts clean.
     */
    public void drawerMenuClosed( int groupPosition){
        drawer.closeDrawer(mExpandableListView);
        mExpandableListView.collapseGroup(groupPosition);

    }

    /**
     * The dialog cannot be dismissed by back or outside touch; "no" has a null listener and just
     * closes it, while "yes" runs the given action.
     */
    public void showConfirmDialog(String msg, DialogInterface.OnClickListener yesClick) {
        new AlertDialog.Builder(this)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(android.R.string.yes, yesClick)
                .setNegativeButton(android.R.string.no, null)
                .show();
    }

    /**
     * Dispatches drawer child taps by display name. Most cases send a request whose reply is
     * handled by the callback of callApiService or callWebServiceMember, matched on the method
     * string; which helper is used decides which callback handles it. Fields set first
     * (profileType, KYCMETHODNAME, EveRequest, sales) are read in that callback. Names not listed
     * do nothing.
     */
    private void StartActivityForChildName(String nameChild, int groupPosition) {
        Intent intent;
        JSONObject jsonObject = new JSONObject();
        switch (nameChild) {
            case "Dashboard":
                drawerMenuClosed(groupPosition);

                // calling Dashboard Data
                Date c = Calendar.getInstance().getTime();
                // Today's date as four-digit year, month and day separated by slashes; month 3 is
                // written "03".
                SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd");
                String formattedDate = df.format(c);
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("Regid", sessionManager.getRegId());
                    jsonObject.put("Dated", formattedDate);
                    callApiService(jsonObject, Constants.DASHBOARD);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "My Profile":
                // ADS logins fetch their profile with FID and FPWD and open ShowProfileADS; AR
                // logins go through callShowProfileInput with profileType "Show".
                if (sessionManagerads.getLoginType().equals("ADSLogin")) {
                    jsonObject = new JSONObject();
                    try {
                        jsonObject.put("FID", sessionManagerads.getFID());
                        jsonObject.put("FPWD", sessionManagerads.getPwd());
                        callApiService(jsonObject, Constants.ADS_MYPROFILE);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    profileType = "Show";
                    callShowProfileInput();
                }
                break;
            case "Edit Profile":
                profileType = "Edit";
                callShowProfileInput();
                break;

            case "Reset Login Password":
                intent = new Intent(MainActivity.this, ChangeLoginPwd.class);
                intent.putExtra("type", "FromMenu");
                startActivity(intent);
                break;

            case "Photo Upload":
                // Group position 2 means the member's own upload: KYCMETHODNAME is cleared and the
                // check is sent with the member's id and password. From any other group, a
                // downline flow starts through DownlineCheck instead. The same split applies to
                // the bank, PAN and Aadhaar entries below.
                if (groupPosition == 2) {


                    KYCMETHODNAME = "";

                    jsonObject = new JSONObject();
                    try {
                        jsonObject.put("Idno", sessionManager.getUserName());
                        jsonObject.put("Pwd", sessionManager.getPwd());
                        callApiService(jsonObject, "PhotoReqCheck");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    KYCMETHODNAME = "Downline PhotoUpload";
                    downlineKycSpsrCheckDialog();
                }

                break;
            case "Upload Bank Details":
                // The KYCCheck reply opens UploadBank for both a success and a non-success Msg.
                if (groupPosition == 2) {

                    KYCMETHODNAME = "";
                    jsonObject = new JSONObject();
                    try {
                        jsonObject.put("Idno", sessionManager.getUserName());
                        jsonObject.put("Pwd", sessionManager.getPwd());
                        callApiService(jsonObject, "KYCCheck");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {

                    KYCMETHODNAME = "Downline Bank";
                    downlineKycSpsrCheckDialog();

                }
                break;
            case "Upload PAN Card":
                if (groupPosition == 2) {

                    KYCMETHODNAME = "";
                    jsonObject = new JSONObject();
                    try {
                        jsonObject.put("Idno", sessionManager.getUserName());
                        jsonObject.put("Pwd", sessionManager.getPwd());
                        callApiService(jsonObject, Constants.UPLOAD_PAN_CHECK);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    KYCMETHODNAME = "Downline Pan";
                    downlineKycSpsrCheckDialog();
                }
                break;
            case "Upload Aadhaar Card":
                // Unlike photo, bank and PAN, the Aadhaar check sends the registration id with an
                // empty password and goes through callWebServiceMember, whose callback has the
                // AadharCheck branch.
                if (groupPosition == 2) {
                    KYCMETHODNAME = "";
                    jsonObject = new JSONObject();
                    try {
                        jsonObject.put("Idno", sessionManager.getRegId());
                        jsonObject.put("Pwd", "");
                        callWebServiceMember(jsonObject, "AadharCheck");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    KYCMETHODNAME = "Downline Aadhaar";
                    downlineKycSpsrCheckDialog();
                }
                break;
            case "Direct Downline":
                try {
                    jsonObject = new JSONObject();
                    jsonObject.put("Idno", sessionManager.getUserName());
                    jsonObject.put("Pwd", "");
                    // The top-id reply starts a second request in callVisualGenealogy, and only
                    // then is the graphical view opened with both replies.
                    callApiService(jsonObject, Constants.TOPID_GENEALOGY);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case "Downline Search":

                try {
                    jsonObject = new JSONObject();
                    jsonObject.put("Condition", "");
                    jsonObject.put("Item", "0");
                    jsonObject.put("Action", "SCHMONPAYNO");
                    // ClosePeriods fetches periods for the downline search; the reply is passed to
                    // DownlineSearchMenu without checking it.
                    callWebServiceMember(jsonObject, "ClosePeriods");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case "Direct AR Report":
                Calendar calander = Calendar.getInstance();
                System.out.println("Current time => " + calander.getTime());

                // Set the date format.

                SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
                String todate = sdf.format(calander.getTime());

                try {
                    jsonObject = new JSONObject();
                    jsonObject.put("Idno", sessionManager.getRegId());

                    jsonObject.put("Pwd", sessionManager.getPwd());
                    jsonObject.put("Action", "Self_Recruits");
                    jsonObject.put("FromDate", "01/01/2000");
                    jsonObject.put("Todate", todate);
                    callWebServiceMember(jsonObject, "DirectARrpt");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case "View Purchase Bills":

                startActivity(new Intent(MainActivity.this, OrderRptMenu.class));
                break;
            case "My Incentive":
                try {
                    jsonObject = new JSONObject();
                    jsonObject.put("Idno", sessionManager.getRegId());
                    jsonObject.put("Pwd", sessionManager.getPwd());
                    callWebServiceMember(jsonObject, "MyIncentiveRpt");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "Account Statement":
                try {
                    jsonObject = new JSONObject();
                    jsonObject.put("Idno", sessionManager.getRegId());
                    jsonObject.put("Pwd", sessionManager.getPwd());
                    callWebServiceMember(jsonObject, "MyIncentives");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case "On Hold Income":
                try {
                    jsonObject = new JSONObject();
                    jsonObject.put("Idno", sessionManager.getRegId());
                    jsonObject.put("Pwd", sessionManager.getPwd());
                    callWebServiceMember(jsonObject, "OnHoldReport");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "Company Bank Details":
                // Sends the switch's shared empty JSON object, since the bank list needs no input;
                // Downloads below does the same.
                callWebServiceMember(jsonObject, "BanksReport");
                break;

            case "ID Card":
                try {
                    jsonObject = new JSONObject();
                    jsonObject.put("Idno", sessionManager.getRegId());
                    jsonObject.put("Pwd", "");

                    callWebServiceMember(jsonObject, "GetIDEnc");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "Downloads":

                callWebServiceMember(jsonObject, "DownloadReport");


                break;
            case "Add Grievance":

                startActivity(new Intent(MainActivity.this, AddGrievance.class));

                break;
            case "Grievance Report":

                startActivity(new Intent(MainActivity.this, GrievanceRptMenu.class));

                break;
            case "Add Event Request":

                // EveRequest "Add" makes the EVENTS reply open AddEveReq rather than the report
                // screen.
                EveRequest = "Add";

                try {
                    jsonObject = new JSONObject();
                    jsonObject.put("Condition", "");
                    jsonObject.put("Item", sessionManager.getRegId());
                    jsonObject.put("Action", "EventType");
                    callWebServiceMember(jsonObject, Constants.EVENTS);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case "Event Request Report":
                // ADS logins request event names through getEventsInput with "AdsReport"; AR
                // logins request event types for their registration id with "Report". Both replies
                // reach EventReqRpt.
                if (sessionManagerads.getLoginType().equals("ADSLogin")) {

                    EveRequest = "AdsReport";
                    getEventsInput();

                } else {

                    EveRequest = "Report";

                    try {
                        jsonObject = new JSONObject();
                        jsonObject.put("Condition", "");
                        jsonObject.put("Item", sessionManager.getRegId());
                        jsonObject.put("Action", "DispEventTypeForAR");
                        callWebServiceMember(jsonObject, Constants.EVENTS);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }


                break;

            case "Store Locator":

                // Both branches send the same empty GETSTATES request; only EveRequest differs,
                // and it is passed as the "type" extra to StoreLocatorSelcetion.
                if (sessionManagerads.getLoginType().equals("ADSLogin")) {

                    EveRequest = "ADSStore";
                    JSONObject jsonobj = new JSONObject();
                    callWebServiceMember(jsonobj, Constants.GETSTATES);

                } else {


                    EveRequest = "ARStore";
                    JSONObject jsonobj = new JSONObject();
                    callWebServiceMember(jsonobj, Constants.GETSTATES);


                }

                break;
            case "New AR SignUp":
                startActivity(new Intent(MainActivity.this, SignupSponsrCheck.class));
                break;
            case "Notification":
                // The badge is refreshed with the current count before the list is opened.
                List<NotificationRpt> notificationRpts = new SavedNotifications(MainActivity.this).getAllNotifications();
                setCountNotification(menuglobalNotifi, MainActivity.this, String.valueOf(notificationRpts.size()));

                // The cast needs getAllNotifications to return an ArrayList, and the list is sent
                // as a Serializable extra, so its elements must serialize when the intent is
                // delivered.
                ArrayList<NotificationRpt> arr = (ArrayList<NotificationRpt>) new SavedNotifications(MainActivity.this).getAllNotifications();
                if (arr.size() > 0) {
                    Intent intent1 = new Intent(MainActivity.this, SavedNotificationReport.class);
                    intent1.putExtra("Result", arr);
                    startActivity(intent1);
                } else {
                    showToastMessage("You Have No Notifications");
                }
                break;

            case "Change Password":
                startActivity(new Intent(MainActivity.this, AdsChangePwd.class));
                break;
            case "Account Summary":
                startActivity(new Intent(MainActivity.this, AdsAccountSmmaryCalender.class));
                break;

            case "Account Credit Request":


                jsonObject = new JSONObject();
                try {
                    jsonObject.put("FCode", sessionManagerads.getFUsername());
                    jsonObject.put("Action", "BalanceBank");
                    callApiService(jsonObject, Constants.ADS_BALANCE_BANK);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case "Account Credit Request Report":
                startActivity(new Intent(MainActivity.this, AdsAccountCreditReqCalender.class));


                break;
            // The sale mode is stored in the ADS session before the product request, so the screen
            // opened from the reply can read it.
            case "Request Orders":
                sales = "ReqOrd";
                sessionManagerads.storeSales(sales);
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("FCode", sessionManagerads.getFUsername());
                    jsonObject.put("Action", "BalanceProducts");
                    callApiService(jsonObject, Constants.ADS_REQORDERS_GETPRODUCTS);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "Request Order Report":
                orderType = "RequestOrder";
                intent = new Intent(MainActivity.this, OrderReqCalander.class);
                intent.putExtra("type", orderType);
                startActivity(intent);
                break;
            case "Stock Level":

                jsonObject = new JSONObject();
                try {

                    // The stock report spans from 1900/01/01 to today, formatted as year, month
                    // and day with slashes.
                    Date ca = Calendar.getInstance().getTime();
                    SimpleDateFormat dff = new SimpleDateFormat("yyyy/MM/dd");
                    String fDate = dff.format(ca);

                    jsonObject.put("Idno", sessionManagerads.getFID());
                    jsonObject.put("Pwd", sessionManagerads.getPwd());
                    jsonObject.put("Action", "Franchise");
                    jsonObject.put("FromDate", "1900/01/01");
                    jsonObject.put("Todate", fDate);

                    callApiService(jsonObject, Constants.ADS_STOCKLEVEL);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "Stock Inward Report":
                orderType = "StockInward";
                intent = new Intent(MainActivity.this, OrderReqCalander.class);
                intent.putExtra("type", orderType);
                startActivity(intent);
                break;
            // Kit ordering stores "KitReqOrd", then fetches packages with the ADS_EVENTS method;
            // its reply opens KitOrdReqMenu with the "Response" extra.
            case "Kit Order Request":
                sales = "KitReqOrd";
                sessionManagerads.storeSales(sales);
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("Condition", "");
                    jsonObject.put("Item", "0");
                    jsonObject.put("Action", "GetPackages");
                    callApiService(jsonObject, Constants.ADS_EVENTS);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "Kit Stock Level":
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("action", "FranchisePackageStockLevelReport");
                    jsonObject.put("FCode", sessionManagerads.getFID());
                    callApiService(jsonObject, Constants.ADS_PACKAGESTOCKLEVEL);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "Kit Order Report":
                orderType = "KitOrdRep";
                intent = new Intent(MainActivity.this, OrderReqCalander.class);
                intent.putExtra("type", orderType);
                startActivity(intent);
                break;
            // Regular and kit sales both open SalesEntryCheckingDownline; the stored sales value
            // ("Sales" or "Package") is what distinguishes them.
            case "Sales Entry":
                sales = "Sales";
                sessionManagerads.storeSales(sales);
                startActivity(new Intent(MainActivity.this, SalesEntryCheckingDownline.class));
                break;
            case "AR Sales Report":
                orderType = "ARSalesReport";
                intent = new Intent(MainActivity.this, OrderReqCalander.class);
                intent.putExtra("type", orderType);
                startActivity(intent);
                break;
            case "Kit Sales Entry":
                sales = "Package";
                sessionManagerads.storeSales(sales);
                startActivity(new Intent(MainActivity.this, SalesEntryCheckingDownline.class));

                break;
            case "AR Kit Sales Report":
                orderType = "ARPackSalesReport";
                intent = new Intent(MainActivity.this, OrderReqCalander.class);
                intent.putExtra("type", orderType);
                startActivity(intent);
                break;
            case "ADS Itemwise Sales Report":
                orderType = "ItemWiseSalesReport";
                intent = new Intent(MainActivity.this, OrderReqCalander.class);
                intent.putExtra("type", orderType);
                startActivity(intent);
                break;
            case "Purchase Report":
                orderType = "PurchaseReport";
                intent = new Intent(MainActivity.this, OrderReqCalander.class);
                intent.putExtra("type", orderType);
                startActivity(intent);
                break;
            case "Sales Report":
                orderType = "MISSalesReport";
                intent = new Intent(MainActivity.this, OrderReqCalander.class);
                intent.putExtra("type", orderType);
                startActivity(intent);
                break;
            case "ADS Itemwise Purchase Report":
                orderType = "MISItemWisePurchaseReport";
                intent = new Intent(MainActivity.this, OrderReqCalander.class);
                intent.putExtra("type", orderType);
                startActivity(intent);
                break;
            case "Add Event Manager":
                EveRequest = "AdsAdd";
                getEventsInput();
                break;
            // The product list needs no input, so an empty JSON object is posted.
            case "Product List":
                jsonObject = new JSONObject();
                callApiService(jsonObject, Constants.ADS_PRODUCTLIST_REPORT);
                break;
            case "Upload Self Attested Documents":

                jsonObject = new JSONObject();
                try {
                    jsonObject.put("Idno", sessionManager.getUserName());
                    jsonObject.put("Pwd", sessionManager.getPwd());
                    callApiService(jsonObject, "SelfAttDocCheck");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case "1st Anniversary Entry Pass":
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("Idno", sessionManager.getRegId());
                    jsonObject.put("Pwd", sessionManager.getPwd());
                    callApiService(jsonObject, Constants.ANNIVERSARY_ENTRYPASS);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;

            case "ICIC-Debit-Card":

                jsonObject = new JSONObject();
                try {
                    jsonObject.put("Idno", sessionManager.getUserName());
                    callApiService(jsonObject, "CardData");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

        }
    }

    /**
     * Asks for event names; the reply goes to the EVENTS branch of callWebServiceMember, which
     * chooses the screen from EveRequest, so callers must set EveRequest first.
     */
    private void getEventsInput() {
        JSONObject jsonobj = new JSONObject();
        try {
            jsonobj.put("Condition", "");
            jsonobj.put("Item", "0");
            jsonobj.put("Action", "EventNames");
            callWebServiceMember(jsonobj, Constants.EVENTS);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps KYCMETHODNAME to the title passed as "result" and forwards KYCMETHODNAME itself, so
     * DownlineCheck knows which upload follows.
     */
    private void downlineKycSpsrCheckDialog() {

        if (KYCMETHODNAME.equals("Downline Bank")) {
            Name = "Downline Bank Details";
        } else if (KYCMETHODNAME.equals("Downline Pan")) {
            Name = "Upload Downline PAN Card";
        } else if (KYCMETHODNAME.equals("Downline Aadhaar")) {
            Name = "Upload Downline Aadhaar Card";
        } else if (KYCMETHODNAME.equals("Downline PhotoUpload")) {
            Name = "Upload Downline Photo";
        }

        Intent intent = new Intent(MainActivity.this, DownlineCheck.class);
        intent.putExtra("result", Name);
        intent.putExtra("KYCMETHODNAME", KYCMETHODNAME);
        startActivity(intent);

    }


    private boolean isValidateDownlineSpsr() {
        boolean ret = true;
        if (downlineId_edit.getText().toString().trim().equals("")) {
            ret = false;
            CallingDialogPage.dError(MainActivity.this, "Please Enter AR ID");
        }
        return ret;
    }

    /**
     * Uses the AR user name and password with Action "Profile"; the ShowProfile reply branch reads
     * profileType, so it must be set before this call.
     */
    private void callShowProfileInput() {
        JSONObject inputJsonObj = new JSONObject();
        try {
            inputJsonObj.put("Idno", sessionManager.getUserName());
            inputJsonObj.put("Pwd", sessionManager.getPwd());
            inputJsonObj.put("Action", "Profile");
            callApiService(inputJsonObj, "ShowProfile");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Runtime permission checks exist only from API 23; earlier versions grant manifest
     * permissions at install, so nothing is asked there.
     */
    private void getExternalStoragePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int writeExternalStorage = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (writeExternalStorage != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        PERMISSIONS_WRITEXTERNAL);
            }
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        switch (requestCode){
            case PERMISSIONS_WRITEXTERNAL:
                // A result for request code 200 that is not granted shows alertDialog.
                if(grantResults[0]!= PackageManager.PERMISSION_GRANTED){
                    alertDialog();
                }
        }
    }

    /**
     * Both buttons finish the activity, so a denied storage permission always closes this screen.
     */
    public void alertDialog(){
        new android.app.AlertDialog.Builder(MainActivity.this)
                .setTitle("Member Hub")
                .setMessage("You can login only if you Allow Permissions.")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setIcon(R.mipmap.ic_launcher)
                .show();
    }



    /**
     * Posts jsonObject to SERVER_ADDRESS plus method through JsonParser, passing method as the
     * tag. The callback compares method with each known name. Object replies read Msg and Message
     * and compare Msg with Constants.SUCCESS; array replies treat length 0 as no records. A
     * JSONException from bad JSON or a missing key is only printed, so the user sees nothing.
     */
    private void callApiService(JSONObject jsonObject, final String method) {
        new JsonParser(MainActivity.this).ParseVolleyJsonObject( Constants.SERVER_ADDRESS + method, method, 1, jsonObject, new Helper() {
            @Override
            public void backResponse(String response) {
                Log.e("This is Result", response);
                if (method.equals(Constants.DASHBOARD)) {
                    try {

                        JSONObject jsonObject1 = new JSONObject(response);
                        String Msg = jsonObject1.getString("Msg");
                        String Message = jsonObject1.getString("Message");
                        if (Msg.equals(Constants.SUCCESS)) {
                            Intent intent = new Intent(MainActivity.this, DashBoardActivity.class);
                            intent.putExtra("result", response);
                            startActivity(intent);

                        } else {
                            CallingDialogPage.dError(MainActivity.this, Message);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The DASHBOARD check above is a separate if, so the dispatch chain starts here; a
                // reply can still be handled by only one branch as long as the method constants
                // differ.
                if (method.equals(Constants.ADS_DASHBOARD)) {
                    try {

                        JSONObject jsonObject = new JSONObject(response);
                        String Msg = jsonObject.getString("Msg");
                        String Message = jsonObject.getString("Message");
                        if (Msg.equals(Constants.SUCCESS)) {
                            Intent intent = new Intent(MainActivity.this, DashBoardADS.class);
                            intent.putExtra("result", response);
                            startActivity(intent);

                        } else {
                            CallingDialogPage.dError(MainActivity.this, Message);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (method.equals("ShowProfile")) {
                    try {

                        JSONObject jsonObject1 = new JSONObject(response);
                        String Msg = jsonObject1.getString("Msg");
                        String Message = jsonObject1.getString("Message");

                        if (Msg.equals(Constants.SUCCESS)) {
                            Intent intent = null;
                            if (profileType.equals("Show")) {
                                intent = new Intent(MainActivity.this, ShowProfileActivity.class);
                            } else if (profileType.equals("Edit")) {
                                intent = new Intent(MainActivity.this, EditProfileActivity.class);
                            }


                            // Any Msg matching SUCCESS opens the profile screen with the full JSON
                            // reply in the "result" extra.
                            intent.putExtra("result", response);
                            startActivity(intent);

                        } else {
                            CallingDialogPage.dError(MainActivity.this, Message);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }  else if (method.equals(Constants.ADS_MYPROFILE)) {
                    try {

                        JSONObject jsonObject = new JSONObject(response);
                        String Msg = jsonObject.getString("Msg");
                        String Message = jsonObject.getString("Message");
                        if (Msg.equals(Constants.SUCCESS)) {
                            Intent intent = new Intent(MainActivity.this, ShowProfileADS.class);
                            intent.putExtra("result", response);
                            startActivity(intent);

                        } else {
                            CallingDialogPage.dError(MainActivity.this, Message);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (method.equals("PhotoReqCheck")) {
                    try {

                        JSONObject jsonObject1 = new JSONObject(response);
                        String Msg = jsonObject1.getString("Msg");
                        String Message = jsonObject1.getString("Message");
                        String ReqStatus = jsonObject1.getString("ReqStatus");

                        if (Msg.equals(Constants.SUCCESS)) {

                            // A ReqStatus of "0" shows the pending warning instead of opening the
                            // upload screen. Any other value opens UploadPhoto with the reply
                            // under "Result", plus the downline ids when KYCMETHODNAME is
                            // "Downline PhotoUpload" or empty strings for the member's own upload.
                            if (ReqStatus.equals("0")) {
                                dWarn(MainActivity.this, "Your Previous Photo request is Pending Please Contact Administrator");
                            } else {
                                Intent intent = new Intent(MainActivity.this, UploadPhoto.class);
                                intent.putExtra("Result", response);
                                if (KYCMETHODNAME.equals("Downline PhotoUpload")) {
                                    intent.putExtra("downlineId", downlineIdno);
                                    intent.putExtra("downlinRegId", downlineRegid);
                                    intent.putExtra("downSpsr", KYCMETHODNAME);
                                    intent.putExtra("reqSts", ReqStatus);

                                } else {
                                    intent.putExtra("downlineId", "");
                                    intent.putExtra("downlinRegId", "");
                                    intent.putExtra("downSpsr", KYCMETHODNAME);
                                    intent.putExtra("reqSts", ReqStatus);
                                }
                                startActivity(intent);
                            }

                        } else {
                            CallingDialogPage.dError(MainActivity.this, Message);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (method.equals("KYCCheck")) {
                    try {

                        JSONObject jsonObject1 = new JSONObject(response);
                        String Msg = jsonObject1.getString("Msg");
                        String Message = jsonObject1.getString("Message");
                        String ReqStatus = jsonObject1.getString("ReqStatus");

                        if (Msg.equals(Constants.SUCCESS)) {

                            Intent intent = new Intent(MainActivity.this, UploadBank.class);
                            intent.putExtra("result", response);
                            if (KYCMETHODNAME.equals("Downline Bank")) {
                                intent.putExtra("downlineId", downlineIdno);
                                intent.putExtra("downlinRegId", downlineRegid);
                                intent.putExtra("downSpsr", KYCMETHODNAME);

                            } else {
                                intent.putExtra("downlineId", "");
                                intent.putExtra("downlinRegId", "");
                                intent.putExtra("downSpsr", KYCMETHODNAME);
                            }
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(MainActivity.this, UploadBank.class);
                            intent.putExtra("result", response);
                            if (KYCMETHODNAME.equals("Downline Bank")) {
                                intent.putExtra("downlineId", downlineIdno);
                                intent.putExtra("downlinRegId", downlineRegid);
                                intent.putExtra("downSpsr", KYCMETHODNAME);

                            } else {
                                intent.putExtra("downlineId", "");
                                intent.putExtra("downlinRegId", "");
                                intent.putExtra("downSpsr", KYCMETHODNAME);
                            }
                            startActivity(intent);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (method.equals(Constants.UPLOAD_PAN_CHECK)) {
                    try {

                        JSONObject jsonObject1 = new JSONObject(response);
                        String Msg = jsonObject1.getString("Msg");
                        String Message = jsonObject1.getString("Message");
                        String ReqStatus = jsonObject1.getString("ReqStatus");

                        if (Msg.equals(Constants.SUCCESS)) {

                            // As with the photo check, ReqStatus "0" blocks the upload with a
                            // warning; otherwise UploadPAN opens with downline ids only for
                            // "Downline Pan".
                            if (ReqStatus.equals("0")) {
                                dWarn(MainActivity.this, "Your Request already pending for Admin Approval.");
                            } else {
                                Intent intent = new Intent(MainActivity.this, UploadPAN.class);
                                intent.putExtra("result", response);
                                if (KYCMETHODNAME.equals("Downline Pan")) {
                                    intent.putExtra("downlineId", downlineIdno);
                                    intent.putExtra("downlinRegId", downlineRegid);
                                    intent.putExtra("downSpsr", KYCMETHODNAME);
                                } else {
                                    intent.putExtra("downlineId", "");
                                    intent.putExtra("downlinRegId", "");
                                    intent.putExtra("downSpsr", KYCMETHODNAME);
                                }
                                startActivity(intent);

                            }

                        } else {
                            CallingDialogPage.dError(MainActivity.this, Message);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (method.equals(Constants.TOPID_GENEALOGY)) {
                    try {

                        JSONObject jsonObject = new JSONObject(response);
                        String msg = jsonObject.getString("Msg");
                        String message = jsonObject.getString("Message");

                        // On success the first reply is handed on to callVisualGenealogy, which
                        // fetches the downline tree before any screen opens.
                        if (msg.equals(Constants.SUCCESS)) {
                            callVisualGenealogy(response);
                        } else {
                            CallingDialogPage.dError(MainActivity.this, message);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (method.equals(Constants.OPENSITE_EVENTS)) {
                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        if (jsonArray.length() > 0) {
                            Intent intent = new Intent(MainActivity.this, Events.class);
                            intent.putExtra("Result", response);
                            startActivity(intent);
                        } else {
                            M.dError(MainActivity.this, Constants.RECORDS_NOT_FOUND);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (method.equals("DownlineCheck")) {
                    try {

                        JSONObject Dwn = new JSONObject(response);
                        String Msg = Dwn.getString("Msg");
                        String Message = Dwn.getString("Message");
                        if (Msg.equals(Constants.SUCCESS)) {

                            downlineIdno = Dwn.getString("DownlineIdno");
                            downlineRegid = Dwn.getString("DownlineRegid");

                            if (KYCMETHODNAME.equals("Downline PhotoUpload")) {
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put("Idno", downlineIdno);
                                    jsonObject.put("Pwd", "");
                                    callApiService(jsonObject, "PhotoReqCheck");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else if (KYCMETHODNAME.equals("Downline Bank")) {
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put("Idno", downlineIdno);
                                    jsonObject.put("Pwd", "");
                                    callApiService(jsonObject, "KYCCheck");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else if (KYCMETHODNAME.equals("Downline Pan")) {
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put("Idno", downlineIdno);
                                    jsonObject.put("Pwd", "");
                                    callApiService(jsonObject, Constants.UPLOAD_PAN_CHECK);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else if (KYCMETHODNAME.equals("Downline Aadhaar")) {
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put("Idno", downlineRegid);
                                    jsonObject.put("Pwd", "");
                                    callWebServiceMember(jsonObject, "AadharCheck");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                        } else {
                            CallingDialogPage.dError(MainActivity.this, Message);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (method.equals(Constants.ADS_STOCKLEVEL)) {
                    try {
                        // Array-based ADS reports share one shape: a non-empty array opens the
                        // report screen with the raw text under "result"; an empty array shows
                        // RECORDS_NOT_FOUND.
                        JSONArray jsonArray = new JSONArray(response);
                        if (jsonArray.length() > 0) {
                            Intent intent = new Intent(MainActivity.this, StockLvlReport.class);
                            intent.putExtra("result", response);
                            startActivity(intent);
                        } else {
                            CallingDialogPage.dError(MainActivity.this, Constants.RECORDS_NOT_FOUND);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (method.equals(Constants.ADS_PRODUCTLIST_REPORT)) {
                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        if (jsonArray.length() > 0) {
                            Intent intent = new Intent(MainActivity.this, ProductListReport.class);
                            intent.putExtra("result", response);
                            startActivity(intent);
                        } else {
                            CallingDialogPage.dError(MainActivity.this, Constants.RECORDS_NOT_FOUND);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (method.equals(Constants.ADS_BALANCE_BANK)) {
                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        if (jsonArray.length() > 0) {
                            Intent intent = new Intent(MainActivity.this, AdsAccountCreditRequest.class);
                            intent.putExtra("result", response);
                            startActivity(intent);
                        } else {
                            CallingDialogPage.dError(MainActivity.this, Constants.RECORDS_NOT_FOUND);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else if (method.equals(Constants.ADS_REQORDERS_GETPRODUCTS)) {
                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        if (jsonArray.length() > 0) {
                            Intent intent = new Intent(MainActivity.this, AdsOrderManagerGetProducts.class);
                            intent.putExtra("result", response);
                            startActivity(intent);
                        } else {
                            CallingDialogPage.dError(MainActivity.this, Constants.RECORDS_NOT_FOUND);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (method.equals("SelfAttDocCheck")) {
                    try {

                        JSONObject jsonObject1 = new JSONObject(response);
                        String Msg = jsonObject1.getString("Msg");
                        String Message = jsonObject1.getString("Message");
                        String ReqStatus = jsonObject1.getString("ReqStatus");
                        if (Msg.equals(Constants.SUCCESS)) {

                            // Self-attested documents follow the pending rule: ReqStatus "0"
                            // warns, anything else opens UploadSelfAsstDocActivity.
                            if (ReqStatus.equals("0")) {
                                dWarn(MainActivity.this, "Your Request already pending for Admin Approval.");
                            } else {

                                Intent intent = new Intent(MainActivity.this, UploadSelfAsstDocActivity.class);
                                intent.putExtra("result", response);
                                startActivity(intent);
                            }

                        } else {
                            CallingDialogPage.dError(MainActivity.this, Message);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else if (method.equals(Constants.ANNIVERSARY_ENTRYPASS)) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String msg = jsonObject.getString("Msg");
                        String message = jsonObject.getString("Message");
                        if (msg.equals(Constants.SUCCESS)) {
                            Intent intent = new Intent(MainActivity.this, AnniversaryEntryPass.class);
                            intent.putExtra("result", response);
                            startActivity(intent);

                        } else {
                            CallingDialogPage.dError(MainActivity.this, message);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (method.equals("CardData")) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String msg = jsonObject.getString("Msg");
                        String message = jsonObject.getString("Message");

                        if (msg.equals(Constants.SUCCESS)) {

                            Intent intent = new Intent(MainActivity.this, IcicDebitCardActivity.class);
                            // Only the CardNo field is passed on, not the whole reply; a missing
                            // CardNo throws JSONException and nothing opens.
                            intent.putExtra("CardNo", jsonObject.getString("CardNo"));
                            startActivity(intent);

                        } else {
                            M.dError(MainActivity.this, message);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (method.equals(Constants.ADS_EVENTS)) {
                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        if (jsonArray.length() > 0) {
                            Intent intent = new Intent(MainActivity.this, KitOrdReqMenu.class);
                            intent .putExtra("Response",response);
                            startActivity(intent);
                        } else {
                            CallingDialogPage.dError(MainActivity.this, Constants.RECORDS_NOT_FOUND);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else if (method.equals(Constants.ADS_PACKAGESTOCKLEVEL)) {
                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        if (jsonArray.length() > 0) {
                            Intent intent = new Intent(MainActivity.this, PackStockLvelRpt.class);
                            intent.putExtra("result", response);
                            startActivity(intent);
                        } else {
                            CallingDialogPage.dError(MainActivity.this, Constants.RECORDS_NOT_FOUND);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    // *****************************Genealogy Methods

    private void callVisualGenealogy(String topIdresult) {
        // The visual tree is requested for the member's own user name with an empty password; the
        // top-id reply travels along as topIdresult.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Idno", sessionManager.getUserName());
            jsonObject.put("Pwd", "");
            callApiServiceGenalogy(jsonObject, Constants.Down_VISUAL_GENEALOGY, topIdresult);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same transport as callApiService, with a single purpose: when the downline reply arrives, it
     * reads UserID, Mstatus, Profitlvl, Name and the four BV fields from the earlier top-id reply.
     * It opens GraphicalViewActivity with both raw replies plus those values as separate extras. A
     * missing key aborts with a printed JSONException and no screen.
     */
    private void callApiServiceGenalogy(JSONObject jsonObject, final String method, final String topIdresult) {
        new JsonParser(MainActivity.this).ParseVolleyJsonObject( Constants.SERVER_ADDRESS + method, method, 1, jsonObject, new Helper() {
            @Override
            public void backResponse(String response) {
                try {
                    JSONObject topIdObj = new JSONObject(topIdresult);

                    String userId = topIdObj.getString("UserID");
                    String msts = topIdObj.getString("Mstatus");
                    String lvl = topIdObj.getString("Profitlvl");
                    String name = topIdObj.getString("Name");

                    String selfbv = topIdObj.getString("SelfBV");
                    String totBv = topIdObj.getString("TotBV");
                    String downBv = topIdObj.getString("DownBV");
                    String totDwnBv = topIdObj.getString("TotDownBV");

                    Intent intent = new Intent(MainActivity.this, GraphicalViewActivity.class);
                    intent.putExtra("RESULT", topIdresult);
                    intent.putExtra("ResultDown", response);
                    intent.putExtra("userId", userId);
                    intent.putExtra("msts", msts);
                    intent.putExtra("lvl", lvl);
                    intent.putExtra("name", name);
                    intent.putExtra("selfbv", selfbv);
                    intent.putExtra("totBv", totBv);
                    intent.putExtra("downBv", downBv);
                    intent.putExtra("totDwnBv", totDwnBv);
                    startActivity(intent);

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });
    }

    /**
     * Shows a warning dialog titled "Pending..." whose confirm button dismisses it; any exception
     * while building or showing it is caught.
     */
    public void dWarn(Context context, String meg) {
        try {
            SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
            pDialog.setTitleText("Pending...");
            pDialog.setContentText(meg);
            pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sDialog) {
                    sDialog.dismissWithAnimation();
                }
            });
            pDialog.show();
        } catch (Exception e) {
            M.E(e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        // The intent is built for every click but started only for the two category image ids,
        // each with its own URL constant.
        Intent intent = new Intent(MainActivity.this, CatogiriesImageWebview.class);
        if (v.getId() == R.id.healthcare_image) {
            intent.putExtra("url", Constants.CATEGORY_HEALTHCARE);
            startActivity(intent);
        } else if (v.getId() == R.id.personalcare_image) {
            intent.putExtra("url", Constants.CATEGORY_PERSONALCARE);
            startActivity(intent);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The notification item is captured here for later badge updates, and its count is set
        // from saved notifications each time the menu is prepared.
        getMenuInflater().inflate(R.menu.home_pageicons, menu);

        MenuItem item = menu.findItem(R.id.mi_notici);
        menuglobalNotifi = item;
        List<NotificationRpt> notificationRpts = new SavedNotifications(this).getAllNotifications();
        setCountNotification(menuglobalNotifi, this, String.valueOf(notificationRpts.size()));

        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                // With saved notifications the list opens; with none and no AR user, login starts
                // and both sessions are wiped; otherwise a toast says there are none.
                ArrayList<NotificationRpt> arr = (ArrayList<NotificationRpt>) new SavedNotifications(MainActivity.this).getAllNotifications();
                if (arr.size() > 0) {
                    Intent intent = new Intent(MainActivity.this, SavedNotificationReport.class);
                    intent.putExtra("Result", arr);
                    startActivity(intent);
                } else if (new SessionManager(MainActivity.this).getUserName().equals("")) {

                    Intent intLogin = new Intent(MainActivity.this, LoginActivity.class);
                    startActivity(intLogin);
                    sessionManagerads.ClearLoginData();
                    sessionManager.ClearLoginData();

                } else {
                    showToastMessage("You Have No Notifications");
                }
                // Returning false lets the normal menu handling also see the click.
                return false;
            }
        });
        // Logout is shown for any logged-in AR user name; refresh only when the stored login type
        // is "ARLogin".
        if (!new SessionManager(MainActivity.this).getUserName().equals("")) {
            menu.findItem(R.id.mainactivity_logout).setVisible(true);
            if ( sessionManager.getLoginType().equals( "ARLogin")) {
                menu.findItem(R.id.mainactivity_refresh).setVisible(true);
            }
            return true;
        }
        return true;
    }

    /**
     * The icon must be a LayerDrawable with an ic_notif_count layer. An existing CountDrawable in
     * that layer is reused and otherwise created, then given the count; for 3 saved notifications
     * it shows "3". mutate() keeps the change from reaching other drawables that share the icon's
     * state.
     */
    public void setCountNotification(MenuItem menuItem, Context ctx, String nCount) {
        LayerDrawable icon = (LayerDrawable) menuItem.getIcon();

        // Update LayerDrawable's BadgeDrawable
        Drawable existing = icon.findDrawableByLayerId(R.id.ic_notif_count);
        CountDrawable badge;

        // Reuse drawable if possible
        if (existing != null && existing instanceof CountDrawable) {
            badge = (CountDrawable) existing;
        } else {
            badge = new CountDrawable(ctx);
        }
        badge.setCount(nCount);

        icon.mutate();

        icon.setDrawableByLayerId(R.id.ic_notif_count, badge);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Both menu actions work only while an AR user name is stored; otherwise the click goes to
        // the superclass.
        if (!new SessionManager(MainActivity.this).getUserName().equals("")) {

            if (id == R.id.mainactivity_logout) {
                showConfirmDialog("Are You Sure You Want to Logout? ", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int which) {
                        // Menu logout clears both sessions, then restarts this activity so it
                        // rebuilds logged out.
                        new SessionManager(MainActivity.this).ClearLoginData();
                        sessionManagerads.ClearLoginData();
                        Intent intent = new Intent(MainActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();

                    }
                });
                return true;
            } else if (id == R.id.mainactivity_refresh) {

                   // Refresh rebuilds the dashboard by replacing the fragment with a new
                   // DashboardFragment, and does so only when the login type is not "ADSLogin".
                   if (!sessionManagerads.getLoginType().equals( "ADSLogin")){
                       login_button.setVisibility(View.GONE);
                       DashboardFragment dashboardFragment=new DashboardFragment(getSupportFragmentManager());
                       getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, dashboardFragment).commit();

                   }
                return true;

            }


        }

        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onBackPressed() {
        DrawerLayout addshopDrawer = (DrawerLayout) findViewById(R.id.addshop_drawer_layout);
        // Back first closes an open drawer; only with the drawer closed does it ask to quit, and
        // confirming calls finishAffinity, which finishes this and every activity below it in the
        // task.
        if (addshopDrawer.isDrawerOpen(Gravity.START)) {
            addshopDrawer.closeDrawer(Gravity.START);

        } else {
            showConfirmDialog("Are You Sure You Want to close the app? ", new DialogInterface.OnClickListener() {
                @Override
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                public void onClick(DialogInterface dialog, int which) {

                    finishAffinity();

                }

            });
        }
    }

    private void showToastMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Second dispatcher, same transport as callApiService. ClosePeriods and MyIncentives replies
     * are passed on without checks; list replies open their screen when the array is non-empty;
     * EVENTS and GETSTATES depend on EveRequest; AadharCheck depends on KYCMETHODNAME and the
     * stored downline ids.
     */
    private void callWebServiceMember(JSONObject jsonObject, final String methodName) {

        new JsonParser(MainActivity.this).ParseVolleyJsonObject( Constants.SERVER_ADDRESS + methodName, methodName, 1, jsonObject, new Helper() {
            @Override
            public void backResponse(String response) {
                if (methodName.equals("ClosePeriods")) {
                    Intent intent = new Intent(MainActivity.this, DownlineSearchMenu.class);
                    intent.putExtra("Result", response);
                    startActivity(intent);
                } else if (methodName.equals("DirectARrpt")) {
                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        if (jsonArray.length() > 0) {
                            Intent intent = new Intent(MainActivity.this, DirAR.class);
                            intent.putExtra("Result", response);
                            startActivity(intent);
                        } else {
                            CallingDialogPage.dError(MainActivity.this, Constants.RECORDS_NOT_FOUND);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (methodName.equals("MyIncentiveRpt")) {
                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        if (jsonArray.length() > 0) {
                            Intent intent = new Intent(MainActivity.this, MyIncentive.class);
                            intent.putExtra("Result", response);
                            startActivity(intent);
                        } else {
                            CallingDialogPage.dError(MainActivity.this, Constants.RECORDS_NOT_FOUND);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (methodName.equals("MyIncentives")) {
                    Intent intent = new Intent(MainActivity.this, AccStmtMenu.class);
                    intent.putExtra("Result", response);
                    startActivity(intent);
                } else if (methodName.equals("OnHoldReport")) {
                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        if (jsonArray.length() > 0) {
                            Intent intent = new Intent(MainActivity.this, OnHoldInc.class);
                            intent.putExtra("Result", response);
                            startActivity(intent);
                        } else {
                            CallingDialogPage.dError(MainActivity.this, Constants.RECORDS_NOT_FOUND);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (methodName.equals("BanksReport")) {
                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        if (jsonArray.length() > 0) {
                            Intent intent = new Intent(MainActivity.this, CompanyBankDetails.class);
                            intent.putExtra("Result", response);
                            startActivity(intent);
                        } else {
                            CallingDialogPage.dError(MainActivity.this, Constants.RECORDS_NOT_FOUND);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (methodName.equals("GetIDEnc")) {
                    try {

                        JSONObject jsonObject1 = new JSONObject(response);
                        String Msg = jsonObject1.getString("Msg");
                        String Message = jsonObject1.getString("Message");

                        // On success the cache directory is wiped and a browser view intent opens
                        // with Message appended as the regid query value; a non-success Msg shows
                        // nothing.
                        if (Msg.equals(Constants.SUCCESS)) {
                            deleteCache(MainActivity.this);
                            String strng = "https://www.idcard-portal.example/IDCard_Mob.html?regid=" + Message + "";
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(strng));
                            startActivity(intent);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (methodName.equals("DownloadReport")) {
                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        if (jsonArray.length() > 0) {
                            Intent intent = new Intent(MainActivity.this, DownloadsActivity.class);
                            intent.putExtra("Result", response);
                            startActivity(intent);
                        } else {
                            CallingDialogPage.dError(MainActivity.this, Constants.RECORDS_NOT_FOUND);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (methodName.equals(Constants.EVENTS)) {

                    // EveRequest chooses the screen for the shared EVENTS reply: add values open
                    // AddEveReq, report values open EventReqRpt, and the value travels as
                    // "EventType". Any other value opens nothing.
                    if (EveRequest.equals("Add") || EveRequest.equals("AdsAdd")) {
                        Intent intent = new Intent(MainActivity.this, AddEveReq.class);
                        intent.putExtra("EventType", EveRequest);
                        intent.putExtra("Result", response);
                        startActivity(intent);
                    } else if (EveRequest.equals("Report") || EveRequest.equals("AdsReport")) {
                        Intent intent = new Intent(MainActivity.this, EventReqRpt.class);
                        intent.putExtra("EventType", EveRequest);
                        intent.putExtra("Result", response);
                        startActivity(intent);
                    }

                } else if (methodName.equals("AadharCheck")) {
                    try {

                        JSONObject jsonObject1 = new JSONObject(response);
                        String Msg = jsonObject1.getString("Msg");
                        String Message = jsonObject1.getString("Message");

                        if (Msg.equals(Constants.SUCCESS)) {

                            // The Aadhaar reply names its status field "ReqSts", not "ReqStatus";
                            // "0" shows the pending warning.
                            String ReqStatus = jsonObject1.getString("ReqSts");
                            if (ReqStatus.equals("0")) {
                                dWarn(MainActivity.this, "Your Request already pending for Admin Approval.");
                            } else {
                                Intent intent = new Intent(MainActivity.this, AadharActivity.class);
                                intent.putExtra("result", response);
                                if (KYCMETHODNAME.equals("Downline Aadhaar")) {
                                    intent.putExtra("downlineId", downlineIdno);
                                    intent.putExtra("downlinRegId", downlineRegid);
                                    intent.putExtra("downSpsr", KYCMETHODNAME);

                                } else {
                                    intent.putExtra("downlineId", "");
                                    intent.putExtra("downlinRegId", "");
                                    intent.putExtra("downSpsr", KYCMETHODNAME);
                                }
                                startActivity(intent);
                            }

                        } else {
                            CallingDialogPage.dError(MainActivity.this, Message);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (methodName.equals(Constants.GETSTATES)) {
                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        if (jsonArray.length() > 0) {
                            Intent intent = new Intent(MainActivity.this, StoreLocatorSelcetion.class);
                            intent.putExtra("Result", response);
                            intent.putExtra("type", EveRequest);
                            startActivity(intent);
                        } else {
                            CallingDialogPage.dError(MainActivity.this, Constants.RECORDS_NOT_FOUND);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Clears the app cache directory recursively; failures are caught and printed.
     */
    public static void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes depth first and stops at the first failure, returning false. For a cache holding
     * file a and folder b with file c, it deletes c, then b, then a, then the directory itself. A
     * plain file is deleted directly; a null or missing path returns false.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refreshes the badge when the activity comes back to the front while an AR user is logged
        // in; the count may be 0.
        if (!sessionManager.getUserName().equals("")) {
            List<NotificationRpt> notificationRpts = new SavedNotifications(MainActivity.this).getAllNotifications();
            if (notificationRpts.size() > 0) {
                setCountNotification(menuglobalNotifi, MainActivity.this, String.valueOf(notificationRpts.size()));
            } else {
                setCountNotification(menuglobalNotifi, MainActivity.this, String.valueOf(notificationRpts.size()));
            }
        }
    }
    /**
     * Builds a title-less dialog from member_popup_view, loads the stored popup image into it, and
     * wires two actions: close dismisses and stores popup enabled as false, and tapping the image
     * opens PopupImagesWebview. Touching outside does not close it, but back does.
     */
    public void popupPhotos() { // popup images
        final Dialog dialog = new Dialog(this);

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.member_popup_view);

        // The wrap-content size is copied from the dialog window's attributes and applied after
        // show(), once the window exists.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        RelativeLayout relativeLayout = (RelativeLayout)dialog.findViewById(R.id.relativelayout);
        closeimage_popup =  (ImageButton) dialog.findViewById(R.id.closeimage_popup);
        popup_image = (ImageView) dialog.findViewById(R.id.popup_image);


        if (!sessionManager.getPopupimg().equals("")) {
            Picasso.get().load(sessionManager.getPopupimg()).placeholder(R.drawable.loading).error(R.drawable.noimage).into(popup_image);
        }



        closeimage_popup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                new SessionManager(MainActivity.this).storePopUpEnable(false);
            }
        });
        popup_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(MainActivity.this,PopupImagesWebview.class);
                startActivity(intent);
            }
        });

        dialog.show();
        dialog.getWindow().setAttributes(layoutParams);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The menu item is null until the options menu is prepared, so the badge is updated only
        // after that and only for a logged-in AR user.
        if (menuglobalNotifi != null){
            if (!sessionManager.getUserName().equals("")) {
                List<NotificationRpt> notificationRpts = new SavedNotifications(MainActivity.this).getAllNotifications();
                if (notificationRpts.size() > 0) {
                    setCountNotification(menuglobalNotifi, MainActivity.this, String.valueOf(notificationRpts.size()));
                } else {
                    setCountNotification(menuglobalNotifi, MainActivity.this, String.valueOf(notificationRpts.size()));
                }
            }
        }
    }


}
