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
 * Aadhaar card upload for the member or, when "downlineId" is not empty, for that downline.
 * Opened with the AadharCheck reply as "result" only when no request is pending. Aadhaar is kept
 * by reg id, so "Regid" identifies the member.
 */
public class AadharActivity extends KycUploadActivity implements View.OnClickListener {
    TextView aadhar_idno_txt, aadhar_status_txt;
    EditText aadhar_aadharno_edt;
    ImageView aadhar_img;
    Button aadhar_gallery_btn, aadhar_camera_btn, aadhar_submit_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initScreen(R.layout.activity_aadhar);
        downlineId = getIntent().getStringExtra("downlineId");
        downlinRegId = getIntent().getStringExtra("downlinRegId");

        aadhar_idno_txt = (TextView) findViewById(R.id.aadhar_idno_txt);
        aadhar_status_txt = (TextView) findViewById(R.id.aadhar_status_txt);
        aadhar_aadharno_edt = (EditText) findViewById(R.id.aadhar_aadharno_edt);
        aadhar_img = (ImageView) findViewById(R.id.aadhar_img);
        aadhar_gallery_btn = (Button) findViewById(R.id.aadhar_gallery_btn);
        aadhar_camera_btn = (Button) findViewById(R.id.aadhar_camera_btn);
        aadhar_submit_btn = (Button) findViewById(R.id.aadhar_submit_btn);
        aadhar_gallery_btn.setOnClickListener(this);
        aadhar_camera_btn.setOnClickListener(this);
        aadhar_submit_btn.setOnClickListener(this);

        aadhar_idno_txt.setText(" : " + (downlineId.equals("") ? sessionManager.getUserName() : downlineId));
        try {
            JSONObject jsonObject = new JSONObject(getIntent().getStringExtra("result"));
            aadhar_status_txt.setText(jsonObject.optString("Message"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.aadhar_gallery_btn) {
            chooseFromGallery();
        } else if (v.getId() == R.id.aadhar_camera_btn) {
            captureFromCamera();
        } else if (v.getId() == R.id.aadhar_submit_btn) {
            if (isValidate()) {
                try {
                    JSONObject jsonObject = newUploadRequest();
                    jsonObject.put("AadharNo", aadhar_aadharno_edt.getText().toString().trim());
                    jsonObject.put("Image", encodeImg);
                    callApiService(jsonObject, Constants.AADHAR_UPLOAD);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private boolean isValidate() {
        boolean valid = false;
        if (aadhar_aadharno_edt.getText().toString().trim().equals("")) {
            CallingDialogPage.dError(this, "Please Enter Aadhaar No");
        } else if (aadhar_aadharno_edt.getText().toString().trim().length() < 12) {
            CallingDialogPage.dError(this, "Please Enter Valid Aadhar Number");
        } else if (encodeImg.equals("")) {
            CallingDialogPage.dError(this, "Please Select Aadhaar Card Image");
        } else {
            valid = true;
        }
        return valid;
    }

    @Override
    protected ImageView getPreviewImage() {
        return aadhar_img;
    }
}
