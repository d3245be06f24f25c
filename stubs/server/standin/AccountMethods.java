package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/** Logins (AR and ADS), passwords, sign-up, profile, contact. */
final class AccountMethods extends Methods {

    AccountMethods(Data d) {
        super(d);
    }

    @Override
    void register(Map<String, StandInServer.Method> m) {
        m.put("MemberLoginNew", this::memberLogin);
        m.put("ADSMemberLoginNew", this::adsLogin);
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
}
