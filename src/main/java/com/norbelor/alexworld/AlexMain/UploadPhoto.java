/*
 * Uploads a single profile photo for the member or a downline. onCreate reads the downline extras,
 * shows the target ID and shows the check reply's Message. Gallery and camera taps go to the base
 * class's pickers. Submit sends a base request with only the encoded image, once an image is
 * present.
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
 * Profile photo upload for the member or, when "downlineId" is not empty, for that downline.
 * Opened with the PhotoReqCheck reply as "Result" only when no request is pending.
 */
public class UploadPhoto extends KycUploadActivity implements View.OnClickListener {
    TextView uploadphoto_idno_txt, uploadphoto_status_txt;
    ImageView uploadphoto_img;
    Button uploadphoto_gallery_btn, uploadphoto_camera_btn, uploadphoto_submit_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initScreen runs before the views are looked up, so the layout is in place.
        initScreen(R.layout.activity_upload_photo);
        downlineId = getIntent().getStringExtra("downlineId");
        downlinRegId = getIntent().getStringExtra("downlinRegId");

        uploadphoto_idno_txt = (TextView) findViewById(R.id.uploadphoto_idno_txt);
        uploadphoto_status_txt = (TextView) findViewById(R.id.uploadphoto_status_txt);
        uploadphoto_img = (ImageView) findViewById(R.id.uploadphoto_img);
        uploadphoto_gallery_btn = (Button) findViewById(R.id.uploadphoto_gallery_btn);
        uploadphoto_camera_btn = (Button) findViewById(R.id.uploadphoto_camera_btn);
        uploadphoto_submit_btn = (Button) findViewById(R.id.uploadphoto_submit_btn);
        uploadphoto_gallery_btn.setOnClickListener(this);
        uploadphoto_camera_btn.setOnClickListener(this);
        uploadphoto_submit_btn.setOnClickListener(this);

        // Empty downlineId shows the session user name; otherwise the downline ID is shown.
        uploadphoto_idno_txt.setText(" : " + (downlineId.equals("") ? sessionManager.getUserName() : downlineId));
        try {
            // This screen reads its reply under "Result" with a capital R, unlike the PAN and bank
            // screens, which use "result".
            JSONObject jsonObject = new JSONObject(getIntent().getStringExtra("Result"));
            uploadphoto_status_txt.setText(jsonObject.optString("Message"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.uploadphoto_gallery_btn) {
            chooseFromGallery();
        } else if (v.getId() == R.id.uploadphoto_camera_btn) {
            captureFromCamera();
        } else if (v.getId() == R.id.uploadphoto_submit_btn) {
            if (isValidate()) {
                try {
                    JSONObject jsonObject = newUploadRequest();
                    // The photo is the only field added to the base request.
                    jsonObject.put("Image", encodeImg);
                    callApiService(jsonObject, Constants.UPLOAD_PHOTO);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The only rule is that an image is held; an empty encodeImg shows the error and blocks
     * submission.
     */
    private boolean isValidate() {
        boolean valid = false;
        if (encodeImg.equals("")) {
            CallingDialogPage.dError(this, "Please Select Photo");
        } else {
            valid = true;
        }
        return valid;
    }

    @Override
    protected ImageView getPreviewImage() {
        return uploadphoto_img;
    }
}
