package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.Map;

/** Stand-in company server, methods of one area: KYC: the check methods (PhotoReqCheck, KYCCheck, PANCheck, AadharCheck, SelfAttDocCheck, DownlineCheck) and the plain-JSON uploads. Status per document in members[].kyc.{Bank,Pan,Aadhaar,Photo,SelfAttDoc}. */
final class KycMethods extends Methods {

    KycMethods(Data d) {
        super(d);
    }

    @Override
    void register(Map<String, StandInServer.Method> m) {
        m.put("KYCCheck", req -> check(req, "Bank", "Bank Details", "AccName", "AccNo", "IFSC", "BankName", "Branch"));
        m.put("PANCheck", req -> check(req, "Pan", "PAN Card"));
        m.put("PhotoReqCheck", req -> check(req, "Photo", "Photo"));
        m.put("SelfAttDocCheck", req -> check(req, "SelfAttDoc", "Self Attested Documents"));
        m.put("AadharCheck", this::aadharCheck);
        m.put("DownlineCheck", this::downlineCheck);
        m.put("KYCUpload", req -> upload(req, "Bank", "Bank details", "AccName", "AccNo", "IFSC", "BankName", "Branch"));
        m.put("UploadPAN", req -> upload(req, "Pan", "PAN Card", "PanNo"));
        m.put("AadharUpload", req -> upload(req, "Aadhaar", "Aadhaar Card", "AadharNo"));
        m.put("Photoupload", req -> upload(req, "Photo", "Photo"));
        m.put("UploadSelfAttDoc", req -> upload(req, "SelfAttDoc", "Self attested documents"));
    }

    private static JsonObject doc(JsonObject member, String name) {
        return member.getAsJsonObject("kyc").getAsJsonObject(name);
    }

    /** The member that Idno names, when Pwd is empty (the downline checks send none) or right; else null. */
    private JsonObject member(JsonObject req) {
        JsonObject mem = d.member(s(req, "Idno"));
        return mem == null || !(s(req, "Pwd").isEmpty() || s(req, "Pwd").equals(Data.str(mem, "Pwd"))) ? null : mem;
    }

    private static String statusText(String title, JsonObject doc) {
        String status = Data.str(doc, "Status");
        return title + " Status : " + status + (status.equals("Approved") ? " (" + Data.str(doc, "Date") + ")" : "");
    }

    /** {Idno, Pwd} -> Msg, Message, ReqStatus ("0" while a request is pending) and the details on record. */
    private JsonElement check(JsonObject req, String name, String title, String... details) {
        JsonObject mem = member(req);
        if (mem == null) {
            JsonObject r = failure("Invalid AR ID or Password");
            r.addProperty("ReqStatus", "");
            return r;
        }
        JsonObject doc = doc(mem, name);
        JsonObject r = success(statusText(title, doc));
        r.addProperty("ReqStatus", Data.str(doc, "ReqStatus"));
        for (String k : details) r.addProperty(k, Data.str(doc, k));
        return r;
    }

    /** {Idno: reg id, Pwd: ""} -> Msg, Message and, on success, ReqSts. */
    private JsonElement aadharCheck(JsonObject req) {
        JsonObject mem = d.memberByRegid(s(req, "Idno"));
        if (mem == null) return failure("Invalid Registration ID");
        JsonObject doc = doc(mem, "Aadhaar");
        JsonObject r = success(statusText("Aadhaar Card", doc));
        r.addProperty("ReqSts", Data.str(doc, "ReqStatus"));
        return r;
    }

    /** {Idno: member, DownlineId} -> DownlineIdno, DownlineRegid when the id is in the member's downline. */
    private JsonElement downlineCheck(JsonObject req) {
        JsonObject mem = d.member(s(req, "Idno"));
        JsonObject down = d.member(s(req, "DownlineId"));
        if (mem == null || down == null) return failure("Invalid AR ID");
        if (!d.downline(Data.str(mem, "Regid")).contains(down)) {
            return failure(Data.str(down, "Idno") + " is not in your downline");
        }
        JsonObject r = success(Data.str(down, "Name"));
        r.addProperty("DownlineIdno", Data.str(down, "Idno"));
        r.addProperty("DownlineRegid", Data.str(down, "Regid"));
        return r;
    }

    /** {Idno, Pwd, Regid, Image (Base64 JPEG), fields...} -> stores the request as pending under the member. */
    private JsonElement upload(JsonObject req, String name, String title, String... fields) {
        JsonObject mem = member(req);
        if (mem == null || !Data.str(mem, "Regid").equals(s(req, "Regid"))) return failure("Invalid AR ID");
        if (Data.str(doc(mem, name), "ReqStatus").equals("0")) return failure("Your Request already pending for Admin Approval.");
        for (String f : fields) {
            if (s(req, f).isEmpty()) return failure(f + " is required");
        }
        byte[] image;
        try {
            image = Base64.getDecoder().decode(s(req, "Image"));
        } catch (IllegalArgumentException e) {
            image = new byte[0];
        }
        if (image.length < 3 || (image[0] & 0xff) != 0xFF || (image[1] & 0xff) != 0xD8) return failure("Please upload a JPEG image");
        JsonObject doc = new JsonObject();
        doc.addProperty("Status", "Pending");
        doc.addProperty("Date", Data.today());
        doc.addProperty("ReqStatus", "0");
        for (String f : fields) doc.addProperty(f, s(req, f));
        doc.addProperty("Image", s(req, "Image"));
        mem.getAsJsonObject("kyc").add(name, doc);
        return success(title + " uploaded successfully for " + Data.str(mem, "Idno") + ". Pending for Admin Approval.");
    }
}
