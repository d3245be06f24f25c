/*
 * Sends one JSON request to a given URL by POST through a shared Volley queue and hands the
 * response string to a Helper callback. The method name decides the body form: seven upload-type
 * names send the JSON as is, and all others send it encrypted inside an Info field. A progress
 * dialog covers the call unless requestType is 4, and it is dismissed on both success and error.
 * Only success reaches the callback. With no connectivity, a toast is shown and nothing is sent.
 */
package com.norbelor.alexworld.Utils;

import android.content.Context;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.norbelor.alexworld.Volley.Encrypt;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class JsonParser {

    /**
     * The context is used for the connectivity check, the dialog, the toast and the first creation
     * of the queue.
     */
    private Context context;
    /**
     * One RequestQueue (and its dispatcher threads) for the app, started by the first call.
     */
    private static RequestQueue reQueue;


    public JsonParser(Context context) {
        this.context = context;
    }

    /**
     * requestType only controls the progress dialog; the request is always sent as a POST.
     */
    public void ParseVolleyJsonObject(final String url, final String methodName, final int requestType, final JSONObject jsonBody,
                                      final Helper postResponse) {
        // Each call keeps its own body and dialog, so overlapping calls on one parser don't mix.
        final String encrypt;
        // Upload requests are sent as plain JSON, all others are encrypted
        if (methodName.equals(Constants.UPLOAD_PHOTO) || methodName.equals(Constants.UPLOAD_BANK_SUBMIT)
                || methodName.equals(Constants.UPLOAD_PAN) || methodName.equals(Constants.AADHAR_UPLOAD) || methodName.equals(Constants.ADD_GRIEVANCE)
                || methodName.equals(Constants.ADS_BACC_CREDITREQUEST) || methodName.equals(Constants.UPLOAD_SELFASSIT_DOCUMENT_SBT)) {
            encrypt = jsonBody.toString();
        } else {
            encrypt = Encrypt.encryptJsonObjectResponse(jsonBody.toString());
        }

        // When offline, postResponse is never called, so the caller gets no reply at all.
        if (NetworkUtil.getConnectivityStatus(context)) {
            // A requestType of 4 leaves the dialog null, which is why both listeners test
            // requestType again before dismissing it.
            final MaterialDialog materialDialog = requestType != 4 ? M.initProgressDialog(context) : null;
            StringRequest strRequest = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            if (requestType != 4) {
                                // The dialog is closed before the callback runs, so a callback
                                // that opens new UI does not find it still showing.
                                materialDialog.dismiss();
                            }
                            postResponse.backResponse(response);
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On failure, only the dialog is closed; the caller's Helper is not told that
                    // the request failed.
                    if (requestType != 4) {
                        materialDialog.dismiss();
                    }
                }
            }) {
                @Override
                public byte[] getBody() throws AuthFailureError {
                    if (methodName.equals(Constants.UPLOAD_PHOTO) || methodName.equals(Constants.UPLOAD_BANK_SUBMIT)
                            || methodName.equals(Constants.UPLOAD_PAN) || methodName.equals(Constants.AADHAR_UPLOAD) || methodName.equals(Constants.ADD_GRIEVANCE)
                            || methodName.equals(Constants.ADS_BACC_CREDITREQUEST) || methodName.equals(Constants.UPLOAD_SELFASSIT_DOCUMENT_SBT)) {
                        return encrypt.getBytes();
                    } else {
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("Info", encrypt);
                        // An encrypted call sends a body of the form {"Info":"<encrypted text>"}.
                        // The bytes use the platform default charset, which is UTF-8 on Android.
                        return new JSONObject(params).toString().getBytes();
                    }
                }

                @Override
                public String getBodyContentType() {
                    // Both body forms are JSON, so one content type serves both.
                    return "application/json";
                }
            };

            if (reQueue == null) {
                // The application context is used so that the static queue does not keep an
                // Activity alive.
                reQueue = Volley.newRequestQueue(context.getApplicationContext());
            }
            // Volley allows one retry here and, with a multiplier of 1.0, doubles the timeout for
            // it: the first attempt waits 90 s and the retry 180 s.
            strRequest.setRetryPolicy(new DefaultRetryPolicy(90000, 1, 1.0f));
            reQueue.add(strRequest);
        } else {
            Toast.makeText(context, "No Internet Connection ", Toast.LENGTH_SHORT).show();
        }

    }


}
