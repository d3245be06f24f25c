package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Map;

/** Stand-in company server, methods of one area: ADS account: dashboard, profile, password, wallet balance and banks, ledger (adsLedger), credit requests. */
final class AdsAccountMethods extends Methods {

    AdsAccountMethods(Data d) {
        super(d);
    }

    @Override
    void register(Map<String, StandInServer.Method> m) {
        m.put("ADSDashBoard", this::dashBoard);
        m.put("ADSDashBoardDetailed", this::dashBoardDetailed);
        m.put("ADSprofile", this::profile);
        m.put("ADSChangePasswords", this::changePassword);
        m.put("ADSAccountSummary", this::accountSummary);
        m.put("ADSCreditReqDetails", this::creditRequestDetails);
        m.put("ADSBalanceAndBanks", this::balanceAndBanks);
        m.put("CreditRequest", this::creditRequest);
        m.put("ADSCreditReqRpt", this::creditRequestReport);
        // m.put("MethodName", this::handler);  with JsonElement handler(JsonObject req)
    }

    /** DashboardAdsFrag and the ADS "Dashboard" group: {FID, FPWD}; counts of stock transfer notes (stn) and the news. */
    JsonElement dashBoard(JsonObject req) {
        JsonObject a = d.ads(s(req, "FID"));
        if (a == null || !s(a, "Password").equals(s(req, "FPWD"))) return failure("Invalid ADS login");
        LocalDate today = LocalDate.now();
        int day = 0, month = 0, total = 0;
        for (JsonObject n : d.where("stn", "FID", s(a, "FID"))) {
            LocalDate date = Data.parseDate(s(n, "Date"));
            total++;
            if (date.equals(today)) day++;
            if (date.getYear() == today.getYear() && date.getMonth() == today.getMonth()) month++;
        }
        JsonObject r = success("Dashboard");
        r.addProperty("Today", String.valueOf(day));
        r.addProperty("ThisMonth", String.valueOf(month));
        r.addProperty("Total", String.valueOf(total));
        JsonArray news = new JsonArray();
        for (JsonElement e : d.list("news")) news.add(copy(e.getAsJsonObject(), "Description"));
        r.add("News", news);
        return r;
    }

    /** Dashboard count tiles: {Username (FID), Action, RptType on|Month|Total}; the stock transfer notes of that period. */
    JsonElement dashBoardDetailed(JsonObject req) {
        LocalDate today = LocalDate.now();
        JsonArray rows = new JsonArray();
        for (JsonObject n : d.where("stn", "FID", s(req, "Username"))) {
            LocalDate date = Data.parseDate(s(n, "Date"));
            boolean in = "on".equals(s(req, "RptType")) ? date.equals(today)
                    : !"Month".equals(s(req, "RptType")) || date.withDayOfMonth(1).equals(today.withDayOfMonth(1));
            if (in) rows.add(copy(n, "STNo", "Quantity", "Amount", "Date", "Remarks"));
        }
        return rows;
    }

    /** The "My Profile" child: {FID, FPWD}. */
    JsonElement profile(JsonObject req) {
        JsonObject a = d.ads(s(req, "FID"));
        if (a == null || !s(a, "Password").equals(s(req, "FPWD"))) return failure("Invalid ADS login");
        JsonObject r = success("Profile");
        r.addProperty("Username", s(a, "Username"));
        r.addProperty("ADSCode", s(a, "Fcode"));
        r.addProperty("SelfID", s(a, "FID"));
        r.addProperty("ADSName", s(a, "Fname"));
        JsonObject state = d.find("states", "StateID", s(a, "StateID"));
        r.addProperty("State", state == null ? "" : s(state, "StateName"));
        for (String k : new String[]{"Parent", "Upliner", "ContactPerson", "Address", "Tehsil", "PinCode", "Mobile", "AlternateMobile",
                "Email", "Bank", "Accno", "IFSC", "PAN", "GSTNo", "StockLimit", "SaleLimit"}) r.addProperty(k, s(a, k));
        return r;
    }

    /** AdsChangePwd: {Idno (FID), Pwd, OLDPWD, NEWPWD, Action}; the next login takes NEWPWD. */
    JsonElement changePassword(JsonObject req) {
        JsonObject a = d.ads(s(req, "Idno"));
        if (a == null || !s(a, "Password").equals(s(req, "OLDPWD"))) return failure("Existing password is incorrect");
        if (s(req, "NEWPWD").isEmpty()) return failure("Please Enter New Password");
        a.addProperty("Password", s(req, "NEWPWD"));
        return success("Password changed successfully");
    }

    /** Account Summary: {Idno (FID), FromDate, Todate}; the ledger rows in the range with the running balance. */
    JsonElement accountSummary(JsonObject req) {
        JsonArray rows = new JsonArray();
        double balance = 0;
        for (JsonObject l : d.where("adsLedger", "FID", s(req, "Idno"))) {
            balance += Data.num(l, "inamt") - Data.num(l, "outamt");
            if (!Data.inRange(s(l, "dated"), s(req, "FromDate"), s(req, "Todate"))) continue;
            JsonObject r = copy(l, "dated", "inamt", "outamt", "remarks", "descr", "PostingDate", "TypeOfInc", "ReqCode");
            r.addProperty("Balance", amount(balance));
            rows.add(r);
        }
        return rows;
    }

    /** The credit-request popup of the account summary: {FCode (ReqCode), Action}. */
    JsonElement creditRequestDetails(JsonObject req) {
        JsonObject c = d.find("creditRequests", "ReqCode", s(req, "FCode"));
        if (c == null) return failure("Credit request not found");
        JsonObject r = success("Credit Request");
        r.addProperty("MOP", s(c, "MOP"));
        r.addProperty("Branch", s(c, "Branch"));
        r.addProperty("Bank", s(c, "Bank"));
        r.addProperty("ReqDate", s(c, "Reqdate"));
        r.addProperty("Depslip", s(c, "Depslip"));
        return r;
    }

    /** "Account Credit Request": {FCode (ADS code), Action}; one row per company bank with the wallet balance. */
    JsonElement balanceAndBanks(JsonObject req) {
        JsonArray rows = new JsonArray();
        JsonObject a = d.find("ads", "Fcode", s(req, "FCode"));
        if (a == null) return rows;
        for (JsonElement e : d.list("banks")) {
            JsonObject b = e.getAsJsonObject(), r = new JsonObject();
            r.add("Balance", a.get("Balance"));
            r.addProperty("BankID", s(b, "BankID"));
            r.addProperty("BankName", s(b, "Bank"));
            rows.add(r);
        }
        return rows;
    }

    /** AdsAccCreditRqPreview (plain JSON): {RP, MOP, BankName (bank id), Depdate, ReqID (FID), FileName (Base64 slip), VoucherNo, ...}. */
    JsonElement creditRequest(JsonObject req) {
        JsonObject a = d.ads(s(req, "ReqID"));
        JsonObject bank = d.find("banks", "BankID", s(req, "BankName"));
        if (a == null) return failure("Invalid ADS login");
        if (bank == null) return failure("Please select a valid bank");
        if (!s(req, "RP").matches("\\d+(\\.\\d+)?") || Double.parseDouble(s(req, "RP")) <= 0) return failure("Please enter a valid amount");
        if (s(req, "FileName").isEmpty()) return failure("Please upload the deposit slip");
        String code = "CR" + d.nextNumber("creditRequests", "ReqCode");
        JsonObject c = new JsonObject();
        c.addProperty("ReqCode", code);
        c.addProperty("FID", s(a, "FID"));
        c.addProperty("ReqAmt", amount(Double.parseDouble(s(req, "RP"))));
        c.addProperty("MOP", s(req, "MOP"));
        c.addProperty("Bank", s(bank, "Bank"));
        c.addProperty("Branch", s(bank, "Branch"));
        c.addProperty("VoucherNo", s(req, "VoucherNo"));
        c.addProperty("Depdate", s(req, "Depdate"));
        c.addProperty("Reqdate", Data.today());
        c.addProperty("Updated", "");
        c.addProperty("Status", "0");
        c.addProperty("Remarks", "");
        c.addProperty("Depslip", "https://www.shop.example/slips/" + code + ".jpg");
        c.addProperty("Slip", s(req, "FileName"));
        d.list("creditRequests").add(c);
        return success("Credit request " + code + " submitted successfully");
    }

    /** Credit Request Report: {Idno (FID), FromDate, Todate, Status 5 (all) | 0 | 1 | 2}. */
    JsonElement creditRequestReport(JsonObject req) {
        JsonArray rows = new JsonArray();
        String[] sts = {"Pending", "Approved", "Rejected"};
        for (JsonObject c : d.where("creditRequests", "FID", s(req, "Idno"))) {
            if (!"5".equals(s(req, "Status")) && !s(c, "Status").equals(s(req, "Status"))) continue;
            if (!Data.inRange(s(c, "Reqdate"), s(req, "FromDate"), s(req, "Todate"))) continue;
            JsonObject r = copy(c, "ReqCode", "ReqAmt", "Reqdate", "Updated", "Remarks");
            r.addProperty("Depdet", "<b>" + s(c, "MOP") + "</b><br>" + s(c, "Bank") + ", " + s(c, "Branch")
                    + "<br>Ref : " + s(c, "VoucherNo") + "<br>Deposit Date : " + s(c, "Depdate"));
            r.addProperty("Sts", sts[Integer.parseInt(s(c, "Status"))]);
            r.addProperty("depslip", s(c, "Depslip"));
            rows.add(r);
        }
        return rows;
    }

    /** An amount as the seed writes it: whole numbers without ".0". */
    private static Number amount(double v) {
        return v == Math.rint(v) ? (Number) (long) v : v;
    }
}
