/*
 * Uploads the member's self-attested documents as one image. Unlike the other upload screens, it
 * reads no downline extras, so the ID line always shows the session user name. onCreate shows the
 * check reply's Message. Gallery and camera taps go to the base pickers, and submit sends the base
 * request plus the encoded image.
 */
package com.norbelor.alexworld.AlexMain;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbelor.alexworld.Dialog.CallingDialogPage;
import com.norbelor.alexworld.R;
import com.norbelor.alexworld.Utils.Constants;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Upload of the member's self-attested documents as one image. Opened with the SelfAttDocCheck
 * reply as "result" only when no request is pending.
 */
public class UploadSelfAsstDocActivity extends KycUploadActivity implements View.OnClickListener {
    TextView selfdoc_idno_txt, selfdoc_status_txt;
    ImageView selfdoc_img;
    Button selfdoc_gallery_btn, selfdoc_camera_btn, selfdoc_submit_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No downlineId or downlinRegId is read here, so this screen leaves them as the base class
        // sets them.
        initScreen(R.layout.activity_upload_self_asst_doc);

        selfdoc_idno_txt = (TextView) findViewById(R.id.selfdoc_idno_txt);
        selfdoc_status_txt = (TextView) findViewById(R.id.selfdoc_status_txt);
        selfdoc_img = (ImageView) findViewById(R.id.selfdoc_img);
        selfdoc_gallery_btn = (Button) findViewById(R.id.selfdoc_gallery_btn);
        selfdoc_camera_btn = (Button) findViewById(R.id.selfdoc_camera_btn);
        selfdoc_submit_btn = (Button) findViewById(R.id.selfdoc_submit_btn);
        selfdoc_gallery_btn.setOnClickListener(this);
        selfdoc_camera_btn.setOnClickListener(this);
        selfdoc_submit_btn.setOnClickListener(this);

        selfdoc_idno_txt.setText(" : " + sessionManager.getUserName());
        try {
            // The reply is read under "result"; if it cannot be parsed, the status line stays
            // blank.
            JSONObject jsonObject = new JSONObject(getIntent().getStringExtra("result"));
            selfdoc_status_txt.setText(jsonObject.optString("Message"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.selfdoc_gallery_btn) {
            chooseFromGallery();
        } else if (v.getId() == R.id.selfdoc_camera_btn) {
            captureFromCamera();
        } else if (v.getId() == R.id.selfdoc_submit_btn) {
            if (isValidate()) {
                try {
                    JSONObject jsonObject = newUploadRequest();
                    jsonObject.put("Image", encodeImg);
                    // This is sent only after isValidate confirms an image is held.
                    callApiService(jsonObject, Constants.UPLOAD_SELFASSIT_DOCUMENT_SBT);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * One rule only: the error shows until an image has been picked or captured.
     */
    private boolean isValidate() {
        boolean valid = false;
        if (encodeImg.equals("")) {
            CallingDialogPage.dError(this, "Please Select Document Image");
        } else {
            valid = true;
        }
        return valid;
    }

    @Override
    protected ImageView getPreviewImage() {
        return selfdoc_img;
    }
}
