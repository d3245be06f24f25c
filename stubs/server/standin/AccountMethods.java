package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

/** Stand-in company server, methods of one area: Logins (AR and ADS), passwords, sign-up, profile, contact. */
final class AccountMethods extends Methods {

    AccountMethods(Data d) {
        super(d);
    }

    @Override
    void register(Map<String, StandInServer.Method> m) {
        m.put("MemberLoginNew", this::memberLogin);
        m.put("ADSMemberLoginNew", this::adsLogin);
        m.put("ForgotPassword", this::forgotPassword);
        m.put("ADSForgotPassword", this::adsForgotPassword);
        m.put("ChangePasswords", this::changePassword);
        m.put("RegSprCheckingLatest", this::sponsorCheck);
        m.put("GetStates", this::states);
        m.put("StatesToDist", this::districts);
        m.put("MobileCheck", req -> free("Mobile", s(req, "Idno"), "Mobile Number"));
        m.put("AadharChecking", req -> free("Aadhaar", s(req, "Idno"), "Aadhaar Number"));
        m.put("IdnoChecking", req -> free("Idno", s(req, "Idno"), "UserName"));
        m.put("ReferralCheck", this::referralCheck);
        m.put("SendOTP", this::sendOtp);
        m.put("RegistrationLatest", this::registration);
        m.put("ShowProfile", this::showProfile);
        m.put("UpdateProfile", this::updateProfile);
        m.put("FeedbackPost", this::feedback);
    }

    /** Splash re-login and LoginActivity: {Idno, Pwd, FCMId, Version, AppType, MobileInfo}. */
    JsonElement memberLogin(JsonObject req) {
        JsonObject m = d.member(s(req, "Idno"));
        if (m == null || !s(m, "Pwd").equals(s(req, "Pwd"))) return failure("Invalid AR ID or Password");
        if (versionTooOld(s(req, "Version"))) return reply("VERSIONUPDATE", "Please update the app to the latest version");
        if ("Block".equals(s(m, "Mstatus"))) return failure("Your ID is blocked. Please contact the company");
        if ("true".equals(s(m, "PwdExpired"))) return reply("PWDEXP", "Your password has expired. Please reset your password");
        JsonObject r = success("Login Successful");
        r.addProperty("Idno", s(m, "Idno"));
        r.addProperty("Regid", s(m, "Regid"));
        r.addProperty("Name", s(m, "Name"));
        r.addProperty("Mstatus", s(m, "Mstatus"));
        r.addProperty("StatusId", s(m, "StatusId"));
        r.addProperty("Email", s(m, "Email"));
        r.addProperty("Mobile", s(m, "Mobile"));
        r.addProperty("ProfilePic", s(m, "Photo"));
        r.addProperty("LassAccess", s(m, "LastAccess"));
        r.addProperty("Popupimg", s(m, "Popupimg"));
        m.addProperty("LastAccess", Data.now());
        m.addProperty("FCMId", s(req, "FCMId"));
        return r;
    }

    /** ADSMemberLogin and the splash: {Fcode, Username, Password, FCMId, Version, AppType, MobileInfo}. */
    JsonElement adsLogin(JsonObject req) {
        JsonObject a = null;
        for (JsonElement e : d.list("ads")) {
            JsonObject x = e.getAsJsonObject();
            if (s(x, "Fcode").equalsIgnoreCase(s(req, "Fcode")) && s(x, "Username").equalsIgnoreCase(s(req, "Username"))
                    && s(x, "Password").equals(s(req, "Password"))) a = x;
        }
        if (a == null) return failure("Invalid ADS Code, Username or Password");
        if (versionTooOld(s(req, "Version"))) return reply("VERSIONUPDATE", "Please update the app to the latest version");
        JsonObject r = success("Login Successful");
        r.addProperty("FID", s(a, "FID"));
        r.addProperty("FUsername", s(a, "Fcode")); // the splash re-login sends it back as Fcode
        r.addProperty("Fname", s(a, "Fname"));
        r.addProperty("LassAccess", s(a, "LastAccess"));
        a.addProperty("LastAccess", Data.now());
        a.addProperty("FCMId", s(req, "FCMId"));
        return r;
    }

    /** settings.minVersion set and the app's versionName below it (dotted numbers). */
    private boolean versionTooOld(String version) {
        String min = Data.str(d.settings(), "minVersion");
        if (min.isEmpty() || version.isEmpty()) return false;
        String[] a = version.split("\\."), b = min.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i].replaceAll("\\D", "0")) : 0;
            int y = i < b.length ? Integer.parseInt(b[i].replaceAll("\\D", "0")) : 0;
            if (x != y) return x < y;
        }
        return false;
    }

    /** ForgetPassword (AR): {Idno, Pwd:""}. */
    JsonElement forgotPassword(JsonObject req) {
        JsonObject m = d.member(s(req, "Idno"));
        if (m == null) return failure("Invalid AR ID");
        return success("Your password has been sent to your registered mobile number " + masked(s(m, "Mobile")));
    }

    /** ForgetPassword (ADS): {Idno: the ADS user name, Pwd:""}. */
    JsonElement adsForgotPassword(JsonObject req) {
        for (JsonElement e : d.list("ads")) {
            JsonObject a = e.getAsJsonObject();
            if (s(a, "Username").equalsIgnoreCase(s(req, "Idno"))) {
                return success("Your password has been sent to your registered mobile number " + masked(s(a, "Mobile")));
            }
        }
        return failure("Invalid Username");
    }

    private static String masked(String mobile) {
        return mobile.length() < 4 ? mobile : "XXXXXX" + mobile.substring(mobile.length() - 4);
    }

    /** ChangeLoginPwd: {Idno, Pwd, OLDPWD, NEWPWD, Action:"LoginPwd"}; also ends an expired password. */
    JsonElement changePassword(JsonObject req) {
        JsonObject m = d.member(s(req, "Idno"));
        if (m == null || !s(m, "Pwd").equals(s(req, "OLDPWD"))) return failure("Existing Password is incorrect");
        m.addProperty("Pwd", s(req, "NEWPWD"));
        m.addProperty("PwdExpired", false);
        return success("Password Changed Successfully");
    }

    /** SignupSponsrCheck: {Sponsor: the sponsor's AR ID, Placement:"0"}. */
    JsonElement sponsorCheck(JsonObject req) {
        JsonObject m = d.member(s(req, "Sponsor"));
        if (m == null) return failure("Invalid Sponsor ID");
        if ("Block".equals(s(m, "Mstatus"))) return failure("Sponsor ID is blocked");
        JsonObject r = success("Valid Sponsor");
        r.addProperty("Sprno", s(m, "Regid"));
        r.addProperty("SponsorID", s(m, "Idno"));
        r.addProperty("SprName", s(m, "Name"));
        return r;
    }

    /** Sign-up, event request, store locator: {} -> [{StateName, StateID}]. */
    JsonElement states(JsonObject req) {
        JsonArray a = new JsonArray();
        for (JsonElement e : d.list("states")) a.add(copy(e.getAsJsonObject(), "StateName", "StateID"));
        return a;
    }

    /** Sign-up and event request: {Condition:"", Item: StateID, Action:"GetDistrict"} -> [{Distname}]. */
    JsonElement districts(JsonObject req) {
        JsonArray a = new JsonArray();
        for (JsonObject x : d.where("districts", "StateID", s(req, "Item"))) a.add(copy(x, "Distname"));
        return a;
    }

    /** The sign-up form's live checks ({Idno: value, Pwd:""}): refused when a member already has it. */
    private JsonElement free(String key, String value, String what) {
        for (JsonElement e : d.list("members")) {
            if (s(e.getAsJsonObject(), key).equalsIgnoreCase(value)) return failure(what + " already registered");
        }
        return success(what + " is available");
    }

    /** SignUpFormActivity: {Idno: referral AR ID, Pwd:""}. */
    JsonElement referralCheck(JsonObject req) {
        JsonObject m = d.member(s(req, "Idno"));
        if (m == null) return failure("Invalid Referral ID");
        return success("Referral : " + s(m, "Name"));
    }

    /** Sign-up preview and edit profile: {MobileNo, ...} -> {Msg, Message, OTP}. */
    JsonElement sendOtp(JsonObject req) {
        boolean valid = s(req, "MobileNo").matches("^[6789]\\d{9}$");
        JsonObject r = valid ? success("OTP sent to your mobile number " + masked(s(req, "MobileNo"))) : failure("Invalid Mobile Number");
        r.addProperty("OTP", valid ? Data.str(d.settings(), "otp") : "");
        return r;
    }

    /** SignupPreviewActivity: adds the member (Idno = the chosen user name) with a new login password. */
    JsonElement registration(JsonObject req) {
        if (d.memberByRegid(s(req, "Sponsor")) == null) return failure("Invalid Sponsor ID");
        for (String[] k : new String[][]{{"Idno", "UserName"}, {"Mobile", "Mobile Number"}, {"Aadhaar", "Aadhaar Number"}}) {
            JsonObject r = (JsonObject) free(k[0], s(req, k[0]), k[1]);
            if (!"SUCCESS".equals(s(r, "Msg"))) return r;
        }
        JsonObject m = new JsonObject();
        m.addProperty("Idno", s(req, "Idno"));
        m.addProperty("Regid", String.valueOf(d.nextNumber("members", "Regid")));
        m.addProperty("Pwd", "aw" + ThreadLocalRandom.current().nextInt(1000, 10000));
        m.addProperty("PwdExpired", false);
        m.addProperty("SponsorRegid", s(req, "Sponsor"));
        String[][] keys = {{"Title", "Title"}, {"Name", "Name"}, {"Mobile", "Mobile"}, {"Email", "Email"}, {"TelNo", "Telno"},
                {"DOB", "Dob"}, {"MaritalStatus", "MatStatus"}, {"Maiden", "Maiden"}, {"MiddleName", "MaidenName"}, {"Add1", "Add1"},
                {"City", "City"}, {"TEHSIL", "Tehsil"}, {"District", "District"}, {"State", "StateID"}, {"PINCode", "Pin"},
                {"Nominee", "Nominee"}, {"Relation", "Relation"}, {"Aadhaar", "Aadhaar"}, {"Referral", "Referral"}};
        for (String[] k : keys) m.addProperty(k[1], s(req, k[0]));
        m.addProperty("JoinDate", Data.today());
        m.addProperty("LastAccess", "");
        m.addProperty("Mstatus", "Customer");
        m.addProperty("StatusId", "1");
        m.addProperty("Desgname", "Customer");
        for (String k : new String[]{"Photo", "Popupimg", "PAN", "CardNo", "Rank", "FCMId"}) m.addProperty(k, "");
        for (String k : new String[]{"Per", "PBV", "GBV", "TBV", "TotalPBV", "TotalGBV", "TotalTBV", "PSRBV", "GSRBV", "TotalPSRBV", "TotalGSRBV",
                "NatioalTripQM", "IntTripMP"}) m.addProperty(k, "0");
        m.addProperty("Islock", "False");
        JsonObject kyc = new JsonObject();
        for (String k : new String[]{"Bank", "Pan", "Aadhaar", "Photo", "SelfAttDoc"}) {
            JsonObject doc = new JsonObject();
            doc.addProperty("Status", "Not Uploaded");
            doc.addProperty("Date", "");
            doc.addProperty("ReqStatus", "");
            kyc.add(k, doc);
        }
        m.add("kyc", kyc);
        d.list("members").add(m);
        JsonObject r = success("Registration Successful. Welcome " + s(m, "Name"));
        r.addProperty("Idno", s(m, "Idno"));
        r.addProperty("LPwd", s(m, "Pwd"));
        return r;
    }

    /** My Profile and Edit Profile: {Idno, Pwd, Action:"Profile"}. */
    JsonElement showProfile(JsonObject req) {
        JsonObject m = d.member(s(req, "Idno"));
        if (m == null || !s(m, "Pwd").equals(s(req, "Pwd"))) return failure("Invalid AR ID or Password");
        JsonObject sponsor = d.memberByRegid(s(m, "SponsorRegid"));
        JsonObject state = d.find("states", "StateID", s(m, "StateID"));
        String mat = s(m, "MatStatus");
        JsonObject r = success("Profile");
        r.addProperty("Sponsor", sponsor == null ? "" : s(sponsor, "Idno"));
        for (String k : new String[]{"Title", "Name", "Dob", "Maiden", "MaidenName", "Add1", "District", "Pin", "Mobile", "Telno", "Nominee", "Relation", "Photo"}) {
            r.addProperty(k, s(m, k));
        }
        // as EditProfileActivity names them: "Married" / "Single"
        r.addProperty("MatStatus", mat.isEmpty() ? "" : mat.charAt(0) + mat.substring(1).toLowerCase());
        r.addProperty("TEHSIL", s(m, "Tehsil"));
        r.addProperty("StateName", state == null ? "" : s(state, "StateName"));
        r.addProperty("EMail", s(m, "Email"));
        r.add("States", states(req));
        return r;
    }

    /** EditProfileActivity after the OTP: {Idno, Pwd, Add1, City, District, State, Pin, Mobile, EMail, Telno, Nominee, NomRelation, MaritalStatus, MaidenName, Maiden, TEHSIL}. */
    JsonElement updateProfile(JsonObject req) {
        JsonObject m = d.member(s(req, "Idno"));
        if (m == null || !s(m, "Pwd").equals(s(req, "Pwd"))) return failure("Invalid AR ID or Password");
        String[][] keys = {{"Add1", "Add1"}, {"District", "District"}, {"State", "StateID"}, {"Pin", "Pin"}, {"EMail", "Email"},
                {"Telno", "Telno"}, {"Nominee", "Nominee"}, {"NomRelation", "Relation"}, {"MaritalStatus", "MatStatus"},
                {"MaidenName", "MaidenName"}, {"Maiden", "Maiden"}, {"TEHSIL", "Tehsil"}};
        for (String[] k : keys) {
            if (req.has(k[0]) && !s(req, k[0]).startsWith("Select ")) m.addProperty(k[1], s(req, k[0]));
        }
        return success("Profile Updated Successfully");
    }

    /** ContactUs: {Name, Email, City, Mobile, Message}; kept in the "feedback" collection. */
    JsonElement feedback(JsonObject req) {
        JsonObject f = copy(req, "Name", "Email", "City", "Mobile", "Message");
        f.addProperty("Dated", Data.today());
        d.list("feedback").add(f);
        return success("Thank you for your feedback. We will get back to you soon.");
    }
}
