/*
 * Robolectric tests that drive the event and grievance screens as a user would: they start from
 * the launcher or log in through the base class, tap drawer entries, fill forms, and follow each
 * started intent with followNext. Every step's outcome is checked through the dialog text it
 * raises, the rows a list shows, or the body of the last request the server received. The private
 * helpers turn spinner, status list and date picker choices into taps, and find list rows by their
 * text. JUnit runs the base class's setup first, so the server's seed data and empty preferences
 * are in place before resetFlags clears the static event flag.
 */
package com.norbelor.alexworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.norbelor.alexworld.AlexMain.AddEveReq;
import com.norbelor.alexworld.AlexMain.AddGrievance;
import com.norbelor.alexworld.AlexMain.DownloadsWebview;
import com.norbelor.alexworld.AlexMain.EventReqRpt;
import com.norbelor.alexworld.AlexMain.EventRptEdit;
import com.norbelor.alexworld.AlexMain.Events;
import com.norbelor.alexworld.AlexMain.EventsRpt;
import com.norbelor.alexworld.AlexMain.GrievanceRpt;
import com.norbelor.alexworld.AlexMain.GrievanceRptMenu;
import com.norbelor.alexworld.Utils.Constants;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** Issue 6: public events, event requests (member and ADS) with the venue edit, grievances. */
@Config(qualifiers = "h2000dp")
public class EventsTest extends AppTest {

    /**
     * Constants.EVENT_UPDATE is static, so its value outlives a test within the shared sandbox;
     * clearing it here means each test starts with it false, whatever the previous test left.
     */
    @Before
    public void resetFlags() {
        Constants.EVENT_UPDATE = false;
    }

    /** Taps OK on the shown SweetAlert dialog. */
    private static void confirmSweetAlert() {
        // Idling afterwards lets the work that the confirm click posts run before the caller
        // checks the result, for example isFinishing() on the form.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** Selects a spinner's item by its text, as a user's pick does (the listener fires on layout). */
    private static void pick(Spinner spinner, String item) {
        // There is no break, so if several items match, the last one is selected; if none matches,
        // the selection stays as it was and the caller's later wait or assertion is what fails.
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (spinner.getAdapter().getItem(i).toString().equals(item)) spinner.setSelection(i);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only rows that the RecyclerView has laid out as children are read; collectTexts skips hidden
     * views and empty texts, so each label comes before its value in tree order.
     */
    private static List<String> rowTexts(RecyclerView list) {
        List<String> out = new ArrayList<>();
        collectTexts(list, out);
        return out;
    }

    /** The view with that text under a list, to tap it. */
    private static View viewWithText(View root, String text) {
        // This is an exact, whole-text match, searched depth-first, and the first hit wins. Unlike
        // collectTexts it ignores visibility. It returns null when nothing matches, and since
        // callers click the result directly, that case fails with a NullPointerException.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = viewWithText(g.getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Runs MainActivity's handler for a drawer child the ADS drawer does not show (PROJECT.md: built, not on the drawer). */
    private static void runDrawerChild(MainActivity home, String child) throws Exception {
        // The private method is looked up by its name and its (String, int) signature, and 0 is
        // passed as the int. If either the name or the signature changes, this throws
        // NoSuchMethodException; an exception inside the handler reaches the test wrapped in an
        // InvocationTargetException.
        Method m = MainActivity.class.getDeclaredMethod("StartActivityForChildName", String.class, int.class);
        m.setAccessible(true);
        m.invoke(home, child, 0);
    }

    /** Waits for the add form's state list, then fills the fields that both modes share. */
    private static void fillCommon(AddEveReq add, String type, String date, String venue, String state) throws Exception {
        Spinner states = add.findViewById(R.id.event_statespr);
        // The state list has to hold more than one entry, meaning the server's reply has filled
        // it, before pick looks for a state by name; picking sooner would match nothing and leave
        // the selection unchanged.
        idleUntil(() -> states.getAdapter() != null && states.getAdapter().getCount() > 1, TIMEOUT_MS);
        pick(add.findViewById(R.id.event_type_spr), type);
        type(add, R.id.event_date, date);
        type(add, R.id.event_meetvenue, venue);
        type(add, R.id.event_city, "Chennai");
        pick(states, state);
        type(add, R.id.event_chiefguest, "Dr. Ravi Menon");
    }

    /** Opens the status list and taps an item (the list leaves out the one selected). */
    private static void pickStatus(MaterialSpinner status, String item) {
        // Because the open list leaves out the current item, its positions differ from the
        // spinner's own item indexes, so the item is looked up in this list and clicked at its
        // position here.
        status.expand();
        ListView l = status.getListView();
        for (int i = 0; i < l.getAdapter().getCount(); i++) {
            if (l.getAdapter().getItem(i).toString().equals(item)) l.performItemClick(null, i, i);
        }
    }

    /** Picks a date in the picker that a date button opens. */
    private static void pickDate(Activity a, int button, LocalDate date) {
        click(a, button);
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so April (month value 4) is passed as 3. The positive
        // button then delivers the date to the screen's listener, and the idle runs whatever that
        // listener posts.
        d.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void guestSeesPublicEventsAndTheApprovedEventsOfOne() throws Exception {
        // A guest sees both public events. Tapping one opens its report, which shows only approved
        // requests; the other event has only a pending request, so tapping it shows a dialog and
        // opens no screen.
        MainActivity guest = startFromLauncher();
        tapDrawer(guest, "EVENT", null);
        Events events = followNext(guest);
        RecyclerView list = events.findViewById(R.id.upcoming_recyclerview);
        assertEquals(List.of("Annual Convention 2025", "Wellness Roadshow"), rowTexts(list));

        viewWithText(list, "Annual Convention 2025").performClick();
        EventsRpt rpt = followNext(events);
        List<String> rows = rowTexts(rpt.findViewById(R.id.events_list));
        assertTrue(rows.toString(), rows.containsAll(List.of(" : Town Hall", " : Hotel Residency", " : Business Opportunity Meet", " : Karnataka")));
        assertFalse(rows.contains(" : Community Centre")); // pending, not public

        viewWithText(list, "Wellness Roadshow").performClick(); // its only request is pending
        awaitDialog("No Record Found");
    }

    @Test
    public void memberAddsAnEventRequestSeesItInTheReportAndEditsItsVenue() throws Exception {
        MainActivity home = loginMember("AR100002", "sunita@2");
        tapDrawer(home, "EVENT", null); // the public events are on the member drawer too
        assertTrue(followNext(home) instanceof Events);
        tapDrawer(home, "Event Manager", "Add Event Request");
        AddEveReq add = followNext(home);
        // In member mode the sponsor fields are hidden; the ADS test below expects them visible.
        assertEquals(View.GONE, add.findViewById(R.id.spsrname_layout).getVisibility());

        // Submitting the empty form shows which check comes first; each later submit shows the
        // next missing field, so the order of these awaits follows the screen's validation order.
        click(add, R.id.event_submit);
        awaitDialog("Please Select Event Type");

        fillCommon(add, "Product Training", "04/12/2026", "Lions Club Hall", "Karnataka");
        click(add, R.id.event_submit);
        awaitDialog("Please Enter Time");
        type(add, R.id.event_time, "11:00 AM");
        type(add, R.id.event_tehsil, "Egmore");
        click(add, R.id.event_submit);
        awaitDialog("Please Select District");
        Spinner dist = add.findViewById(R.id.event_dist);
        // Districts load after a state is picked. Switching the state keeps the old list until the
        // new reply arrives, so the wait checks that index 1 is Chennai, not merely that the list
        // has entries; the new list then holds 3 entries.
        idleUntil(() -> dist.getAdapter().getCount() > 1, TIMEOUT_MS);
        pick(add.findViewById(R.id.event_statespr), "Tamil Nadu"); // only its districts follow
        idleUntil(() -> "Chennai".equals(dist.getAdapter().getItem(1)), TIMEOUT_MS);
        assertEquals(3, dist.getAdapter().getCount());
        pick(dist, "Chennai");
        type(add, R.id.event_contactprsn, "Sunita Sharma");
        type(add, R.id.event_contactnumber, "9876500002");
        type(add, R.id.event_secondcontactprsn, "9876500003");
        type(add, R.id.event_remarks, "Training for new members");
        type(add, R.id.event_date, "13/45/2026"); // typed by hand: the stand-in refuses it
        click(add, R.id.event_submit);
        awaitDialog("Invalid Meet Date");
        type(add, R.id.event_date, "04/12/2026");
        click(add, R.id.event_submit);
        awaitDialog("Event Request Added Successfully. Event ID : 104");
        // The request body carries the district's name as picked, which the server's seed data
        // must match for the report below.
        assertEquals("Chennai", server.lastRequest("AddEvent").get("District").getAsString());
        confirmSweetAlert();
        assertTrue(add.isFinishing());

        tapDrawer(home, "Event Manager", "Event Request Report");
        idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null, TIMEOUT_MS);
        // The report is built with an ActivityController instead of followNext so the test can
        // pause it while the edit screen covers it and later resume it.
        ActivityController<EventReqRpt> rptc = Robolectric.buildActivity(EventReqRpt.class, shadowOf(home).getNextStartedActivity());
        EventReqRpt rpt = rptc.setup().get();
        pick(rpt.findViewById(R.id.eventrpt_eventype_spr), "Product Training");
        RecyclerView list = rpt.findViewById(R.id.eventreqrpt_list);
        // Of this member's requests, only the one just added has this event type, so a single row
        // is expected.
        idleUntil(() -> list.getChildCount() == 1, TIMEOUT_MS);
        assertTrue(rowTexts(list).containsAll(List.of(" : Lions Club Hall", " : Tamil Nadu", " : Chennai", " : Egmore", " : Pending")));

        list.getChildAt(0).findViewById(R.id.edit_img).performClick();
        rptc.pause();
        EventRptEdit edit = followNext(rpt);
        assertEquals("Lions Club Hall", ((EditText) edit.findViewById(R.id.events_meetVenue)).getText().toString());
        type(edit, R.id.events_meetVenue, "  ");
        click(edit, R.id.events_editupdate);
        awaitDialog("Please Enter Meet Venue");
        type(edit, R.id.events_meetVenue, "Rotary Hall, Egmore");
        click(edit, R.id.events_editupdate);
        awaitDialog("Venue Updated Successfully");
        confirmSweetAlert();
        assertTrue(edit.isFinishing());
        rptc.resume(); // back on the report: it closes after an edit
        assertTrue(rpt.isFinishing());

        tapDrawer(home, "Event Manager", "Event Request Report");
        // A fresh report is opened because the earlier one finished; its row shows the venue as
        // the server now stores it.
        EventReqRpt again = followNext(home);
        pick(again.findViewById(R.id.eventrpt_eventype_spr), "Product Training");
        RecyclerView list2 = again.findViewById(R.id.eventreqrpt_list);
        idleUntil(() -> list2.getChildCount() == 1, TIMEOUT_MS);
        assertTrue(rowTexts(list2).contains(" : Rotary Hall, Egmore"));
        pick(again.findViewById(R.id.eventrpt_eventype_spr), "Leadership Seminar"); // none of that type
        idleUntil(() -> list2.getChildCount() == 0, TIMEOUT_MS);
    }

    @Test
    public void adsEventManagerAddsAnEventAndReportsIt() throws Exception {
        MainActivity home = loginAds("ADS001", "adsuser", "ads@123");
        tapDrawer(home, "EVENT", null); // the public events are on the ADS drawer too
        Events events = followNext(home);
        // The ADS drawer's events list shows the same two public events a guest sees.
        assertEquals(2, ((RecyclerView) events.findViewById(R.id.upcoming_recyclerview)).getChildCount());

        runDrawerChild(home, "Add Event Manager");
        AddEveReq add = followNext(home);
        assertEquals("AdsAdd", add.getIntent().getStringExtra("EventType"));
        assertEquals(View.VISIBLE, add.findViewById(R.id.spsrname_layout).getVisibility());
        // In ADS mode the time field is hidden, so this flow never meets the "Please Enter Time"
        // check; after the common fields, the sponsor's name and number are checked instead.
        assertEquals(View.GONE, add.findViewById(R.id.time_layout).getVisibility());

        fillCommon(add, "Business Opportunity Meet", "05/02/2026", "Grand Hall", "Kerala");
        click(add, R.id.event_submit);
        awaitDialog("Please Enter Sponsor Name");
        type(add, R.id.event_spsrName, "Kiran Shetty");
        click(add, R.id.event_submit);
        awaitDialog("Please Enter Sponsor Number");
        type(add, R.id.event_spsrno, "9845098450");
        click(add, R.id.event_submit);
        awaitDialog("Event Request Added Successfully");
        confirmSweetAlert();

        runDrawerChild(home, "Event Request Report");
        EventReqRpt rpt = followNext(home);
        assertEquals("AdsReport", rpt.getIntent().getStringExtra("EventType"));
        pick(rpt.findViewById(R.id.eventrpt_eventype_spr), "Business Opportunity Meet");
        RecyclerView list = rpt.findViewById(R.id.eventreqrpt_list);
        // Two rows have this type: one from the seed data and the request just added, which is the
        // second child. Its edit icon is hidden in the ADS report.
        idleUntil(() -> list.getChildCount() == 2, TIMEOUT_MS);
        List<String> rows = rowTexts(list);
        assertTrue(rows.toString(), rows.containsAll(List.of(" : Hotel Residency", " : Grand Hall")));
        View added = list.getChildAt(1);
        assertEquals(" : Grand Hall", ((TextView) added.findViewById(R.id.eve_meetvenue)).getText().toString());
        assertEquals(" : Kiran Shetty", ((TextView) added.findViewById(R.id.eve_spsrname)).getText().toString());
        assertEquals(" : 9845098450", ((TextView) added.findViewById(R.id.eve_spsrno)).getText().toString());
        assertEquals(View.GONE, added.findViewById(R.id.edit_img).getVisibility());
    }

    @Test
    public void memberAddsAGrievanceWithAPhotoAndSeesItInTheReport() throws Exception {
        MainActivity home = loginMember("AR100002", "sunita@2");
        tapDrawer(home, "Grievance Cell", "Grievance Report");
        GrievanceRptMenu menu = followNext(home);
        // Before anything is added, this member's report has no rows. The menu is finished so the
        // next drawer tap starts from home.
        click(menu, R.id.griev_submit);
        awaitDialog("No Record Found");
        menu.finish();

        tapDrawer(home, "Grievance Cell", "Add Grievance");
        AddGrievance add = followNext(home);
        // The name field arrives already filled with the logged-in member's name.
        assertEquals("Sunita Sharma", ((EditText) add.findViewById(R.id.addgriev_name_edt)).getText().toString());
        type(add, R.id.addgriev_mobile_edt, "98765");
        click(add, R.id.addgriev_submit_btn);
        awaitDialog("Please Enter Valid Mobile Number");
        type(add, R.id.addgriev_mobile_edt, "9876500002");
        type(add, R.id.addgriev_email_edt, "sunita.sharma@mail.example");
        type(add, R.id.addgriev_nature_edt, "Product Quality");
        type(add, R.id.addgriev_subject_edt, "Leaking shampoo");
        type(add, R.id.addgriev_message_edt, "The shampoo bottle leaked in the box.");

        click(add, R.id.addgriev_photo_btn);
        // The photo button starts an ACTION_PICK for a result. The test registers PNG bytes for a
        // content URI before it delivers that URI as the result, so the bytes are there whenever
        // the screen opens the URI while handling the result.
        Intent pickIntent = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pickIntent.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(add).receiveResult(pickIntent, Activity.RESULT_OK, new Intent().setData(photo));

        click(add, R.id.addgriev_submit_btn);
        awaitDialog("Your Grievance has been registered. Grievance No : G1003");
        // A non-empty Image field shows that the picked photo went into the request.
        assertFalse(server.lastRequest("AddGrievance").get("Image").getAsString().isEmpty());
        confirmSweetAlert();
        assertTrue(add.isFinishing());

        tapDrawer(home, "Grievance Cell", "Grievance Report");
        menu = followNext(home);
        click(menu, R.id.griev_submit);
        GrievanceRpt rpt = followNext(menu);
        RecyclerView list = rpt.findViewById(R.id.grievance_rptlist);
        List<String> rows = rowTexts(list);
        assertTrue(rows.toString(), rows.containsAll(List.of(" : G1003", " : AR100002", " : Product Quality", " : Leaking shampoo", " : Pending", " : View")));

        // The row's download link opens a WebView screen, which loads the grievance image's URL
        // from the report data.
        list.getChildAt(0).findViewById(R.id.grie_imagedownload).performClick();
        DownloadsWebview web = followNext(rpt);
        assertEquals("https://www.shop.example/grievances/G1003.jpg", shadowOf((WebView) web.findViewById(R.id.downloads_webview)).getLastLoadedUrl());
    }

    @Test
    public void grievanceReportByStatusAndDateRange() throws Exception {
        MainActivity home = loginMember("AR100001", "ravi@1");
        tapDrawer(home, "Grievance Cell", "Grievance Report");
        GrievanceRptMenu menu = followNext(home);

        MaterialSpinner status = menu.findViewById(R.id.griev_status);
        // Resolved is sent as TypeID "1" and keeps only the resolved grievance.
        pickStatus(status, "Resolved");
        click(menu, R.id.griev_submit);
        GrievanceRpt rpt = followNext(menu);
        List<String> rows = rowTexts(rpt.findViewById(R.id.grievance_rptlist));
        assertTrue(rows.toString(), rows.contains(" : G1001") && !rows.contains(" : G1002"));
        assertEquals("1", server.lastRequest("GrievanceRpt").get("TypeID").getAsString());

        // The menu stays usable after the report opened on top of it. Choosing the on-date mode
        // makes a date required, and choosing the from mode requires FromDate first and then
        // ToDate, as the awaits below show.
        click(menu, R.id.griev_onRadioBtn);
        click(menu, R.id.griev_submit);
        awaitDialog("Please select On Date");
        pickDate(menu, R.id.griev_onDateBtn, LocalDate.now()); // G1001 is resolved, but months old
        click(menu, R.id.griev_submit);
        awaitDialog("No Record Found");

        click(menu, R.id.griev_fromRadioBtn);
        click(menu, R.id.griev_submit);
        awaitDialog("Please select FromDate");
        pickDate(menu, R.id.griev_fromDateBtn, LocalDate.now().minusDays(10));
        click(menu, R.id.griev_submit);
        awaitDialog("Please select ToDate");
        pickDate(menu, R.id.griev_toDateBtn, LocalDate.now());
        // Pending grievances within the last ten days give only the newer one.
        pickStatus(status, "Pending");
        click(menu, R.id.griev_submit);
        rpt = followNext(menu);
        rows = rowTexts(rpt.findViewById(R.id.grievance_rptlist));
        assertTrue(rows.toString(), rows.contains(" : G1002") && !rows.contains(" : G1001"));
    }
}
