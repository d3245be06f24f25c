/*
 * Builds the expandable navigation menu as a list of Group objects, each with a title, an icon and
 * a list of Child rows, through the single static method getData. Every candidate group is
 * constructed first. Then the two session stores, SessionManager and SessionManagerADS, decide
 * which groups go into the returned list and in what order. The Context is used only to open those
 * two stores, and the version string only to label the version group. Each call builds new Group
 * and Child objects, so nothing is shared between calls.
 */
package com.norbelor.alexworld.Model;

import android.content.Context;

import com.norbelor.alexworld.ADSModule.Utils.SessionManagerADS;
import com.norbelor.alexworld.R;
import com.norbelor.alexworld.Utils.Child;
import com.norbelor.alexworld.Utils.Group;
import com.norbelor.alexworld.Utils.SessionManager;

import java.util.ArrayList;

/**
 * Has no fields, and its one method is static, so callers never need an instance.
 */
public class ExpandableListDataPump {

    /**
     * Returns 5, 12 or 15 groups, for a guest, an ADS user or a member. The list is new on every
     * call, and the add calls in the chosen branch fix its order, so index 0 is the first group
     * that branch adds.
     */
    public static ArrayList<Group> getData(Context context, String version) {


        // Stays empty until the session check at the end; the groups built in between are only
        // candidates until one of the branches adds them.
        ArrayList<Group> groups = new ArrayList<>();

        // Groups without children get an empty list rather than null and a hidden counter. In this
        // method the counter is shown exactly for the groups whose child list is non-empty.
        Group login = new Group();
        login.setName("Login / Sign Up");
        login.setCounterVisibility(false);
        login.setIcon(R.mipmap.new_login);
        ArrayList<Child> ch10 = new ArrayList<>();
        login.setItems(ch10);


        // This one ABOUT US object is added in all three branches below, so a change here reaches
        // the guest, ADS and member menus alike.
        Group profile = new Group();
        profile.setName("ABOUT US");
        profile.setCounterVisibility(false);
        profile.setIcon(R.mipmap.company_proflie);
        ArrayList<Child> ch11 = new ArrayList<>();
        profile.setItems(ch11);


        Group auth_partner = new Group();
        auth_partner.setName("LEGAL");
        auth_partner.setCounterVisibility(false);
        auth_partner.setIcon(R.mipmap.logout_expan);
        ArrayList<Child> ch12 = new ArrayList<>();
        auth_partner.setItems(ch12);


        // The EVENT group is also added in all three branches. Its position differs, though: the
        // ADS branch puts it before ABOUT US, the member branch after.
        Group update = new Group();
        update.setName("EVENT");
        update.setCounterVisibility(false);
        update.setIcon(R.mipmap.events);
        ArrayList<Child> ch13 = new ArrayList<>();
        update.setItems(ch13);


        // Titled Logout and held in the variable about. It is added only for signed-in users, in
        // both the ADS and member branches, and never to the guest menu.
        Group about = new Group();
        about.setName("Logout");
        about.setCounterVisibility(false);
        about.setIcon(R.mipmap.logout_expan);
        ArrayList<Child> ch14 = new ArrayList<>();
        about.setItems(ch14);


        // CONTACT US appears in all three menus, always as the group just before the version group
        // in the guest branch.
        Group years = new Group();
        years.setName("CONTACT US");
        years.setCounterVisibility(false);
        years.setIcon(R.mipmap.support);
        ArrayList<Child> ch15 = new ArrayList<>();
        years.setItems(ch15);

        Group version_expan = new Group();
        // The label joins the caller's version string by concatenation. For example, version "2.3"
        // gives "Version (2.3)", and a null version would read "Version (null)". No icon is set
        // for this group.
        version_expan.setName("Version (" + version + ")");
        version_expan.setCounterVisibility(false);
        ArrayList<Child> ch16 = new ArrayList<>();
        version_expan.setItems(ch16);


        Group home = new Group();
        home.setName("Home");
        home.setCounterVisibility(true);
        // setCount receives the plus_button drawable id, not a number. Every group in this method
        // with a visible counter gets that same id.
        home.setCount(R.mipmap.plus_button);
        home.setIcon(R.mipmap.home);
        ArrayList<Child> ch1_home = new ArrayList<>();
        Child dash = new Child();
        dash.setName("Dashboard");
        // Every Child built in this method uses the same ic_menu_right1 image, so only the name
        // text differs between rows.
        dash.setImage(R.mipmap.ic_menu_right1);
        ch1_home.add(dash);
        home.setItems(ch1_home);


        Group myaccount = new Group();
        myaccount.setName("My Account");
        myaccount.setCounterVisibility(true);
        myaccount.setCount(R.mipmap.plus_button);
        myaccount.setIcon(R.mipmap.myprofile);
        ArrayList<Child> ch1_myacc = new ArrayList<>();
        Child profile_c = new Child();
        profile_c.setName("My Profile");
        profile_c.setImage(R.mipmap.ic_menu_right1);
        Child edit_profile = new Child();
        edit_profile.setName("Edit Profile");
        edit_profile.setImage(R.mipmap.ic_menu_right1);
        Child reset_login_pass = new Child();
        reset_login_pass.setName("Reset Login Password");
        reset_login_pass.setImage(R.mipmap.ic_menu_right1);
        // The add calls, not the order of construction above, set the child order: My Profile,
        // Edit Profile, then Reset Login Password.
        ch1_myacc.add(profile_c);
        ch1_myacc.add(edit_profile);
        ch1_myacc.add(reset_login_pass);
        myaccount.setItems(ch1_myacc);


        Group kyc = new Group();
        kyc.setName("KYC");
        kyc.setCounterVisibility(true);
        kyc.setCount(R.mipmap.plus_button);
        kyc.setIcon(R.mipmap.kbc);
        ArrayList<Child> ch1_kyc = new ArrayList<>();
        Child updadte_bnk = new Child();
        updadte_bnk.setName("Upload Bank Details");
        updadte_bnk.setImage(R.mipmap.ic_menu_right1);
        Child update_pan = new Child();
        update_pan.setName("Upload PAN Card");
        update_pan.setImage(R.mipmap.ic_menu_right1);
        Child update_adhar = new Child();
        update_adhar.setName("Upload Aadhaar Card");
        update_adhar.setImage(R.mipmap.ic_menu_right1);
        Child update_photo = new Child();
        update_photo.setName("Photo Upload");
        update_photo.setImage(R.mipmap.ic_menu_right1);
        Child upload_attest_doc = new Child();
        upload_attest_doc.setName("Upload Self Attested Documents");
        upload_attest_doc.setImage(R.mipmap.ic_menu_right1);
        // Five rows in this order; the KYC list is the only one of the two KYC groups that
        // includes Upload Self Attested Documents.
        ch1_kyc.add(updadte_bnk);
        ch1_kyc.add(update_pan);
        ch1_kyc.add(update_adhar);
        ch1_kyc.add(update_photo);
        ch1_kyc.add(upload_attest_doc);
        kyc.setItems(ch1_kyc);


        Group downline_kyc = new Group();
        downline_kyc.setName("Downline KYC");
        downline_kyc.setCounterVisibility(true);
        downline_kyc.setCount(R.mipmap.plus_button);
        downline_kyc.setIcon(R.mipmap.dowlinekyc);
        ArrayList<Child> ch1_downline_kyc = new ArrayList<>();
        // These are separate Child objects with the same names as the first four KYC rows, so
        // changing a row in one list leaves the other list untouched.
        Child updadte_bnk_d = new Child();
        updadte_bnk_d.setName("Upload Bank Details");
        updadte_bnk_d.setImage(R.mipmap.ic_menu_right1);
        Child update_pan_d = new Child();
        update_pan_d.setName("Upload PAN Card");
        update_pan_d.setImage(R.mipmap.ic_menu_right1);
        Child update_adhar_d = new Child();
        update_adhar_d.setName("Upload Aadhaar Card");
        update_adhar_d.setImage(R.mipmap.ic_menu_right1);
        Child update_photo_d = new Child();
        update_photo_d.setName("Photo Upload");
        update_photo_d.setImage(R.mipmap.ic_menu_right1);
        // Four rows, matching positions 0 to 3 of the KYC list above.
        ch1_downline_kyc.add(updadte_bnk_d);
        ch1_downline_kyc.add(update_pan_d);
        ch1_downline_kyc.add(update_adhar_d);
        ch1_downline_kyc.add(update_photo_d);
        downline_kyc.setItems(ch1_downline_kyc);


        Group network = new Group();
        network.setName("My Team");
        network.setCounterVisibility(true);
        network.setCount(R.mipmap.plus_button);
        network.setIcon(R.mipmap.network);
        ArrayList<Child> ch1_netw = new ArrayList<>();
        Child comprehensive_report = new Child();
        comprehensive_report.setName("Direct Downline");
        comprehensive_report.setImage(R.mipmap.ic_menu_right1);
        Child down_view = new Child();
        down_view.setName("Downline Search");
        down_view.setImage(R.mipmap.ic_menu_right1);
        Child dir_ar_report = new Child();
        dir_ar_report.setName("Direct AR Report");
        dir_ar_report.setImage(R.mipmap.ic_menu_right1);

        // Direct Downline, Downline Search and Direct AR Report fill positions 0 to 2 in that
        // order.
        ch1_netw.add(comprehensive_report);
        ch1_netw.add(down_view);
        ch1_netw.add(dir_ar_report);
        network.setItems(ch1_netw);


        Group purchase_order = new Group();
        purchase_order.setName("My Purchases");
        purchase_order.setCounterVisibility(true);
        purchase_order.setCount(R.mipmap.plus_button);
        purchase_order.setIcon(R.mipmap.orders);
        ArrayList<Child> ch1_purchase_order = new ArrayList<>();
        Child doc_purchase = new Child();
        doc_purchase.setName("View Purchase Bills");
        doc_purchase.setImage(R.mipmap.ic_menu_right1);
        // My Purchases holds a single row, View Purchase Bills.
        ch1_purchase_order.add(doc_purchase);
        purchase_order.setItems(ch1_purchase_order);


        Group accouns_summary = new Group();
        accouns_summary.setName("My Income");
        accouns_summary.setCounterVisibility(true);
        accouns_summary.setCount(R.mipmap.plus_button);
        accouns_summary.setIcon(R.mipmap.myincomes);
        ArrayList<Child> ch1_accound_summ = new ArrayList<>();
        Child gazette_rport = new Child();
        gazette_rport.setName("My Incentive");
        gazette_rport.setImage(R.mipmap.ic_menu_right1);
        Child accound_statement = new Child();
        accound_statement.setName("Account Statement");
        accound_statement.setImage(R.mipmap.ic_menu_right1);
        Child on_hold_income = new Child();
        on_hold_income.setName("On Hold Income");
        on_hold_income.setImage(R.mipmap.ic_menu_right1);
        // My Income lists My Incentive, Account Statement and On Hold Income in that order.
        ch1_accound_summ.add(gazette_rport);
        ch1_accound_summ.add(accound_statement);
        ch1_accound_summ.add(on_hold_income);
        accouns_summary.setItems(ch1_accound_summ);


        Group tools = new Group();
        tools.setName("Tools");
        tools.setCounterVisibility(true);
        tools.setCount(R.mipmap.plus_button);
        tools.setIcon(R.mipmap.tools);
        ArrayList<Child> ch1_tools = new ArrayList<>();
        Child master = new Child();
        master.setName("Company Bank Details");
        master.setImage(R.mipmap.ic_menu_right1);

        Child idcard = new Child();
        idcard.setName("ID Card");
        idcard.setImage(R.mipmap.ic_menu_right1);

        Child document = new Child();
        document.setName("Downloads");
        document.setImage(R.mipmap.ic_menu_right1);

        Child new_ar_sg = new Child();
        new_ar_sg.setName("New AR SignUp");
        new_ar_sg.setImage(R.mipmap.ic_menu_right1);


        Child all_notiff = new Child();
        all_notiff.setName("Notification");
        all_notiff.setImage(R.mipmap.ic_menu_right1);

        Child store_key = new Child();
        store_key.setName("Store Locator");
        store_key.setImage(R.mipmap.ic_menu_right1);

        Child anniversary_pars = new Child();
        anniversary_pars.setName("1st Anniversary Entry Pass");
        anniversary_pars.setImage(R.mipmap.ic_menu_right1);

        Child ICIC_Debit_card = new Child();
        ICIC_Debit_card.setName("ICIC-Debit-Card");
        ICIC_Debit_card.setImage(R.mipmap.ic_menu_right1);


        // These add calls fix positions 0 to 7 of the Tools list. Inserting or moving one shifts
        // the index of every row after it.
        ch1_tools.add(master);
        ch1_tools.add(idcard);
        ch1_tools.add(document);
        ch1_tools.add(new_ar_sg);
        ch1_tools.add(all_notiff);
        ch1_tools.add(store_key);
        ch1_tools.add(anniversary_pars);
        ch1_tools.add(ICIC_Debit_card);
        tools.setItems(ch1_tools);

        Group grievance = new Group();
        grievance.setName("Grievance Cell");
        grievance.setCounterVisibility(true);
        grievance.setCount(R.mipmap.plus_button);
        grievance.setIcon(R.mipmap.greavence);
        ArrayList<Child> i_grievance = new ArrayList<>();
        Child createGrievance = new Child();
        createGrievance.setName("Add Grievance");
        createGrievance.setImage(R.mipmap.ic_menu_right1);

        Child gReport = new Child();
        gReport.setName("Grievance Report");
        gReport.setImage(R.mipmap.ic_menu_right1);

        // Add Grievance comes before Grievance Report.
        i_grievance.add(createGrievance);
        i_grievance.add(gReport);

        grievance.setItems(i_grievance);

        // This is the member-menu Event Manager. A second group with the same title is built
        // further down with different child names.
        Group eventM = new Group();
        eventM.setName("Event Manager");
        eventM.setCounterVisibility(true);
        eventM.setCount(R.mipmap.plus_button);
        eventM.setIcon(R.mipmap.events);
        ArrayList<Child> i_eventM = new ArrayList<>();
        Child eAddEvent = new Child();
        eAddEvent.setName("Add Event Request");
        eAddEvent.setImage(R.mipmap.ic_menu_right1);

        Child eRpt = new Child();
        eRpt.setName("Event Request Report");
        eRpt.setImage(R.mipmap.ic_menu_right1);

        i_eventM.add(eAddEvent);
        i_eventM.add(eRpt);

        eventM.setItems(i_eventM);


        // The ADS dashboard group has no children and a hidden counter, in line with the rule that
        // only groups with child rows show the counter.
        Group adsDash = new Group();
        adsDash.setName("Dashboard");
        adsDash.setCounterVisibility(false);
        adsDash.setIcon(R.mipmap.dashboard);
        ArrayList<Child> i_adsDash = new ArrayList<>();


        adsDash.setItems(i_adsDash);

        // In the ADS profile group, the group title and its first child share the name My Profile.
        Group adsProfile = new Group();
        adsProfile.setName("My Profile");
        adsProfile.setCounterVisibility(true);
        adsProfile.setCount(R.mipmap.plus_button);
        adsProfile.setIcon(R.mipmap.myprofile);
        ArrayList<Child> i_adsProfile = new ArrayList<>();
        Child adsProfileView = new Child();
        adsProfileView.setName("My Profile");
        adsProfileView.setImage(R.mipmap.ic_menu_right1);

        Child adsResetLogin = new Child();
        adsResetLogin.setName("Change Password");
        adsResetLogin.setImage(R.mipmap.ic_menu_right1);

        i_adsProfile.add(adsProfileView);
        i_adsProfile.add(adsResetLogin);


        adsProfile.setItems(i_adsProfile);

        Group ads_acc_manager = new Group();
        ads_acc_manager.setName("Accounts");
        ads_acc_manager.setCounterVisibility(true);
        ads_acc_manager.setCount(R.mipmap.plus_button);
        ads_acc_manager.setIcon(R.mipmap.accounts);
        ArrayList<Child> i_accManager = new ArrayList<>();
        Child accSummary = new Child();
        accSummary.setName("Account Summary");
        accSummary.setImage(R.mipmap.ic_menu_right1);
        Child adsAccReq = new Child();
        adsAccReq.setName("Account Credit Request");
        adsAccReq.setImage(R.mipmap.ic_menu_right1);
        Child adsAccReqRpt = new Child();
        adsAccReqRpt.setName("Account Credit Request Report");
        adsAccReqRpt.setImage(R.mipmap.ic_menu_right1);

        // The Accounts rows run as summary, credit request, then the credit request report.
        i_accManager.add(accSummary);
        i_accManager.add(adsAccReq);
        i_accManager.add(adsAccReqRpt);
        ads_acc_manager.setItems(i_accManager);


        Group adsReq = new Group();
        adsReq.setName("Order Manager");
        adsReq.setCounterVisibility(true);
        adsReq.setCount(R.mipmap.plus_button);
        adsReq.setIcon(R.mipmap.orders);
        ArrayList<Child> i_adsReq = new ArrayList<>();
        Child orderReq = new Child();
        orderReq.setName("Request Orders");
        orderReq.setImage(R.mipmap.ic_menu_right1);
        Child orderReqRpt = new Child();
        orderReqRpt.setName("Request Order Report");
        orderReqRpt.setImage(R.mipmap.ic_menu_right1);
        Child adsOrderStock = new Child();
        adsOrderStock.setName("Stock Level");
        adsOrderStock.setImage(R.mipmap.ic_menu_right1);
        Child adsItemFilter = new Child();
        adsItemFilter.setName("Stock Inward Report");
        adsItemFilter.setImage(R.mipmap.ic_menu_right1);

        Child kitOrderReq = new Child();
        kitOrderReq.setName("Kit Order Request");
        kitOrderReq.setImage(R.mipmap.ic_menu_right1);

        Child kitStockLevel = new Child();
        kitStockLevel.setName("Kit Stock Level");
        kitStockLevel.setImage(R.mipmap.ic_menu_right1);

        Child kitRequestRpt = new Child();
        kitRequestRpt.setName("Kit Order Report");
        kitRequestRpt.setImage(R.mipmap.ic_menu_right1);

        // Only these four rows enter the Order Manager list, in this order: Request Orders,
        // Request Order Report, Stock Level, Stock Inward Report.
        i_adsReq.add(orderReq);
        i_adsReq.add(orderReqRpt);
        i_adsReq.add(adsOrderStock);
        i_adsReq.add(adsItemFilter);


        adsReq.setItems(i_adsReq);


        Group adsSale = new Group();
        adsSale.setName("AR Sales Manager");
        adsSale.setCounterVisibility(true);
        adsSale.setCount(R.mipmap.plus_button);
        adsSale.setIcon(R.mipmap.arsalesmanager);
        ArrayList<Child> i_adsSale = new ArrayList<>();

        Child salesEntry = new Child();
        salesEntry.setName("Sales Entry");
        salesEntry.setImage(R.mipmap.ic_menu_right1);

        Child salesReport = new Child();
        salesReport.setName("AR Sales Report");
        salesReport.setImage(R.mipmap.ic_menu_right1);

        Child kitSalesEntry = new Child();
        kitSalesEntry.setName("Kit Sales Entry");
        kitSalesEntry.setImage(R.mipmap.ic_menu_right1);

        Child kitSalesRpt = new Child();
        kitSalesRpt.setName("AR Kit Sales Report");
        kitSalesRpt.setImage(R.mipmap.ic_menu_right1);

        // The AR Sales Manager list receives two rows: Sales Entry, then AR Sales Report.
        i_adsSale.add(salesEntry);
        i_adsSale.add(salesReport);

        adsSale.setItems(i_adsSale);

        Group misRpt = new Group();
        misRpt.setName("MIS Reports");
        misRpt.setCounterVisibility(true);
        misRpt.setCount(R.mipmap.plus_button);
        misRpt.setIcon(R.mipmap.misreport);
        ArrayList<Child> i_misRpt = new ArrayList<>();
        Child stockReport = new Child();
        stockReport.setName("ADS Itemwise Sales Report");
        stockReport.setImage(R.mipmap.ic_menu_right1);
        Child purchase_rpt = new Child();
        purchase_rpt.setName("Purchase Report");
        purchase_rpt.setImage(R.mipmap.ic_menu_right1);
        Child sales_report = new Child();
        sales_report.setName("Sales Report");
        sales_report.setImage(R.mipmap.ic_menu_right1);
        Child ItemPurChase = new Child();
        ItemPurChase.setName("ADS Itemwise Purchase Report");
        ItemPurChase.setImage(R.mipmap.ic_menu_right1);


        // The MIS Reports order is: itemwise sales, purchase, sales, then itemwise purchase.
        i_misRpt.add(stockReport);
        i_misRpt.add(purchase_rpt);
        i_misRpt.add(sales_report);
        i_misRpt.add(ItemPurChase);

        misRpt.setItems(i_misRpt);


        Group adsEventManager = new Group();
        adsEventManager.setName("Event Manager");
        adsEventManager.setCounterVisibility(true);
        adsEventManager.setCount(R.mipmap.plus_button);
        adsEventManager.setIcon(R.mipmap.events);
        ArrayList<Child> i_adsEventManager = new ArrayList<>();
        Child addEventMng = new Child();
        addEventMng.setName("Add Event Manager");
        addEventMng.setImage(R.mipmap.ic_menu_right1);
        Child adsEventReport = new Child();
        adsEventReport.setName("Event Request Report");
        adsEventReport.setImage(R.mipmap.ic_menu_right1);

        i_adsEventManager.add(addEventMng);
        i_adsEventManager.add(adsEventReport);
        adsEventManager.setItems(i_adsEventManager);

        Group adsTools = new Group();
        adsTools.setName("Tools");
        adsTools.setCounterVisibility(true);
        adsTools.setCount(R.mipmap.plus_button);
        adsTools.setIcon(R.mipmap.tools);
        ArrayList<Child> i_adsTools = new ArrayList<>();

        Child adsStoreLocator = new Child();
        adsStoreLocator.setName("Store Locator");
        adsStoreLocator.setImage(R.mipmap.ic_menu_right1);

        Child adsProductList = new Child();
        adsProductList.setName("Product List");
        adsProductList.setImage(R.mipmap.ic_menu_right1);

        // Store Locator comes before Product List in the ADS Tools list.
        i_adsTools.add(adsStoreLocator);
        i_adsTools.add(adsProductList);

        adsTools.setItems(i_adsTools);

        // The session is read only after every candidate group exists, so each call builds all of
        // the groups whichever branch is taken.
        SessionManager im = new SessionManager(context);

        // Guest menu when nobody is logged in
        if (im.getUserName().equals("")) {

            // Guests get five groups: Login / Sign Up, ABOUT US, EVENT, CONTACT US and the version
            // group. This branch is taken whenever the main session's user name equals the empty
            // string, whatever the ADS session holds.
            groups.add(login);
            groups.add(profile);
            groups.add(update);
            groups.add(years);
            groups.add(version_expan);
        } else {

            // ADS users get their own menu, all others the member menu
            SessionManagerADS adsIs = new SessionManagerADS(context);
            // This check is reached only when the main user name is non-empty. The ADS menu
            // therefore needs both a main user name and a non-empty ADS username; an ADS username
            // alone still yields the guest menu.
            if (!adsIs.getFUsername().equals("")) {
                // Twelve groups: seven built for ADS users, followed by the shared EVENT, ABOUT
                // US, CONTACT US, Logout and version groups.
                groups.add(adsDash);
                groups.add(adsProfile);
                groups.add(ads_acc_manager);
                groups.add(adsReq);
                groups.add(adsSale);
                groups.add(misRpt);
                groups.add(adsTools);
                groups.add(update);
                groups.add(profile);
                groups.add(years);
                groups.add(about);
                groups.add(version_expan);
            } else {
                // Fifteen groups: ten member groups, followed by the shared ABOUT US, EVENT,
                // CONTACT US, Logout and version groups.
                groups.add(home);
                groups.add(myaccount);
                groups.add(kyc);
                groups.add(downline_kyc);
                groups.add(network);
                groups.add(purchase_order);
                groups.add(accouns_summary);
                groups.add(tools);
                groups.add(grievance);
                groups.add(eventM);
                groups.add(profile);
                groups.add(update);
                groups.add(years);
                groups.add(about);
                groups.add(version_expan);
            }
        }


        // The caller receives this list itself. Changing it cannot affect later calls, because
        // each call rebuilds every object.
        return groups;
    }

}
