package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/** Stand-in company server, methods of one area: ADS sales to members: member check and address, categories, products, the server-side cart (salesCarts), the bill (sales), sales and MIS reports. */
final class AdsSalesMethods extends Methods {

    AdsSalesMethods(Data d) {
        super(d);
    }

    /**
     * ShowProfile and GetProductsRequestOrders are shared with other areas, whose classes register
     * first: the sales calls are told apart by their request and the rest go on to them. (GetIDEnc
     * of the AR sales report's invoice page is MemberMethods'.)
     */
    @Override
    void register(Map<String, StandInServer.Method> m) {
        m.put("SalesEntryChecking", this::salesEntryChecking);
        m.put("CheckUserID", this::checkUserId);
        m.put("MemberAddress", req -> address(d.memberByRegid(s(req, "Regid"))));
        StandInServer.Method profile = m.get("ShowProfile");
        // The sales entry asks with an empty Pwd for the buyer's address; a member's own profile comes with the password.
        m.put("ShowProfile", req -> profile != null && !s(req, "Pwd").isEmpty() ? profile.call(req) : address(d.member(s(req, "Idno"))));
        m.put("Categories", this::categories);
        m.put("ADSSalesProducts", this::salesProducts);
        StandInServer.Method products = m.get("GetProductsRequestOrders");
        m.put("GetProductsRequestOrders", req -> products == null || "Franchise_Member_Pack".equals(s(req, "Action")) ? kitProducts(req) : products.call(req));
        m.put("InsertUpdateADSSalesProducts", this::cart);
        m.put("ADSSalesOrder", req -> order(req, "Product"));
        m.put("SalesInvoicePackage", req -> order(req, "Kit"));
        m.put("ADSMyPurchasesRpt", this::arSalesReport);
        m.put("ADSItemwiseSalesRpt", this::itemwiseSales);
        m.put("ADSSalesRpt", this::salesReport);
        m.put("ADSPurchaseRpt", this::purchaseReport);
        m.put("ADSItemwisePurchaseRpt", this::itemwisePurchase);
    }

    /** {Idno: AR id, Pwd: FID} → Msg SUCCESS, Regid and the BV a customer still needs to become an AR. */
    JsonElement salesEntryChecking(JsonObject req) {
        JsonObject m = d.member(s(req, "Idno"));
        String refusal = d.ads(s(req, "Pwd")) == null ? "Invalid ADS" : m == null ? "Invalid AR ID" : "Block".equals(s(m, "Mstatus")) ? "This AR ID is blocked" : "";
        JsonObject r = refusal.isEmpty() ? success("Valid AR ID") : failure(refusal);
        r.addProperty("Regid", m == null ? "" : s(m, "Regid"));
        double needed = m != null && "Customer".equals(s(m, "Mstatus")) ? Data.num(d.settings(), "arQualifyBV") - Data.num(m, "TotalPBV") : 0;
        r.addProperty("Balance", Math.max(0, needed));
        return r;
    }

    /** Kit sales: {action: "MemberSales", idno} → Msg, regid, result (the message), GSTNo. */
    JsonElement checkUserId(JsonObject req) {
        JsonObject m = d.member(s(req, "idno"));
        String refusal = m == null ? "Invalid AR ID" : "Block".equals(s(m, "Mstatus")) ? "This AR ID is blocked" : "";
        JsonObject r = new JsonObject();
        r.addProperty("Msg", refusal.isEmpty() ? "SUCCESS" : "FAILED");
        r.addProperty("regid", m == null ? "" : s(m, "Regid"));
        r.addProperty("result", refusal.isEmpty() ? "Valid AR ID" : refusal);
        r.addProperty("GSTNo", "");
        return r;
    }

    /** The buyer's address with the list of states (ShowProfile of the sales entry, MemberAddress). */
    private JsonElement address(JsonObject m) {
        if (m == null) return failure("Invalid AR ID");
        JsonObject r = copy(m, "Name", "Add1", "City", "District", "Pin", "Mobile");
        r.addProperty("Msg", "SUCCESS");
        r.addProperty("StateName", stateName(s(m, "StateID")));
        r.addProperty("StateId", s(m, "StateID"));
        JsonArray states = new JsonArray();
        for (JsonElement e : d.list("states")) states.add(copy(e.getAsJsonObject(), "StateName", "StateID"));
        r.add("States", states);
        return r;
    }

    private String stateName(String stateId) {
        JsonObject st = d.find("states", "StateID", stateId);
        return st == null ? "" : s(st, "StateName");
    }

    /** {Action: "AllCategorys"} → [{TextData, ValueData}]. */
    JsonElement categories(JsonObject req) {
        JsonArray out = new JsonArray();
        for (JsonElement e : d.list("categories")) out.add(copy(e.getAsJsonObject(), "TextData", "ValueData"));
        return out;
    }

    /** {Action: "Franchise_Member", Fcode: FID, Pcid} → the category's products with the ADS's stock. */
    JsonElement salesProducts(JsonObject req) {
        JsonArray out = new JsonArray();
        for (JsonObject p : d.where("products", "CategoryId", s(req, "Pcid"))) out.add(productRow(p, s(req, "Fcode")));
        return out;
    }

    /** Kit sales: {Action: "Franchise_Member_Pack", Fcode: ADS code, Pcid: "0", Regid} → {GetProductslist: the kits with the ADS's stock}. */
    JsonElement kitProducts(JsonObject req) {
        JsonObject ads = d.find("ads", "Fcode", s(req, "Fcode"));
        JsonArray list = new JsonArray();
        if (ads != null) for (JsonObject p : d.where("products", "ProductType", "Kit")) list.add(productRow(p, s(ads, "FID")));
        JsonObject r = new JsonObject();
        r.add("GetProductslist", list);
        return r;
    }

    private JsonObject productRow(JsonObject p, String fid) {
        JsonObject r = copy(p, "Pcode", "Name", "MRP", "BV", "DP", "pid");
        r.addProperty("AvailQty", available(fid, s(p, "pid")));
        return r;
    }

    /** The ADS's stock in hand of a product: Inward − Outward. */
    private long available(String fid, String pid) {
        JsonObject row = stock(fid, pid);
        return row == null ? 0 : Math.round(Data.num(row, "Inward") - Data.num(row, "Outward"));
    }

    private JsonObject stock(String fid, String pid) {
        for (JsonObject row : d.where("adsStock", "FID", fid)) if (s(row, "pid").equals(pid)) return row;
        return null;
    }

    /**
     * The cart, one per ADS and member, found by UID: Add (without UID: a new cart; sets a line's
     * quantity), Update, Delete, Clear. The reply lists every line; an empty cart is one row with Pid 0.
     */
    JsonElement cart(JsonObject req) {
        String action = s(req, "Action").isEmpty() ? s(req, "action") : s(req, "Action");
        JsonObject cart = s(req, "UID").isEmpty() ? null : d.find("salesCarts", "UID", s(req, "UID"));
        if ("Clear".equals(action) || (cart == null && !"Add".equals(action))) {
            if (cart != null) d.list("salesCarts").remove(cart);
            return cartReply(null);
        }
        if (cart == null) {
            for (JsonObject old : d.where("salesCarts", "FID", s(req, "Fcode"))) {
                if (s(old, "Regid").equals(s(req, "Regid"))) d.list("salesCarts").remove(old);
            }
            cart = new JsonObject();
            cart.addProperty("UID", "SC" + d.nextNumber("salesCarts", "UID"));
            cart.addProperty("FID", s(req, "Fcode"));
            cart.addProperty("Regid", s(req, "Regid"));
            cart.addProperty("sessionid", s(req, "sessionid"));
            cart.add("lines", new JsonArray());
            d.list("salesCarts").add(cart);
        }
        // The tax follows the delivery state each call sends: GST within the ADS's state, IGST outside it.
        boolean inState = s(req, "DState").equals(stateName(s(d.ads(s(cart, "FID")), "StateID")));
        cart.addProperty("DState", s(req, "DState"));
        cart.addProperty("TaxType", inState ? "GST" : "IGST");
        JsonArray lines = cart.getAsJsonArray("lines");
        JsonObject line = null;
        for (JsonElement e : lines) if (s(e.getAsJsonObject(), "pid").equals(s(req, "pcode"))) line = e.getAsJsonObject();
        if ("Delete".equals(action)) {
            lines.remove(line);
        } else {
            if (line == null) {
                line = new JsonObject();
                line.addProperty("pid", s(req, "pcode"));
                lines.add(line);
            }
            line.addProperty("Qty", Long.parseLong(s(req, "qty")));
        }
        return cartReply(cart);
    }

    private JsonArray cartReply(JsonObject cart) {
        JsonArray out = new JsonArray();
        String uid = cart == null ? "" : s(cart, "UID"), tax = cart == null ? "" : s(cart, "TaxType");
        if (cart != null) {
            for (JsonElement e : cart.getAsJsonArray("lines")) {
                JsonObject line = e.getAsJsonObject(), p = d.product(s(line, "pid"));
                long qty = (long) Data.num(line, "Qty");
                JsonObject r = new JsonObject();
                r.addProperty("UID", uid);
                r.addProperty("TaxType", tax);
                r.addProperty("pcode", s(p, "Pcode"));
                r.addProperty("PName", s(p, "Name"));
                r.add("MRP", p.get("MRP"));
                r.add("BV", p.get("BV"));
                r.add("DP", p.get("DP"));
                r.addProperty("AvailQty", available(s(cart, "FID"), s(p, "pid")));
                r.addProperty("Qty", qty);
                r.addProperty("Pid", s(p, "pid"));
                r.addProperty("TotalDP", qty * Data.num(p, "DP"));
                r.addProperty("TotalBV", qty * Data.num(p, "BV"));
                out.add(r);
            }
        }
        if (out.size() == 0) {
            JsonObject r = new JsonObject();
            r.addProperty("UID", uid);
            r.addProperty("TaxType", tax);
            r.addProperty("Pid", "0");
            out.add(r);
        }
        return out;
    }

    /**
     * ADSSalesOrder {Msg, Billno} and SalesInvoicePackage {Billno, Result}: the cart of UID becomes
     * a bill in sales, the ADS's stock goes out (adsStock Outward) and the cart is dropped.
     */
    JsonElement order(JsonObject req, String kind) {
        JsonObject cart = d.find("salesCarts", "UID", s(req, "UID"));
        String refusal = cart == null || cart.getAsJsonArray("lines").size() == 0 ? "Your Cart is Empty" : "";
        if (refusal.isEmpty()) {
            for (JsonElement e : cart.getAsJsonArray("lines")) {
                JsonObject line = e.getAsJsonObject();
                long avail = available(s(cart, "FID"), s(line, "pid"));
                if (Data.num(line, "Qty") > avail) refusal = "Availabile Quantity of " + s(d.product(s(line, "pid")), "Pcode") + " is " + avail + " Only";
            }
        }
        JsonObject r = new JsonObject();
        if (!refusal.isEmpty()) {
            if ("Kit".equals(kind)) {
                r.addProperty("Billno", "");
                r.addProperty("Result", refusal);
            } else {
                r.addProperty("Msg", "FAILED");
                r.addProperty("Billno", refusal);
            }
            return r;
        }
        JsonObject bill = new JsonObject();
        String billno = "ADSB" + d.nextNumber("sales", "Billno");
        bill.addProperty("Billno", billno);
        bill.addProperty("Orderno", "ADSO" + d.nextNumber("sales", "Orderno"));
        bill.addProperty("FID", s(cart, "FID"));
        bill.addProperty("Kind", kind);
        bill.addProperty("BillDate", Data.today());
        bill.addProperty("Regid", s(cart, "Regid"));
        bill.addProperty("Name", s(req, "SName"));
        bill.addProperty("ShipAddr", s(req, "Addr") + ", " + s(req, "City") + ", " + s(req, "District") + " - " + s(req, "Pin"));
        bill.addProperty("StateName", s(req, "Sstate"));
        bill.addProperty("Mop", s(req, "Mop"));
        bill.addProperty("TaxType", s(cart, "TaxType"));
        bill.add("lines", cart.getAsJsonArray("lines"));
        d.list("sales").add(bill);
        for (JsonElement e : cart.getAsJsonArray("lines")) {
            JsonObject row = stock(s(cart, "FID"), s(e.getAsJsonObject(), "pid"));
            row.addProperty("Outward", Data.num(row, "Outward") + Data.num(e.getAsJsonObject(), "Qty"));
        }
        d.list("salesCarts").remove(cart);
        if ("Kit".equals(kind)) {
            r.addProperty("Billno", billno);
            r.addProperty("Result", "SUCCESS");
        } else {
            r.addProperty("Msg", "SUCCESS");
            r.addProperty("Billno", billno);
        }
        return r;
    }

    /** The ADS's bills in the request's date range (Idno = FID; Pwd, when sent, must be the ADS's). */
    private Iterable<JsonObject> bills(JsonObject req, String kind) {
        JsonObject ads = d.ads(s(req, "Idno"));
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        if (ads == null || (req.has("Pwd") && !s(ads, "Password").equals(s(req, "Pwd")))) return out;
        for (JsonObject b : d.where("sales", "FID", s(ads, "FID"))) {
            if ((kind == null || kind.equals(s(b, "Kind"))) && Data.inRange(s(b, "BillDate"), s(req, "FromDate"), s(req, "Todate"))) out.add(b);
        }
        return out;
    }

    /** Prices include GST: net = qty × rate, taxable = net × 100 / (100 + GST). */
    private static double[] amounts(double qty, double rate, double gst) {
        double net = round2(qty * rate), taxable = round2(net * 100 / (100 + gst));
        return new double[] {taxable, round2(net - taxable), net};
    }

    private static double round2(double x) {
        return Math.round(x * 100) / 100.0;
    }

    /** AR Sales Report (DispatchedDistributorOrders) and AR Kit Sales Report (PackDispatchedDistributorOrders): a row per bill. */
    JsonElement arSalesReport(JsonObject req) {
        JsonArray out = new JsonArray();
        for (JsonObject b : bills(req, s(req, "Action").startsWith("Pack") ? "Kit" : "Product")) {
            double qty = 0, bv = 0, taxable = 0, tax = 0, net = 0;
            for (JsonElement e : b.getAsJsonArray("lines")) {
                JsonObject p = d.product(s(e.getAsJsonObject(), "pid"));
                double q = Data.num(e.getAsJsonObject(), "Qty"), a[] = amounts(q, Data.num(p, "DP"), Data.num(p, "GST"));
                qty += q;
                bv += q * Data.num(p, "BV");
                taxable += a[0];
                tax += a[1];
                net += a[2];
            }
            JsonObject m = d.memberByRegid(s(b, "Regid"));
            JsonObject r = new JsonObject();
            r.addProperty("InvoiceNo", s(b, "Billno"));
            r.addProperty("InvDate", s(b, "BillDate"));
            r.addProperty("Orderno", s(b, "Orderno"));
            r.addProperty("OrderDate", s(b, "BillDate"));
            r.addProperty("Idno", m == null ? "" : s(m, "Idno"));
            r.addProperty("Name", s(b, "Name"));
            r.addProperty("Quantity", Math.round(qty));
            r.addProperty("BV", bv);
            r.addProperty("TotalBillingAmount", round2(taxable));
            r.addProperty("TotalTax", round2(tax));
            r.addProperty("NetAmt", round2(net));
            r.addProperty("Mop", s(b, "Mop"));
            r.addProperty("ShipAddr", s(b, "ShipAddr"));
            r.addProperty("TotalSRBV", bv);
            out.add(r);
        }
        return out;
    }

    /** Splits the tax of a line: CGST and SGST halves within the state ("GST"), else all IGST. */
    private static void gst(JsonObject r, boolean inState, double rate, double tax, String cgstRate, String cgst, String sgstRate, String sgst, String igstRate, String igst) {
        if (cgstRate != null) {
            r.addProperty(cgstRate, inState ? rate / 2 : 0);
            r.addProperty(sgstRate, inState ? rate / 2 : 0);
            r.addProperty(igstRate, inState ? 0 : rate);
        }
        r.addProperty(cgst, inState ? round2(tax / 2) : 0);
        r.addProperty(sgst, inState ? round2(tax - round2(tax / 2)) : 0);
        r.addProperty(igst, inState ? 0 : tax);
    }

    /** ADS Itemwise Sales Report: a row per bill line of the range. */
    JsonElement itemwiseSales(JsonObject req) {
        JsonArray out = new JsonArray();
        for (JsonObject b : bills(req, null)) {
            JsonObject m = d.memberByRegid(s(b, "Regid"));
            for (JsonElement e : b.getAsJsonArray("lines")) {
                JsonObject p = d.product(s(e.getAsJsonObject(), "pid"));
                double q = Data.num(e.getAsJsonObject(), "Qty"), a[] = amounts(q, Data.num(p, "DP"), Data.num(p, "GST"));
                JsonObject r = new JsonObject();
                r.addProperty("Billno", s(b, "Billno"));
                r.addProperty("BillDate", s(b, "BillDate"));
                r.addProperty("CustomerCode", m == null ? "" : s(m, "Idno"));
                r.addProperty("CustomerName", s(b, "Name"));
                r.addProperty("GSTNo", "");
                r.addProperty("PlaceofSupply", s(b, "StateName"));
                r.addProperty("HSNCode", s(p, "HSNCode"));
                r.addProperty("ProductCode", s(p, "Pcode"));
                r.addProperty("Productname", s(p, "Name"));
                r.add("SellingRate", p.get("DP"));
                r.addProperty("QuantityBilled", Math.round(q));
                r.addProperty("TaxableAmount", a[0]);
                gst(r, "GST".equals(s(b, "TaxType")), Data.num(p, "GST"), a[1], "CGSTRate", "CGSTValue", "SGSTRate", "SGSTValue", "IGSTRate", "IGSTValue");
                r.addProperty("TaxAmount", a[1]);
                r.addProperty("NetAmount", a[2]);
                out.add(r);
            }
        }
        return out;
    }

    /** Taxable amount and tax per GST slab (5, 12, 18 %) of a bill's lines, added to a report row. */
    private void slabs(JsonObject r, JsonArray lines, String rateKey) {
        for (int slab : new int[] {5, 12, 18}) {
            double taxable = 0, tax = 0;
            for (JsonElement e : lines) {
                JsonObject p = d.product(s(e.getAsJsonObject(), "pid"));
                if (Data.num(p, "GST") != slab) continue;
                double[] a = amounts(Data.num(e.getAsJsonObject(), "Qty"), Data.num(p, rateKey), slab);
                taxable += a[0];
                tax += a[1];
            }
            r.addProperty("TaxAmt" + slab + "igst", round2(taxable));
            r.addProperty("TaxAmt" + slab + "gp", round2(tax));
        }
    }

    /** Taxable, tax, net and BV of a bill's lines at the rate of rateKey. */
    private double[] totals(JsonArray lines, String rateKey) {
        double[] t = new double[4];
        for (JsonElement e : lines) {
            JsonObject p = d.product(s(e.getAsJsonObject(), "pid"));
            double q = Data.num(e.getAsJsonObject(), "Qty"), a[] = amounts(q, Data.num(p, rateKey), Data.num(p, "GST"));
            for (int i = 0; i < 3; i++) t[i] = round2(t[i] + a[i]);
            t[3] += q * Data.num(p, "BV");
        }
        return t;
    }

    /** MIS Sales Report: a row per bill of the range. */
    JsonElement salesReport(JsonObject req) {
        JsonArray out = new JsonArray();
        for (JsonObject b : bills(req, null)) {
            JsonObject m = d.memberByRegid(s(b, "Regid"));
            double[] t = totals(b.getAsJsonArray("lines"), "DP");
            JsonObject r = new JsonObject();
            r.addProperty("Billno", s(b, "Billno"));
            r.addProperty("BillDate", s(b, "BillDate"));
            r.addProperty("BuyerType", m == null ? "" : s(m, "Mstatus"));
            r.addProperty("TaxType", s(b, "TaxType"));
            r.addProperty("BuyerName", s(b, "Name"));
            r.addProperty("BuyerState", s(b, "StateName"));
            r.addProperty("BuyerDistrict", m == null ? "" : s(m, "District"));
            r.addProperty("BuyerCity", m == null ? "" : s(m, "City"));
            r.addProperty("BuyerGSTNo", "");
            r.addProperty("BV", t[3]);
            r.addProperty("TaxableAmount", t[0]);
            gst(r, "GST".equals(s(b, "TaxType")), 0, t[1], null, "CGST", null, "SGST", null, "IGST");
            r.addProperty("NetAmount", t[2]);
            slabs(r, b.getAsJsonArray("lines"), "DP");
            out.add(r);
        }
        return out;
    }

    /** The ADS's purchases: its invoiced stock and kit orders (stockOrders) with InvDate in the range. */
    private Iterable<JsonObject> purchases(JsonObject req) {
        JsonObject ads = d.ads(s(req, "Idno"));
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        if (ads == null || !s(ads, "Password").equals(s(req, "Pwd"))) return out;
        for (JsonObject o : d.where("stockOrders", "FID", s(ads, "FID"))) {
            if (!s(o, "InvNo").isEmpty() && Data.inRange(s(o, "InvDate"), s(req, "FromDate"), s(req, "Todate"))) out.add(o);
        }
        return out;
    }

    /** Purchases from the company within the ADS's state carry CGST and SGST, else IGST. */
    private boolean companyInState(JsonObject req) {
        return Data.str(d.settings().getAsJsonObject("company"), "State").equals(stateName(s(d.ads(s(req, "Idno")), "StateID")));
    }

    /** MIS Purchase Report: a row per purchase invoice of the range. */
    JsonElement purchaseReport(JsonObject req) {
        JsonObject company = d.settings().getAsJsonObject("company");
        boolean inState = companyInState(req);
        JsonArray out = new JsonArray();
        for (JsonObject o : purchases(req)) {
            double[] t = totals(o.getAsJsonArray("lines"), "PurchasePrice");
            JsonObject r = new JsonObject();
            r.addProperty("Billno", s(o, "InvNo"));
            r.addProperty("BillDate", s(o, "InvDate"));
            r.addProperty("sellertype", "Company");
            r.addProperty("TaxType", inState ? "GST" : "IGST");
            r.addProperty("Vendorname", s(company, "Name"));
            r.addProperty("State", s(company, "State"));
            r.addProperty("City", s(company, "City"));
            r.addProperty("GSTNo", s(company, "GSTNo"));
            r.addProperty("TaxableAmount", t[0]);
            gst(r, inState, 0, t[1], null, "CGST", null, "SGST", null, "IGST");
            r.addProperty("NetAmt", t[2]);
            r.addProperty("BV", t[3]);
            slabs(r, o.getAsJsonArray("lines"), "PurchasePrice");
            out.add(r);
        }
        return out;
    }

    /** ADS Itemwise Purchase Report: a row per purchase invoice line of the range. */
    JsonElement itemwisePurchase(JsonObject req) {
        JsonObject company = d.settings().getAsJsonObject("company");
        boolean inState = companyInState(req);
        JsonArray out = new JsonArray();
        for (JsonObject o : purchases(req)) {
            for (JsonElement e : o.getAsJsonArray("lines")) {
                JsonObject p = d.product(s(e.getAsJsonObject(), "pid"));
                double q = Data.num(e.getAsJsonObject(), "Qty"), a[] = amounts(q, Data.num(p, "PurchasePrice"), Data.num(p, "GST"));
                JsonObject r = new JsonObject();
                r.addProperty("SupplierCode", s(company, "Code"));
                r.addProperty("SupplierName", s(company, "Name"));
                r.addProperty("SupplierState", s(company, "State"));
                r.addProperty("SupplierGSTNO", s(company, "GSTNo"));
                r.addProperty("InvoiceNumber", s(o, "InvNo"));
                r.addProperty("InvoiceDate", s(o, "InvDate"));
                r.addProperty("ProductCode", s(p, "Pcode"));
                r.addProperty("Productname", s(p, "Name"));
                r.addProperty("HSNCode", s(p, "HSNCode"));
                r.addProperty("TotalQuantity", Math.round(q));
                r.add("Rate", p.get("PurchasePrice"));
                r.addProperty("TaxableAmount", a[0]);
                gst(r, inState, Data.num(p, "GST"), a[1], "CGSTRate", "CGSTValue", "SGSTRate", "SGSTValue", "IGSTRate", "IGSTValue");
                r.addProperty("TaxAmount", a[1]);
                r.addProperty("NetAmount", a[2]);
                r.addProperty("BV", q * Data.num(p, "BV"));
                out.add(r);
            }
        }
        return out;
    }
}
