/*
 * Robolectric tests drive the ADS order-manager screens from login to the server's stored records:
 * request and kit orders through list, cart, preview and confirmation, plus order, stock-inward,
 * stock-level, product-list and kit reports. Each screen is reached the way the app reaches it, by
 * waiting for the activity the previous one started and building it from that intent, so the tests
 * must follow the user's order of taps. Row lookups, cart adds, the preview-and-order path and
 * date picking are shared helpers. Every test then checks both the visible texts and the server's
 * data, such as order lines, wallet balance and stock.
 */
package com.norbelor.alexworld;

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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norbelor.alexworld.ADSModule.ADSMain.AdsOrderManagerGetProducts;
import com.norbelor.alexworld.ADSModule.ADSMain.OrderManagerCartProduPreview;
import com.norbelor.alexworld.ADSModule.ADSMain.OrderManagerConfirmMsg;
import com.norbelor.alexworld.ADSModule.ADSMain.OrderMangerCartProducts;
import com.norbelor.alexworld.ADSModule.ADSMain.OrderReqManagarRpt;
import com.norbelor.alexworld.Utils.Constants;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Issue 8: ADS request orders, order and stock-inward reports, stock level, product list, kit screens. */
@Config(qualifiers = "w480dp-h4000dp") // every list row laid out at once
public class AdsOrdersTest extends AppTest {

    /**
     * The Constants flags are static, so a value set by one test's screens would still be there in
     * the next test in the same JVM; clearing them first gives every flow the same start.
     */
    @Before
    public void resetFlags() {
        Constants.ADS_ORDERMANAGER = false;
        Constants.ADS_SESSION_ORD = false;
    }

    /** Waits for the next screen started from `from` and creates it through resume (MainActivity's storage permission request is passed over). */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> ActivityController<T> next(Activity from) throws Exception {
        // Started intents without a component are consumed inside the wait so they cannot hold it
        // up; the loop ends only when an explicit screen launch is next in the queue.
        idleUntil(() -> {
            Intent p = shadowOf(from).peekNextStartedActivity();
            if (p != null && p.getComponent() == null) shadowOf(from).getNextStartedActivity();
            return p != null && p.getComponent() != null;
        }, TIMEOUT_MS);
        Intent i = shadowOf(from).getNextStartedActivity();
        // The screen class is loaded by name from the intent's component and built with that same
        // intent so its extras reach onCreate; setup() runs it through create, start, postCreate,
        // resume and visible.
        return Robolectric.buildActivity((Class<T>) Class.forName(i.getComponent().getClassName()), i).setup();
    }

    /**
     * For callers that need only the activity and never drive its lifecycle later through the
     * controller.
     */
    private static <T extends Activity> T open(Activity from) throws Exception {
        return AdsOrdersTest.<T>next(from).get();
    }

    /** The RecyclerView row showing " : text" in one of its TextViews. */
    private static View row(Activity a, int recycler, String text) {
        // Idling first lets pending adapter updates and layout run. Only rows currently attached
        // as children are searched, so a row outside the laid-out area would not be found.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = a.findViewById(recycler);
        for (int i = 0; i < rv.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            collectTexts(rv.getChildAt(i), texts);
            // The match is exact on " : " plus the text, so looking for "HC001" does not pick a
            // row showing " : HC0010".
            if (texts.contains(" : " + text)) return rv.getChildAt(i);
        }
        throw new AssertionError(text + " not listed");
    }

    private static void add(Activity list, String code, String qty) {
        // The quantity is typed and Add clicked on the same row view; refusals such as a zero
        // quantity show as dialogs that the caller reads afterwards.
        View r = row(list, R.id.getReports_recycler, code);
        ((EditText) r.findViewById(R.id.qty_edt)).setText(qty);
        r.findViewById(R.id.getProduct_add_btn).performClick();
    }

    /** Runs MainActivity's handler of a drawer entry the drawer does not show (the kit entries). */
    private static void runHandler(MainActivity home, String child) throws Exception {
        // getDeclaredMethod with setAccessible reaches the handler whatever its access; the int
        // argument is always passed as 0.
        java.lang.reflect.Method h = MainActivity.class.getDeclaredMethod("StartActivityForChildName", String.class, int.class);
        h.setAccessible(true);
        h.invoke(home, child, 0);
    }

    /** From the cart: preview, remarks, order; returns the confirmation. */
    private static OrderManagerConfirmMsg order(Activity cart, String remarks) throws Exception {
        // Each open waits for the screen started by the step before it, so the preview must be
        // open before remarks are typed, and the confirmation is awaited from the preview.
        cart.findViewById(R.id.cartproducts_preview).performClick();
        OrderManagerCartProduPreview preview = open(cart);
        ((EditText) preview.findViewById(R.id.orderMang_remarks_edit)).setText(remarks);
        preview.findViewById(R.id.cartproducts_order_btn).performClick();
        return open(preview);
    }

    /** The report of an OrderReqCalander type for all dates; returns the report screen. */
    private static Activity allDates(MainActivity home) throws Exception {
        // Submit is clicked without choosing From/To, so the date screen's default all-dates query
        // is sent.
        Activity cal = open(home);
        cal.findViewById(R.id.ads_ordreq_sbt_btn).performClick();
        return open(cal);
    }

    @Test
    public void requestOrderFromProductsThroughCartToConfirmationAndReport() throws Exception {
        MainActivity home = loginAds("ADS001", "adsuser", "ads@123");
        tapDrawer(home, "Order Manager", "Request Orders");
        // The controller is kept so the list can be paused, stopped and later restarted as Android
        // does while the cart covers it and after it closes.
        ActivityController<AdsOrderManagerGetProducts> listCtl = next(home);
        AdsOrderManagerGetProducts list = listCtl.get();
        assertEquals("Request Orders", text(list, R.id.nametext));
        add(list, "HC001", "3");
        assertEquals("Item added to cart", ShadowToast.getTextOfLatestToast());
        add(list, "HC002", "2");
        add(list, "PC001", "1");
        assertEquals("3", text(list, R.id.ads_count_txt));

        list.findViewById(R.id.ads_ordermanger_fab).performClick();
        // Stopping the list while the cart is in front makes the later restart().resume() run the
        // list's return path, where it reloads the saved cart.
        listCtl.pause().stop();
        OrderMangerCartProducts cart = open(list);
        assertEquals("Total Value : 2980.0", text(cart, R.id.cartproducts_value)); // 3x340 + 2x900 + 1x160
        // Plus on HC001 (3 to 4), minus on HC002 (2 to 1) and a confirmed delete of PC001 leave
        // quantity 4 + 1 = 5 and value 4 x 340 + 1 x 900 = 2260.
        row(cart, R.id.cartgetproducts_recycler, "HC001").findViewById(R.id.adapter_Ordecartitems_plus_mem).performClick();
        row(cart, R.id.cartgetproducts_recycler, "HC002").findViewById(R.id.adapter_Ordecartitems_minus).performClick();
        row(cart, R.id.cartgetproducts_recycler, "PC001").findViewById(R.id.cartproducts_deleterow).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the delete confirmed in the dialog update the list and totals before they
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Total Quantity : 5", text(cart, R.id.cartproducts_totalquantity));
        assertEquals("Total BV : 210", text(cart, R.id.cartproducts_totalBv));
        assertEquals("Total Value : 2260.0", text(cart, R.id.cartproducts_value));

        // back to the list: it rebuilds the cart from the one saved in the session, PIDs included
        cart.finish();
        // The count falls from 3 to 2 because PC001 was deleted in the cart and the list rebuilds
        // from that saved cart.
        listCtl.restart().resume();
        assertEquals("2", text(list, R.id.ads_count_txt));
        list.findViewById(R.id.ads_ordermanger_fab).performClick();
        OrderManagerConfirmMsg done = order(open(list), "Weekly stock");

        assertEquals("Order placed successfully. Ref No : RO1003", text(done, R.id.refNo_txt));
        JsonObject placed = server.data().find("stockOrders", "RefNo", "RO1003");
        // The lines are sorted because their stored order is not relied on; pid 1 with 4 and pid 2
        // with 1 are the edited cart's quantities.
        assertEquals("[{\"pid\":\"1\",\"Qty\":4},{\"pid\":\"2\",\"Qty\":1}]", sortedLines(placed));
        // The order's value of 2260 is taken from the starting wallet balance of 25000.
        assertEquals(25000 - 2260, server.data().ads("501").get("Balance").getAsDouble(), 0.001);

        tapDrawer(home, "Order Manager", "Request Order Report");
        Activity report = allDates(home);
        List<String> texts = visibleTexts(report);
        // The all-dates report lists the orders already seeded on the server beside the new one
        // and its remarks.
        assertTrue(texts.toString(), texts.containsAll(List.of("Request Order Report", " : RO1001", " : RO1002", " : RO1003", " : Weekly stock")));
        row(report, R.id.ads_ordreq_list, "RO1003").findViewById(R.id.ads_ordno_txt).performClick();
        idleUntil(() -> shadowOf(report).peekNextStartedActivity() != null, TIMEOUT_MS);
        // Tapping the order number opens a browser intent whose data is the receipt page for that
        // order, with the ref number passed in the refno parameter.
        assertEquals("https://www.portal.example/StockOrderReceipt_Mob.html?action=Franchise_StockOrder&refno=Uk8xMDAz",
                shadowOf(report).getNextStartedActivity().getDataString());

        // an order that the server lists without its amount yet is left out instead of stopping the report
        String rows = "[{'RefNo':'RO1001','RefDate':'12/02/2024','InvNo':'INV5001','CourierDetailes':'','qty':60,'NetAmt':16080,'TotBV':1920,"
                + "'Remarks':'','InvDate':'12/04/2024','Status':'Dispatched'},{'RefNo':'RO1009','RefDate':'12/05/2024','InvNo':'',"
                + "'CourierDetailes':'','qty':5,'NetAmt':null,'TotBV':null,'Remarks':'','InvDate':'','Status':'Pending'}]";
        // The single quotes are turned into double quotes to make the literal valid JSON, and the
        // report is opened directly with it as the "result" extra, without a server request.
        Activity pending = start(new Intent(home, OrderReqManagarRpt.class).putExtra("type", "RequestOrder").putExtra("result", rows.replace('\'', '"')));
        // Only RO1001's 60 and 16080 are totalled: RO1009, with a null NetAmt, adds neither its
        // quantity of 5 nor an amount.
        assertEquals("Total Quanitity : 60", text(pending, R.id.ordReqtot_txt));
        assertEquals("Total Amount : 16080", text(pending, R.id.ordReqAmt_txt));
    }

    /**
     * Each line is turned into its JSON text and sorted with natural String order (sort(null)), so
     * the result does not depend on the stored order of the lines.
     */
    private static String sortedLines(JsonObject order) {
        List<String> l = new ArrayList<>();
        order.getAsJsonArray("lines").forEach(e -> l.add(e.toString()));
        l.sort(null);
        return "[" + String.join(",", l) + "]";
    }

    @Test
    public void nextOrderStartsFromAnEmptyCartAndRefusalsAreShown() throws Exception {
        MainActivity home = loginAds("ADS001", "adsuser", "ads@123");
        tapDrawer(home, "Order Manager", "Request Orders");
        ActivityController<AdsOrderManagerGetProducts> listCtl = next(home);
        AdsOrderManagerGetProducts list = listCtl.get();
        list.findViewById(R.id.ads_ordermanger_fab).performClick();
        // With nothing added the cart button shows a dialog and does not open the cart.
        assertTrue(dialogText(), dialogText().contains("your cart is empty"));
        add(list, "HC001", "0");
        assertTrue(dialogText(), dialogText().contains("Quantity should not 0"));
        // 10000000000 is beyond int range, and the list refuses it with its own message.
        add(list, "HC001", "10000000000");
        assertTrue(dialogText(), dialogText().contains("Enter Valid Quantity"));
        // a search for PC002 shows it in HC001's recycled row, without the quantity typed for HC001
        type(list, R.id.search_src_text, "PC002");
        assertEquals("", ((EditText) row(list, R.id.getReports_recycler, "PC002").findViewById(R.id.qty_edt)).getText().toString());
        type(list, R.id.search_src_text, "");
        add(list, "HC001", "2");
        list.findViewById(R.id.ads_ordermanger_fab).performClick();
        listCtl.pause().stop();
        OrderMangerCartProducts cart = open(list);
        row(cart, R.id.cartgetproducts_recycler, "HC001").findViewById(R.id.adapter_Ordecartitems_plus_mem).performClick();
        // Pressing back on the confirmation unwinds the order flow; when resumed, the list
        // finishes itself instead of showing the old cart.
        order(cart, "First").onBackPressed(); // the flow unwinds back to the home
        listCtl.restart().resume();
        assertTrue(list.isFinishing());

        // the second order: its cart must not be replaced by the first order's saved cart
        tapDrawer(home, "Order Manager", "Request Orders");
        listCtl = next(home);
        list = listCtl.get();
        // A count of 0 shows that the new list did not reload the first order's saved cart.
        assertEquals("0", text(list, R.id.ads_count_txt));
        add(list, "PC002", "300");
        list.findViewById(R.id.ads_ordermanger_fab).performClick();
        listCtl.pause().stop();
        // The cart is opened and closed at once so the list's return path runs with this order's
        // cart, and the count stays 1.
        open(list).finish();
        listCtl.restart().resume();
        assertEquals("1", text(list, R.id.ads_count_txt));
        list.findViewById(R.id.ads_ordermanger_fab).performClick();
        cart = open(list);
        assertEquals("Total Quantity : 300", text(cart, R.id.cartproducts_totalquantity));

        cart.findViewById(R.id.cartproducts_preview).performClick();
        OrderManagerCartProduPreview preview = open(cart);
        preview.findViewById(R.id.cartproducts_order_btn).performClick();
        assertTrue(dialogText(), dialogText().contains("Please Enter Remarks"));
        ((EditText) preview.findViewById(R.id.orderMang_remarks_edit)).setText("Big one");
        preview.findViewById(R.id.cartproducts_order_btn).performClick();
        // the wallet holds 25000 - 3x340 after the first order; 300 x 105 is more
        idleUntil(() -> dialogText().contains("Insufficient balance for an order of 31500"), TIMEOUT_MS);
        // After the balance refusal no order with the next ref number is stored on the server.
        assertEquals(null, server.data().find("stockOrders", "RefNo", "RO1004"));

        // a product reply the list cannot read lists nothing, and typing in its search does not stop the app
        AdsOrderManagerGetProducts unread = start(new Intent(home, AdsOrderManagerGetProducts.class).putExtra("result", "[{\"Balance\":\"100\"}]"));
        // A reply with no product fields gives an empty list, and the search callback still
        // returns true.
        assertTrue(unread.onQueryTextChange("Aloe"));
    }

    @Test
    public void stockInwardReportForAPickedRange() throws Exception {
        MainActivity home = loginAds("ADS001", "adsuser", "ads@123");
        tapDrawer(home, "Order Manager", "Stock Inward Report");
        Activity cal = open(home);
        cal.findViewById(R.id.fromRadioBtn).performClick();
        cal.findViewById(R.id.ads_ordreq_sbt_btn).performClick();
        // With From/To chosen but no From date, Submit stops at a dialog and sends nothing.
        assertTrue(dialogText(), dialogText().contains("Please select From Date"));
        // DatePicker months are 0-based, so 0 is January and 11 is December.
        pick(cal, R.id.fromDateBtn, 2023, 0, 1);
        pick(cal, R.id.toDateBtn, 2023, 11, 31);
        assertEquals("2023-01-01", text(cal, R.id.fromedittext));
        cal.findViewById(R.id.ads_ordreq_sbt_btn).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && dialogText().contains("No Record Found"), TIMEOUT_MS);
        // The report request carries the picked To date in yyyy-MM-dd form, as the field shows.
        assertEquals("2023-12-31", server.lastRequest("ADSReqOrdersRpt").get("Todate").getAsString());

        pick(cal, R.id.fromDateBtn, 2024, 11, 1);
        pick(cal, R.id.toDateBtn, 2024, 11, 31);
        cal.findViewById(R.id.ads_ordreq_sbt_btn).performClick();
        Activity report = open(cal);
        List<String> texts = visibleTexts(report);
        assertTrue(texts.toString(), texts.containsAll(List.of("Stock Inward Report", " : RO1001", " : INV5001", "Total Quanitity : 60")));
        // Only the invoiced request order falls in December 2024; the kit order and the other
        // request order are absent.
        assertTrue(texts.toString(), !texts.contains(" : KO1001") && !texts.contains(" : RO1002"));
        row(report, R.id.ads_ordreq_list, "RO1001").findViewById(R.id.ads_invoiceno_txt).performClick();
        idleUntil(() -> shadowOf(report).peekNextStartedActivity() != null, TIMEOUT_MS);
        // The invoice number opens the invoice page, not the receipt that the order number opens.
        assertTrue(shadowOf(report).getNextStartedActivity().getDataString().contains("StockOrderInvoice_Mob.html"));
    }

    /** What a text view of a list row shows. */
    private static String rowText(Activity a, int recycler, String key, int id) {
        return ((TextView) row(a, recycler, key).findViewById(id)).getText().toString();
    }

    /** Posts a request to the stand-in as the app does; returns the reply. */
    private static JsonElement post(String method, String json) throws Exception {
        // The request goes out in the app's wire format: the JSON is encrypted with
        // StandInServer.encrypt and sent as the "Info" field of a JSON body, and the whole reply
        // is parsed as JSON as it comes.
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + method).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        JsonObject body = new JsonObject();
        body.addProperty("Info", StandInServer.encrypt(json));
        c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    @Test
    public void stockLevelFallsByWhatSalesEntrySoldAndProductListShowsPrices() throws Exception {
        MainActivity home = loginAds("ADS001", "adsuser", "ads@123");
        tapDrawer(home, "Order Manager", "Stock Level");
        Activity stock = open(home);
        assertEquals(" : 48", rowText(stock, R.id.ads_stocklvl_list, "HC001", R.id.ads_stocklvl_stockinhand_txt)); // 60 in, 12 out
        assertEquals("Total Stock In Hand : 127", text(stock, R.id.totstcokinhand_txt));

        // the ADS sells 5 x HC001 to AR100002 through sales entry's cart and order
        String uid = post("InsertUpdateADSSalesProducts", "{\"orderfrom\":\"Franchise\",\"salesto\":\"member\",\"Fcode\":\"501\","
                + "\"Action\":\"Add\",\"pcode\":\"1\",\"qty\":\"5\",\"sessionid\":\"1700000000:A\",\"UID\":\"\",\"Regid\":\"1002\",\"DState\":\"Karnataka\"}")
                .getAsJsonArray().get(0).getAsJsonObject().get("UID").getAsString();
        // The order names the UID returned by the cart insert and the same session id, which ties
        // it to the cart line just added.
        assertEquals("SUCCESS", post("ADSSalesOrder", "{\"RegID\":\"1002\",\"UID\":\"" + uid + "\",\"sessid\":\"1700000000:A\",\"SName\":\"Sunita\","
                + "\"Addr\":\"45 Road\",\"City\":\"Mysuru\",\"District\":\"Mysuru\",\"Pin\":\"570017\",\"Sstate\":\"Karnataka\",\"Mop\":\"By Cash\","
                + "\"OrderThru\":\"ADS001\",\"OrderFrom\":\"Franchise\",\"SalesTo\":\"Member\",\"ReqTo\":\"501\"}").getAsJsonObject().get("Msg").getAsString());

        tapDrawer(home, "Order Manager", "Stock Level");
        stock = open(home);
        // HC001's stock in hand falls by the 5 sold, from 48 to 43, and the total falls from 127
        // to 122.
        assertEquals(" : 43", rowText(stock, R.id.ads_stocklvl_list, "HC001", R.id.ads_stocklvl_stockinhand_txt));
        assertEquals(" : 1290", rowText(stock, R.id.ads_stocklvl_list, "HC001", R.id.ads_stocklvl_byinhand_txt));
        assertEquals("Total Stock In Hand : 122", text(stock, R.id.totstcokinhand_txt));

        // The product list shows each product's name, ADS price and AR price, checked here on a
        // product and a kit.
        tapDrawer(home, "Tools", "Product List");
        Activity prices = open(home);
        assertEquals(" : Aloe Vera Juice 1L", rowText(prices, R.id.ads_productList_list, "HC001", R.id.ads_prductList_prdctname));
        assertEquals(" : 340", rowText(prices, R.id.ads_productList_list, "HC001", R.id.ads_prductList_adsprice));
        assertEquals(" : 4000", rowText(prices, R.id.ads_productList_list, "KIT02", R.id.ads_prductList_arprice));
    }

    @Test
    public void kitOrderRequestReportAndStockLevelOpenFromMainActivitysHandlers() throws Exception {
        MainActivity home = loginAds("ADS001", "adsuser", "ads@123");
        // The kit entries are reached by calling the drawer handler with their names, because the
        // drawer does not list them.
        runHandler(home, "Kit Order Request");
        Activity menu = open(home);
        menu.findViewById(R.id.requestkitorder_submit).performClick();
        // Submit with no package chosen stops at a dialog; position 1 in the spinner is the first
        // real package.
        assertTrue(dialogText(), dialogText().contains("Please Select Package"));
        ((Spinner) menu.findViewById(R.id.requestkitorder_spr)).setSelection(1);
        menu.findViewById(R.id.requestkitorder_submit).performClick();
        ActivityController<AdsOrderManagerGetProducts> listCtl = next(menu);
        AdsOrderManagerGetProducts list = listCtl.get();
        assertEquals("Request Kit Orders", text(list, R.id.nametext));
        add(list, "KIT01", "2");
        list.findViewById(R.id.ads_ordermanger_fab).performClick();
        listCtl.pause().stop();
        OrderMangerCartProducts cart = open(list);
        row(cart, R.id.cartgetproducts_recycler, "KIT01").findViewById(R.id.adapter_Ordecartitems_plus_mem).performClick();
        cart.finish();
        // The kit list reloads its count from the saved cart when it is restarted.
        listCtl.restart().resume(); // the kit list rebuilds its cart from the saved one too
        assertEquals("1", text(list, R.id.ads_count_txt));
        list.findViewById(R.id.ads_ordermanger_fab).performClick();
        cart = open(list);
        // KIT01 went from 2 to 3 with plus, so 5400 is 3 x 1800.
        assertEquals("Total Value : 5400.0", text(cart, R.id.cartproducts_value));
        assertEquals("Kit order placed successfully. Ref No : KO1003", text(order(cart, "Event kits"), R.id.refNo_txt));
        // The stored kit order has the one line, pid 21 with the cart's final quantity of 3.
        assertEquals("[{\"pid\":\"21\",\"Qty\":3}]", sortedLines(server.data().find("stockOrders", "RefNo", "KO1003")));

        runHandler(home, "Kit Order Report");
        List<String> texts = visibleTexts(allDates(home));
        assertTrue(texts.toString(), texts.containsAll(List.of("Kit Order Report", " : KO1001", " : KO1003", " : Event kits")));
        // The kit report lists kit orders only, so request orders such as RO1001 are absent.
        assertTrue(texts.toString(), !texts.contains(" : RO1001"));

        runHandler(home, "Kit Stock Level");
        Activity kits = open(home);
        assertEquals(" : 7", rowText(kits, R.id.ads_packagestocklevelrpt_list, "KIT01", R.id.ads_packstock_available)); // 10 in, 3 out
        // KIT02 shows an outward quantity of 1.
        assertEquals(" : 1", rowText(kits, R.id.ads_packagestocklevelrpt_list, "KIT02", R.id.ads_packstock_outward));
    }

    /**
     * The month is 0-based as DatePickerDialog expects. Idling after OK lets the date listener
     * write the picked date into the screen's text field before the caller reads or submits it.
     */
    private static void pick(Activity a, int button, int y, int m, int d) {
        a.findViewById(button).performClick();
        DatePickerDialog dp = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dp.updateDate(y, m, d);
        dp.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
