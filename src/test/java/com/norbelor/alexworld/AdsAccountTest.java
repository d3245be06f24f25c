/*
 * Robolectric tests for the ADS side: dashboard counts and the list each count opens, the profile
 * and its password change, the account summary by date, and credit requests with their report.
 * Every test logs in through adsHome and reaches screens through drawer group and child names with
 * open. List checks scroll a RecyclerView so the wanted holder exists, then join its texts with
 * "|" so one contains() can check neighbouring labels and values together. Dates are picked
 * relative to LocalDate.now(), so a range depends on the day the test runs. Static Constants flags
 * are set back to false where a test depends on them.
 */
package com.norbelor.alexworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.norbelor.alexworld.ADSModule.ADSMain.AdsAccCreditReqRpt;
import com.norbelor.alexworld.ADSModule.ADSMain.AdsAccCreditRqPreview;
import com.norbelor.alexworld.ADSModule.ADSMain.AdsAccSmmaryRpt;
import com.norbelor.alexworld.ADSModule.ADSMain.AdsAccountCreditReqCalender;
import com.norbelor.alexworld.ADSModule.ADSMain.AdsAccountCreditRequest;
import com.norbelor.alexworld.ADSModule.ADSMain.AdsAccountSmmaryCalender;
import com.norbelor.alexworld.ADSModule.ADSMain.AdsChangePwd;
import com.norbelor.alexworld.ADSModule.ADSMain.DashBoardADS;
import com.norbelor.alexworld.ADSModule.ADSMain.DashboardClickActivity;
import com.norbelor.alexworld.ADSModule.ADSMemberLogin;
import com.norbelor.alexworld.Utils.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.imageio.ImageIO;

/** Issue 7: the ADS dashboard drill-down, profile, password, account summary and credit requests. */
public class AdsAccountTest extends AppTest {

    private static MainActivity adsHome() throws Exception {
        // Uses the same ADS code, username and password as the ADS tests in AccountTest.
        return loginAds("ADS001", "adsuser", "ads@123");
    }

    /**
     * T is taken from the assignment target, so the wrong screen class fails with a
     * ClassCastException where the result is assigned.
     */
    private static <T extends Activity> T open(MainActivity home, String group, String child) throws Exception {
        tapDrawer(home, group, child);
        return followNext(home);
    }

    private static void pickDate(Activity a, int button, LocalDate date) {
        a.findViewById(button).performClick();
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // LocalDate months run from 1 to 12 while DatePicker months run from 0 to 11, so May (5)
        // is passed as 4.
        d.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the button's message runs the listener
    }

    /** The texts of the list row at position (scrolled into view first). */
    private static String row(Activity a, int listId, int position) {
        RecyclerView list = a.findViewById(listId);
        // A holder exists only for a laid-out row, so the list scrolls first and idles; without
        // that, findViewHolderForAdapterPosition returns null for a row off screen.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> t = new ArrayList<>();
        collectTexts(list.findViewHolderForAdapterPosition(position).itemView, t);
        // Texts are joined in view order with "|", e.g. " : CR7004|Request Amount| : 20000".
        return String.join("|", t);
    }

    private static int rows(Activity a, int listId) {
        // Counts adapter items, so rows that were never laid out are counted too.
        return ((RecyclerView) a.findViewById(listId)).getAdapter().getItemCount();
    }

    @Test
    public void dashboardCountsOpenTheirStockTransferNotes() throws Exception {
        MainActivity home = adsHome();
        TextView homeTotal = home.findViewById(R.id.inward_total);
        idleUntil(() -> homeTotal.getText().toString().equals("3"), TIMEOUT_MS);
        // The server's data is edited while holding its lock, leaving two stock transfer notes,
        // none of them from today.
        synchronized (server.data()) {
            server.data().list("stn").remove(0); // the only note of today
        }

        // Opening the Dashboard screen loads the counts again, so it shows 0 for today and 2 in
        // total.
        DashBoardADS dash = open(home, "Dashboard", null);
        assertEquals("0", ((TextView) dash.findViewById(R.id.inward_today)).getText().toString());
        assertEquals("2", ((TextView) dash.findViewById(R.id.inward_total)).getText().toString());
        assertTrue(visibleTexts(dash).contains("Annual convention registrations are open."));

        dash.findViewById(R.id.inward_total).performClick();
        DashboardClickActivity notes = followNext(dash);
        assertTrue(visibleTexts(notes).contains("Franchise Stock - Total"));
        assertEquals(2, rows(notes, R.id.ads_dashbordclick_list));
        // Row 1 is the second note; the row text serves as the failure message.
        assertTrue(row(notes, R.id.ads_dashbordclick_list, 1), row(notes, R.id.ads_dashbordclick_list, 1).contains("STN8001"));

        // The today count has nothing to list, so it ends in the records-not-found dialog; the
        // request's Action shows which count was tapped.
        dash.findViewById(R.id.inward_today).performClick();
        awaitDialog(Constants.RECORDS_NOT_FOUND);
        assertEquals("Today", "STNtoday", server.lastRequest("ADSDashBoardDetailed").get("Action").getAsString());

        // a count tapped on the home, then the app closed (back, Yes) before its reply came
        ActivityController<MainActivity> closed = Robolectric.buildActivity(MainActivity.class).setup();
        idleUntil(() -> ((TextView) closed.get().findViewById(R.id.inward_total)).getText().toString().equals("2"), TIMEOUT_MS);
        closed.get().findViewById(R.id.inward_total).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        closed.get().onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        closed.pause().stop().destroy();
        // After the activity is destroyed, the late reply must still close its progress dialog and
        // must not start any screen.
        idleUntil(() -> !progress.isShowing(), TIMEOUT_MS);
        assertEquals(null, shadowOf(closed.get()).getNextStartedActivity());
    }

    @Test
    public void profileShowsTheAdsUserAndANewPasswordTakesEffectAtTheNextLogin() throws Exception {
        MainActivity home = adsHome();

        List<String> profile = visibleTexts(open(home, "My Profile", "My Profile"));
        // The profile texts carry the " : " prefix the screen puts before each value.
        assertTrue(profile.toString(), profile.containsAll(List.of(" : adsuser", " : ADS001", " : City Distributors", " : Karnataka", " : 500000")));

        tapDrawer(home, "My Profile", "Change Password");
        AdsChangePwd change = followNext(home);
        type(change, R.id.ads_exit_pwd, "wrong@1");
        change.findViewById(R.id.ads_changeloginpwd_submit).performClick();
        // dialogText is read at once, without waiting, so the wrong old password and the confirm
        // mismatch are refused without a reply.
        assertTrue(dialogText().contains("Please Enter Correct Password"));
        type(change, R.id.ads_exit_pwd, "ads@123");
        type(change, R.id.ads_new_pwd, "ads@456");
        type(change, R.id.ads_conf_new_pwd, "ads@457");
        change.findViewById(R.id.ads_changeloginpwd_submit).performClick();
        assertTrue(dialogText().contains("New Password and Confirm Password didn't match"));
        type(change, R.id.ads_conf_new_pwd, "ads@456");
        change.findViewById(R.id.ads_changeloginpwd_submit).performClick();
        awaitDialog("Password changed successfully");

        // Clearing the preferences logs out, so the new login screen must check against the
        // server, where only the new password now works.
        prefs().edit().clear().commit();
        ADSMemberLogin login = Robolectric.buildActivity(ADSMemberLogin.class).setup().get();
        type(login, R.id.adsedt_adscode, "ADS001");
        type(login, R.id.adsedt_username, "adsuser");
        type(login, R.id.adsedt_password, "ads@123");
        login.findViewById(R.id.adssbt_btn).performClick();
        awaitDialog("Invalid ADS Code, Username or Password");
        type(login, R.id.adsedt_password, "ads@456");
        login.findViewById(R.id.adssbt_btn).performClick();
        assertEquals(MainActivity.class.getName(), followNext(login).getClass().getName());
    }

    @Test
    public void accountSummaryForAllDatesOpensTheCreditRequestPopup() throws Exception {
        AdsAccountSmmaryCalender calendar = open(adsHome(), "Accounts", "Account Summary");
        calendar.findViewById(R.id.ads_account_sbt_btn).performClick();
        AdsAccSmmaryRpt summary = followNext(calendar);

        // With no date option chosen, the summary lists every entry: four rows.
        assertEquals(4, rows(summary, R.id.ads_acct_smmary_list));
        assertTrue(row(summary, R.id.ads_acct_smmary_list, 3).contains(" : 25000"));
        RecyclerView list = summary.findViewById(R.id.ads_acct_smmary_list);
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the description of row 0 opens the credit request behind it in a dialog, with
        // its mode, branch, bank and date.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ads_accsmmry_desc_txt).performClick();
        awaitDialog(" : NEFT");
        assertTrue(dialogText(), dialogText().contains("Branch| : MG Road|Deposit Bank| : State Bank of India|Request Date| : 10/30/2024"));
    }

    @Test
    public void accountSummaryDateBranches() throws Exception {
        AdsAccountSmmaryCalender calendar = open(adsHome(), "Accounts", "Account Summary");
        LocalDate today = LocalDate.now();

        calendar.findViewById(R.id.fromRadioBtn).performClick();
        pickDate(calendar, R.id.fromDateBtn, today.minusDays(7));
        // From-date mode needs both dates; with only the from date set, the submit is refused on
        // the spot.
        calendar.findViewById(R.id.ads_account_sbt_btn).performClick();
        assertTrue(dialogText().contains("Please select To Date"));
        pickDate(calendar, R.id.toDateBtn, today);
        calendar.findViewById(R.id.ads_account_sbt_btn).performClick();
        AdsAccSmmaryRpt range = followNext(calendar);
        assertEquals(2, rows(range, R.id.ads_acct_smmary_list));
        assertTrue(row(range, R.id.ads_acct_smmary_list, 0).contains("Stock order RO1002"));
        // FromDate is sent in LocalDate's ISO form, yyyy-MM-dd.
        assertEquals(today.minusDays(7).toString(), server.lastRequest("ADSAccountSummary").get("FromDate").getAsString());

        calendar.findViewById(R.id.radiobutton_onDate).performClick();
        calendar.findViewById(R.id.ads_account_sbt_btn).performClick();
        assertTrue(dialogText().contains("Please select On Date"));
        pickDate(calendar, R.id.onDateBtn, today);
        calendar.findViewById(R.id.ads_account_sbt_btn).performClick();
        // On-date mode with today's date finds no entries.
        awaitDialog(Constants.RECORDS_NOT_FOUND);
    }

    /** Picks a small PNG as the deposit slip, as the gallery hands it back. */
    private static void pickSlip(AdsAccountCreditRequest form) throws Exception {
        form.findViewById(R.id.adsCreditRq_chooseImg_btn).performClick();
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 40×30 RGB image written as PNG stands for the slip; its size only needs to be small.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        Uri slip = Uri.parse("content://media/external/images/media/42");
        // The bytes are registered under a media content URI, so the form reads them through the
        // content resolver as it would a gallery pick.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(slip, new ByteArrayInputStream(png.toByteArray()));
        // The picker's result is delivered with the URI as its data, as a gallery answers
        // ACTION_PICK.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(slip));
    }

    @Test
    public void creditRequestIsSubmittedAndShowsInTheReport() throws Exception {
        // ADS_CREDITREQUEST is static; it starts false so the check after the submit shows that
        // this run set it.
        Constants.ADS_CREDITREQUEST = false;
        MainActivity home = adsHome();
        AdsAccountCreditRequest form = open(home, "Accounts", "Account Credit Request");
        // The form shows the balance of 25000 before anything is typed.
        assertTrue(visibleTexts(form).contains(" : 25000"));

        type(form, R.id.adsCreditRq_amt_edt, "20000");
        ((Spinner) form.findViewById(R.id.adsCreditRq_bank_spr)).setSelection(2);
        type(form, R.id.adsCreditRq_payAccNo_edt, "NEFT445566");
        pickDate(form, R.id.adsCreditRq_depoDate_btn, LocalDate.now());
        pickSlip(form);
        form.findViewById(R.id.adsCreditRq_preview_btn).performClick();
        AdsAccCreditRqPreview preview = followNext(form);
        assertTrue(visibleTexts(preview).containsAll(List.of(" : 25000", " : 20000", " : NEFT", " : NEFT445566", " : HDFC Bank")));

        preview.findViewById(R.id.creditRqusbt_btn).performClick();
        awaitDialog("Credit request CR7004 submitted successfully");
        JsonObject sent = server.lastRequest("CreditRequest");
        // The bank is sent as the spinner position, "2", not as the bank's name the preview shows.
        assertEquals("2", sent.get("BankName").getAsString());
        // FileName carries the slip Base64-encoded; its first bytes FF D8 are the JPEG start
        // marker, so the picked PNG is sent encoded as JPEG.
        byte[] jpeg = Base64.getDecoder().decode(sent.get("FileName").getAsString());
        assertEquals(0xFF, jpeg[0] & 0xFF);
        assertEquals(0xD8, jpeg[1] & 0xFF);
        // The confirm button in the success dialog closes the preview and sets the static flag,
        // which is then reset for the tests after it.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        assertTrue(preview.isFinishing());
        assertTrue(Constants.ADS_CREDITREQUEST);
        Constants.ADS_CREDITREQUEST = false;

        AdsAccountCreditReqCalender calendar = open(home, "Accounts", "Account Credit Request Report");
        calendar.findViewById(R.id.ads_creditReq_sbt_btn).performClick();
        AdsAccCreditReqRpt report = followNext(calendar);
        // The report lists the new request first, and its grand total of 73000 includes the 20000
        // just sent.
        assertEquals(4, rows(report, R.id.ads_acct_creditreq_list));
        assertTrue(row(report, R.id.ads_acct_creditreq_list, 0).contains(" : CR7004|Request Amount| : 20000"));
        assertTrue(visibleTexts(report).contains("Grand Total : 73000"));

        calendar.findViewById(R.id.fromRadioBtn).performClick();
        // Dates from three days ago to today keep two requests, totalling 35000.
        pickDate(calendar, R.id.fromDateBtn, LocalDate.now().minusDays(3));
        pickDate(calendar, R.id.toDateBtn, LocalDate.now());
        calendar.findViewById(R.id.ads_creditReq_sbt_btn).performClick();
        AdsAccCreditReqRpt range = followNext(calendar);
        assertEquals(2, rows(range, R.id.ads_acct_creditreq_list));
        assertTrue(visibleTexts(range).contains("Grand Total : 35000"));

        ((Spinner) calendar.findViewById(R.id.Sts_spr)).setSelection(3); // Reject
        calendar.findViewById(R.id.ads_creditReq_sbt_btn).performClick();
        awaitDialog(Constants.RECORDS_NOT_FOUND);
    }

    @Test
    public void creditRequestFormChecksAndTheServersRefusal() throws Exception {
        AdsAccountCreditRequest form = open(adsHome(), "Accounts", "Account Credit Request");

        // The form checks the amount first, then the bank, and shows each message without a
        // request.
        form.findViewById(R.id.adsCreditRq_preview_btn).performClick();
        assertTrue(dialogText().contains("Please Enter Amount"));
        type(form, R.id.adsCreditRq_amt_edt, "5000");
        form.findViewById(R.id.adsCreditRq_preview_btn).performClick();
        assertTrue(dialogText().contains("Please Select Bank"));

        ((Spinner) form.findViewById(R.id.adsCreditRq_bank_spr)).setSelection(1);
        // With amount and bank set, the preview still opens without a date or slip; the missing
        // slip is refused only at the submit, and the preview stays open.
        form.findViewById(R.id.adsCreditRq_preview_btn).performClick();
        AdsAccCreditRqPreview preview = followNext(form);
        preview.findViewById(R.id.creditRqusbt_btn).performClick();
        awaitDialog("Please upload the deposit slip");
        assertFalse(preview.isFinishing());
    }
}
