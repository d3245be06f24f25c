package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

/** Stand-in company server, methods of one area: Member reports and tools: dashboard, genealogy, downline search, direct AR, purchase bills, statement, incentives, on-hold income, banks, downloads, stores, ID card, entry pass, debit card. */
final class MemberMethods extends Methods {

    MemberMethods(Data d) {
        super(d);
    }

    @Override
    void register(Map<String, StandInServer.Method> m) {
        m.put("DashBoard", this::dashBoard);
        m.put("TopIdGenealogy", this::topIdGenealogy);
        m.put("VisualGenealogy", this::visualGenealogy);
        m.put("ClosePeriods", this::closePeriods);
        m.put("BusinessRpt", this::businessRpt);
        m.put("DirectARrpt", this::directArRpt);
        m.put("MyPurchasesRpt", this::myPurchasesRpt);
        m.put("GetIDEnc", this::getIdEnc);
        m.put("MyIncentiveRpt", this::myIncentiveRpt);
        m.put("MyIncentives", this::myIncentives);
        m.put("AccStatementRpt", this::accStatementRpt);
        m.put("OnHoldReport", this::onHoldReport);
        m.put("BanksReport", req -> d.list("banks"));
        m.put("DownloadReport", req -> d.list("downloads"));
        m.put("StatesToDistLocator", this::statesToDistLocator);
        m.put("StoreLocations", this::storeLocations);
        m.put("EntryPassData", this::entryPassData);
        m.put("CardData", this::cardData);
    }

    /** The member whose Regid is the request's Idno and whose password is its Pwd, or null. */
    private JsonObject login(JsonObject req) {
        JsonObject m = d.memberByRegid(s(req, "Idno"));
        return m != null && s(m, "Pwd").equals(s(req, "Pwd")) ? m : null;
    }

    /** DashboardFragment, DashBoardActivity, MainActivity: {Regid, Dated}. */
    JsonElement dashBoard(JsonObject req) {
        JsonObject m = d.memberByRegid(s(req, "Regid"));
        if (m == null) return failure("Invalid Member");
        JsonObject r = success("Dashboard");
        JsonObject sponsor = d.memberByRegid(s(m, "SponsorRegid"));
        r.addProperty("memphoto", s(m, "Photo"));
        r.addProperty("Sponsor", sponsor == null ? "" : s(sponsor, "Idno"));
        r.addProperty("name", s(m, "Name"));
        r.addProperty("Mobile", s(m, "Mobile"));
        r.addProperty("joindate", s(m, "JoinDate"));
        r.addProperty("mstatus", s(m, "Mstatus"));
        r.addProperty("Desgname", s(m, "Desgname"));
        r.addProperty("per", s(m, "Per"));
        for (String k : new String[]{"PBV", "GBV", "TBV", "TotalPBV", "TotalGBV", "TotalTBV", "NatioalTripQM", "IntTripMP"}) {
            r.addProperty(k, s(m, k));
        }
        JsonObject kyc = m.getAsJsonObject("kyc");
        String[][] keys = {{"Bank", "kycstatus", "DateKyc"}, {"Pan", "panstatus", "DatePan"},
                {"Aadhaar", "AadhaarStatus", "DateAadhaar"}, {"Photo", "PhotoStatus", "DatePhoto"}};
        for (String[] k : keys) {
            r.addProperty(k[1], s(kyc.getAsJsonObject(k[0]), "Status"));
            r.addProperty(k[2], s(kyc.getAsJsonObject(k[0]), "Date"));
        }
        return r;
    }

    /** A member as a genealogy card. */
    private static JsonObject card(JsonObject m, JsonObject into) {
        into.addProperty("UserID", s(m, "Idno"));
        into.addProperty("Mstatus", s(m, "Mstatus"));
        into.addProperty("Profitlvl", s(m, "Per"));
        into.addProperty("Name", s(m, "Name"));
        into.addProperty("SelfBV", s(m, "PBV"));
        into.addProperty("TotBV", s(m, "TotalPBV"));
        into.addProperty("DownBV", s(m, "GBV"));
        into.addProperty("TotDownBV", s(m, "TotalGBV"));
        return into;
    }

    /** MainActivity "Direct Downline": {Idno, Pwd:""}: the top card. */
    JsonElement topIdGenealogy(JsonObject req) {
        JsonObject m = d.member(s(req, "Idno"));
        return m == null ? failure("Invalid ID") : card(m, success("Genealogy"));
    }

    /** MainActivity and GraphicalViewActivity: {Idno (UserID), Pwd:""}: the member's directs. */
    JsonElement visualGenealogy(JsonObject req) {
        JsonArray out = new JsonArray();
        JsonObject m = d.member(s(req, "Idno"));
        if (m == null) return out;
        for (JsonObject x : d.directs(s(m, "Regid"))) {
            JsonObject c = card(x, new JsonObject());
            c.addProperty("Islock", s(x, "Islock"));
            out.add(c);
        }
        return out;
    }

    /** MainActivity "Downline Search": {Condition:"", Item:"0", Action:"SCHMONPAYNO"}. */
    JsonElement closePeriods(JsonObject req) {
        JsonArray out = new JsonArray();
        if (!"SCHMONPAYNO".equals(s(req, "Action"))) return out;
        for (JsonElement e : d.list("closingPeriods")) {
            JsonObject p = e.getAsJsonObject(), r = new JsonObject();
            r.addProperty("TextData", s(p, "Name"));
            r.addProperty("ValueData", s(p, "PayNo"));
            out.add(r);
        }
        return out;
    }

    /**
     * DownlineSearchMenu, DownlineSearch, DownlineSearchAdapter: {reportin, SearchType (ALL, "" or
     * PAYNO), regid, fromdate, todate, payno, Chakval ("", IDNO, MobileSearch), idORmobile}. Row 0
     * is the member, then the downline that had joined by the end of the period (the one filtered
     * member when Chakval is set); empty when the member had not joined by then.
     */
    JsonElement businessRpt(JsonObject req) {
        JsonArray out = new JsonArray();
        JsonObject self = d.memberByRegid(s(req, "regid"));
        String from = s(req, "fromdate"), to = s(req, "todate");
        if ("PAYNO".equals(s(req, "SearchType"))) {
            JsonObject p = d.find("closingPeriods", "PayNo", s(req, "payno"));
            if (p == null) return out;
            from = s(p, "FromDate");
            to = s(p, "ToDate");
        }
        if (self == null || !Data.inRange(s(self, "JoinDate"), "01/01/1900", to) || Data.parseDate(from) == null
                || Data.parseDate(from).isAfter(Data.parseDate(to))) return out;
        List<JsonObject> down = joinedBy(d.downline(s(self, "Regid")), to);
        String key = "IDNO".equals(s(req, "Chakval")) ? "Idno" : "MobileSearch".equals(s(req, "Chakval")) ? "Mobile" : null;
        if (key != null) {
            down.removeIf(x -> !s(x, key).equalsIgnoreCase(s(req, "idORmobile")));
            if (down.isEmpty()) return out;
        }
        down.add(0, self);
        for (JsonObject m : down) {
            JsonObject r = copy(m, "Idno", "Name", "Mobile", "Per", "PBV", "GBV", "TBV", "PSRBV", "GSRBV",
                    "TotalPBV", "TotalGBV", "TotalTBV", "TotalPSRBV", "TotalGSRBV", "Islock", "Regid");
            List<JsonObject> team = joinedBy(d.downline(s(m, "Regid")), to);
            int directs = joinedBy(d.directs(s(m, "Regid")), to).size();
            r.addProperty("RNo", String.valueOf(out.size() + 1));
            r.addProperty("Status", s(m, "Mstatus"));
            r.addProperty("MyRecruits", String.valueOf(directs));
            r.addProperty("TeamRecruits", String.valueOf(team.size() - directs));
            r.addProperty("TotalRecruits", String.valueOf(team.size()));
            out.add(r);
        }
        return out;
    }

    private static List<JsonObject> joinedBy(List<JsonObject> members, String to) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : members) if (Data.inRange(s(m, "JoinDate"), "01/01/1900", to)) out.add(m);
        return out;
    }

    /** MainActivity "Direct AR Report": {Idno (Regid), Pwd, Action:"Self_Recruits", FromDate, Todate}: directs joined in the range. */
    JsonElement directArRpt(JsonObject req) {
        JsonArray out = new JsonArray();
        JsonObject m = login(req);
        if (m == null) return out;
        for (JsonObject x : d.directs(s(m, "Regid"))) {
            if (!Data.inRange(s(x, "JoinDate"), s(req, "FromDate"), s(req, "Todate"))) continue;
            JsonObject r = copy(x, "Idno", "Name", "Mobile", "JoinDate", "Mstatus");
            r.addProperty("Cityname", s(x, "City"));
            r.addProperty("TotalTeamBV", s(x, "TotalTBV"));
            out.add(r);
        }
        return out;
    }

    /** OrderRptMenu: {Idno (user name), Pwd, Action:"Distributor", FromDate, Todate}: the member's bills in the range. */
    JsonElement myPurchasesRpt(JsonObject req) {
        JsonArray out = new JsonArray();
        JsonObject m = d.member(s(req, "Idno"));
        if (m == null || !s(m, "Pwd").equals(s(req, "Pwd"))) return out;
        for (JsonObject b : d.where("memberBills", "Regid", s(m, "Regid"))) {
            if (Data.inRange(s(b, "InvDate"), s(req, "FromDate"), s(req, "Todate"))) {
                out.add(copy(b, "InvoiceNo", "InvDate", "BV", "NetAmt", "Orderno", "TotalSRBV"));
            }
        }
        return out;
    }

    /**
     * ID card, incentive slip, invoice and receipt links: {Idno (a member's Regid or an order/reference number), Pwd:""}.
     * Message: the id encoded for the web pages' URLs.
     */
    JsonElement getIdEnc(JsonObject req) {
        String id = s(req, "Idno");
        boolean known = d.memberByRegid(id) != null || d.find("memberBills", "Orderno", id) != null
                || d.find("sales", "Orderno", id) != null || d.find("stockOrders", "RefNo", id) != null
                || (!id.isEmpty() && d.find("stockOrders", "InvNo", id) != null);
        if (!known) return failure("Invalid ID");
        return success(Base64.getUrlEncoder().withoutPadding().encodeToString(id.getBytes(StandardCharsets.UTF_8)));
    }

    /** MainActivity "My Incentive": {Idno (Regid), Pwd}: the member's closings, each with the member's PAN. */
    JsonElement myIncentiveRpt(JsonObject req) {
        JsonArray out = new JsonArray();
        JsonObject m = login(req);
        if (m == null) return out;
        for (JsonObject i : d.where("incentives", "Regid", s(m, "Regid"))) {
            JsonObject r = copy(i, "PayNo", "ClosingMon", "ClosingDate", "CuuBV", "BFBV", "TotBV", "IncentiveAmt");
            r.addProperty("PAN", s(m, "PAN"));
            out.add(r);
        }
        return out;
    }

    /** MainActivity "Account Statement" and ViewPurBills: {Idno (Regid), Pwd}: the header. */
    JsonElement myIncentives(JsonObject req) {
        JsonObject m = login(req);
        if (m == null) return failure("Invalid ID or Password");
        JsonObject r = success("Details");
        r.addProperty("CardNo", s(m, "CardNo"));
        r.addProperty("PAN", s(m, "PAN"));
        r.addProperty("LVL", s(m, "Per"));
        r.addProperty("Rank", s(m, "Rank"));
        return r;
    }

    /** AccStmtMenu: {Idno (Regid), Pwd, Action:"", FromDate, Todate}: statement rows released in the range. */
    JsonElement accStatementRpt(JsonObject req) {
        JsonArray out = new JsonArray();
        JsonObject m = login(req);
        if (m == null) return out;
        for (JsonObject row : d.where("statement", "Regid", s(m, "Regid"))) {
            if (Data.inRange(s(row, "ReleasedDate"), s(req, "FromDate"), s(req, "Todate"))) {
                out.add(copy(row, "ReleasedDate", "Narration", "selfbv", "Profitlvl", "GrAmt", "TDS", "Sc", "NetAmt", "Creditamt", "Debitamt"));
            }
        }
        return out;
    }

    /** MainActivity "On Hold Income": {Idno (Regid), Pwd}. */
    JsonElement onHoldReport(JsonObject req) {
        JsonArray out = new JsonArray();
        JsonObject m = login(req);
        if (m == null) return out;
        for (JsonObject row : d.where("onHold", "Regid", s(m, "Regid"))) out.add(copy(row, "Amount", "IncomeType", "Remarks"));
        return out;
    }

    /** StoreLocatorSelcetion: {Condition:"", Item (StateID), Action:"GETDistloc"}: the state's districts. */
    JsonElement statesToDistLocator(JsonObject req) {
        JsonArray out = new JsonArray();
        if (!"GETDistloc".equals(s(req, "Action"))) return out;
        for (JsonObject x : d.where("districts", "StateID", s(req, "Item"))) {
            JsonObject r = new JsonObject();
            r.addProperty("TextData", s(x, "Distname"));
            out.add(r);
        }
        return out;
    }

    /** StoreLocatorSelcetion: {Distname, Regid, RequestFrom:"AR"|"ADS"}: the district's stores. */
    JsonElement storeLocations(JsonObject req) {
        JsonArray out = new JsonArray();
        if ("AR".equals(s(req, "RequestFrom")) && d.memberByRegid(s(req, "Regid")) == null) return out;
        for (JsonObject x : d.where("stores", "Dist", s(req, "Distname"))) {
            out.add(copy(x, "StoreName", "Level", "Mobile", "Address", "Email", "City", "Dist", "State", "Desgvalue", "Tehsil"));
        }
        return out;
    }

    /** MainActivity "1st Anniversary Entry Pass": {Idno (Regid), Pwd}. */
    JsonElement entryPassData(JsonObject req) {
        JsonObject m = login(req);
        if (m == null) return failure("Invalid ID or Password");
        JsonObject pass = d.find("entryPasses", "Regid", s(m, "Regid"));
        if (pass == null) return failure("No entry pass has been issued to your ID");
        JsonObject r = success("Entry Pass");
        r.addProperty("PassNo", s(pass, "PassNo"));
        r.addProperty("Idno", s(m, "Idno"));
        r.addProperty("Name", s(m, "Name"));
        r.addProperty("Mobile", s(m, "Mobile"));
        r.addProperty("EventDate", s(pass, "EventDate"));
        r.addProperty("Venue", s(pass, "Venue"));
        return r;
    }

    /** MainActivity "ICIC-Debit-Card": {Idno (user name)}. */
    JsonElement cardData(JsonObject req) {
        JsonObject m = d.member(s(req, "Idno"));
        if (m == null) return failure("Invalid ID");
        if (s(m, "CardNo").isEmpty()) return failure("No debit card has been issued to your ID");
        JsonObject r = success("Card");
        r.addProperty("CardNo", s(m, "CardNo"));
        return r;
    }
}
