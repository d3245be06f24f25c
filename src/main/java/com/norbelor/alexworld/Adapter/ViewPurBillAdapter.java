/*
 * Lists purchase or sales bills and lets the user open an invoice page for some of them. Binding
 * shows the bill fields and rounds both BV values to whole numbers. Invoice numbers that do not
 * start with "ALW" are drawn underlined in red. When tapped, they send the order number to the
 * GetIDEnc service, and on a success reply the returned id goes into an invoice page address
 * opened with ACTION_VIEW. Other invoice numbers are black and not clickable.
 */
package com.norbelor.alexworld.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norbelor.alexworld.Model.ViewPurBillData;
import com.norbelor.alexworld.R;
import com.norbelor.alexworld.Utils.Constants;
import com.norbelor.alexworld.Utils.Helper;
import com.norbelor.alexworld.Utils.JsonParser;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

//This is for view purchase or sales bill
public class ViewPurBillAdapter extends RecyclerView.Adapter<ViewPurBillAdapter.ViewViewHolder> {

    Context context;
    /**
     * The caller's list itself; the adapter never changes it.
     */
    ArrayList<ViewPurBillData> viewPurBillDataArrayList;


    public ViewPurBillAdapter(Context context, ArrayList<ViewPurBillData> viewPurBillDataArrayList) {
        this.context = context;
        this.viewPurBillDataArrayList = viewPurBillDataArrayList;
    }

    //inflate the layout
    @NonNull
    @Override
    public ViewPurBillAdapter.ViewViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewpurbill_adapter, parent, false);
        ViewPurBillAdapter.ViewViewHolder vha = new ViewPurBillAdapter.ViewViewHolder(view);
        return vha;
    }

    //bind the values from model class
    @Override
    public void onBindViewHolder(@NonNull ViewViewHolder holder, int position) {
        final ViewPurBillData data = viewPurBillDataArrayList.get(position);
        holder.view_sno.setText(" : " + data.getSNo());
        holder.view_invoiceno.setText(" : " + data.getInvoiceNo());
        holder.view_invoicedate.setText(" : " + data.getInvDate());
        // Parsed as a double and rounded: "12.5" shows 13 and "12.4" shows 12. Non-numeric text
        // throws NumberFormatException. SRBV below is treated the same way, while the net amount
        // is shown as given.
        holder.view_bv.setText(" : " + Math.round(Double.parseDouble(data.getBV())));
        holder.view_netamount.setText(" : " + data.getNetAmt());
        holder.view_srbv.setText(" : " + Math.round(Double.parseDouble(data.getSRBV())));

        //for view the invoice bill
        if (!data.getInvoiceNo().startsWith("ALW")) {
            holder.view_invoiceno.setPaintFlags(holder.view_invoiceno.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            // Red marks the invoice numbers that can be tapped.
            holder.view_invoiceno.setTextColor(context.getResources().getColor(R.color.red));
            holder.view_invoiceno.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JSONObject q = new JSONObject();
                    try {
                        // The order number, not the invoice number, is sent as the id.
                        q.put("Idno", data.getOrdNo());
                        q.put("Pwd", "");
                        callWebservice(q, "GetIDEnc");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            // Black for numbers that have no invoice page.
            holder.view_invoiceno.setTextColor(context.getResources().getColor(R.color.black));
            // A recycled row may still have an invoice row's underline and click.
            holder.view_invoiceno.setPaintFlags(holder.view_invoiceno.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
            holder.view_invoiceno.setOnClickListener(null);
        }

    }

    //get item count
    @Override
    public int getItemCount() {
        return viewPurBillDataArrayList.size();
    }


    //initialize the view
    public static class ViewViewHolder extends RecyclerView.ViewHolder {
        TextView view_sno, view_invoiceno, view_invoicedate, view_bv, view_netamount, view_srbv;

        public ViewViewHolder(@NonNull View itemView) {
            super(itemView);

            view_sno = itemView.findViewById(R.id.view_sno);
            view_invoiceno = itemView.findViewById(R.id.view_invoiceno);
            view_invoicedate = itemView.findViewById(R.id.view_invoicedate);
            view_bv = itemView.findViewById(R.id.view_bv);
            view_netamount = itemView.findViewById(R.id.view_netamount);
            view_srbv = itemView.findViewById(R.id.view_srbv);

        }
    }

    //method for web service calling
    private void callWebservice(JSONObject q, final String Service) {

        String URL_WS = Constants.SERVER_ADDRESS + Service;
        // Each call builds a new parser; the reply comes back through Helper.backResponse as a raw
        // string.
        new JsonParser(context).ParseVolleyJsonObject(URL_WS, Service, 1, q, new Helper() {
            @Override
            public void backResponse(String response) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A missing key throws JSONException, which is only printed, so nothing opens.
                    String Msg = jsonObject.getString("Msg");
                    String id = jsonObject.getString("Message");
                    // Any other Msg value leaves the screen as it is.
                    if (Msg.equals(Constants.SUCCESS)) {
                        // The id from "Message" becomes the refno value of the invoice page
                        // address.
                        String url = "https://www.portal.example/SalesOrderInvoice-Mob.html?action=RP_Invoice&refno=" + id;
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        // ACTION_VIEW on an https address hands the page to a browser or similar
                        // app.
                        context.startActivity(intent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
