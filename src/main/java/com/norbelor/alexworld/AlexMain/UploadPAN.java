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
 * PAN card upload for the member or, when "downlineId" is not empty, for that downline. Opened
 * with the PANCheck reply as "result" only when no request is pending.
 */
public class UploadPAN extends AppCompatActivity implements View.OnClickListener {
    SessionManager sessionManager;
    String downlineId, downlinRegId, encodeImg = "";
    TextView uploadpan_idno_txt, uploadpan_status_txt;
    EditText uploadpan_panno_edt;
    ImageView uploadpan_img;
    Button uploadpan_gallery_btn, uploadpan_camera_btn, uploadpan_submit_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_pan);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.logoactionbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        sessionManager = new SessionManager(this);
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

        uploadpan_idno_txt.setText(" : " + (downlineId.equals("") ? sessionManager.getUserName() : downlineId));
        try {
            JSONObject jsonObject = new JSONObject(getIntent().getStringExtra("result"));
            uploadpan_status_txt.setText(jsonObject.optString("Message"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.uploadpan_gallery_btn) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, Constants.REQUEST_CHOOSE_PHOTO);
        } else if (v.getId() == R.id.uploadpan_camera_btn) {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), Constants.REQUEST_IMAGE_CAPTURE);
        } else if (v.getId() == R.id.uploadpan_submit_btn) {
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
                    jsonObject.put("PanNo", uploadpan_panno_edt.getText().toString().trim());
                    jsonObject.put("Image", encodeImg);
                    callApiService(jsonObject, Constants.UPLOAD_PAN);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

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
                uploadpan_img.setImageBitmap(bitmap);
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
                        dConfiremSuccess(UploadPAN.this, Message);
                    } else {
                        CallingDialogPage.dError(UploadPAN.this, Message);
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
