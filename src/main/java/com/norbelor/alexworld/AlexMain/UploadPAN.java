/*
 * Takes a PAN number and a card image and sends them to the PAN upload service. onCreate resolves
 * whose ID is shown and puts the check reply's Message in the status line. Gallery and camera taps
 * go to the base class's pickers. Submit runs isValidate, then adds PanNo and the encoded image to
 * the base request before calling the service.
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
 * PAN card upload for the member or, when "downlineId" is not empty, for that downline. Opened
 * with the PANCheck reply as "result" only when no request is pending.
 */
public class UploadPAN extends KycUploadActivity implements View.OnClickListener {
    TextView uploadpan_idno_txt, uploadpan_status_txt;
    EditText uploadpan_panno_edt;
    ImageView uploadpan_img;
    Button uploadpan_gallery_btn, uploadpan_camera_btn, uploadpan_submit_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initScreen(R.layout.activity_upload_pan);
        // An empty downlineId later selects the session user name for the ID line.
        downlineId = getIntent().getStringExtra("downlineId");
        downlinRegId = getIntent().getStringExtra("downlinRegId");

        uploadpan_idno_txt = (TextView) findViewById(R.id.uploadpan_idno_txt);
        uploadpan_status_txt = (TextView) findViewById(R.id.uploadpan_status_txt);
        uploadpan_panno_edt = (EditText) findViewById(R.id.uploadpan_panno_edt);
        uploadpan_img = (ImageView) findViewById(R.id.uploadpan_img);
        uploadpan_gallery_btn = (Button) findViewById(R.id.uploadpan_gallery_btn);
        uploadpan_camera_btn = (Button) findViewById(R.id.uploadpan_camera_btn);
        uploadpan_submit_btn = (Button) findViewById(R.id.uploadpan_submit_btn);
        uploadpan_gallery_btn.setOnClickListener(this);
        uploadpan_camera_btn.setOnClickListener(this);
        uploadpan_submit_btn.setOnClickListener(this);

        // This shows the downline's ID when one was passed, otherwise the logged-in member's.
        uploadpan_idno_txt.setText(" : " + (downlineId.equals("") ? sessionManager.getUserName() : downlineId));
        try {
            JSONObject jsonObject = new JSONObject(getIntent().getStringExtra("result"));
            // Only Message is read from the reply; a parse failure leaves the status text blank.
            uploadpan_status_txt.setText(jsonObject.optString("Message"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.uploadpan_gallery_btn) {
            chooseFromGallery();
        } else if (v.getId() == R.id.uploadpan_camera_btn) {
            captureFromCamera();
        } else if (v.getId() == R.id.uploadpan_submit_btn) {
            if (isValidate()) {
                try {
                    JSONObject jsonObject = newUploadRequest();
                    // The PAN is trimmed here, the same way it was checked.
                    jsonObject.put("PanNo", uploadpan_panno_edt.getText().toString().trim());
                    jsonObject.put("Image", encodeImg);
                    callApiService(jsonObject, Constants.UPLOAD_PAN);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The first failing check wins. The trimmed PAN must be exactly 10 characters: "ABCDE1234F"
     * passes, and a 9-character entry gets the "valid" error. Only the length is tested, not the
     * character pattern. An image must also be present.
     */
    private boolean isValidate() {
        boolean valid = false;
        if (uploadpan_panno_edt.getText().toString().trim().equals("")) {
            CallingDialogPage.dError(this, "Please Enter PAN Number");
        } else if (uploadpan_panno_edt.getText().toString().trim().length() != 10) {
            CallingDialogPage.dError(this, "Please Enter Valid PAN Number");
        } else if (encodeImg.equals("")) {
            CallingDialogPage.dError(this, "Please Select PAN Card Image");
        } else {
            valid = true;
        }
        return valid;
    }

    @Override
    protected ImageView getPreviewImage() {
        return uploadpan_img;
    }
}
