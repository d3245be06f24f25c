/*
 * Robolectric tests drive the account screens through real clicks and typed text against the
 * `server` object inherited from AppTest. Tests edit its `data()` before a step and read
 * `lastRequest(method)` to see the JSON body the app last sent for that method. Each test starts
 * from the launcher or a login helper and takes each newly started screen with followNext. Because
 * replies come back after the click, tests wait on dialogs with awaitDialog or on view texts with
 * idleUntil before asserting. The private helpers bundle the repeated steps: reaching the login
 * screen, typing a login, changing a password, opening the sign-up form for a sponsor, and
 * checking OTP refusals.
 */
package com.norbelor.alexworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.norbelor.alexworld.ADSModule.ADSMemberLogin;
import com.norbelor.alexworld.AlexMain.AboutCompanyActivity;
import com.norbelor.alexworld.AlexMain.CatogiriesImageWebview;
import com.norbelor.alexworld.AlexMain.ChangeLoginPwd;
import com.norbelor.alexworld.AlexMain.ContactUs;
import com.norbelor.alexworld.AlexMain.EditProfileActivity;
import com.norbelor.alexworld.AlexMain.ForgetPassword;
import com.norbelor.alexworld.AlexMain.LoginActivity;
import com.norbelor.alexworld.AlexMain.PopupImagesWebview;
import com.norbelor.alexworld.AlexMain.ShowProfileActivity;
import com.norbelor.alexworld.AlexMain.SignUpFormActivity;
import com.norbelor.alexworld.AlexMain.SignupConfirmationPage;
import com.norbelor.alexworld.AlexMain.SignupPreviewActivity;
import com.norbelor.alexworld.AlexMain.SignupSponsrCheck;
import com.norbelor.alexworld.Utils.Constants;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;


/** Issue 3: AR and ADS login, logout, passwords, sign-up, profile, contact, about, category pages, popup. */
public class AccountTest extends AppTest {

    /** Waits until no request is pending (JsonParser shows its progress dialog until the reply). */
    private static void settle() throws InterruptedException {
        // Polls until no MaterialDialog among the shown dialogs is still showing, or TIMEOUT_MS
        // passes; other dialog types never hold it up, so it returns at once when no request is
        // pending.
        idleUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(x -> x instanceof MaterialDialog && x.isShowing()), TIMEOUT_MS);
    }

    /** Only a permission request (no screen of the app) was started. */
    private static void assertNoScreenOpened(Activity a) {
        // Pops each started intent until the queue is empty, so a later followNext cannot see
        // these. Any intent with a component names a screen of the app and fails the test, with
        // the intent's text as the message.
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) assertNull(i.toString(), i.getComponent());
    }

    /**
     * Presses the positive button of the newest dialog, which must be an AlertDialog, such as the
     * logout and expired-password prompts; if another dialog type is on top, the cast fails.
     */
    private static void clickYes() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * The guest home shows the login button; tapping it starts LoginActivity, which followNext
     * returns.
     */
    private static LoginActivity loginScreen() throws Exception {
        MainActivity guest = startFromLauncher();
        guest.findViewById(R.id.login_button).performClick();
        return followNext(guest);
    }

    /** Types an AR login and submits it on the login screen. */
    private static void submitLogin(LoginActivity login, String idno, String pwd) {
        // Both fields are typed before the submit, even when one is empty, because the refusal
        // checks below rely on each field holding exactly the value of this call.
        type(login, R.id.login_idno, idno);
        type(login, R.id.login_password, pwd);
        login.findViewById(R.id.login_submit).performClick();
    }

    /**
     * The menu's password change and the expired-password reset both use ChangeLoginPwd, so this
     * one helper fills old, new and confirm for either screen.
     */
    private static void changePassword(ChangeLoginPwd screen, String old, String pwd, String confirm) {
        type(screen, R.id.exit_pwd, old);
        type(screen, R.id.new_pwd, pwd);
        type(screen, R.id.conf_new_pwd, confirm);
        screen.findViewById(R.id.changeloginpwd_submit).performClick();
    }

    private static void awaitDashboardName(MainActivity home, String name) throws InterruptedException {
        // The dashboard writes the name with a " : " prefix once its reply is shown, so waiting on
        // this text is how the tests know the login and dashboard round trip finished.
        idleUntil(() -> text(home, R.id.name_txt).equals(" : " + name), TIMEOUT_MS);
    }

    @Test
    public void arLoginOpensTheMemberHomeWithItsDashboard() throws Exception {
        // The dashboard fields asserted below come from the server's record for this member.
        MainActivity home = loginMember("AR100002", "sunita@2");

        awaitDashboardName(home, "Sunita Sharma");
        assertEquals(" : AR100001", text(home, R.id.spsrid_txt));
        assertEquals(" : Approved ( 04/01/2021 ) ", text(home, R.id.bsnksts_txt));
        assertEquals(" : Pending", text(home, R.id.pansts_txt));
        // The DashBoard request carries the member's Regid rather than the typed ID: a login as
        // AR100002 is expected to send "1002".
        assertEquals("1002", server.lastRequest("DashBoard").get("Regid").getAsString());
        tapDrawer(home, "My Account", null);
        // Once someone is logged in, the home hides the login button.
        assertEquals(View.GONE, home.findViewById(R.id.login_button).getVisibility());

        server.data().member("AR100002").addProperty("PBV", ""); // no business volume this month yet
        // The refresh item reloads the dashboard; idle runs the menu handler, and settle waits for
        // the reply. The name must still show even though PBV is now empty.
        shadowOf(home).clickMenuItem(R.id.mainactivity_refresh);
        shadowOf(Looper.getMainLooper()).idle();
        settle();
        assertEquals(" : Sunita Sharma", text(home, R.id.name_txt));

        // scrolled to the drawer's end and back, the groups with children still show their plus
        ExpandableListView drawer = home.findViewById(R.id.list_slidermenu);
        // Ten steps of 150 px down and then ten back up, with an idle after each step, make the
        // list recycle its group rows before the counters are checked.
        for (int step : new int[] {150, -150}) {
            for (int i = 0; i < 10; i++) {
                drawer.scrollListBy(step);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        // Only the rows that hold a counter view are checked; the group name serves as the failure
        // message.
        for (int i = 0; i < drawer.getChildCount(); i++) {
            View row = drawer.getChildAt(i), counter = row.findViewById(R.id.counter);
            if (counter != null) assertEquals(((TextView) row.findViewById(R.id.group_name)).getText().toString(), View.VISIBLE, counter.getVisibility());
        }
    }

    @Test
    public void arLoginShowsTheCodesAndTheStandInsRefusals() throws Exception {
        LoginActivity login = loginScreen();
        // The refusals come in the order the login screen checks them: empty ID, empty password,
        // wrong password, blocked ID, then an app version below the server's minimum.
        submitLogin(login, "", "");
        awaitDialog("Please Enter AR ID");
        submitLogin(login, "AR100002", "");
        awaitDialog("Please Enter Password");
        submitLogin(login, "AR100002", "wrong@2");
        awaitDialog("Invalid AR ID or Password");
        submitLogin(login, "AR100005", "block@5");
        awaitDialog("Your ID is blocked");
        // Raising minVersion in the server settings makes even a correct login end in the update
        // prompt.
        server.data().settings().addProperty("minVersion", "99.0");
        submitLogin(login, "AR100002", "sunita@2");
        awaitDialog("Click  here to update the app to the Latest Version");
        // No refusal may open a screen or save an ID in the preferences.
        assertNoScreenOpened(login);
        assertEquals("", prefs().getString("IDNO", ""));
    }

    @Test
    public void adsLoginOpensTheAdsHomeWithCountsAndNews() throws Exception {
        MainActivity home = loginAds("ADS001", "adsuser", "ads@123");

        // The total count arrives with the ADS dashboard reply; once it reads 3, the today count
        // and the news list are already filled.
        idleUntil(() -> text(home, R.id.inward_total).equals("3"), TIMEOUT_MS);
        assertEquals("1", text(home, R.id.inward_today));
        RecyclerView news = home.findViewById(R.id.latesthappenings_recyclerview);
        assertEquals(2, news.getAdapter().getItemCount());
        // The ADS dashboard request sends the password in FPWD exactly as it was typed.
        assertEquals("ads@123", server.lastRequest("ADSDashBoard").get("FPWD").getAsString());
        tapDrawer(home, "Order Manager", null);
    }

    @Test
    public void adsLoginShowsTheCodesAndTheStandInsRefusal() throws Exception {
        LoginActivity login = loginScreen();
        // The ADS link on the login screen opens ADSMemberLogin, which has its own code, username
        // and password fields.
        login.findViewById(R.id.login_ads_txt).performClick();
        ADSMemberLogin ads = followNext(login);
        // A submit with nothing typed is refused on the ADS code first.
        ads.findViewById(R.id.adssbt_btn).performClick();
        awaitDialog("Please Enter ADS Code");
        type(ads, R.id.adsedt_adscode, "ADS001");
        type(ads, R.id.adsedt_username, "adsuser");
        type(ads, R.id.adsedt_password, "wrong");
        ads.findViewById(R.id.adssbt_btn).performClick();
        awaitDialog("Invalid ADS Code, Username or Password");
        assertNoScreenOpened(ads);
    }

    @Test
    public void logoutFromTheDrawerAndTheToolbarLeavesAGuestForTheNextStart() throws Exception {
        MainActivity member = loginMember("AR100002", "sunita@2");
        tapDrawer(member, "Logout", null);
        // Yes on the logout prompt starts a fresh MainActivity, which must show the guest's login
        // button.
        clickYes();
        MainActivity guest = followNext(member);
        assertEquals(View.VISIBLE, guest.findViewById(R.id.login_button).getVisibility());

        MainActivity adsDrawer = loginAds("ADS001", "adsuser", "ads@123");
        tapDrawer(adsDrawer, "Logout", null);
        clickYes();
        MainActivity afterAds = followNext(adsDrawer);
        assertEquals(View.VISIBLE, afterAds.findViewById(R.id.login_button).getVisibility());
        // After logging out from the ADS drawer, neither that home nor a new launcher start keeps
        // any header lines.
        assertEquals(List.of(), headerLines(afterAds));
        assertEquals(List.of(), headerLines(startFromLauncher()));
        MainActivity again = loginMember("AR100002", "sunita@2");
        assertHeader(again, "AR ID : AR100002", "Name : Sunita Sharma");
        // The toolbar menu's logout item asks the same Yes question as the drawer's Logout.
        shadowOf(again).clickMenuItem(R.id.mainactivity_logout);
        clickYes();
        assertEquals(View.VISIBLE, followNext(again).findViewById(R.id.login_button).getVisibility());

        MainActivity ads = loginAds("ADS001", "adsuser", "ads@123");
        shadowOf(ads).clickMenuItem(R.id.mainactivity_logout);
        clickYes();
        assertEquals(View.VISIBLE, followNext(ads).findViewById(R.id.login_button).getVisibility());

        server.reset(); // forget the logins seen so far
        MainActivity next = startFromLauncher();
        assertEquals(View.VISIBLE, next.findViewById(R.id.login_button).getVisibility());
        // A start with no saved login must not log in again on its own, so neither login method
        // reaches the server.
        assertNull(server.lastRequest("MemberLoginNew"));
        assertNull(server.lastRequest("ADSMemberLoginNew"));
    }

    @Test
    public void forgotPasswordAnswersKnownAndUnknownIdsForArAndAds() throws Exception {
        LoginActivity login = loginScreen();
        login.findViewById(R.id.login_forgot_txt).performClick();
        ForgetPassword ar = followNext(login);
        type(ar, R.id.forgot_distid, "AR999999");
        ar.findViewById(R.id.forgot_submit).performClick();
        // An unknown AR ID is refused, and the screen then clears the field.
        awaitDialog("Invalid AR ID");
        assertEquals("", text(ar, R.id.forgot_distid));
        type(ar, R.id.forgot_distid, "AR100003");
        ar.findViewById(R.id.forgot_submit).performClick();
        // A known ID is answered with its registered mobile number, of which only the last four
        // digits are shown.
        awaitDialog("registered mobile number XXXXXX0003");

        login.findViewById(R.id.login_ads_txt).performClick();
        ADSMemberLogin adsLogin = followNext(login);
        adsLogin.findViewById(R.id.adsforget_pwd_text).performClick();
        ForgetPassword ads = followNext(adsLogin);
        // Opened from the ADS login, the same ForgetPassword screen relabels its field to ask for
        // a username and checks usernames instead of AR IDs.
        assertEquals("Username :", text(ads, R.id.id_txt));
        ads.findViewById(R.id.forgot_submit).performClick();
        awaitDialog("Please Enter Username");
        type(ads, R.id.forgot_distid, "nobody");
        ads.findViewById(R.id.forgot_submit).performClick();
        awaitDialog("Invalid Username");
        type(ads, R.id.forgot_distid, "adsuser");
        ads.findViewById(R.id.forgot_submit).performClick();
        awaitDialog("registered mobile number XXXXXX1111");
    }

    @Test
    public void changedPasswordFromTheMenuIsTheOnlyOneThatLogsIn() throws Exception {
        MainActivity home = loginMember("AR100003", "mohan@3");
        tapDrawer(home, "My Account", "Reset Login Password");
        ChangeLoginPwd screen = followNext(home);
        assertEquals("Login Password", text(screen, R.id.pwd_title));
        // Each refusal is tried on its own: first a wrong confirm with the right old password,
        // then a wrong old password with a matching new pair.
        changePassword(screen, "mohan@3", "new@33", "new@34");
        awaitDialog("New Password and Confirm Password didn't match");
        changePassword(screen, "guess@3", "new@33", "new@33");
        awaitDialog("Existing Password is incorrect");
        changePassword(screen, "mohan@3", "new@33", "new@33");
        awaitDialog("Password Changed Successfully");
        // The app keeps the new password in the preferences under "pwd".
        assertEquals("new@33", prefs().getString("pwd", ""));

        prefs().edit().clear().commit(); // logged out
        LoginActivity login = loginScreen();
        // The server now holds only the new password, so the old one is refused like any wrong
        // one.
        submitLogin(login, "AR100003", "mohan@3");
        awaitDialog("Invalid AR ID or Password");
        submitLogin(login, "AR100003", "new@33");
        awaitDashboardName(followNext(login), "Mohan Das");
    }

    @Test
    public void expiredPasswordIsResetAndTheNewOneLogsIn() throws Exception {
        LoginActivity login = loginScreen();
        submitLogin(login, "AR100004", "old@pass4");
        // The right password of an expired account brings up the expiry prompt instead of the home
        // screen.
        awaitDialog("Your password has expired");
        clickYes();
        // Yes opens ChangeLoginPwd in reset mode, with its own title and the AR ID already filled
        // in.
        ChangeLoginPwd reset = followNext(login);
        assertEquals("Reset Password", text(reset, R.id.pwd_title));
        assertEquals(" : AR100004", text(reset, R.id.changeloginpwd_distid));
        changePassword(reset, "old@pass4", "fresh@4", "fresh@4");
        awaitDialog("Password Changed Successfully");

        // loginMember with the new password reaches the dashboard, so the reset was stored on the
        // server.
        awaitDashboardName(loginMember("AR100004", "fresh@4"), "Priya Nair");

        // the splash's re-login takes the same way when the saved password has expired
        server.data().member("AR100004").addProperty("PwdExpired", true);
        // The splash logs in again on its own; with PwdExpired now true, it must bring up the same
        // prompt and the same reset screen.
        Activity splash = startSplash();
        awaitDialog("Your password has expired");
        clickYes();
        ChangeLoginPwd again = followNext(splash);
        assertEquals(" : AR100004", text(again, R.id.changeloginpwd_distid));
    }

    /** From the guest start to the sponsor check, then the form for that sponsor. */
    private static SignUpFormActivity signUpForm(String sponsor) throws Exception {
        // Constants.back_exist is static and survives between tests, so it is set back to false
        // before each sign-up run.
        Constants.back_exist = false;
        LoginActivity login = loginScreen();
        login.findViewById(R.id.login_signup_txt).performClick();
        SignupSponsrCheck check = followNext(login);
        type(check, R.id.spnsrCheck_reg_edt, sponsor);
        // A valid sponsor on the check screen opens the sign-up form, which followNext returns.
        check.findViewById(R.id.spsrCheck_sbt_reg_btn).performClick();
        return followNext(check);
    }

    /** Submit with no OTP, then with a wrong one: each is refused and the method is not called. */
    private static void assertOtpRefused(Activity a, int otp, int submit, String method) throws InterruptedException {
        // The first submit has an empty OTP field. The second uses a code the server does not
        // accept, while the accepted one is "123456", as the sign-up and profile tests use.
        a.findViewById(submit).performClick();
        awaitDialog("Please Enter OTP");
        type(a, otp, "654321");
        a.findViewById(submit).performClick();
        awaitDialog("Please enter the correct OTP Number");
        // Both refusals must be decided before any call to the given method, so the server has
        // never seen it.
        assertNull(server.lastRequest(method));
    }

    private static void select(Activity a, int spinner, int position) throws InterruptedException {
        ((Spinner) a.findViewById(spinner)).setSelection(position);
        // Some spinner choices send a request, such as a state loading its districts, so each
        // selection waits for the progress dialog to close.
        settle();
    }

    @Test
    public void signUpAddsAMemberWhoCanThenLogIn() throws Exception {
        SignUpFormActivity form = signUpForm("AR100001");
        // The form shows the name of the sponsor that was checked on the screen before.
        assertEquals(" : Ravi Kumar", text(form, R.id.spsrname_reg_txt));
        select(form, R.id.title_reg_spr, 1);
        type(form, R.id.aplictionreg_edit, "Kiran Patil");
        type(form, R.id.mobile_reg_edt, "9876512345");
        // Typing a mobile number starts a lookup, as the refusal test shows, so its reply is
        // awaited before the form goes on.
        settle();
        form.findViewById(R.id.dob_img).performClick();
        DatePickerDialog dob = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so (1995, 4, 20) is 20 May 1995, which the preview
        // shows as 05/20/1995.
        dob.updateDate(1995, 4, 20);
        dob.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        select(form, R.id.maritalSts_reg_spr, 1);
        select(form, R.id.maidentitle_Reg_spr, 1);
        type(form, R.id.maidenname_reg_txt, "Suresh Patil");
        type(form, R.id.aadharno_reg_edt, "345678901234");
        // The Aadhaar number is looked up the same way as the mobile number.
        settle();
        type(form, R.id.address_reg_edt, "5, Temple Road");
        type(form, R.id.city_reg_edt, "Chennai");
        type(form, R.id.tehsil_reg_edt, "Mylapore");
        select(form, R.id.state_reg_spr, 1); // Karnataka, then Tamil Nadu: only its districts follow
        select(form, R.id.state_reg_spr, 2);
        // The last StatesToDist request sends the chosen position, here 2, so only the second
        // state's districts are loaded.
        assertEquals("2", server.lastRequest("StatesToDist").get("Item").getAsString());
        SpinnerAdapter districts = ((Spinner) form.findViewById(R.id.dist_reg_spr)).getAdapter();
        // The district list has three entries, with the state's first district at position 1.
        assertEquals(3, districts.getCount());
        assertEquals("Chennai", districts.getItem(1));
        select(form, R.id.dist_reg_spr, 1);
        type(form, R.id.pincode_reg_edt, "600004");
        type(form, R.id.referralid_reg_edt, "AR100002");
        type(form, R.id.nomieename_reg_edt, "Suresh Patil");
        type(form, R.id.usrName_reg_edt, "kiran95");
        form.<android.widget.CheckBox>findViewById(R.id.check_terms).setChecked(true);
        form.findViewById(R.id.checkAvailbilty_reg_btn).performClick();
        settle();
        // The preview button shows only after the username and referral checks pass on Check
        // Availability.
        assertEquals(View.VISIBLE, form.findViewById(R.id.preview_reg_edtbtn).getVisibility());
        form.findViewById(R.id.preview_reg_edtbtn).performClick();

        SignupPreviewActivity preview = followNext(form);
        assertEquals(" : 05/20/1995", text(preview, R.id.dob_regpreview_txt));
        assertEquals(" : Chennai", text(preview, R.id.dist_regpreview_txt));
        preview.findViewById(R.id.sendotpbtn).performClick();
        // The button's text turns to "Resend OTP" once the send succeeded, along with a toast.
        idleUntil(() -> text(preview, R.id.sendotpbtn).equals("Resend OTP"), TIMEOUT_MS);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("OTP sent"));
        assertOtpRefused(preview, R.id.conformotp_edt, R.id.submit_regbtn, "RegistrationLatest");
        type(preview, R.id.conformotp_edt, "123456");
        preview.findViewById(R.id.submit_regbtn).performClick();

        SignupConfirmationPage done = followNext(preview);
        assertEquals(" : kiran95", text(done, R.id.idno_conform_txt));
        // substring(3) strips the three-character " : " prefix to leave the password the server
        // gave.
        String pwd = text(done, R.id.loginpwd_conform_txt).substring(3);
        JsonObject member = server.data().member("kiran95");
        // The new record stores the sponsor's Regid rather than the typed ID: sponsor AR100001
        // maps to "1001", as AR100002 maps to "1002" in the dashboard test.
        assertEquals("1001", member.get("SponsorRegid").getAsString());
        assertEquals("2", member.get("StateID").getAsString());

        // The new username and the password from the confirmation page log straight in.
        awaitDashboardName(loginMember("kiran95", pwd), "Kiran Patil");
    }

    @Test
    public void signUpChecksRefuseWrongSponsorsAndTakenOrInvalidValues() throws Exception {
        Constants.back_exist = false;
        LoginActivity login = loginScreen();
        login.findViewById(R.id.login_signup_txt).performClick();
        SignupSponsrCheck check = followNext(login);
        check.findViewById(R.id.spsrCheck_sbt_reg_btn).performClick();
        // The sponsor check refuses in turn: an empty field, an unknown ID, then a blocked one,
        // and none of these opens a screen.
        awaitDialog("Please Enter Sponser ID");
        type(check, R.id.spnsrCheck_reg_edt, "AR999999");
        check.findViewById(R.id.spsrCheck_sbt_reg_btn).performClick();
        awaitDialog("Invalid Sponsor ID");
        type(check, R.id.spnsrCheck_reg_edt, "AR100005");
        check.findViewById(R.id.spsrCheck_sbt_reg_btn).performClick();
        awaitDialog("Sponsor ID is blocked");
        assertNoScreenOpened(check);

        SignUpFormActivity form = signUpForm("AR100002");
        // A mobile number starting with 5 is refused as invalid. The next number belongs to an
        // existing member, so it is refused as taken and the field is cleared.
        type(form, R.id.mobile_reg_edt, "5876500001");
        awaitDialog("Invalid Mobile Number");
        type(form, R.id.mobile_reg_edt, "9876500001");
        awaitDialog("Mobile Number already registered");
        assertEquals("", text(form, R.id.mobile_reg_edt));
        type(form, R.id.aadharno_reg_edt, "234567890121");
        awaitDialog("Aadhaar Number already registered");
        assertEquals("", text(form, R.id.aadharno_reg_edt));

        // The username check refuses fewer than six characters before it looks for a taken name.
        type(form, R.id.usrName_reg_edt, "abc");
        form.findViewById(R.id.checkAvailbilty_reg_btn).performClick();
        awaitDialog("Username minimum 6 Digits");
        type(form, R.id.usrName_reg_edt, "ar100001");
        form.findViewById(R.id.checkAvailbilty_reg_btn).performClick();
        awaitDialog("UserName already registered");
        type(form, R.id.usrName_reg_edt, "kiran95");
        // With a free username, the referral ID is checked next and is refused when unknown.
        type(form, R.id.referralid_reg_edt, "AR999999");
        form.findViewById(R.id.checkAvailbilty_reg_btn).performClick();
        awaitDialog("Invalid Referral ID");
        // The preview checks fields in form order, and the title was never chosen here.
        form.findViewById(R.id.preview_reg_edtbtn).performClick();
        awaitDialog("Please Select Title");
        assertNoScreenOpened(form);
    }

    @Test
    public void editProfileWithOtpShowsInViewProfile() throws Exception {
        server.data().member("AR100002").addProperty("Relation", ""); // none given at sign-up
        MainActivity home = loginMember("AR100002", "sunita@2");
        tapDrawer(home, "My Account", "Edit Profile");
        EditProfileActivity edit = followNext(home);
        assertEquals(" : 9876500002", text(edit, R.id.mobile_txt));
        type(edit, R.id.address_edt, "9, Lake View Road");
        // Position 2 of the relation spinner is saved and later shows as FATHER on the profile.
        select(edit, R.id.relation_spr, 2);
        edit.findViewById(R.id.send_otp).performClick();
        // The update button appears only after the OTP was sent, which is why the test waits on
        // its visibility.
        idleUntil(() -> edit.findViewById(R.id.update_edtbtn).getVisibility() == View.VISIBLE, TIMEOUT_MS);
        // The SendOTP request for a member's profile carries the action "Distributor".
        assertEquals("Distributor", server.lastRequest("SendOTP").get("Action").getAsString());
        assertOtpRefused(edit, R.id.enterotp, R.id.update_edtbtn, "UpdateProfile");
        type(edit, R.id.enterotp, "123456");
        edit.findViewById(R.id.update_edtbtn).performClick();
        awaitDialog("Profile Updated Successfully");

        tapDrawer(home, "My Account", "My Profile");
        ShowProfileActivity show = followNext(home);
        // The profile page shows the new address, while fields that were not edited, such as the
        // state and the sponsor, keep their values.
        assertEquals(" : 9, Lake View Road", text(show, R.id.address1_txt));
        assertEquals(" : Karnataka", text(show, R.id.state_txt));
        assertEquals(" : AR100001", text(show, R.id.spsrId_txt));
        assertEquals(" : FATHER", text(show, R.id.realation_txt));
    }

    @Test
    public void contactUsAboutUsAndTheCategoryPages() throws Exception {
        MainActivity home = startFromLauncher();
        tapDrawer(home, "CONTACT US", null);
        ContactUs contact = followNext(home);
        contact.findViewById(R.id.calling1).performClick(); // the call permission is asked first
        ShadowActivity.PermissionsRequest asked = shadowOf(contact).getLastRequestedPermission();
        assertNotNull("no permission request", asked);
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        // Once the permission is granted, the same tap starts the dial intent with the tel:
        // number.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        contact.findViewById(R.id.calling1).performClick();
        assertEquals("tel:18005550100", shadowOf(contact).getNextStartedActivity().getDataString());
        type(contact, R.id.contactus_name, "Meena Rao");
        type(contact, R.id.contactus_email, "meena@mail");
        contact.findViewById(R.id.contact_submit).performClick();
        // An email with no dot after the @ is refused; the same address with a domain part passes
        // the check.
        awaitDialog("Please Enter Correct Email ID");
        type(contact, R.id.contactus_email, "meena@mail.example");
        type(contact, R.id.contactus_city, "Mysuru");
        type(contact, R.id.contactus_mobile, "9876577777");
        type(contact, R.id.contact_message, "Where is the nearest store?");
        contact.findViewById(R.id.contact_submit).performClick();
        awaitDialog("Thank you for your feedback");
        // The server keeps each feedback in its "feedback" list; the message is read back from the
        // first entry.
        JsonObject kept = server.data().list("feedback").get(0).getAsJsonObject();
        assertEquals("Where is the nearest store?", kept.get("Message").getAsString());

        tapDrawer(home, "ABOUT US", null);
        AboutCompanyActivity about = followNext(home);
        // The About screen shows its "About Us" heading.
        assertTrue(visibleTexts(about).contains("About Us"));

        // Each category image on the home opens CatogiriesImageWebview, which loads that
        // category's URL from Constants.
        home.findViewById(R.id.healthcare_image).performClick();
        CatogiriesImageWebview health = followNext(home);
        WebView page = health.findViewById(R.id.catogiries_webview);
        assertEquals(Constants.CATEGORY_HEALTHCARE, shadowOf(page).getLastLoadedUrl());
        home.findViewById(R.id.personalcare_image).performClick();
        CatogiriesImageWebview personal = followNext(home);
        assertEquals(Constants.CATEGORY_PERSONALCARE, shadowOf((WebView) personal.findViewById(R.id.catogiries_webview)).getLastLoadedUrl());
    }

    @Test
    public void promoPopupFromTheLoginReplyOpensItsImage() throws Exception {
        MainActivity home = loginMember("AR100001", "ravi@1");
        // The popup is the first shown dialog that holds popup_image; get() fails the test when
        // the login reply brought no popup.
        Dialog popup = ShadowDialog.getShownDialogs().stream().filter(x -> x.findViewById(R.id.popup_image) != null).findFirst().get();
        assertTrue(popup.isShowing());
        popup.findViewById(R.id.popup_image).performClick();
        PopupImagesWebview image = followNext(home);
        WebView view = image.findViewById(R.id.popup_imgs_webview);
        // Tapping the image opens PopupImagesWebview, which loads the image URL from the login
        // reply.
        assertEquals("https://www.shop.example/images/promo1.jpg", shadowOf(view).getLastLoadedUrl());

    }
}
