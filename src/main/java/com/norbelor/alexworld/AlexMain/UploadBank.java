package com.norbelor.alexworld.AlexMain;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.Request;
import com.norbelor.alexworld.Dialog.CallingDialogPage;
import com.norbelor.alexworld.R;
import com.norbelor.alexworld.Utils.Constants;
import com.norbelor.alexworld.Utils.Helper;
import com.norbelor.alexworld.Utils.JsonParser;
import com.norbelor.alexworld.Utils.SessionManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bank (NEFT) details upload with a cheque or passbook image, for the member or, when "downlineId"
 * is not empty, for that downline. Opened with the KYCCheck reply as "result", on success and on
 * failure; a pending request ("ReqStatus" "0" on success) blocks a new one.
 */
public class UploadBank extends AppCompatActivity implements View.OnClickListener {
    SessionManager sessionManager;
    String downlineId, downlinRegId, encodeImg = "";
    TextView uploadbank_idno_txt, uploadbank_status_txt;
    EditText uploadbank_accname_edt, uploadbank_accno_edt, uploadbank_ifsc_edt, uploadbank_bankname_edt, uploadbank_branch_edt;
    ImageView uploadbank_img;
    Button uploadbank_gallery_btn, uploadbank_camera_btn, uploadbank_submit_btn;
    boolean pending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_bank);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.logoactionbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        sessionManager = new SessionManager(this);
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

        uploadbank_idno_txt.setText(" : " + (downlineId.equals("") ? sessionManager.getUserName() : downlineId));
        try {
            JSONObject jsonObject = new JSONObject(getIntent().getStringExtra("result"));
            uploadbank_status_txt.setText(jsonObject.optString("Message"));
            pending = jsonObject.optString("Msg").equals(Constants.SUCCESS) && jsonObject.optString("ReqStatus").equals("0");
            // Details already on record are shown for correction.
            uploadbank_accname_edt.setText(jsonObject.optString("AccName"));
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
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, Constants.REQUEST_CHOOSE_PHOTO);
        } else if (v.getId() == R.id.uploadbank_camera_btn) {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), Constants.REQUEST_IMAGE_CAPTURE);
        } else if (v.getId() == R.id.uploadbank_submit_btn) {
            if (isValidate()) {
                JSONObject jsonObject = new JSONObject();
                try {
                    if (downlineId.equals("")) {
                        jsonObject.put("Idno", sessionManager.getUserName());
                        jsonObject.put("Pwd", sessionManager.getPwd());
                        jsonObject.put("Regid", sessionManager.getRegId());
                    } else {
                        jsonObject.put("Idno", downlineId);
                        jsonObject.put("Pwd", "");
                        jsonObject.put("Regid", downlinRegId);
                    }
                    jsonObject.put("AccName", uploadbank_accname_edt.getText().toString().trim());
                    jsonObject.put("AccNo", uploadbank_accno_edt.getText().toString().trim());
                    jsonObject.put("IFSC", uploadbank_ifsc_edt.getText().toString().trim());
                    jsonObject.put("BankName", uploadbank_bankname_edt.getText().toString().trim());
                    jsonObject.put("Branch", uploadbank_branch_edt.getText().toString().trim());
                    jsonObject.put("Image", encodeImg);
                    callApiService(jsonObject, Constants.UPLOAD_BANK_SUBMIT);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            Bitmap bitmap = null;
            try {
                if (requestCode == Constants.REQUEST_CHOOSE_PHOTO) {
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                } else if (requestCode == Constants.REQUEST_IMAGE_CAPTURE) {
                    bitmap = (Bitmap) data.getExtras().get("data");
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (bitmap != null) {
                uploadbank_img.setImageBitmap(bitmap);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos);
                encodeImg = Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
            }
        }
    }

    private void callApiService(JSONObject jsonObject, final String method) {
        JsonParser jsonParser = new JsonParser(this);
        jsonParser.ParseVolleyJsonObject(Constants.SERVER_ADDRESS + method, method, Request.Method.POST, jsonObject, new Helper() {
            @Override
            public void backResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    String Msg = json.getString("Msg");
                    String Message = json.getString("Message");
                    if (Msg.equals(Constants.SUCCESS)) {
                        dConfiremSuccess(UploadBank.this, Message);
                    } else {
                        CallingDialogPage.dError(UploadBank.this, Message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shows the server message; OK closes this screen, and for a downline also DownlineCheck.
     */
    public void dConfiremSuccess(Context context, String msg) {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE);
        sweetAlertDialog.setContentText(msg);
        sweetAlertDialog.setConfirmText("OK");
        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                if (!downlineId.equals("")) {
                    Constants.Downline_KYC = true;
                }
                finish();
            }
        });
        sweetAlertDialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_back, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.backicon) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
