/*
 * Collects bank account details and a cheque or passbook image, then sends them to the bank upload
 * service. onCreate reads the target IDs, fills the form from the check reply and works out
 * whether a request is still pending. The gallery and camera buttons go to the base class's image
 * pickers. The submit button runs isValidate, then builds the request from newUploadRequest with
 * the five trimmed fields and encodeImg added. getPreviewImage gives the base class the view that
 * previews the chosen image.
 */
package com.norbelor.alexworld.AlexMain;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbelor.alexworld.Dialog.CallingDialogPage;
import com.norbelor.alexworld.R;
import com.norbelor.alexworld.Utils.Constants;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bank (NEFT) details upload with a cheque or passbook image, for the member or, when "downlineId"
 * is not empty, for that downline. Opened with the KYCCheck reply as "result", on success and on
 * failure; a pending request ("ReqStatus" "0" on success) blocks a new one.
 */
public class UploadBank extends KycUploadActivity implements View.OnClickListener {
    TextView uploadbank_idno_txt, uploadbank_status_txt;
    EditText uploadbank_accname_edt, uploadbank_accno_edt, uploadbank_ifsc_edt, uploadbank_bankname_edt, uploadbank_branch_edt;
    ImageView uploadbank_img;
    Button uploadbank_gallery_btn, uploadbank_camera_btn, uploadbank_submit_btn;
    /**
     * This is true only when the check reply has the success Msg and a ReqStatus of "0". Any other
     * reply leaves the form open for submission.
     */
    boolean pending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initScreen(R.layout.activity_upload_bank);
        // The downline extras are read after initScreen and before anything shows the ID line,
        // which compares downlineId with "".
        downlineId = getIntent().getStringExtra("downlineId");
        downlinRegId = getIntent().getStringExtra("downlinRegId");

        uploadbank_idno_txt = (TextView) findViewById(R.id.uploadbank_idno_txt);
        uploadbank_status_txt = (TextView) findViewById(R.id.uploadbank_status_txt);
        uploadbank_accname_edt = (EditText) findViewById(R.id.uploadbank_accname_edt);
        uploadbank_accno_edt = (EditText) findViewById(R.id.uploadbank_accno_edt);
        uploadbank_ifsc_edt = (EditText) findViewById(R.id.uploadbank_ifsc_edt);
        uploadbank_bankname_edt = (EditText) findViewById(R.id.uploadbank_bankname_edt);
        uploadbank_branch_edt = (EditText) findViewById(R.id.uploadbank_branch_edt);
        uploadbank_img = (ImageView) findViewById(R.id.uploadbank_img);
        uploadbank_gallery_btn = (Button) findViewById(R.id.uploadbank_gallery_btn);
        uploadbank_camera_btn = (Button) findViewById(R.id.uploadbank_camera_btn);
        uploadbank_submit_btn = (Button) findViewById(R.id.uploadbank_submit_btn);
        uploadbank_gallery_btn.setOnClickListener(this);
        uploadbank_camera_btn.setOnClickListener(this);
        uploadbank_submit_btn.setOnClickListener(this);

        // An empty downlineId means the member's own record, so the session user name is shown.
        // Any other value is shown as it stands.
        uploadbank_idno_txt.setText(" : " + (downlineId.equals("") ? sessionManager.getUserName() : downlineId));
        try {
            JSONObject jsonObject = new JSONObject(getIntent().getStringExtra("result"));
            uploadbank_status_txt.setText(jsonObject.optString("Message"));
            // For example, a success Msg with ReqStatus "1" gives pending = false, and the member
            // can submit again.
            pending = jsonObject.optString("Msg").equals(Constants.SUCCESS) && jsonObject.optString("ReqStatus").equals("0");
            // Details already on record are shown for correction.
            uploadbank_accname_edt.setText(jsonObject.optString("AccName"));
            // optString returns "" for an absent key, so a field missing from the reply leaves its
            // box blank.
            uploadbank_accno_edt.setText(jsonObject.optString("AccNo"));
            uploadbank_ifsc_edt.setText(jsonObject.optString("IFSC"));
            uploadbank_bankname_edt.setText(jsonObject.optString("BankName"));
            uploadbank_branch_edt.setText(jsonObject.optString("Branch"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.uploadbank_gallery_btn) {
            chooseFromGallery();
        } else if (v.getId() == R.id.uploadbank_camera_btn) {
            captureFromCamera();
        } else if (v.getId() == R.id.uploadbank_submit_btn) {
            if (isValidate()) {
                try {
                    // The bank fields are added to the base request, trimmed the same way
                    // isValidate checked them.
                    JSONObject jsonObject = newUploadRequest();
                    jsonObject.put("AccName", uploadbank_accname_edt.getText().toString().trim());
                    jsonObject.put("AccNo", uploadbank_accno_edt.getText().toString().trim());
                    jsonObject.put("IFSC", uploadbank_ifsc_edt.getText().toString().trim());
                    jsonObject.put("BankName", uploadbank_bankname_edt.getText().toString().trim());
                    jsonObject.put("Branch", uploadbank_branch_edt.getText().toString().trim());
                    jsonObject.put("Image", encodeImg);
                    // This call is reached only after isValidate has passed.
                    callApiService(jsonObject, Constants.UPLOAD_BANK_SUBMIT);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Checks run in a fixed order, and only the first failure is shown. A pending request is
     * reported before any empty field, so nothing else is checked while one waits.
     */
    private boolean isValidate() {
        boolean valid = false;
        if (pending) {
            CallingDialogPage.dError(this, "Your Request already pending for Admin Approval.");
        } else if (uploadbank_accname_edt.getText().toString().trim().equals("")) {
            CallingDialogPage.dError(this, "Please Enter Account Holder Name");
        } else if (uploadbank_accno_edt.getText().toString().trim().equals("")) {
            CallingDialogPage.dError(this, "Please Enter Account Number");
        } else if (uploadbank_ifsc_edt.getText().toString().trim().equals("")) {
            CallingDialogPage.dError(this, "Please Enter IFSC Code");
        } else if (uploadbank_bankname_edt.getText().toString().trim().equals("")) {
            CallingDialogPage.dError(this, "Please Enter Bank Name");
        } else if (uploadbank_branch_edt.getText().toString().trim().equals("")) {
            CallingDialogPage.dError(this, "Please Enter Branch Name");
        } else if (encodeImg.equals("")) {
            CallingDialogPage.dError(this, "Please Select Cheque / Passbook Image");
        } else {
            valid = true;
        }
        return valid;
    }

    @Override
    protected ImageView getPreviewImage() {
        return uploadbank_img;
    }
}
