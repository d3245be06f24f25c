/*
 * Lists order records in a RecyclerView and lets the user open a web receipt or invoice page for
 * an order. Binding fills eleven TextViews with " : "-prefixed values and attaches click listeners
 * to the order-number and invoice-number views. A tap posts the order number to the GetIDEnc
 * service through JsonParser. callWebservice's response handler then builds a page address from
 * the returned Message, chooses receipt or invoice by the type tag the listener passed, and starts
 * a viewing activity with it. The stored context is used both for the request and for starting
 * that activity.
 */
package com.norbelor.alexworld.ADSModule.ADSMain.ADSAdapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.norbelor.alexworld.ADSModule.ADSModel.OrderReqData;
import com.norbelor.alexworld.R;
import com.norbelor.alexworld.Utils.Constants;
import com.norbelor.alexworld.Utils.Helper;
import com.norbelor.alexworld.Utils.JsonParser;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class OrdReqAdapter extends RecyclerView.Adapter<OrdReqAdapter.OrdReqViewHolder> {
    private Context context;
    private ArrayList<OrderReqData> orderReqDataArrayList;
    String type_str;
    public OrdReqAdapter(Context context, ArrayList<OrderReqData> orderReqDataArrayList,String type){
        this.context = context;
        this.orderReqDataArrayList = orderReqDataArrayList;
        this.type_str = type;
    }

    @NonNull
    @Override
    public OrdReqViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Inflating with attachToRoot false leaves adding the row to the parent to RecyclerView.
        View view = layoutInflater.inflate(R.layout.orderreq_adapter,parent,false);
        OrdReqViewHolder itemViewHolder = new OrdReqViewHolder(view);
        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull OrdReqViewHolder holder, int position) {
        OrderReqData orderReqData = orderReqDataArrayList.get(position);
        holder.ads_ordreq_sno_txt.setText(" : "+orderReqData.getSno());
        holder.ads_ordno_txt.setText(" : "+orderReqData.getOrderNo());
        holder.ads_orddt_txt.setText(" : "+orderReqData.getOrderDate());
        holder.ads_invoiceno_txt.setText(" : "+orderReqData.getInvoiceNo());
        holder.ads_courierdtls_txt.setText(" : "+orderReqData.getCourierDtls());
        holder.ads_qty_txt.setText(" : "+orderReqData.getQuantity());
        holder.ads_amt_txt.setText(" : "+orderReqData.getAmount());
        // BV is shown as a whole number: "12.5" rounds to 13 and "12.4" to 12. Double.parseDouble
        // throws for null or non-numeric text, and that exception propagates out of the bind.
        holder.ads_bv_txt.setText(" : "+ Math.round(Double.parseDouble(orderReqData.getBv())));
        holder.ads_remarks_txt.setText(" : "+orderReqData.getRemarks());
        holder.ads_date_txt.setText(" : "+orderReqData.getDate());
        holder.ads_status_txt.setText(" : "+orderReqData.getSatstus());
        // Listeners are set again on every bind, which replaces the previous one. A recycled
        // holder therefore always acts on the record it currently shows, captured here as
        // orderReqData.
        holder.ads_ordno_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JSONObject params = new JSONObject();
                try {
                    // The request identifies the order by its order number under the key Idno.
                    params.put("Idno",orderReqData.getOrderNo());
                    params.put("Pwd","");
                    callWebservice(params,"GetIDEnc","order");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // This tap sends the same request as the order-number tap. Only the type tag differs, and
        // that tag decides which page opens.
        holder.ads_invoiceno_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JSONObject params = new JSONObject();
                try {
                    params.put("Idno",orderReqData.getOrderNo());
                    params.put("Pwd","");
                    callWebservice(params,"GetIDEnc","invoice");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return orderReqDataArrayList.size();
    }

    public static class OrdReqViewHolder extends RecyclerView.ViewHolder {
        TextView ads_ordreq_sno_txt,ads_ordno_txt,ads_orddt_txt,ads_invoiceno_txt,ads_courierdtls_txt,
                ads_qty_txt,ads_amt_txt,ads_bv_txt,ads_remarks_txt,ads_date_txt,ads_status_txt;
        LinearLayout ll11;

        public OrdReqViewHolder(@NonNull View itemView) {
            super(itemView);

            ads_ordreq_sno_txt = itemView.findViewById(R.id.ads_ordreq_sno_txt);
            ads_ordno_txt = itemView.findViewById(R.id.ads_ordno_txt);
            ads_orddt_txt = itemView.findViewById(R.id.ads_orddt_txt);
            ads_invoiceno_txt = itemView.findViewById(R.id.ads_invoiceno_txt);
            ads_courierdtls_txt = itemView.findViewById(R.id.ads_courierdtls_txt);
            ads_qty_txt = itemView.findViewById(R.id.ads_qty_txt);
            ads_amt_txt = itemView.findViewById(R.id.ads_amt_txt);
            ads_bv_txt = itemView.findViewById(R.id.ads_bv_txt);
            ads_remarks_txt = itemView.findViewById(R.id.ads_remarks_txt);
            ads_date_txt = itemView.findViewById(R.id.ads_date_txt);
            ads_status_txt = itemView.findViewById(R.id.ads_status_txt);
            ll11 = itemView.findViewById(R.id.ll11);
        }
    }

    private void callWebservice(JSONObject params, String servicename, String type){
        // The type is captured by the response callback, which reads it only when the reply
        // arrives.
        final String value = type;
        // Posts params as a JSON body to Constants.SERVER_ADDRESS followed by the service name,
        // and passes the name separately as the second argument. The reply reaches backResponse as
        // a raw string.
        new JsonParser(context).ParseVolleyJsonObject(Constants.SERVER_ADDRESS+servicename,servicename, Request.Method.POST,params, new Helper() {
            @Override
            public void backResponse(String response) {
                try {
                    JSONObject responseobject = new JSONObject(response);
                    // getString throws JSONException if Msg or Message is missing. The catch below
                    // only prints the exception, so no page opens in that case.
                    String status = responseobject.getString("Msg");
                    String message = responseobject.getString("Message");
                    // A page opens only when Msg equals Constants.SUCCESS. Any other status is
                    // dropped without showing the user anything.
                    if (status.equals(Constants.SUCCESS)) {
                        // "Message" carries the encrypted reference number for the receipt/invoice page
                        String  url = null;
                        if (value.equals("order")){
                            url = "https://www.portal.example/StockOrderReceipt_Mob.html?action=Franchise_StockOrder&refno="+message;
                        } else if (value.equals("invoice")){
                            url = "https://www.portal.example/StockOrderInvoice_Mob.html?action=Franchise_StockOrder&refno="+message;
                        }
                        // ACTION_VIEW with a web URI hands the address to whichever installed app
                        // handles viewing it.
                        Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        context.startActivity(in);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
