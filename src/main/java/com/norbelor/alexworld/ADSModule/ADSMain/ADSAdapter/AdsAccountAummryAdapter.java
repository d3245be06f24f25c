/*
 * Shows a list of account-summary rows in a RecyclerView, one row per AccounrSummaryData entry,
 * each field prefixed with " : ". Rows whose type of income is "CreditRequest" get a blue,
 * clickable description. A click sends a GetFRQByID request for that row's request code through
 * JsonParser. On success, longClick parses the same response into a popup dialog that shows the
 * deposit details and a slip image, which can be opened in another app. On failure, the server's
 * message goes to CallingDialogPage.dError. The dialog's views are stored in adapter fields that
 * each new popup overwrites.
 */
package com.norbelor.alexworld.ADSModule.ADSMain.ADSAdapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norbelor.alexworld.ADSModule.ADSModel.AccounrSummaryData;
import com.norbelor.alexworld.Dialog.CallingDialogPage;
import com.norbelor.alexworld.R;
import com.norbelor.alexworld.Utils.Constants;
import com.norbelor.alexworld.Utils.Helper;
import com.norbelor.alexworld.Utils.JsonParser;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Binds AccounrSummaryData rows to the ads_aacountsmmry_adapter layout and owns the network call
 * and dialog for credit-request rows.
 */
public class AdsAccountAummryAdapter extends RecyclerView.Adapter<AdsAccountAummryAdapter.AdsAccountSummaryViewHolder> {
    /**
     * Used to build JsonParser, to create the dialog and start activities, and cast to Activity
     * for error dialogs, so it must be an Activity.
     */
    private Context context;
    /**
     * Held by reference, not copied; getItemCount and onBindViewHolder read it directly, so
     * changes made by the caller show after the adapter is notified.
     */
    private ArrayList<AccounrSummaryData> accounrSummaryDataArrayList;

    public AdsAccountAummryAdapter(Context context,ArrayList<AccounrSummaryData> accounrSummaryDataArrayList){
        this.context = context;
        this.accounrSummaryDataArrayList = accounrSummaryDataArrayList;
    }
    @NonNull
    @Override
    public AdsAccountSummaryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the layout's params resolve against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ads_aacountsmmry_adapter, parent, false);
        return new AdsAccountSummaryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdsAccountSummaryViewHolder holder, int position) {
        // Position comes from RecyclerView and is always below getItemCount, so the list lookup
        // stays in range.
        AccounrSummaryData accounrSummaryData = accounrSummaryDataArrayList.get(position);

        // Each value is concatenated after " : " so it lines up with a label in the layout; a null
        // getter result shows as " : null".
        holder.ads_accsmmry_sno.setText(" : "+accounrSummaryData.getSno());
        holder.ads_accsmmrytransDt_txt.setText(" : "+accounrSummaryData.getDated());
        holder.ads_accsmmrycrdtAmt_txt.setText(" : "+accounrSummaryData.getInamt());
        holder.ads_accsmmrydebitAmt_txt.setText(" : "+accounrSummaryData.getOutamt());
        holder.ads_accsmmrybalAmt_txt.setText(" : "+accounrSummaryData.getBalance());
        holder.ads_accsmmryremarks_txt.setText(" : "+accounrSummaryData.getRemarks());
        holder.ads_accsmmry_desc_txt.setText(" : "+accounrSummaryData.getDescr());
        holder.ads_accsmmry_depositDt_txt.setText(" : "+accounrSummaryData.getPostingDate());

        // getTypeOfInc must not return null, or equals throws here; only the exact, case-sensitive
        // string "CreditRequest" makes the description clickable.
        if(accounrSummaryData.getTypeOfInc().equals("CreditRequest")){
            holder.ads_accsmmry_desc_txt.setTextColor(Color.parseColor("#0099ff"));
            holder.ads_accsmmry_desc_txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Request body for the popup: FCode carries the row's request code and Action
                    // selects GetFRQByID on the server.
                    JSONObject object = new JSONObject();
                    try {
                        object.put("FCode",accounrSummaryData.getReqCode());
                        object.put("Action","GetFRQByID");
                        callApiService(object,Constants.ADS_CREDIT_SMMRY_POPUPString);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            // Non-credit rows go back to black so a recycled blue holder does not keep the link
            // color.
            holder.ads_accsmmry_desc_txt.setTextColor(Color.parseColor("#000000"));
            // Recycled holders may still carry the listener of a credit request row
            holder.ads_accsmmry_desc_txt.setOnClickListener(null);
        }

    }

    @Override
    public int getItemCount() {
        // Row count is the list size; an empty list shows no rows.
        return accounrSummaryDataArrayList.size();
    }

    /**
     * Caches the eight TextViews of a row once, so binding does not repeat findViewById.
     */
    public static class AdsAccountSummaryViewHolder  extends RecyclerView.ViewHolder {
        TextView ads_accsmmry_sno,ads_accsmmrytransDt_txt,ads_accsmmrycrdtAmt_txt,ads_accsmmrydebitAmt_txt,ads_accsmmrybalAmt_txt,ads_accsmmryremarks_txt,ads_accsmmry_desc_txt,ads_accsmmry_depositDt_txt;
        public AdsAccountSummaryViewHolder(@NonNull View itemView) {
            super(itemView);
            ads_accsmmry_sno = itemView.findViewById(R.id.ads_accsmmry_sno);
            ads_accsmmrytransDt_txt = itemView.findViewById(R.id.ads_accsmmrytransDt_txt);
            ads_accsmmrycrdtAmt_txt = itemView.findViewById(R.id.ads_accsmmrycrdtAmt_txt);
            ads_accsmmrydebitAmt_txt = itemView.findViewById(R.id.ads_accsmmrydebitAmt_txt);
            ads_accsmmrybalAmt_txt = itemView.findViewById(R.id.ads_accsmmrybalAmt_txt);
            ads_accsmmryremarks_txt = itemView.findViewById(R.id.ads_accsmmryremarks_txt);
            ads_accsmmry_desc_txt = itemView.findViewById(R.id.ads_accsmmry_desc_txt);
            ads_accsmmry_depositDt_txt = itemView.findViewById(R.id.ads_accsmmry_depositDt_txt);
        }
    }

    /**
     * Sends the JSON object to SERVER_ADDRESS joined with the given endpoint string, which is also
     * passed as the second argument, and handles the reply in the Helper callback.
     */
    private void callApiService(JSONObject object,String string) {
        JsonParser jsonParser = new JsonParser(context);
        jsonParser.ParseVolleyJsonObject(Constants.SERVER_ADDRESS+string, string,1,object, new Helper() {
            @Override
            public void backResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Both Msg and Message must be present, since getString throws JSONException
                    // when a key is missing, and the catch below then drops the reply with no
                    // dialog.
                    String msg=jsonObject.getString("Msg");
                    String message=jsonObject.getString("Message");
                    // Success is decided only by Msg equal to Constants.SUCCESS; any other value
                    // shows Message as an error.
                    if(msg.equals(Constants.SUCCESS)){
                        AdsAccountAummryAdapter.this.longClick(response);
                    }else {
                        CallingDialogPage.dError((Activity) AdsAccountAummryAdapter.this.context,message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Shared by every popup: each longClick call reassigns them to the new dialog's views.
     */
    TextView crdit_mop,crdit_brchname,crdit_depbank,crdit_depdt;
    ImageView dialogclose,image_slip,image_dnlod;
    /**
     * Builds and shows the credit-request popup from the raw response string, reading MOP, Branch,
     * Bank, ReqDate and Depslip from its top level.
     */
    private void longClick(String response) {
        try {
            JSONObject object = new JSONObject(response);
            final Dialog dialog=new Dialog(context);
            // Not cancelable, so back or an outside touch does not close it; only the close image
            // dismisses it.
            dialog.setCancelable(false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_genealogy);
            // Starts from the window's current attributes and changes only the size: full width,
            // height fitted to content.
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(dialog.getWindow().getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

            dialogclose=(ImageView)dialog.findViewById(R.id.closeimage);
            crdit_mop=(TextView)dialog.findViewById(R.id.crdit_mop);
            crdit_brchname=(TextView)dialog.findViewById(R.id.crdit_brchname);
            crdit_depbank=(TextView)dialog.findViewById(R.id.crdit_depbank);
            crdit_depdt=(TextView)dialog.findViewById(R.id.crdit_depdt);
            image_slip=(ImageView)dialog.findViewById(R.id.image_slip);
            image_dnlod=(ImageView)dialog.findViewById(R.id.image_dnlod);

            // Any missing key among these throws JSONException, which skips the rest of the setup,
            // so no dialog is shown.
            crdit_mop.setText(" : "+object.getString("MOP"));
            crdit_brchname.setText(" : "+object.getString("Branch"));
            crdit_depbank.setText(" : "+object.getString("Bank"));
            crdit_depdt.setText(" : "+object.getString("ReqDate"));

            // Depslip is loaded as an image URL, scaled to 150x120, with the loading drawable
            // shown meanwhile and noimage shown if the load fails.
            Picasso.get().load(object.getString("Depslip"))
                    .resize(150,120)
                    .placeholder(R.drawable.loading)
                    .error(R.drawable.noimage)
                    .into(image_slip);

            // Opens the same Depslip URL with ACTION_VIEW, handing it to whatever app on the
            // device handles that URI.
            image_dnlod.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = null;
                    try {
                        i = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(object.getString("Depslip")));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    context.startActivity(i);
                }
            });

            dialogclose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();
            // The size is applied once the dialog is showing, so the layout params built above
            // take effect on the shown window.
            dialog.getWindow().setAttributes(layoutParams);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
