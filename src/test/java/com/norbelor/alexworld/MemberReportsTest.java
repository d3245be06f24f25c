/*
 * Walks the member reports and tools from login, asserting on rendered text, list rows and the
 * intents the screens start. Helpers open a drawer entry and follow the screen it starts, click
 * and idle until the progress dialog that the click raised is hidden, and wait for a started
 * intent. RecyclerView rows are read by scrolling them into view first, so a bound view holder
 * exists even for rows past the first screen. Some tests add members or bills to server.data() and
 * submit again, then check that rows reached by scrolling still carry the same locked or ALW
 * behaviour. Pages opened in the browser are checked by their ACTION_VIEW URL, which carries ids
 * as URL-safe Base64 without padding.
 */
package com.norbelor.alexworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.CacheDispatcher;
import com.google.gson.JsonObject;
import com.norbelor.alexworld.AlexMain.AccStmtMenu;
import com.norbelor.alexworld.AlexMain.AcctStmt;
import com.norbelor.alexworld.AlexMain.DashBoardActivity;
import com.norbelor.alexworld.AlexMain.DirAR;
import com.norbelor.alexworld.AlexMain.DownlineSearch;
import com.norbelor.alexworld.AlexMain.DownlineSearchMenu;
import com.norbelor.alexworld.AlexMain.GraphicalViewActivity;
import com.norbelor.alexworld.AlexMain.MyIncentive;
import com.norbelor.alexworld.AlexMain.OnHoldInc;
import com.norbelor.alexworld.AlexMain.OrderRptMenu;
import com.norbelor.alexworld.AlexMain.StoreLocatorSelcetion;
import com.norbelor.alexworld.AlexMain.ViewPurBills;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/** Issue 5, member reports and tools: dashboard, My Team, My Purchases, My Income and Tools, from the app's start against the stand-in. */
public class MemberReportsTest extends AppTest {

    /** Taps a drawer entry whose request opens a screen, and starts that screen. */
    static <T extends Activity> T open(MainActivity home, String group, String child) throws Exception {
        // followNext starts the next started screen, and its type comes from the caller's
        // variable, such as DashBoardActivity.
        tapDrawer(home, group, child);
        return followNext(home);
    }

    /** Clicks a view that sends a request and idles until its reply has been handled (the progress dialog has closed). */
    static void clickAndWait(View v) throws InterruptedException {
        // The dialog is captured right after the click, before idling lets the reply close it;
        // waiting for it to stop showing then means the reply handler has run.
        v.performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        idleUntil(() -> !progress.isShowing(), TIMEOUT_MS);
    }

    /** Taps a drawer entry that sends a request and idles until its reply has been handled. */
    static void tapAndWait(MainActivity home, String group, String child) throws InterruptedException {
        // Same wait as clickAndWait, for drawer entries whose reply may show a dialog instead of
        // opening a screen.
        tapDrawer(home, group, child);
        Dialog progress = ShadowDialog.getLatestDialog();
        idleUntil(() -> !progress.isShowing(), TIMEOUT_MS);
    }

    /** Waits until a request of `from` has opened a screen and returns the intent. */
    static Intent nextIntent(Activity from) throws InterruptedException {
        // peek leaves the intent queued while waiting, and get then removes it, so a later call
        // sees the next intent.
        idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null, TIMEOUT_MS);
        return shadowOf(from).getNextStartedActivity();
    }

    /**
     * Takes a View so that it also reads fields inside list rows, not only whole screens.
     */
    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The item view of a list row, scrolled to as a user does. */
    static View row(Activity a, int listId, int position) {
        return row((RecyclerView) a.findViewById(listId), position);
    }

    static View row(RecyclerView list, int position) {
        // scrollToPosition only requests a layout. Idling the main looper for 100 ms lets that
        // layout run, so findViewHolderForAdapterPosition finds a bound holder even for an
        // off-screen row such as position 6 of seven.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts of one view of every row of a list. */
    static List<String> column(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        // Visits every adapter position, scrolling to each, so rows below the first screen are
        // read too.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) out.add(text(row(list, i), id));
        return out;
    }

    /** The list of the downline search's "Self Business" (0) or "Group Downline" (1) tab. */
    static RecyclerView tab(DownlineSearch search, int tab) {
        for (Fragment f : search.getSupportFragmentManager().getFragments()) {
            // The boolean equality picks a TabFragment1 for tab 0 and the first fragment of any
            // other class for tab 1; both tabs use the same list id inside their own views.
            if (f instanceof DownlineSearch.TabFragment1 == (tab == 0)) return f.getView().findViewById(R.id.matching_bonus_print_cardList);
        }
        throw new AssertionError("no tab " + tab);
    }

    static String enc(String id) {
        // URL-safe Base64 of the id's UTF-8 bytes with the trailing '=' padding dropped, the form
        // the page URLs below expect.
        return Base64.getUrlEncoder().withoutPadding().encodeToString(id.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void dashboardShowsTheMemberAndRefreshes() throws Exception {
        MainActivity home = loginMember("AR100002", "sunita@2");
        DashBoardActivity dash = open(home, "Home", "Dashboard");

        // Every value field is shown with a " : " prefix.
        assertEquals(" : Sunita Sharma", text(dash, R.id.name_txt));
        assertEquals(" : AR100001", text(dash, R.id.spsrid_txt));
        assertEquals(" : 600.00", text(dash, R.id.curntmnth_pbv_txt));
        assertEquals(" : Approved ( 04/01/2021 ) ", text(dash, R.id.bsnksts_txt));
        assertEquals(" : Pending", text(dash, R.id.pansts_txt));

        // The PBV is changed on the server's record looked up by reg id; after the refresh the
        // screen shows 750 formatted with two decimals as 750.00.
        server.data().memberByRegid("1002").addProperty("PBV", "750"); // a purchase posted meanwhile
        shadowOf(dash).clickMenuItem(R.id.refresh_icon);
        idleUntil(() -> text(dash, R.id.curntmnth_pbv_txt).equals(" : 750.00"), TIMEOUT_MS);
        assertEquals("1002", server.lastRequest("DashBoard").get("Regid").getAsString());
        // Counts Volley cache-dispatcher threads; exactly one shows the refresh reused the app's
        // running request queue rather than starting another.
        long queues = Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof CacheDispatcher).count();
        assertEquals("request queues running", 1, queues);
    }

    @Test
    public void genealogyDrillsDownToUnlockedMembersOnly() throws Exception {
        MainActivity home = loginMember("AR100001", "ravi@1");
        GraphicalViewActivity top = open(home, "My Team", "Direct Downline");

        // AR100001 heads the tree, with its level and its current and total self BV in the top
        // card.
        assertEquals("ID : AR100001  Level :12%", text(top, R.id.first_tv));
        assertEquals("Self BV : 1200  (Current),15200(Total)", text(top, R.id.first_selfbv));
        ViewGroup cards = top.findViewById(R.id.secondow_layout);
        assertEquals(2, cards.getChildCount()); // AR100002 and AR100004
        ViewGroup sunita = (ViewGroup) cards.getChildAt(0);
        assertEquals("ID : AR100002  Level :8%", ((TextView) sunita.getChildAt(1)).getText().toString());

        // Clicking the first child of a card sends a request for that member and opens a new
        // GraphicalViewActivity rooted at it.
        clickAndWait(sunita.getChildAt(0));
        GraphicalViewActivity second = start(nextIntent(top));
        assertEquals("ID : AR100002  Level :8%", text(second, R.id.first_tv));
        ViewGroup mohan = (ViewGroup) ((ViewGroup) second.findViewById(R.id.secondow_layout)).getChildAt(0);
        assertEquals("Name : Mohan Das", ((TextView) mohan.getChildAt(2)).getText().toString());

        clickAndWait(mohan.getChildAt(0));
        GraphicalViewActivity third = start(nextIntent(second));
        ViewGroup arjun = (ViewGroup) ((ViewGroup) third.findViewById(R.id.secondow_layout)).getChildAt(0);
        assertEquals("Name : Arjun Rao", ((TextView) arjun.getChildAt(2)).getText().toString());
        // Three levels down the card for a blocked member is shown, but its first child has no
        // click listener.
        assertFalse("a locked (blocked) member cannot be opened", arjun.getChildAt(0).hasOnClickListeners());
    }

    @Test
    public void downlineSearchListsTheTeamAndDrillsDown() throws Exception {
        MainActivity home = loginMember("AR100001", "ravi@1");
        DownlineSearchMenu menu = open(home, "My Team", "Downline Search");
        Spinner periods = menu.findViewById(R.id.closingperiod_spr);
        // The closing-period spinner is filled from the server, with December 2024 at position 1.
        assertEquals("December 2024", periods.getItemAtPosition(1));

        clickAndWait(menu.findViewById(R.id.downline_submit)); // All (the default)
        Intent i = nextIntent(menu);
        // The report type ALL travels in the result intent and is passed on again when drilling
        // down.
        assertEquals("ALL", i.getStringExtra("rptType"));
        DownlineSearch all = start(i);
        // Tab 0 lists only the searched member itself; tab 1 lists its group in the order the
        // server sent.
        assertEquals(List.of(" : AR100001"), column(tab(all, 0), R.id.downline_userid));
        RecyclerView group = tab(all, 1);
        assertEquals(List.of(" : AR100002", " : AR100004", " : AR100003", " : AR100005"), column(group, R.id.downline_userid));
        assertEquals(" : 2", text(row(group, 0), R.id.downline_totrecruits));

        clickAndWait(row(group, 0).findViewById(R.id.downline_userid)); // AR100002, unlocked
        Intent down = nextIntent(all);
        // Drilling down sends BusinessRpt with the clicked member's reg id, keeps rptType ALL and
        // uses 01/01/2000 as fromDate.
        assertEquals("1002", server.lastRequest("BusinessRpt").get("regid").getAsString());
        assertEquals("ALL", down.getStringExtra("rptType"));
        assertEquals("01/01/2000", down.getStringExtra("fromDate"));
        DownlineSearch sub = start(down);
        assertEquals(List.of(" : AR100002"), column(tab(sub, 0), R.id.downline_userid));
        assertEquals(List.of(" : AR100003", " : AR100005"), column(tab(sub, 1), R.id.downline_userid));

        for (int n = 6; n <= 8; n++) { // three more members join under AR100001; scrolled down, the blocked AR100005 comes last
            // Each copy of AR100003's record gets a new Idno and Regid and sponsor reg id 1001.
            // That adds three rows to AR100001's group, four becoming seven.
            JsonObject m = server.data().member("AR100003").deepCopy();
            m.addProperty("Idno", "AR10000" + n);
            m.addProperty("Regid", "100" + n);
            m.addProperty("SponsorRegid", "1001");
            server.data().list("members").add(m);
        }
        // Resubmitting the same menu sends a fresh request; the seventh row at position 6 can only
        // be read after scrolling.
        clickAndWait(menu.findViewById(R.id.downline_submit));
        RecyclerView more = tab(start(nextIntent(menu)), 1);
        assertEquals(7, column(more, R.id.downline_userid).size());
        View blocked = row(more, 6);
        assertEquals(" : AR100005", text(blocked, R.id.downline_userid));
        assertFalse("a locked (blocked) member cannot be opened", blocked.findViewById(R.id.downline_userid).hasOnClickListeners());
    }

    @Test
    public void downlineSearchChecksItsFilters() throws Exception {
        MainActivity home = loginMember("AR100001", "ravi@1");
        DownlineSearchMenu menu = open(home, "My Team", "Downline Search");
        View submit = menu.findViewById(R.id.downline_submit);

        ((RadioButton) menu.findViewById(R.id.radio_closingperiod)).setChecked(true);
        // A chosen filter without its value fails locally, before any request goes out.
        submit.performClick();
        assertTrue(dialogText().contains("Please Select Closing Period"));

        ((RadioButton) menu.findViewById(R.id.fromRadioBtn)).setChecked(true);
        submit.performClick();
        assertTrue(dialogText().contains("Please select FromDate"));
        ((EditText) menu.findViewById(R.id.fromedittext)).setText("2019-01-01");
        ((EditText) menu.findViewById(R.id.Toedittext)).setText("2019-12-31"); // before AR100001 joined
        // A range before the member joined returns no rows, and the reply is shown as a dialog
        // instead of opening a screen.
        clickAndWait(submit);
        assertTrue(dialogText().contains("No Record Found"));

        ((RadioButton) menu.findViewById(R.id.allRadioBtn)).setChecked(true);
        // With the AR ID checkbox ticked an ID is required. AR100009 is refused by the server as
        // not in the downline; AR100003 makes the group tab list only that member.
        menu.findViewById(R.id.arid_checkbox).performClick();
        submit.performClick();
        assertTrue(dialogText().contains("AR ID is Required"));
        ((EditText) menu.findViewById(R.id.arid_et)).setText("AR100009");
        clickAndWait(submit);
        assertTrue(dialogText().contains("Given ID No is not a Downline ID"));
        ((EditText) menu.findViewById(R.id.arid_et)).setText("AR100003");
        clickAndWait(submit);
        assertEquals(List.of(" : AR100003"), column(tab(start(nextIntent(menu)), 1), R.id.downline_userid));

        ((RadioButton) menu.findViewById(R.id.radio_closingperiod)).setChecked(true);
        ((CheckBox) menu.findViewById(R.id.arid_checkbox)).performClick(); // filter off
        ((Spinner) menu.findViewById(R.id.closingperiod_spr)).setSelection(2);
        // With the closing-period filter on and the checkbox toggled off, spinner position 2 puts
        // payno 25 into the result intent.
        clickAndWait(submit);
        assertEquals("25", nextIntent(menu).getStringExtra("payno"));
    }

    @Test
    public void directArReportListsTheRecruits() throws Exception {
        MainActivity home = loginMember("AR100002", "sunita@2");
        DirAR report = open(home, "My Team", "Direct AR Report");

        View r = row(report, R.id.arreport_list, 0);
        // AR100002's only direct recruit, shown with its city.
        assertEquals(" : AR100003", text(r, R.id.dirar_arid));
        assertEquals(" : Chennai", text(r, R.id.dirar_city));
        assertEquals(1, ((RecyclerView) report.findViewById(R.id.arreport_list)).getAdapter().getItemCount());
    }

    @Test
    public void purchaseBillsByDateWithTheInvoicePage() throws Exception {
        MainActivity home = loginMember("AR100001", "ravi@1");
        tapDrawer(home, "My Purchases", "View Purchase Bills");
        OrderRptMenu menu = followNext(home);
        View submit = menu.findViewById(R.id.submit_ord);

        ((RadioButton) menu.findViewById(R.id.onRadioBtn)).setChecked(true);
        submit.performClick();
        assertTrue(dialogText().contains("Please select On Date"));
        ((EditText) menu.findViewById(R.id.onEdittext)).setText("2024-11-12");
        // A single date with no bills gets No Record Found from the reply.
        clickAndWait(submit);
        assertTrue(dialogText().contains("No Record Found"));

        ((RadioButton) menu.findViewById(R.id.fromRadioBtn)).setChecked(true);
        ((EditText) menu.findViewById(R.id.fromedittext)).setText("2024-11-01");
        submit.performClick();
        assertTrue(dialogText().contains("Please select ToDate"));
        ((EditText) menu.findViewById(R.id.Toedittext)).setText(java.time.LocalDate.now().toString());
        clickAndWait(submit);
        ViewPurBills bills = start(nextIntent(menu));
        // The header fields arrive separately from the list, so the test polls until the PAN is
        // filled before checking total BV and level.
        idleUntil(() -> text(bills, R.id.view_pan).equals(" : ABCPK1234F"), TIMEOUT_MS);
        assertEquals(" : 390", text(bills, R.id.totbv_tv));
        assertEquals(" : 12%", text(bills, R.id.view_level));

        View alw = row(bills, R.id.viewpur_billslist, 0);
        assertEquals(" : ALW2001", text(alw, R.id.view_invoiceno));
        // Invoices numbered ALW get no click listener; other rows open the invoice page, whose
        // refno is the encoded order number, not the invoice number.
        assertFalse("ALW bills have no invoice page", alw.findViewById(R.id.view_invoiceno).hasOnClickListeners());
        clickAndWait(row(bills, R.id.viewpur_billslist, 1).findViewById(R.id.view_invoiceno));
        Intent page = nextIntent(bills);
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://www.portal.example/SalesOrderInvoice-Mob.html?action=RP_Invoice&refno=" + enc("ORD2002"), page.getDataString());

        for (int b = 4; b <= 8; b++) { // five more bills, the last one an ALW bill; the list is scrolled down to it
            // Adds bills 2004 to 2008 for reg id 1001 dated in range; only 2008 gets the ALW
            // prefix, so the last row reached by scrolling must again lack a listener.
            server.data().list("memberBills").add(com.google.gson.JsonParser.parseString("{InvoiceNo: '" + (b < 8 ? "INV" : "ALW") + "200" + b
                    + "', Orderno: 'ORD200" + b + "', Regid: '1001', InvDate: '12/05/2024', BV: 10, NetAmt: 100, TotalSRBV: 1}"));
        }
        clickAndWait(submit);
        RecyclerView more = start(nextIntent(menu)).findViewById(R.id.viewpur_billslist);
        // Seven rows: the two returned before plus the five added.
        assertEquals(7, column(more, R.id.view_invoiceno).size());
        View last = row(more, 6);
        assertEquals(" : ALW2008", text(last, R.id.view_invoiceno));
        assertFalse("ALW bills have no invoice page", last.findViewById(R.id.view_invoiceno).hasOnClickListeners());
    }

    @Test
    public void myIncentiveListWithTheSlip() throws Exception {
        MainActivity home = loginMember("AR100001", "ravi@1");
        MyIncentive list = open(home, "My Income", "My Incentive");

        View dec = row(list, R.id.myincentive_list, 0);
        // Row 0 is the December closing; its view button opens the slip page with the encoded reg
        // id 1001 and payno 24.
        assertEquals(" : 12/31/2024", text(dec, R.id.myincen_closdate));
        assertEquals(" : 8400.00", text(dec, R.id.myincen_incenamt));
        clickAndWait(dec.findViewById(R.id.view));
        assertEquals("https://www.portal.example/MonthlyIncentive_Mob.html?regid=" + enc("1001") + "&payno=24",
                nextIntent(list).getDataString());
    }

    @Test
    public void accountStatementShowsLevelAndPbvInTheirColumns() throws Exception {
        MainActivity home = loginMember("AR100001", "ravi@1");
        AccStmtMenu menu = open(home, "My Income", "Account Statement");
        // The menu already shows the card number and level before any query is made.
        assertEquals(" : 4111110000001001", text(menu, R.id.acct_cardno));
        assertEquals(" : 12%", text(menu, R.id.acct_level));
        View submit = menu.findViewById(R.id.acct_submit);

        // Both dates are required, checked in order From then To, before any request.
        submit.performClick();
        assertTrue(dialogText().contains("Please select FromDate"));
        ((EditText) menu.findViewById(R.id.acct_fromedittext)).setText("2024-12-01");
        submit.performClick();
        assertTrue(dialogText().contains("Please select ToDate"));
        ((EditText) menu.findViewById(R.id.acct_Toedittext)).setText("2024-12-31");
        clickAndWait(submit);
        AcctStmt stmt = start(nextIntent(menu));

        View r = row(stmt, R.id.acct_stmt_list, 0);
        // Level and PBV land in their own columns, 12 and 1000, while the credit total is shown
        // with one decimal as 5640.0.
        assertEquals(" : Incentive November 2024", text(r, R.id.acct_narration));
        assertEquals(" : 12", text(r, R.id.acct_level));
        assertEquals(" : 1000", text(r, R.id.acct_pbv));
        assertEquals(" : 5640.0", text(stmt, R.id.acctstatement_credit));

        ((EditText) menu.findViewById(R.id.acct_fromedittext)).setText("2025-02-01");
        ((EditText) menu.findViewById(R.id.acct_Toedittext)).setText("2025-02-28");
        // A February 2025 range has no entries, so the reply is a dialog instead of a new screen.
        clickAndWait(submit);
        assertTrue(dialogText().contains("No Record Found"));
    }

    @Test
    public void onHoldIncomeList() throws Exception {
        MainActivity home = loginMember("AR100001", "ravi@1");
        OnHoldInc list = open(home, "My Income", "On Hold Income");

        // Rows come in the server's order: the first is a Leadership Bonus and the second holds
        // 751.
        assertEquals(" : Leadership Bonus", text(row(list, R.id.onholdinc_list, 0), R.id.onhold_incometype));
        assertEquals(" : 751", text(row(list, R.id.onholdinc_list, 1), R.id.onhold_amt));
    }

    @Test
    public void incomeReportsWithoutRowsSayNoRecordFound() throws Exception {
        MainActivity home = loginMember("AR100003", "mohan@3"); // no incentives, no held income
        // Each entry's reply has no rows, which the app reports in a dialog without opening the
        // list.
        for (String entry : new String[]{"My Incentive", "On Hold Income"}) {
            tapAndWait(home, "My Income", entry);
            assertTrue(entry, dialogText().contains("No Record Found"));
        }
    }

    @Test
    public void companyBankDetailsList() throws Exception {
        MainActivity home = loginMember("AR100002", "sunita@2");
        Activity banks = open(home, "Tools", "Company Bank Details");
        // visibleTexts gathers every shown text, so one check can find a bank name and an IFSC
        // code from different fields.
        List<String> shown = visibleTexts(banks);
        assertTrue(shown.toString(), shown.contains(" : State Bank of India") && shown.contains(" : HDFC0000053"));
    }

    @Test
    public void idCardOpensTheCardPage() throws Exception {
        MainActivity home = loginMember("AR100002", "sunita@2");
        tapDrawer(home, "Tools", "ID Card");
        // ID Card opens no app screen; the drawer entry starts an ACTION_VIEW for the card page
        // carrying the encoded reg id 1002.
        Intent page = nextIntent(home);
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://www.idcard-portal.example/IDCard_Mob.html?regid=" + enc("1002"), page.getDataString());
    }

    @Test
    public void downloadsOpenTheFile() throws Exception {
        MainActivity home = loginMember("AR100002", "sunita@2");
        Activity downloads = open(home, "Tools", "Downloads");
        View plan = row(downloads, R.id.downloads_cardList, 1);
        assertEquals("Business Plan", text(plan, R.id.subject_txt));

        // Opening a file sends no request, so the started intent is read at once without waiting.
        plan.findViewById(R.id.download_file_txt).performClick();
        Intent file = shadowOf(downloads).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, file.getAction());
        assertEquals("https://www.shop.example/downloads/plan.pdf", file.getDataString());
    }

    @Test
    public void storeLocatorByStateAndDistrict() throws Exception {
        MainActivity home = loginMember("AR100002", "sunita@2");
        StoreLocatorSelcetion pick = open(home, "Tools", "Store Locator");
        Spinner state = pick.findViewById(R.id.storelocator_state), district = pick.findViewById(R.id.storelocator_district);
        View submit = pick.findViewById(R.id.storelocator_submit);

        submit.performClick();
        assertTrue(dialogText().contains("Please Select State"));
        state.setSelection(1); // Karnataka
        // Picking a state sends StatesToDistLocator with Item 1 and refills the district spinner
        // to two entries, Mysuru second.
        idleUntil(() -> district.getCount() == 2 && "Mysuru".equals(district.getItemAtPosition(1)), TIMEOUT_MS);
        assertEquals("1", server.lastRequest("StatesToDistLocator").get("Item").getAsString());

        district.setSelection(1);
        // The second district has no stores, reported in a dialog.
        clickAndWait(submit);
        assertTrue(dialogText().contains("No Store Locations Found"));

        district.setSelection(0); // Bengaluru Urban
        clickAndWait(submit);
        // The store request carries RequestFrom "AR", and its reply opens the list screen.
        assertEquals("AR", server.lastRequest("StoreLocations").get("RequestFrom").getAsString());
        Activity stores = start(nextIntent(pick));
        View ads = row(stores, R.id.recyclerview_storelocator, 0);
        assertEquals(" : City Distributors", text(ads, R.id.adapter_storelocation_storename));
        // The first store's mobile is shown; the second store's mobile view is hidden.
        assertTrue(ads.findViewById(R.id.adapter_storelocation_mobile).isShown());
        View mini = row(stores, R.id.recyclerview_storelocator, 1);
        assertEquals(" : Jayanagar Wellness Point", text(mini, R.id.adapter_storelocation_storename));
        assertFalse("a store of level 5 or lower keeps its mobile", mini.findViewById(R.id.adapter_storelocation_mobile).isShown());
    }

    @Test
    public void anniversaryEntryPass() throws Exception {
        MainActivity home = loginMember("AR100002", "sunita@2");
        Activity pass = open(home, "Tools", "1st Anniversary Entry Pass");
        // The pass screen shows the pass number and the member's name.
        assertEquals(" : EP0002", text(pass, R.id.entrypass_passno_txt));
        assertEquals(" : Sunita Sharma", text(pass, R.id.entrypass_name_txt));
    }

    @Test
    public void debitCard() throws Exception {
        MainActivity home = loginMember("AR100001", "ravi@1");
        Activity card = open(home, "Tools", "ICIC-Debit-Card");
        assertEquals(" : 4111110000001001", text(card, R.id.debitcard_no_txt));
        assertEquals(" : Ravi Kumar", text(card, R.id.debitcard_name_txt));
    }

    @Test
    public void entryPassAndDebitCardRefusedWithTheServersMessage() throws Exception {
        MainActivity home = loginMember("AR100003", "mohan@3"); // no pass, no card
        // A member without a pass or card gets the server's message in a dialog, and no screen
        // opens.
        tapAndWait(home, "Tools", "1st Anniversary Entry Pass");
        assertTrue(dialogText().contains("No entry pass has been issued to your ID"));

        tapAndWait(home, "Tools", "ICIC-Debit-Card");
        assertTrue(dialogText().contains("No debit card has been issued to your ID"));
    }
}
