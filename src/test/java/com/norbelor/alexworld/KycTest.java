/*
 * Drives the member's KYC screens end to end under Robolectric. Each test logs in, opens an upload
 * screen from the drawer, answers the camera or gallery request the screen starts with a generated
 * image, and submits. It then checks the dialog text, the last request the `server` object
 * recorded and the kyc record it stored. After an upload the home dashboard is refreshed until it
 * reads Pending, and opening the same entry again must report the pending request rather than send
 * a second upload. `Constants.Downline_KYC` is static state shared by every test, so it is cleared
 * before each one.
 */
package com.norbelor.alexworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import com.google.gson.JsonObject;
import com.norbelor.alexworld.AlexMain.AadharActivity;
import com.norbelor.alexworld.AlexMain.DownlineCheck;
import com.norbelor.alexworld.AlexMain.UploadBank;
import com.norbelor.alexworld.AlexMain.UploadPAN;
import com.norbelor.alexworld.AlexMain.UploadPhoto;
import com.norbelor.alexworld.AlexMain.UploadSelfAsstDocActivity;
import com.norbelor.alexworld.Utils.Constants;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Base64;

/** Issue 4: the member's own KYC uploads and downline KYC, from the drawer through the upload screens to the stand-in. */
public class KycTest extends AppTest {

    /**
     * The same Uri is both registered with the shadow content resolver and returned as the picked
     * data, so the screen's read of that Uri finds the PNG bytes written in pickFromGallery.
     */
    private static final Uri PICKED = Uri.parse("content://media/external/images/media/42");

    /**
     * Runs before every test because the flag is a static field that keeps whatever value the
     * previous test left in it.
     */
    @Before
    public void resetFlag() {
        Constants.Downline_KYC = false;
    }

    /**
     * A solid-colour 16x12 bitmap; the tests only need something the screens can compress and
     * send, not any particular content.
     */
    private static Bitmap image() {
        Bitmap b = Bitmap.createBitmap(16, 12, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLUE);
        return b;
    }

    /** Taps the gallery button and hands back a picked image as the gallery would (a content Uri). */
    private static void pickFromGallery(Activity screen, int button) {
        screen.findViewById(button).performClick();
        // The click must have started an activity for result; the intent taken off the shadow
        // queue is passed back to receiveResult so that the screen's pending request is the one
        // answered.
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, asked.intent.getAction());
        // A gallery pick returns only a Uri, so the image is written as PNG bytes and served
        // behind PICKED. The screen must then decode it and re-encode it, which assertJpegSent
        // checks came out as JPEG.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        image().compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(screen.getContentResolver()).registerInputStream(PICKED, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(PICKED));
    }

    /** Taps the camera button and hands back the thumbnail as the camera would (the "data" extra). */
    private static void takePhoto(Activity screen, int button) {
        screen.findViewById(button).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, asked.intent.getAction());
        // The camera path carries the Bitmap itself in the "data" extra, so nothing is registered
        // with the content resolver here.
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putExtra("data", image()));
    }

    /** Taps OK on the success dialog. */
    private static void confirm() {
        // Acts on the latest dialog shown, so it has to run right after the success dialog appears
        // and before anything else opens a dialog.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
    }

    /** The next started intent that opens the screen (others started meanwhile, e.g. the pickers, are passed over), or null. */
    private static Intent started(Activity from, Class<?> screen) {
        // Takes started intents off the shadow queue in order and drops non-matching ones, such as
        // picker requests. A match consumes the queue only up to itself. A null result means the
        // queue ran dry without a match, which the PAN test uses to prove no upload screen opened.
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) return i;
        }
        return null;
    }

    private static JsonObject kyc(String idno, String doc) {
        // Reads the record the server stored under the member's kyc object, for example
        // kyc("AR100002", "Bank").IFSC, so the tests check what was saved and not only what was
        // sent.
        return server.data().member(idno).getAsJsonObject("kyc").getAsJsonObject(doc);
    }

    /** The uploaded image reached the stand-in as Base64 of a JPEG. */
    private static void assertJpegSent(String method) {
        // Decodes the Image field of the last request of the given method. A JPEG stream begins
        // with the bytes FF D8, and the `& 0xff` turns the signed byte -1 into 255 so it compares
        // with 0xFF.
        byte[] jpeg = Base64.getDecoder().decode(server.lastRequest(method).get("Image").getAsString());
        assertEquals(0xFF, jpeg[0] & 0xff);
        assertEquals(0xD8, jpeg[1] & 0xff);
    }

    /** The home's dashboard again (its refresh menu), waiting for the stand-in's DashBoard reply. */
    private static void refreshDashboard(MainActivity home, int statusId, String expected) throws Exception {
        // The status view may be missing or still show its old text while the DashBoard reply is
        // on its way, so the check polls for the view and the expected word, up to TIMEOUT_MS.
        shadowOf(home).clickMenuItem(R.id.mainactivity_refresh);
        idleUntil(() -> home.findViewById(statusId) != null && text(home, statusId).contains(expected), TIMEOUT_MS);
    }

    @Test
    public void bankDetailsUploadFromTheKycMenuThenThePendingRequestBlocksAnother() throws Exception {
        // AR100002's bank details start out Approved, so the screen opens with the account name
        // filled in and allows a new request.
        MainActivity home = loginMember("AR100002", "sunita@2");
        tapDrawer(home, "KYC", "Upload Bank Details");
        UploadBank bank = followNext(home);
        assertEquals(" : AR100002", text(bank, R.id.uploadbank_idno_txt));
        assertEquals("Sunita Sharma", text(bank, R.id.uploadbank_accname_edt));
        assertTrue(text(bank, R.id.uploadbank_status_txt), text(bank, R.id.uploadbank_status_txt).contains("Approved"));

        // A blank IFSC fails first. The second attempt fills every field except the image, and
        // lastRequest still being null proves that neither failed validation sent KYCUpload.
        type(bank, R.id.uploadbank_ifsc_edt, " ");
        bank.findViewById(R.id.uploadbank_submit_btn).performClick();
        awaitDialog("Please Enter IFSC Code");
        type(bank, R.id.uploadbank_ifsc_edt, "ICIC0001234");
        type(bank, R.id.uploadbank_accno_edt, "000401234567");
        type(bank, R.id.uploadbank_bankname_edt, "ICICI Bank");
        bank.findViewById(R.id.uploadbank_submit_btn).performClick();
        awaitDialog("Please Select Cheque / Passbook Image");
        assertNull(server.lastRequest("KYCUpload"));

        takePhoto(bank, R.id.uploadbank_camera_btn);
        bank.findViewById(R.id.uploadbank_submit_btn).performClick();
        awaitDialog("Bank details uploaded successfully for AR100002");
        JsonObject sent = server.lastRequest("KYCUpload");
        // The request carries the reg id 1002, not the AR ID, together with the typed account
        // number.
        assertEquals("1002", sent.get("Regid").getAsString());
        assertEquals("000401234567", sent.get("AccNo").getAsString());
        assertJpegSent("KYCUpload");
        assertEquals("ICIC0001234", kyc("AR100002", "Bank").get("IFSC").getAsString());
        confirm();
        // Confirming the success dialog closes the upload screen, so the next drawer tap runs on
        // the home activity again.
        assertTrue(bank.isFinishing());
        refreshDashboard(home, R.id.bsnksts_txt, "Pending");

        // KYCCheck opens the screen again; the pending request is reported and no second upload goes out.
        tapDrawer(home, "KYC", "Upload Bank Details");
        UploadBank again = followNext(home);
        // The reopened screen is filled from the stored pending request, such as its account
        // number, yet submitting it is refused.
        assertEquals("000401234567", text(again, R.id.uploadbank_accno_edt));
        again.findViewById(R.id.uploadbank_submit_btn).performClick();
        awaitDialog("Your Request already pending for Admin Approval.");
    }

    @Test
    public void panCardUploadFromTheKycMenuThenTheCheckReportsItPending() throws Exception {
        MainActivity home = loginMember("AR100003", "mohan@3");
        tapDrawer(home, "KYC", "Upload PAN Card");
        UploadPAN pan = followNext(home);
        // AR100003 has no PAN on record, so the status reads Not Uploaded.
        assertTrue(text(pan, R.id.uploadpan_status_txt).contains("Not Uploaded"));

        // The 9-character CDEPD3456 is refused as invalid; the 10-character CDEPD3456H passes and
        // reaches the missing-image check.
        type(pan, R.id.uploadpan_panno_edt, "CDEPD3456");
        pan.findViewById(R.id.uploadpan_submit_btn).performClick();
        awaitDialog("Please Enter Valid PAN Number");
        type(pan, R.id.uploadpan_panno_edt, "CDEPD3456H");
        pan.findViewById(R.id.uploadpan_submit_btn).performClick();
        awaitDialog("Please Select PAN Card Image");

        pickFromGallery(pan, R.id.uploadpan_gallery_btn);
        pan.findViewById(R.id.uploadpan_submit_btn).performClick();
        awaitDialog("PAN Card uploaded successfully for AR100003");
        assertEquals("CDEPD3456H", kyc("AR100003", "Pan").get("PanNo").getAsString());
        assertJpegSent("UploadPAN");
        confirm();
        refreshDashboard(home, R.id.pansts_txt, "Pending");

        // For PAN the pending check happens before any screen opens: the dialog shows over home,
        // and started() returning null proves UploadPAN was never started.
        tapDrawer(home, "KYC", "Upload PAN Card");
        awaitDialog("Your Request already pending for Admin Approval.");
        assertNull(started(home, UploadPAN.class));
    }

    @Test
    public void aadhaarCardUploadIsCheckedAndStoredByRegId() throws Exception {
        MainActivity home = loginMember("AR100002", "sunita@2");
        tapDrawer(home, "KYC", "Upload Aadhaar Card");
        AadharActivity aadhaar = followNext(home);
        // Opening the Aadhaar screen already sent AadharCheck, and its Idno field carries the reg
        // id 1002 rather than AR100002.
        assertEquals("1002", server.lastRequest("AadharCheck").get("Idno").getAsString());

        // An 8-digit number is refused; the 12-digit 234567890122 is accepted once an image has
        // been picked.
        type(aadhaar, R.id.aadhar_aadharno_edt, "23456789");
        aadhaar.findViewById(R.id.aadhar_submit_btn).performClick();
        awaitDialog("Please Enter Valid Aadhar Number");
        type(aadhaar, R.id.aadhar_aadharno_edt, "234567890122");
        pickFromGallery(aadhaar, R.id.aadhar_gallery_btn);
        aadhaar.findViewById(R.id.aadhar_submit_btn).performClick();
        awaitDialog("Aadhaar Card uploaded successfully for AR100002");
        assertEquals("234567890122", kyc("AR100002", "Aadhaar").get("AadharNo").getAsString());
        confirm();
        refreshDashboard(home, R.id.aadharsts_txt, "Pending");

        tapDrawer(home, "KYC", "Upload Aadhaar Card");
        awaitDialog("Your Request already pending for Admin Approval.");
    }

    @Test
    public void photoUploadWithTheCameraThenThePhotoCheckReportsItPending() throws Exception {
        MainActivity home = loginMember("AR100002", "sunita@2");
        tapDrawer(home, "KYC", "Photo Upload");
        UploadPhoto photo = followNext(home);

        // The photo screen has no text fields, so its only check is the missing image.
        photo.findViewById(R.id.uploadphoto_submit_btn).performClick();
        awaitDialog("Please Select Photo");
        takePhoto(photo, R.id.uploadphoto_camera_btn);
        photo.findViewById(R.id.uploadphoto_submit_btn).performClick();
        awaitDialog("Photo uploaded successfully for AR100002");
        // The stored photo record's status becomes Pending, and the request goes out under the
        // method name Photoupload.
        assertEquals("Pending", kyc("AR100002", "Photo").get("Status").getAsString());
        assertJpegSent("Photoupload");
        confirm();
        refreshDashboard(home, R.id.photo_txt, "Pending");

        tapDrawer(home, "KYC", "Photo Upload");
        // The photo check reports a pending request with its own wording, unlike the other
        // documents.
        awaitDialog("Your Previous Photo request is Pending Please Contact Administrator");
    }

    @Test
    public void selfAttestedDocumentsUploadThenPendingAndARefusedCheck() throws Exception {
        MainActivity home = loginMember("AR100002", "sunita@2");
        tapDrawer(home, "KYC", "Upload Self Attested Documents");
        UploadSelfAsstDocActivity doc = followNext(home);

        doc.findViewById(R.id.selfdoc_submit_btn).performClick();
        awaitDialog("Please Select Document Image");
        pickFromGallery(doc, R.id.selfdoc_gallery_btn);
        doc.findViewById(R.id.selfdoc_submit_btn).performClick();
        awaitDialog("Self attested documents uploaded successfully for AR100002");
        // The self-attested upload sends the password used at login as Pwd.
        assertEquals("sunita@2", server.lastRequest("UploadSelfAttDoc").get("Pwd").getAsString());
        confirm();
        assertTrue(doc.isFinishing());

        tapDrawer(home, "KYC", "Upload Self Attested Documents");
        awaitDialog("Your Request already pending for Admin Approval.");

        // The password changed on the server since the login: the check is refused with its message.
        server.data().member("AR100002").addProperty("Pwd", "changed@2");
        // The app still holds the old password, so this check is refused and the server's message
        // is shown as it stands.
        tapDrawer(home, "KYC", "Photo Upload");
        awaitDialog("Invalid AR ID or Password");
    }

    @Test
    public void downlineKycUploadsForADownlineOnly() throws Exception {
        MainActivity home = loginMember("AR100002", "sunita@2");
        tapDrawer(home, "Downline KYC", "Upload PAN Card");
        // DownlineCheck is built through its own controller instead of followNext so that the test
        // can pause and resume it later.
        ActivityController<DownlineCheck> check = Robolectric.buildActivity(DownlineCheck.class, started(home, DownlineCheck.class)).setup();
        DownlineCheck downline = check.get();
        assertEquals("Upload Downline PAN Card", text(downline, R.id.dnline_kyc_title_txt));

        // An empty ID fails locally. AR100004 is then refused as outside AR100002's downline, and
        // no PANCheck is sent for it.
        downline.findViewById(R.id.downlineid_submit).performClick();
        awaitDialog("Please Enter AR ID");
        type(downline, R.id.downlineId_edit, "AR100004");
        downline.findViewById(R.id.downlineid_submit).performClick();
        awaitDialog("AR100004 is not in your downline");
        assertNull(server.lastRequest("PANCheck"));

        type(downline, R.id.downlineId_edit, "AR100003");
        downline.findViewById(R.id.downlineid_submit).performClick();
        // AR100003 is in the downline, so submitting opens UploadPAN for that member, as its id
        // label shows.
        UploadPAN pan = followNext(downline);
        assertEquals(" : AR100003", text(pan, R.id.uploadpan_idno_txt));
        type(pan, R.id.uploadpan_panno_edt, "CDEPD3456H");
        takePhoto(pan, R.id.uploadpan_camera_btn);
        pan.findViewById(R.id.uploadpan_submit_btn).performClick();
        awaitDialog("PAN Card uploaded successfully for AR100003");
        JsonObject sent = server.lastRequest("UploadPAN");
        // The three fields are joined with slashes, so "AR100003/1003/" shows the downline's Idno,
        // its Regid and an empty Pwd.
        assertEquals("AR100003/1003/", sent.get("Idno").getAsString() + "/" + sent.get("Regid").getAsString() + "/" + sent.get("Pwd").getAsString());
        assertEquals("Pending", kyc("AR100003", "Pan").get("Status").getAsString());
        assertEquals("0", kyc("AR100002", "Pan").get("ReqStatus").getAsString()); // the member's own request is untouched
        confirm();
        check.pause().resume(); // back from the upload screen: the downline entry closes as well
        assertTrue(downline.isFinishing());

        // The downline's Aadhaar check goes by its reg id and reports its pending request.
        tapDrawer(home, "Downline KYC", "Upload Aadhaar Card");
        // Started without a controller, since this screen is not paused or resumed afterwards.
        DownlineCheck aadhaar = start(started(home, DownlineCheck.class));
        type(aadhaar, R.id.downlineId_edit, "AR100003");
        aadhaar.findViewById(R.id.downlineid_submit).performClick();
        awaitDialog("Your Request already pending for Admin Approval.");
        // The Aadhaar check for the downline carries 1003, AR100003's reg id.
        assertEquals("1003", server.lastRequest("AadharCheck").get("Idno").getAsString());
    }
}
