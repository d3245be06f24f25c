package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.function.Predicate;

/** Stand-in company server, methods of one area: ADS orders to the company: products, request/kit orders (stockOrders), order and inward reports, stock levels (adsStock), product list. */
final class AdsOrderMethods extends Methods {

    AdsOrderMethods(Data d) {
        super(d);
    }

    @Override
    void register(Map<String, StandInServer.Method> m) {
        m.put("ADSproducts", this::products);
        m.put("ADSReqOrder", this::reqOrder);
        m.put("EwalletBalance", this::walletBalance);
        m.put("PackageStockOrder", this::kitOrder);
        m.put("ADSReqOrdersRpt", this::ordersReport);
        m.put("StockTransfer", this::kitOrdersReport);
        m.put("ADSStockLVLRpt", this::stockLevel);
        m.put("KitStockLevelReport", this::kitStockLevel);
        m.put("ProductsList", this::productList);
        // Names other areas answer too: this class takes only its own requests and passes the rest on.
        share(m, "Events", r -> s(r, "Action").equals("GetPackages"), r -> d.list("packages").deepCopy());
        share(m, "GetProductsRequestOrders", r -> s(r, "Action").equals("ADS_Packages"), this::kitProducts);
    }

    private static void share(Map<String, StandInServer.Method> m, String name, Predicate<JsonObject> mine, StandInServer.Method h) {
        StandInServer.Method other = m.get(name);
        m.put(name, r -> other == null || mine.test(r) ? h.call(r) : other.call(r));
    }

    /** What the ADS holds of a product: Inward − Outward of its adsStock row (sales entry adds what it sells to Outward). */
    private long stock(String fid, String pid) {
        for (JsonObject row : d.where("adsStock", "FID", fid)) {
            if (s(row, "pid").equals(pid)) return Math.round(Data.num(row, "Inward") - Data.num(row, "Outward"));
        }
        return 0;
    }

    private boolean isKit(JsonObject p) {
        return s(p, "ProductType").equals("Kit");
    }

    /** The ADS by FID and password (Idno/Pwd of the reports), or null. */
    private JsonObject adsWithPwd(JsonObject req) {
        JsonObject a = d.ads(s(req, "Idno"));
        return a != null && s(a, "Password").equals(s(req, "Pwd")) ? a : null;
    }

    /** Request Orders: {FCode (ADS code), Action:"BalanceProducts"}: the products with the wallet balance on each row. */
    JsonElement products(JsonObject req) {
        JsonArray out = new JsonArray();
        JsonObject a = d.find("ads", "Fcode", s(req, "FCode"));
        if (a == null) return out;
        for (JsonElement e : d.list("products")) {
            JsonObject p = e.getAsJsonObject();
            if (isKit(p)) continue;
            JsonObject r = copy(p, "Pcode", "Name", "MRP", "BV", "PurchasePrice", "StandardPack", "ProductType", "pid");
            r.add("Balance", a.get("Balance"));
            r.addProperty("AvailQty", stock(s(a, "FID"), s(p, "pid")));
            out.add(r);
        }
        return out;
    }

    /** ADSReqOrder: {Id, Remarks, SessionID, ProductItemsData, ProductItems:[{Id, PID, Qty}]}. */
    JsonElement reqOrder(JsonObject req) {
        try {
            return success("Order placed successfully. Ref No : " + placeOrder(req, "Stock Order", req.getAsJsonArray("ProductItems"), "PurchasePrice"));
        } catch (Refused e) {
            return failure(e.getMessage());
        }
    }

    /** Kit order: {action:"Franchise", Id, Remarks, Sessid, ReqTo, OrderType:"Kit Order", jsonData:[{Id, PID, Qty}]}: {Msg, Result}. */
    JsonElement kitOrder(JsonObject req) {
        JsonObject r = new JsonObject();
        try {
            String refNo = placeOrder(req, "Kit Order", req.getAsJsonArray("jsonData"), "FranchisePrice");
            r.addProperty("Msg", "SUCCESS");
            r.addProperty("Result", "Kit order placed successfully. Ref No : " + refNo);
        } catch (Refused e) {
            r.addProperty("Msg", "FAILED");
            r.addProperty("Result", e.getMessage());
        }
        return r;
    }

    /** An order the server refuses, with the reason shown to the user. */
    private static final class Refused extends RuntimeException {
        Refused(String reason) {
            super(reason);
        }
    }

    /**
     * Records an order of the ADS Id with the lines sent, debits its wallet (ledger row "Order
     * debit") and returns the new RefNo; Refused when it is not taken.
     */
    private String placeOrder(JsonObject req, String type, JsonArray items, String price) {
        JsonObject a = d.ads(s(req, "Id"));
        if (a == null) throw new Refused("Invalid ADS");
        if (items == null || items.size() == 0) throw new Refused("Your cart is empty");
        JsonArray lines = new JsonArray();
        double value = 0;
        for (JsonElement e : items) {
            JsonObject it = e.getAsJsonObject();
            JsonObject p = d.product(s(it, "PID"));
            if (p == null || isKit(p) != type.equals("Kit Order")) throw new Refused("Invalid product in the order");
            long qty = Math.round(Data.num(it, "Qty"));
            if (qty <= 0) throw new Refused("Invalid quantity for " + s(p, "Name"));
            JsonObject line = new JsonObject();
            line.addProperty("pid", s(p, "pid"));
            line.addProperty("Qty", qty);
            lines.add(line);
            value += qty * Data.num(p, price);
        }
        if (value > Data.num(a, "Balance")) throw new Refused("Insufficient balance for an order of " + Math.round(value));
        String refNo = (type.equals("Kit Order") ? "KO" : "RO") + d.nextNumber("stockOrders", "RefNo");
        JsonObject o = new JsonObject();
        o.addProperty("RefNo", refNo);
        o.addProperty("FID", s(a, "FID"));
        o.addProperty("OrderType", type);
        o.addProperty("RefDate", Data.today());
        o.addProperty("Remarks", s(req, "Remarks"));
        o.addProperty("Status", "Pending");
        o.addProperty("InvNo", "");
        o.addProperty("InvDate", "");
        o.addProperty("CourierDetailes", "");
        o.add("lines", lines);
        d.list("stockOrders").add(o);
        a.addProperty("Balance", Data.num(a, "Balance") - value);
        JsonObject l = new JsonObject();
        l.addProperty("FID", s(a, "FID"));
        l.addProperty("dated", Data.today());
        l.addProperty("inamt", 0);
        l.addProperty("outamt", value);
        l.addProperty("remarks", (type.equals("Kit Order") ? "Kit order " : "Stock order ") + refNo);
        l.addProperty("descr", "Order debit");
        l.addProperty("PostingDate", Data.today());
        l.addProperty("TypeOfInc", "Order");
        l.addProperty("ReqCode", "");
        d.list("adsLedger").add(l);
        return refNo;
    }

    /** {action:"Franchise", Id}: {Msg, Balance, Result}. */
    JsonElement walletBalance(JsonObject req) {
        JsonObject a = d.ads(s(req, "Id"));
        JsonObject r = new JsonObject();
        r.addProperty("Msg", a == null ? "FAILED" : "SUCCESS");
        r.addProperty("Balance", a == null ? "0" : s(a, "Balance"));
        r.addProperty("Result", a == null ? "Invalid ADS" : "");
        return r;
    }

    /** Kit order request: {Action:"ADS_Packages", Fcode (FID), Pcid (package), Regid}: {GetProductslist:[...]}. */
    JsonElement kitProducts(JsonObject req) {
        JsonArray list = new JsonArray();
        if (d.ads(s(req, "Fcode")) != null) {
            for (JsonObject p : d.where("products", "PackageId", s(req, "Pcid"))) {
                JsonObject r = copy(p, "Pcode", "Name", "MRP", "BV", "FranchisePrice", "StandardPack", "ProductType", "pid");
                r.addProperty("AvailQty", stock(s(req, "Fcode"), s(p, "pid")));
                list.add(r);
            }
        }
        JsonObject r = new JsonObject();
        r.add("GetProductslist", list);
        return r;
    }

    /** {Idno, Pwd, Action "Franchise_StockOrders" (request orders by RefDate) or "Franchise_StockInward" (invoiced orders by InvDate), FromDate, Todate}. */
    JsonElement ordersReport(JsonObject req) {
        JsonArray out = new JsonArray();
        JsonObject a = adsWithPwd(req);
        if (a == null) return out;
        boolean inward = s(req, "Action").equals("Franchise_StockInward");
        for (JsonObject o : d.where("stockOrders", "FID", s(a, "FID"))) {
            boolean take = inward ? !s(o, "InvNo").isEmpty() && Data.inRange(s(o, "InvDate"), s(req, "FromDate"), s(req, "Todate"))
                    : s(o, "OrderType").equals("Stock Order") && Data.inRange(s(o, "RefDate"), s(req, "FromDate"), s(req, "Todate"));
            if (take) out.add(orderRow(o));
        }
        return out;
    }

    /** Kit order report: {Fcode (FID), cnFCode, Status, OrderType:"Kit Order", action, FromDate, Todate}. */
    JsonElement kitOrdersReport(JsonObject req) {
        JsonArray out = new JsonArray();
        for (JsonObject o : d.where("stockOrders", "FID", s(req, "Fcode"))) {
            if (s(o, "OrderType").equals(s(req, "OrderType")) && Data.inRange(s(o, "RefDate"), s(req, "FromDate"), s(req, "Todate"))) {
                out.add(orderRow(o));
            }
        }
        return out;
    }

    private JsonObject orderRow(JsonObject o) {
        JsonObject r = copy(o, "RefNo", "RefDate", "InvNo", "CourierDetailes", "Remarks", "InvDate", "Status");
        long qty = 0;
        double amt = 0, bv = 0;
        for (JsonElement e : o.getAsJsonArray("lines")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject p = d.product(s(line, "pid"));
            long q = Math.round(Data.num(line, "Qty"));
            qty += q;
            amt += q * Data.num(p, isKit(p) ? "FranchisePrice" : "PurchasePrice");
            bv += q * Data.num(p, "BV");
        }
        r.addProperty("qty", qty);
        r.addProperty("NetAmt", amt);
        r.addProperty("TotBV", bv);
        return r;
    }

    /** Stock Level: {Idno (FID), Pwd, Action:"Franchise", FromDate, Todate}: the ADS's products in hand now. */
    JsonElement stockLevel(JsonObject req) {
        JsonArray out = new JsonArray();
        JsonObject a = adsWithPwd(req);
        if (a == null) return out;
        for (JsonObject row : d.where("adsStock", "FID", s(a, "FID"))) {
            JsonObject p = d.product(s(row, "pid"));
            if (isKit(p)) continue;
            long inHand = stock(s(a, "FID"), s(p, "pid"));
            JsonObject r = new JsonObject();
            r.add("ProductCode", p.get("Pcode"));
            r.add("ProductName", p.get("Name"));
            r.add("BV", p.get("BV"));
            r.add("CP", p.get("FranchisePrice"));
            r.addProperty("StockinHand", inHand);
            r.addProperty("BalanceBV", inHand * Data.num(p, "BV"));
            r.addProperty("BalanceAmount", inHand * Data.num(p, "FranchisePrice"));
            out.add(r);
        }
        return out;
    }

    /** Kit Stock Level: {action, FCode (FID)}: [{Pcode, PName, Inward, OutWard, Availble}]. */
    JsonElement kitStockLevel(JsonObject req) {
        JsonArray out = new JsonArray();
        for (JsonObject row : d.where("adsStock", "FID", s(req, "FCode"))) {
            JsonObject p = d.product(s(row, "pid"));
            if (!isKit(p)) continue;
            JsonObject r = new JsonObject();
            r.add("Pcode", p.get("Pcode"));
            r.add("PName", p.get("Name"));
            r.add("Inward", row.get("Inward"));
            r.add("OutWard", row.get("Outward"));
            r.addProperty("Availble", stock(s(row, "FID"), s(p, "pid")));
            out.add(r);
        }
        return out;
    }

    /** Product List: {}: the company's price list. */
    JsonElement productList(JsonObject req) {
        JsonArray out = new JsonArray();
        for (JsonElement e : d.list("products")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject r = copy(p, "HSNCode", "Pcode", "MRP", "FranchisePrice", "DP", "BV", "GST", "StandardPack");
            r.add("PName", p.get("Name"));
            out.add(r);
        }
        return out;
    }
}
