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
 * Upload of the member's self-attested documents as one image. Opened with the SelfAttDocCheck
 * reply as "result" only when no request is pending.
 */
public class UploadSelfAsstDocActivity extends AppCompatActivity implements View.OnClickListener {
    SessionManager sessionManager;
    String encodeImg = "";
    TextView selfdoc_idno_txt, selfdoc_status_txt;
    ImageView selfdoc_img;
    Button selfdoc_gallery_btn, selfdoc_camera_btn, selfdoc_submit_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_self_asst_doc);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.logoactionbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        sessionManager = new SessionManager(this);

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
            JSONObject jsonObject = new JSONObject(getIntent().getStringExtra("result"));
            selfdoc_status_txt.setText(jsonObject.optString("Message"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.selfdoc_gallery_btn) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, Constants.REQUEST_CHOOSE_PHOTO);
        } else if (v.getId() == R.id.selfdoc_camera_btn) {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), Constants.REQUEST_IMAGE_CAPTURE);
        } else if (v.getId() == R.id.selfdoc_submit_btn) {
            if (isValidate()) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("Idno", sessionManager.getUserName());
                    jsonObject.put("Pwd", sessionManager.getPwd());
                    jsonObject.put("Regid", sessionManager.getRegId());
                    jsonObject.put("Image", encodeImg);
                    callApiService(jsonObject, Constants.UPLOAD_SELFASSIT_DOCUMENT_SBT);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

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
                selfdoc_img.setImageBitmap(bitmap);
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
                        dConfiremSuccess(UploadSelfAsstDocActivity.this, Message);
                    } else {
                        CallingDialogPage.dError(UploadSelfAsstDocActivity.this, Message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shows the server message; OK closes this screen.
     */
    public void dConfiremSuccess(Context context, String msg) {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE);
        sweetAlertDialog.setContentText(msg);
        sweetAlertDialog.setConfirmText("OK");
        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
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
