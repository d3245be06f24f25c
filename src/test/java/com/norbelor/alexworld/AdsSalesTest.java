/*
 * Robolectric tests drive the ADS sales screens: member check, delivery address, product list and
 * cart, cash payment and bill, then the AR sales report, the MIS reports and the kit variants of
 * sales entry and its report. Each screen is reached with followNext from the one before it, so
 * steps must run in the user's order. RecyclerViews are measured and laid out by hand before rows
 * are searched, because no frames are drawn for them. Dialog checks wait for the text and then
 * dismiss the dialog. Stock and cart effects are checked in the server's data: adsStock outward
 * counts for FID 501 and the salesCarts list.
 */
package com.norbelor.alexworld;

import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.norbelor.alexworld.ADSModule.ADSMain.ArSalesReport;
import com.norbelor.alexworld.ADSModule.ADSMain.OrderReqCalander;
import com.norbelor.alexworld.ADSModule.ADSMain.SalesEntryCheckingDownline;
import com.norbelor.alexworld.ADSModule.Utils.SessionManagerADS;
import com.norbelor.alexworld.Utils.Constants;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import standin.Data;

/** Issue 9: ADS sales entry to a member, the AR sales report, the MIS reports and kit sales. */
public class AdsSalesTest extends AppTest {

    @Before
    public void resetSalesFlags() {
        // Both flags are static, so screens from one test would leave them set for the next;
        // resetting them gives every test the same start.
        Constants.ADS_SLSENTRY_ORD = false;
        Constants.ADS_SLSENTRYBACk_ORD = false;
    }

    private static MainActivity adsHome() throws Exception {
        return loginAds("ADS001", "adsuser", "ads@123");
    }

    /** Lets posted work and the next frames (layout, spinner selection) run. */
    private static void settle() {
        // idleFor advances the main looper clock by 100 ms, so delayed posts run as well as those
        // already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void select(Activity a, int spinnerId, int position) {
        ((Spinner) a.findViewById(spinnerId)).setSelection(position);
        // Spinner selection reaches its listener only through posted work, so the screen is
        // settled before the caller goes on.
        settle();
    }

    /** Lays a list out (Robolectric draws no frames for it) and returns the row that shows the text. */
    private static View row(Activity a, int listId, String shown) {
        RecyclerView list = a.findViewById(listId);
        // Exact 1080 by 20000 specs make the list bind a view for every row; without them it could
        // report no children at all.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            collectTexts(list.getChildAt(i), texts);
            // The caller passes the whole shown text, such as " : HC001", and only an exact match
            // counts.
            if (texts.contains(shown)) return list.getChildAt(i);
        }
        throw new AssertionError("no row shows " + shown);
    }

    /** The screen's texts with its list laid out. */
    private static List<String> texts(Activity a, int listId) {
        RecyclerView list = a.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return visibleTexts(a);
    }

    /** Rows in a list; 0 until the reply has set its adapter. */
    private static int rows(Activity a, int listId) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) a.findViewById(listId)).getAdapter();
        // A null adapter means the reply has not arrived yet, and it counts as 0 rows.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** Waits until a shown dialog (not the "Please wait..." of a request) says the text, then closes it. */
    private static void closeDialog(String expected) throws InterruptedException {
        awaitDialog(expected);
        // The dialog is dismissed so it no longer covers the screen during the steps that follow.
        ShadowDialog.getLatestDialog().dismiss();
    }

    private static void clickAndWaitDialog(Activity a, int id, String expected) throws InterruptedException {
        a.findViewById(id).performClick();
        closeDialog(expected);
    }

    /** Picks a date in the date dialog that a button opens, as a user does. */
    private static void pick(Activity a, int buttonId, LocalDate date) {
        a.findViewById(buttonId).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // LocalDate months run 1 to 12 and the picker's 0 to 11, so 31 Jan 2025 becomes
        // updateDate(2025, 0, 31).
        dialog.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** On a report's date screen: From/To with the two dates picked, then Submit. */
    private static void submitRange(OrderReqCalander cal, LocalDate from, LocalDate to) {
        // From/To is chosen first; without it Submit asks for all dates and ignores the picked
        // range.
        cal.findViewById(R.id.fromRadioBtn).performClick();
        pick(cal, R.id.fromDateBtn, from);
        pick(cal, R.id.toDateBtn, to);
        cal.findViewById(R.id.ads_ordreq_sbt_btn).performClick();
    }

    /** Sales Entry from the drawer, the member id typed and checked; returns the next screen. */
    private static <T extends Activity> T checkMember(Activity check, String idno) throws Exception {
        type(check, R.id.slsentrydownlineId_edit, idno);
        check.findViewById(R.id.slsentrydownlineid_submit).performClick();
        // Submitting the id sends a request, and the next screen is awaited because it starts only
        // once the reply is valid.
        return followNext(check);
    }

    /** On the address screen: "same as member address", then Next; returns the product screen. */
    private static <T extends Activity> T sameAddressNext(Activity address) throws Exception {
        address.findViewById(R.id.checkbox_smaeasadd).performClick();
        address.findViewById(R.id.slsentry_nxt_btn).performClick();
        return followNext(address);
    }

    private static void addToCart(Activity products, int listId, int countId, String pcode, String qty, String count) throws Exception {
        View r = row(products, listId, " : " + pcode);
        ((EditText) r.findViewById(R.id.salsqty_edt)).setText(qty);
        r.findViewById(R.id.salsgetProduct_add_btn).performClick();
        // Add goes through a server request, so the wait ends only when the cart count shows the
        // expected number.
        idleUntil(() -> text(products, countId).equals(count), TIMEOUT_MS);
    }

    /** Preview: By Cash, Submit; returns the confirmation. */
    private static <T extends Activity> T payByCash(Activity preview) throws Exception {
        select(preview, R.id.salsmop_spr, 1);
        // Submit places the order, and the confirmation is the screen it starts.
        preview.findViewById(R.id.mop_sbt_btn).performClick();
        return followNext(preview);
    }

    private static double outward(String pid) {
        // The server's stock rows for franchise 501 are scanned for the product id, and its
        // Outward is returned; an absent product fails the test with its id.
        for (JsonObject row : server.data().where("adsStock", "FID", "501")) {
            if (Data.str(row, "pid").equals(pid)) return Data.num(row, "Outward");
        }
        throw new AssertionError(pid);
    }

    @Test
    public void salesEntryFromMemberCheckThroughCartToBill() throws Exception {
        MainActivity home = adsHome();
        tapDrawer(home, "AR Sales Manager", "Sales Entry");
        SalesEntryCheckingDownline check = followNext(home);
        assertEquals("Sales", text(check, R.id.heading_tv));

        Activity address = checkMember(check, "AR100002");
        assertTrue(visibleTexts(address).contains(" : Sunita Sharma"));
        Activity products = sameAddressNext(address);
        select(products, R.id.slsentry_cat_spr, 1); // Health Care
        // Choosing a category sends a request; the two Health Care products appear only when the
        // reply has set the adapter.
        idleUntil(() -> rows(products, R.id.salsEntrygetProduct_list) == 2, TIMEOUT_MS);
        addToCart(products, R.id.salsEntrygetProduct_list, R.id.salesEntry_count_txt, "HC001", "2", "1");
        assertEquals("Product added to cart", ShadowToast.getTextOfLatestToast());
        addToCart(products, R.id.salsEntrygetProduct_list, R.id.salesEntry_count_txt, "HC002", "3", "2");

        products.findViewById(R.id.slsEntry_fab).performClick();
        Activity cart = followNext(products);
        row(cart, R.id.slasPreviewcartgetproducts_recycler, " : HC001");
        assertEquals("Total Amount : 3760", text(cart, R.id.slscartproducts_totAmt)); // 2 x 380 + 3 x 1000
        assertEquals("Total BV : 330", text(cart, R.id.slscartproducts_totBv));

        // + on HC001: the stand-in's cart answers, the cart screen starts again with it
        row(cart, R.id.slasPreviewcartgetproducts_recycler, " : HC001").findViewById(R.id.slscartitems_plus).performClick();
        // Plus rewrites the cart on the server, and the cart screen starts again to show it, so
        // the new instance is followed.
        Activity cart2 = followNext(cart);
        row(cart2, R.id.slasPreviewcartgetproducts_recycler, " : HC001");
        // HC001 is now 3, so the amount is 3 x 380 + 3 x 1000 = 4140.
        assertEquals("Total Amount : 4140", text(cart2, R.id.slscartproducts_totAmt));
        // delete HC002 from the restarted cart: its request still names the delivery state
        row(cart2, R.id.slasPreviewcartgetproducts_recycler, " : HC002").findViewById(R.id.salscartitems_deleterow).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity cart3 = followNext(cart2);
        assertEquals("Karnataka", server.lastRequest("InsertUpdateADSSalesProducts").get("DState").getAsString());
        row(cart3, R.id.slasPreviewcartgetproducts_recycler, " : HC001");
        // Only HC001 remains: 3 x 380 = 1140. Its BV of 90 is 3 x 30, since 2 x 30 + 3 x 80 gave
        // the earlier 330.
        assertEquals("Total Amount : 1140", text(cart3, R.id.slscartproducts_totAmt));
        assertEquals("Total BV : 90", text(cart3, R.id.slscartproducts_totBv));

        // Back to the products: the category's products are listed beside the restored cart
        cart3.finish();
        // Only onRestart is called, so the product screen reloads its category list and the
        // restored cart count in that path.
        getInstrumentation().callActivityOnRestart(products);
        idleUntil(() -> rows(products, R.id.salsEntrygetProduct_list) == 2, TIMEOUT_MS);
        assertEquals("1", text(products, R.id.salesEntry_count_txt));
        products.findViewById(R.id.slsEntry_fab).performClick();
        Activity cart4 = followNext(products);
        assertEquals("Total Amount : 1140", text(cart4, R.id.slscartproducts_totAmt));

        cart4.findViewById(R.id.salscartproducts_preview).performClick();
        Activity preview = followNext(cart4);
        assertTrue(visibleTexts(preview).contains("Total MRP : 1350"));
        Activity confirm = payByCash(preview);
        assertEquals("ADSB1004", text(confirm, R.id.slsrefNo_txt));
        assertEquals(12 + 3, outward("1"), 0); // the ADS's stock of HC001 fell by 3
        assertEquals(5, outward("2"), 0);
        // Placing the order empties the server's sales carts.
        assertEquals(0, server.data().list("salesCarts").size());

        // the sale shows in the AR Sales Report
        tapDrawer(home, "AR Sales Manager", "AR Sales Report");
        OrderReqCalander cal = followNext(home);
        cal.findViewById(R.id.ads_ordreq_sbt_btn).performClick();
        ArSalesReport report = followNext(cal);
        List<String> shown = texts(report, R.id.ads_arsalsRpt_list);
        // The report row shows the bill number, the member and the net amount of the sale just
        // made.
        assertTrue(shown.toString(), shown.contains(" : ADSB1004") && shown.contains(" : AR100002") && shown.contains(" : 1140.0"));
    }

    @Test
    public void memberCheckAddressAndCartRules() throws Exception {
        MainActivity home = adsHome();
        tapDrawer(home, "AR Sales Manager", "Sales Entry");
        SalesEntryCheckingDownline check = followNext(home);
        // Submit with no id typed stops at a dialog and starts no screen.
        clickAndWaitDialog(check, R.id.slsentrydownlineid_submit, "Please Enter AR ID");
        type(check, R.id.slsentrydownlineId_edit, "AR999999");
        clickAndWaitDialog(check, R.id.slsentrydownlineid_submit, "Invalid AR ID");
        type(check, R.id.slsentrydownlineId_edit, "AR100005");
        clickAndWaitDialog(check, R.id.slsentrydownlineid_submit, "This AR ID is blocked");

        // a customer: the BV still needed to become an AR (100 - 90)
        Activity address = checkMember(check, "AR100004");
        assertEquals("Note :10  BV Remaining to 10 BV to become AR", text(address, R.id.acitve_user));
        clickAndWaitDialog(address, R.id.slsentry_nxt_btn, "Please Enter Name");
        address.findViewById(R.id.checkbox_smaeasadd).performClick();
        type(address, R.id.slsEntry_mobile_edt, "5876500004");
        // A number starting with 5 is refused; the expected text ends with a newline, as the app's
        // message does.
        clickAndWaitDialog(address, R.id.slsentry_nxt_btn, "Please Enter Valid Mobile Number\n");
        type(address, R.id.slsEntry_mobile_edt, "9876500004");
        address.findViewById(R.id.slsentry_nxt_btn).performClick();
        Activity products = followNext(address);

        // The cart button with nothing added shows a dialog and does not open the cart.
        clickAndWaitDialog(products, R.id.slsEntry_fab, "Your Cart is Empty");
        select(products, R.id.slsentry_cat_spr, 1);
        idleUntil(() -> rows(products, R.id.salsEntrygetProduct_list) == 2, TIMEOUT_MS);
        View r = row(products, R.id.salsEntrygetProduct_list, " : HC002");
        ((EditText) r.findViewById(R.id.salsqty_edt)).setText("16");
        r.findViewById(R.id.salsgetProduct_add_btn).performClick();
        // The product screen checks the quantity against available stock and refuses 16 when 15
        // remain.
        closeDialog("Availabile Quantity 15 Only");
        r = row(products, R.id.salsEntrygetProduct_list, " : HC001");
        ((EditText) r.findViewById(R.id.salsqty_edt)).setText("10000000000");
        r.findViewById(R.id.salsgetProduct_add_btn).performClick();
        closeDialog("Enter Valid Quantity");
        // a search for HC002 shows it in HC001's recycled row, without the quantity typed for HC001
        type(products, R.id.search_src_text, "HC002");
        assertEquals("", ((EditText) row(products, R.id.salsEntrygetProduct_list, " : HC002").findViewById(R.id.salsqty_edt)).getText().toString());
        type(products, R.id.search_src_text, "");
        addToCart(products, R.id.salsEntrygetProduct_list, R.id.salesEntry_count_txt, "HC002", "1", "1");
        // One server cart line exists after the single accepted add.
        assertEquals(1, server.data().list("salesCarts").size());

        // back to the address and Next again: the unfinished cart is cleared first
        products.finish();
        // Next on the address screen is tapped again after the product screen has closed, as a
        // user going back would do.
        address.findViewById(R.id.slsentry_nxt_btn).performClick();
        followNext(address);
        // The clear request is sent before the new product screen opens, and the session UID is
        // emptied with it.
        assertEquals("Clear", server.lastRequest("InsertUpdateADSSalesProducts").get("action").getAsString());
        assertEquals(0, server.data().list("salesCarts").size());
        assertEquals("", new SessionManagerADS(home).getUId());
    }

    @Test
    public void arSalesReportForAllDatesAndAPickedRangeWithInvoicePage() throws Exception {
        MainActivity home = adsHome();
        tapDrawer(home, "AR Sales Manager", "AR Sales Report");
        OrderReqCalander cal = followNext(home);
        // The date screen's title is "Dispatch Report", even though it was opened from the AR
        // Sales Report entry.
        assertEquals("Dispatch Report", text(cal, R.id.title_txt));
        cal.findViewById(R.id.ads_ordreq_sbt_btn).performClick();
        ArSalesReport all = followNext(cal);
        List<String> shown = texts(all, R.id.ads_arsalsRpt_list);
        assertTrue(shown.toString(), shown.containsAll(List.of("AR Sales Report", " : ADSB1001", " : ADSB1002",
                "Total Quanitity : 6", "Total BV : 195", "Total Net Amount : 2300.0")));

        row(all, R.id.ads_arsalsRpt_list, " : ADSB1001").findViewById(R.id.ads_arslsRpt_invoiceno).performClick();
        idleUntil(() -> shadowOf(all).peekNextStartedActivity() != null, TIMEOUT_MS);
        Intent page = shadowOf(all).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertTrue(page.getDataString(), page.getDataString().endsWith("RP_Invoice&refno=QURTTzEwMDE")); // ADSO1001

        cal.findViewById(R.id.fromRadioBtn).performClick();
        clickAndWaitDialog(cal, R.id.ads_ordreq_sbt_btn, "Please select From Date");
        // The last three days hold only the recent bill ADSB1002, so the range report has a single
        // row with quantity 1.
        submitRange(cal, LocalDate.now().minusDays(3), LocalDate.now());
        ArSalesReport range = followNext(cal);
        shown = texts(range, R.id.ads_arsalsRpt_list);
        assertEquals(1, rows(range, R.id.ads_arsalsRpt_list));
        assertTrue(shown.toString(), shown.contains(" : ADSB1002") && shown.contains("Total Quanitity : 1"));
        // The same date screen is reused; an empty range gives a dialog and opens no report.
        submitRange(cal, LocalDate.of(2020, 1, 1), LocalDate.of(2020, 1, 31));
        closeDialog("No Record Found");
    }

    /** Each MIS report for a picked range: the rows and amounts the stand-in computes from its sales and purchases. */
    @Test
    public void misReportsForAPickedRange() throws Exception {
        MainActivity home = adsHome();
        // Each entry lists the drawer entry, the range, the list id, the expected row count and
        // the texts that must appear; amounts come from the server's sales and purchase data.
        Object[][] reports = {
                // drawer entry, from, to, list id, rows, texts shown
                {"ADS Itemwise Sales Report", LocalDate.of(2025, 1, 1), LocalDate.of(2025, 1, 31), R.id.ads_acct_itemwisesls_list, 2,
                        List.of(" : ADSB1001", " : PC001", " : 760.00", " : 678.57", " : 81.43", " : 6.00")}, // HC001: 2 x 380 with 12 % GST in state
                {"Purchase Report", LocalDate.of(2024, 12, 1), LocalDate.of(2024, 12, 31), R.id.ads_purchase_list, 1,
                        List.of(" : INV5001", " : The Company", " : 16080.00")}, // 36 x 340 + 24 x 160
                {"Sales Report", LocalDate.now().minusDays(3), LocalDate.now(), R.id.ads_salesRpt_list, 1,
                        List.of(" : ADSB1002", " : Tamil Nadu", " : 847.46", " : 152.54", " : 1000.00")}, // IGST out of state
                {"ADS Itemwise Purchase Report", LocalDate.of(2024, 11, 1), LocalDate.of(2024, 11, 30), R.id.ads_itemwsiepurchase_list, 2,
                        List.of(" : INV5002", " : KIT01", " : KIT02", " : 18000.00")},
        };
        for (Object[] rpt : reports) {
            tapDrawer(home, "MIS Reports", (String) rpt[0]);
            OrderReqCalander cal = followNext(home);
            submitRange(cal, (LocalDate) rpt[1], (LocalDate) rpt[2]);
            Activity report = followNext(cal);
            List<String> shown = texts(report, (Integer) rpt[3]);
            // The report name is the assertion message, so a failure says which report failed.
            assertEquals((String) rpt[0], (int) (Integer) rpt[4], rows(report, (Integer) rpt[3]));
            assertTrue(shown.toString(), shown.containsAll((List<?>) rpt[5]));
            // Every report is also checked with an empty range, which must end in the "No Record
            // Found" dialog.
            submitRange(cal, LocalDate.of(2020, 1, 1), LocalDate.of(2020, 1, 31));
            closeDialog("No Record Found");
        }
    }

    /** Kit sales and the AR kit sales report, started as MainActivity's (hidden) drawer entries start them. */
    @Test
    public void kitSalesEntryAndArKitSalesReport() throws Exception {
        MainActivity home = adsHome();
        // Storing "Package" as the sales type switches sales entry to its kit mode, as the heading
        // shows.
        new SessionManagerADS(home).storeSales("Package");
        Activity check = start(new Intent(home, SalesEntryCheckingDownline.class));
        assertEquals("Kit Sales Entry", text(check, R.id.heading_tv));
        type(check, R.id.slsentrydownlineId_edit, "AR999999");
        clickAndWaitDialog(check, R.id.slsentrydownlineid_submit, "Invalid AR ID");

        Activity address = checkMember(check, "AR100003");
        // The member lookup in kit mode sends the action "MemberAddress".
        assertEquals("MemberAddress", server.lastRequest("MemberAddress").get("action").getAsString());
        assertTrue(visibleTexts(address).contains(" : Mohan Das"));
        // This member gets no BV note, so the note view is hidden.
        assertEquals(View.GONE, address.findViewById(R.id.acitve_user).getVisibility());
        Activity kits = sameAddressNext(address);
        idleUntil(() -> rows(kits, R.id.salsEntrygetProduct_list_package) == 2, TIMEOUT_MS);
        assertTrue(texts(kits, R.id.salsEntrygetProduct_list_package).contains(" : 7")); // Starter Kit: 10 in, 3 out
        addToCart(kits, R.id.salsEntrygetProduct_list_package, R.id.salesEntry_count_txt_package, "KIT01", "2", "1");

        kits.findViewById(R.id.slsEntry_fab_package).performClick();
        Activity cart = followNext(kits);
        // Minus takes KIT01 from 2 to 1 and restarts the cart, leaving 1 x 2000.
        row(cart, R.id.slasPreviewcartgetproducts_recycler, " : KIT01").findViewById(R.id.slscartitems_minus).performClick();
        Activity cart2 = followNext(cart);
        row(cart2, R.id.slasPreviewcartgetproducts_recycler, " : KIT01");
        assertEquals("Total Amount : 2000", text(cart2, R.id.slscartproducts_totAmt));
        cart2.finish(); // Back: the kits are listed beside the restored cart
        getInstrumentation().callActivityOnRestart(kits);
        idleUntil(() -> rows(kits, R.id.salsEntrygetProduct_list_package) == 2, TIMEOUT_MS);
        kits.findViewById(R.id.slsEntry_fab_package).performClick();
        Activity cart3 = followNext(kits);
        assertEquals("Total Amount : 2000", text(cart3, R.id.slscartproducts_totAmt));
        cart3.findViewById(R.id.salscartproducts_preview).performClick();
        Activity confirm = payByCash(followNext(cart3));
        assertEquals("Order Generated successfully with Bill No: ADSB1004", text(confirm, R.id.slsrefNo_txt));
        // KIT01 (pid 21) had 3 outward before, and the one kit sold adds 1.
        assertEquals(3 + 1, outward("21"), 0);

        // The date screen is opened directly with the kit sales report type, as the hidden drawer
        // entry would open it.
        OrderReqCalander cal = start(new Intent(home, OrderReqCalander.class).putExtra("type", "ARPackSalesReport"));
        cal.findViewById(R.id.ads_ordreq_sbt_btn).performClick();
        ArSalesReport report = followNext(cal);
        List<String> shown = texts(report, R.id.ads_arsalsRpt_list);
        assertTrue(shown.toString(), shown.containsAll(List.of("AR Kit Sales Report", " : ADSB1003", " : ADSB1004", " : AR100003")));
    }
}
