/*
 * Shows sales report rows and lets the user open an invoice by tapping a row's invoice number. The
 * tap posts the row's order number to the "GetIDEnc" service through JsonParser. When the reply's
 * "Msg" equals Constants.SUCCESS, its "Message" value is put into an invoice page address as the
 * refno parameter, and that page is opened with an ACTION_VIEW intent. type_str, fixed when the
 * adapter is built, decides whether each row shows the extra SR BV line.
 */
package com.norbelor.alexworld.ADSModule.ADSMain.ADSAdapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norbelor.alexworld.ADSModule.ADSModel.ArSalesRptData;
import com.norbelor.alexworld.R;
import com.norbelor.alexworld.Utils.Constants;
import com.norbelor.alexworld.Utils.Helper;
import com.norbelor.alexworld.Utils.JsonParser;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ArSalesAdapter extends RecyclerView.Adapter<ArSalesAdapter.ArSalesViewHolder> {
    private Context context;
    private ArrayList<ArSalesRptData> arSalesRptDataArrayList;
    /**
     * Compared on each bind with "ARPackSalesReport" to decide whether the SR BV line is shown.
     */
    String type_str;
    public ArSalesAdapter(Context context, ArrayList<ArSalesRptData> arSalesRptDataArrayList, String type_str) {
        this.context = context;
        this.arSalesRptDataArrayList = arSalesRptDataArrayList;
        this.type_str = type_str;
    }

    @NonNull
    @Override
    public ArSalesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.arslsrpt_adapter, parent, false);
        return new ArSalesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ArSalesViewHolder holder, int position) {
        final ArSalesRptData arSalesRptData = arSalesRptDataArrayList.get(position);
        holder.ads_arslsRpt_sno.setText(" : " + arSalesRptData.getSno());
        holder.ads_arslsRpt_invoiceno.setText(" : " + arSalesRptData.getInvoiceNo());
        holder.ads_arslsRpt_invoicedt.setText(" : " + arSalesRptData.getInvoiceDt());
        holder.ads_arslsRpt_orderno.setText(" : " + arSalesRptData.getOrderNo());
        holder.ads_arslsRpt_orderdt.setText(" : " + arSalesRptData.getOrderDt());
        holder.ads_arslsRpt_ar.setText(" : " + arSalesRptData.getAr());
        holder.ads_arslsRpt_name.setText(" : " + arSalesRptData.getName());
        holder.ads_arslsRpt_totqty.setText(" : " + arSalesRptData.getTot_qty());
        // Only total BV is parsed and rounded half up ("120.5" shows " : 121"); the other totals
        // are shown exactly as received.
        holder.ads_arslsRpt_totbv.setText(" : " + Math.round(Double.parseDouble(arSalesRptData.getTotBv())));
        holder.ads_arslsRpt_totbillamt.setText(" : " + arSalesRptData.getTotBillingAmt());
        holder.ads_arslsRpt_tottaxAmt.setText(" : " + arSalesRptData.getTotTaxAmt());
        holder.ads_arslsRpt_totnetAmt.setText(" : " + arSalesRptData.getTotNetAmt());
        holder.ads_arslsRpt_mop.setText(" : " + arSalesRptData.getMop());
        // The shipping address is treated as HTML, so any tags in it are rendered as formatting
        // instead of appearing as raw text.
        holder.ads_arslsRpt_shippAdd.setText(Html.fromHtml(arSalesRptData.getShippingAddress()));
        // Visibility is set in both branches because rows are recycled; the SR BV text is only
        // written when its line is visible.
        if (type_str.equals("ARPackSalesReport")) {
            holder.ll91.setVisibility(View.VISIBLE);
            holder.ads_arslsRpt_totsrbv.setText(" : " + arSalesRptData.getTotSRBV());
        } else {
            holder.ll91.setVisibility(View.GONE);
        }
        // The listener is attached on each bind and captures this row's data, so the tap sends the
        // order number of the row that is currently shown.
        holder.ads_arslsRpt_invoiceno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject jsonObject = new JSONObject();
                try {
                    // The request body holds the order number under "Idno" and an empty "Pwd".
                    jsonObject.put("Idno", arSalesRptData.getOrderNo());
                    jsonObject.put("Pwd", "");
                    // A JSONException from the puts above skips the call, and nothing is shown to
                    // the user.
                    callWebservice(jsonObject, "GetIDEnc");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return arSalesRptDataArrayList.size();
    }

    // Requests a reference for the order and opens its invoice page in the browser
    private void callWebservice(JSONObject jsonObject, final String pdf_invoice) {
        JsonParser jsonParser = new JsonParser(context);
        // The method name is used both as the suffix of the server address and as the request tag;
        // the reply arrives as a raw string in backResponse.
        jsonParser.ParseVolleyJsonObject(Constants.SERVER_ADDRESS + pdf_invoice, pdf_invoice, 1, jsonObject, new Helper() {
            @Override
            public void backResponse(String response) {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(response);
                    // Both keys must be present: if either is missing, getString throws, the catch
                    // below only prints the trace, and no page opens.
                    String msg = jsonObject.getString("Msg");
                    String Message = jsonObject.getString("Message");
                    // Any other Msg value is ignored without a message, so the tap appears to do
                    // nothing.
                    if (msg.equals(Constants.SUCCESS)) {
                        // The returned Message value is appended unencoded as the refno query
                        // value.
                        String actual_Url = "https://www.vendor.example/SalesOrderInvoice-Mob.html?action=RP_Invoice&refno=" + Message;
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(actual_Url));
                        // The page opens in whichever app handles ACTION_VIEW for this URI,
                        // usually the browser.
                        context.startActivity(i);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Holds the report row's text views and the ll91 container that wraps the SR BV line.
     */
    public static class ArSalesViewHolder extends RecyclerView.ViewHolder {
        TextView ads_arslsRpt_sno, ads_arslsRpt_invoiceno, ads_arslsRpt_invoicedt, ads_arslsRpt_orderno, ads_arslsRpt_orderdt, ads_arslsRpt_ar, ads_arslsRpt_name,
                ads_arslsRpt_totqty, ads_arslsRpt_totbv, ads_arslsRpt_totbillamt, ads_arslsRpt_tottaxAmt, ads_arslsRpt_totnetAmt, ads_arslsRpt_mop,
                ads_arslsRpt_shippAdd, ads_arslsRpt_totsrbv;
        LinearLayout ll91;

        public ArSalesViewHolder(@NonNull View itemView) {
            super(itemView);
            ads_arslsRpt_sno = itemView.findViewById(R.id.ads_arslsRpt_sno);
            ads_arslsRpt_invoiceno = itemView.findViewById(R.id.ads_arslsRpt_invoiceno);
            ads_arslsRpt_invoicedt = itemView.findViewById(R.id.ads_arslsRpt_invoicedt);
            ads_arslsRpt_orderno = itemView.findViewById(R.id.ads_arslsRpt_orderno);
            ads_arslsRpt_orderdt = itemView.findViewById(R.id.ads_arslsRpt_orderdt);
            ads_arslsRpt_ar = itemView.findViewById(R.id.ads_arslsRpt_ar);
            ads_arslsRpt_name = itemView.findViewById(R.id.ads_arslsRpt_name);
            ads_arslsRpt_totqty = itemView.findViewById(R.id.ads_arslsRpt_totqty);
            ads_arslsRpt_totbv = itemView.findViewById(R.id.ads_arslsRpt_totbv);
            ads_arslsRpt_totbillamt = itemView.findViewById(R.id.ads_arslsRpt_totbillamt);
            ads_arslsRpt_tottaxAmt = itemView.findViewById(R.id.ads_arslsRpt_tottaxAmt);
            ads_arslsRpt_totnetAmt = itemView.findViewById(R.id.ads_arslsRpt_totnetAmt);
            ads_arslsRpt_mop = itemView.findViewById(R.id.ads_arslsRpt_mop);
            ads_arslsRpt_shippAdd = itemView.findViewById(R.id.ads_arslsRpt_shippAdd);
            ads_arslsRpt_totsrbv = itemView.findViewById(R.id.ads_arslsRpt_totsrbv);
            ll91 = itemView.findViewById(R.id.ll91);
        }
    }
}
