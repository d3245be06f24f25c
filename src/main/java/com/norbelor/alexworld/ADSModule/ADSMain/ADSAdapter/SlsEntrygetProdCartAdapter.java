/*
 * Shows a sales-entry cart as a list, one row per product held in a HashMap keyed by product code,
 * and keeps the running totals in two outside TextViews. Each bind recomputes totals over the
 * whole map and rewires the shared preview button. The plus, minus and delete actions all go
 * through servicecall, which builds a JSON request and posts it. The response callback rebuilds
 * the map from the returned array and restarts the cart activity with it, or finishes the screen
 * when the cart comes back empty. The Context must be an Activity, because the error dialog and
 * the finish calls cast it.
 */
package com.norbelor.alexworld.ADSModule.ADSMain.ADSAdapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.norbelor.alexworld.ADSModule.ADSMain.SalesEntryGetProductsCart;
import com.norbelor.alexworld.ADSModule.ADSMain.SalsGetProdPreview;
import com.norbelor.alexworld.ADSModule.ADSModel.SalsEntryGetProductsCartData;
import com.norbelor.alexworld.ADSModule.Utils.SessionManagerADS;
import com.norbelor.alexworld.Dialog.CallingDialogPage;
import com.norbelor.alexworld.R;
import com.norbelor.alexworld.Utils.Constants;
import com.norbelor.alexworld.Utils.Helper;
import com.norbelor.alexworld.Utils.JsonParser;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Row positions map onto the HashMap's key order, so rows follow hash order rather than the order
 * in which products were added.
 */
public class SlsEntrygetProdCartAdapter extends RecyclerView.Adapter<SlsEntrygetProdCartAdapter.SlsEntryProdCartViewHolder> {
    private Context context;
    /**
     * Keyed by product code, so a second entry with the same code replaces the first rather than
     * adding a row.
     */
    private HashMap<String, SalsEntryGetProductsCartData> cartDataHashMap;
    TextView totAmt, totBV;
    /**
     * The totals start from the constructor arguments but are reset and recomputed by
     * calculatedata on every bind, so the passed totAmt_db and totBV_db only last until the first
     * row is bound.
     */
    double totAmt_db, totBV_db, totMrp, totQty, inVidMrp, inVidQty;
    String regId, stateName;
    SessionManagerADS sessionManagerADS;
    Button salscartproducts_preview;

    /**
     * The two TextViews and the preview Button belong to the hosting screen; the adapter writes
     * totals into them and installs the preview click handler.
     */
    public SlsEntrygetProdCartAdapter(Context ctx, HashMap<String, SalsEntryGetProductsCartData> cartDataHashMap, String regId, String stateName, Button salscartproducts_preview,
                                      TextView totAmt, TextView totBV, double totAmt_db, double totBV_db) {
        this.context = ctx;
        this.cartDataHashMap = cartDataHashMap;
        sessionManagerADS = new SessionManagerADS(ctx);
        this.regId = regId;
        this.stateName = stateName;
        this.salscartproducts_preview = salscartproducts_preview;
        this.totAmt = totAmt;
        this.totBV = totBV;
        this.totAmt_db = totAmt_db;
        this.totBV_db = totBV_db;
    }

    @NonNull
    @Override
    public SlsEntrygetProdCartAdapter.SlsEntryProdCartViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This is where we inflate the layout (giving a look to our rows)
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = layoutInflater.inflate(R.layout.slsentrygetprodcarrt_adapter, parent, false);
        return new SlsEntrygetProdCartAdapter.SlsEntryProdCartViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SlsEntrygetProdCartAdapter.SlsEntryProdCartViewHolder holder, int position) {
        // Turns the position into a key through keySet().toArray(), which rebuilds the key array
        // on each bind; the result is valid only while the map is not changed between getItemCount
        // and binding.
        final SalsEntryGetProductsCartData salsEntryGetProductsCartData = cartDataHashMap.get(cartDataHashMap.keySet().toArray()[position]);
        // Recalculates totals over every cart entry, not just this row, so binding N rows repeats
        // the full sum N times but always leaves the totals consistent with the map.
        calculatedata(cartDataHashMap);
        holder.slsentrygetprodcart_sno_txt.setText(" : " + salsEntryGetProductsCartData.getSno());
        holder.slsentrygetprodcart_pcode_txt.setText(" : " + salsEntryGetProductsCartData.getProductCode());
        holder.slsentrygetprodcart_pname_txt.setText(" : " + salsEntryGetProductsCartData.getProductName());
        // MRP arrives as a decimal string and is shown rounded to a whole number, for example
        // "249.6" shows as 250; a non-numeric string throws NumberFormatException here.
        holder.slsentrygetprodcart_mrp_txt.setText(" : " + (Math.round(Double.parseDouble(salsEntryGetProductsCartData.getMrp()))));
        // The BV row appears only when the session has no UId and the row has a BV (a cart rebuilt
        // after plus or minus stores an empty BV).
        if (sessionManagerADS.getUId().equals("") && !salsEntryGetProductsCartData.getBv().equals("")) {
            holder.ll5.setVisibility(View.VISIBLE);
            holder.slsentrygetprodcart_bv_txt.setText(" : " + (Math.round(Double.parseDouble(salsEntryGetProductsCartData.getBv()))));
        } else {
            holder.ll5.setVisibility(View.GONE);
        }


        // The row inside ll8 is shown only for sessions whose sales mode is exactly "Sales", the
        // same test servicecall uses to choose the franchise request.
        if (sessionManagerADS.getSales().equals("Sales")) {
            holder.ll8.setVisibility(View.VISIBLE);
        } else {
            holder.ll8.setVisibility(View.GONE);
        }
        holder.slsentrygetprodcart_dp_txt.setText(" : " + (Math.round(Double.parseDouble(salsEntryGetProductsCartData.getDp()))));
        holder.slsentrygetprodcart_availQty_txt.setText(" : " + salsEntryGetProductsCartData.getAvailable_qty());

        // The quantity view holds the current quantity; plus and minus read it back from the view
        // rather than from the data object.
        holder.quantity.setText(salsEntryGetProductsCartData.getQty());

        holder.minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops at 1, so minus never sends a zero quantity; removing a line goes through
                // delete instead.
                if (Integer.parseInt(holder.quantity.getText().toString().trim()) > 1) {
                    int temp = Integer.parseInt(holder.quantity.getText().toString()) - 1;
                    // The view is not changed here; the new quantity shows only after the server
                    // response rebuilds the cart and restarts the activity.
                    servicecall("Update", salsEntryGetProductsCartData.getPid(), String.valueOf(temp), "Minus", holder);
                }
            }

        });

        holder.plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Allows increases only while the quantity is below the available stock, for
                // example quantity 4 with available 5 sends 5, but quantity 5 shows the error
                // dialog instead.
                if (Integer.parseInt(holder.quantity.getText().toString()) < Integer.parseInt(salsEntryGetProductsCartData.getAvailable_qty())) {
                    int temp = Integer.parseInt(holder.quantity.getText().toString()) + 1;
                    servicecall("Update", salsEntryGetProductsCartData.getPid(), String.valueOf(temp), "Plus", holder);
                } else {
                    CallingDialogPage.dError((Activity) context, "Availabile Quantity " + salsEntryGetProductsCartData.getAvailable_qty() + " Only");
                }
            }
        });

        holder.salscartitems_deleterow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Deletion needs confirmation; the request is sent only from the dialog's positive
                // button.
                showConfirmDialog("Are You Sure You Want to Delete " + salsEntryGetProductsCartData.getProductCode() + " ?", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        servicecall("Delete", salsEntryGetProductsCartData.getPid(), "", "Delete", holder);
                    }
                });

            }
        });

        // The preview button is shared by all rows, so each bind replaces its listener; the fields
        // are read when clicked, so the preview always gets the totals from the latest
        // calculatedata run.
        salscartproducts_preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, SalsGetProdPreview.class);
                i.putExtra("totAmt", totAmt_db);
                i.putExtra("totBv", totBV_db);
                i.putExtra("totMrp", totMrp);
                i.putExtra("regId", regId);
                i.putExtra("totQty", totQty);
                context.startActivity(i);
            }
        });

    }

    /**
     * Equals the map size, and it matches the positions onBindViewHolder resolves through the key
     * array.
     */
    @Override
    public int getItemCount() {
        // the recyclerView needs to know how much data we have to display
        return cartDataHashMap.size();
    }

    /**
     * Looks up every row view once when the holder is created, so binding only sets text,
     * visibility and listeners.
     */
    public static class SlsEntryProdCartViewHolder extends RecyclerView.ViewHolder {
        Button plus, minus;
        TextView quantity, slsentrygetprodcart_sno_txt, slsentrygetprodcart_pcode_txt,
                slsentrygetprodcart_pname_txt, slsentrygetprodcart_mrp_txt, slsentrygetprodcart_bv_txt, slsentrygetprodcart_dp_txt, slsentrygetprodcart_availQty_txt;
        ImageView salscartitems_deleterow;
        LinearLayout ll5, ll8;

        public SlsEntryProdCartViewHolder(View itemView) {
            super(itemView);

            plus = (Button) itemView.findViewById(R.id.slscartitems_plus);
            minus = (Button) itemView.findViewById(R.id.slscartitems_minus);
            quantity = (TextView) itemView.findViewById(R.id.slscartitems_quantity);
            salscartitems_deleterow = (ImageView) itemView.findViewById(R.id.salscartitems_deleterow);
            slsentrygetprodcart_sno_txt = (TextView) itemView.findViewById(R.id.slsentrygetprodcart_sno_txt);
            slsentrygetprodcart_pcode_txt = (TextView) itemView.findViewById(R.id.slsentrygetprodcart_pcode_txt);
            slsentrygetprodcart_pname_txt = (TextView) itemView.findViewById(R.id.slsentrygetprodcart_pname_txt);
            slsentrygetprodcart_mrp_txt = (TextView) itemView.findViewById(R.id.slsentrygetprodcart_mrp_txt);
            slsentrygetprodcart_bv_txt = (TextView) itemView.findViewById(R.id.slsentrygetprodcart_bv_txt);
            slsentrygetprodcart_dp_txt = (TextView) itemView.findViewById(R.id.slsentrygetprodcart_dp_txt);
            slsentrygetprodcart_availQty_txt = (TextView) itemView.findViewById(R.id.slsentrygetprodcart_availQty_txt);

            // ll5 wraps the BV row and ll8 the row shown only in Sales mode; onBindViewHolder
            // toggles both.
            ll5 = (LinearLayout) itemView.findViewById(R.id.ll5);
            ll8 = (LinearLayout) itemView.findViewById(R.id.ll8);

        }
    }

    /**
     * Sums over the map passed in, which is the adapter's own map when called from
     * onBindViewHolder; an empty map leaves every total at 0.
     */
    public void calculatedata(HashMap<String, SalsEntryGetProductsCartData> cartDataHashMap) {
        totAmt_db = 0;
        totBV_db = 0;
        totMrp = 0;
        totQty = 0;

        for (HashMap.Entry<String, SalsEntryGetProductsCartData> entry : cartDataHashMap.entrySet()) {
            SalsEntryGetProductsCartData salsEntryGetProductsCartData = entry.getValue();
            // The amount total adds the server's TotalDP line totals, and the BV total adds
            // TotalBV, rather than computing them from price and quantity.
            totAmt_db = totAmt_db + (Double.parseDouble(salsEntryGetProductsCartData.getTotAmt()));
            totBV_db = totBV_db + (Double.parseDouble(salsEntryGetProductsCartData.getTotBV()));
            // The MRP total is computed here as quantity times unit MRP, for example lines of 2 x
            // 100 and 1 x 50 give 250 with totQty 3.
            inVidMrp = (Double.parseDouble(salsEntryGetProductsCartData.getQty())) * (Double.parseDouble(salsEntryGetProductsCartData.getMrp()));
            totMrp = totMrp + inVidMrp;
            totQty = totQty + (Double.parseDouble(salsEntryGetProductsCartData.getQty()));
        }
        // The TextViews show rounded totals, while the unrounded doubles are what the preview
        // screen receives.
        totAmt.setText("Total Amount : " + (Math.round(totAmt_db)));
        totBV.setText("Total BV : " + (Math.round(totBV_db)));
    }

    /**
     * state is the action the server receives ("Update" or "Delete"); service is the local mode
     * that decides the quantity field.
     */
    private void servicecall(String state, String pcode, String qty, String service, SlsEntryProdCartViewHolder holder) {
        JSONObject object = new JSONObject();


        try {
            // Sales mode sends the order as from a franchise with the session's franchise id;
            // otherwise it goes as a stores package with Fcode "0".
            if (sessionManagerADS.getSales().equals("Sales")) {
                object.put("orderfrom", "Franchise");
                object.put("salesto", "member");
                object.put("Fcode", sessionManagerADS.getFID());
            } else {
                object.put("orderfrom", "StoresPackage");
                object.put("salesto", "Member");
                object.put("Fcode", "0");
            }

            object.put("action", state);
            object.put("pcode", pcode);
            // A delete always sends quantity 0, whatever qty holds, because the delete path passes
            // an empty string.
            if (service.equals("Delete")) {
                object.put("qty", 0);
            } else {
                object.put("qty", qty);
            }
            object.put("sessionid", sessionManagerADS.getSId());
            object.put("UID", sessionManagerADS.getUId());
            object.put("Regid", regId);
            object.put("DState", stateName);
            // The same endpoint handles add, update and delete; the action field tells them apart.
            String productAdddeleteupdate = Constants.ADS_SALES_ADDDEL;
            callServiceForAddProduct(productAdddeleteupdate, object, service, qty, holder, state);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void callServiceForAddProduct(String productAdddeleteupdate, JSONObject object, String service, String qty, SlsEntryProdCartViewHolder holder, String state) {
        JsonParser jsonParser = new JsonParser(context);
        // Posts to the server address plus the endpoint path; the path is also passed along and
        // checked again in the callback to pick the response handling.
        jsonParser.ParseVolleyJsonObject(Constants.SERVER_ADDRESS + productAdddeleteupdate, productAdddeleteupdate, Request.Method.POST, object, new Helper() {
            @Override
            public void backResponse(final String response) {
                if (productAdddeleteupdate.equals(Constants.ADS_SALES_ADDDEL)) {
                    try {
                        // The map is emptied before parsing, so the cart is rebuilt only from the
                        // response.
                        cartDataHashMap.clear();
                        JSONArray jsonArray = new JSONArray(response);
                        // The first element's Pid works as an empty-cart marker: a value of 0 or
                        // below means no items remain, and an empty array throws at
                        // getJSONObject(0) and lands in the catch.
                        if (Integer.parseInt(jsonArray.getJSONObject(0).getString("Pid")) > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                SalsEntryGetProductsCartData salsEntryGetProductsCartData = new SalsEntryGetProductsCartData();
                                // Serial numbers follow the response order starting at 1, not the
                                // map's hash order, so the displayed S.No can differ from the row
                                // order.
                                salsEntryGetProductsCartData.setSno(String.valueOf(i + 1));
                                salsEntryGetProductsCartData.setProductCode(jsonObject.getString("pcode"));
                                salsEntryGetProductsCartData.setProductName(jsonObject.getString("PName"));
                                salsEntryGetProductsCartData.setMrp(jsonObject.getString("MRP"));
                                salsEntryGetProductsCartData.setDp(jsonObject.getString("DP"));
                                // BV is kept only after a delete; after plus or minus it is stored
                                // empty, which hides the BV row on the next screen.
                                if (state.equals("Delete")) {
                                    salsEntryGetProductsCartData.setBv(jsonObject.getString("BV"));
                                } else {
                                    salsEntryGetProductsCartData.setBv("");
                                }
                                salsEntryGetProductsCartData.setAvailable_qty(jsonObject.getString("AvailQty"));
                                salsEntryGetProductsCartData.setQty(jsonObject.getString("Qty"));
                                salsEntryGetProductsCartData.setPid(jsonObject.getString("Pid"));
                                salsEntryGetProductsCartData.setTotAmt(jsonObject.getString("TotalDP"));
                                salsEntryGetProductsCartData.setTotBV(jsonObject.getString("TotalBV"));
                                // Keyed by product code, so duplicate codes in the response
                                // collapse to the last one while its sno still shows its array
                                // position.
                                cartDataHashMap.put(salsEntryGetProductsCartData.getProductCode(), salsEntryGetProductsCartData);
                            }

                            // Saves the raw response and item count through the session manager
                            // under the "CartAdapter" tag.
                            sessionManagerADS.storeSlsFABSIZE(response, "CartAdapter", cartDataHashMap.size());

                            // The flag is set before the restart so the new cart screen can see
                            // the order changed; the current activity is then finished so only one
                            // cart screen remains.
                            Constants.ADS_SLSENTRYBACk_ORD = true;
                            Intent i = new Intent(context, SalesEntryGetProductsCart.class);
                            i.putExtra("SalsCartData", cartDataHashMap);
                            i.putExtra("regId", regId);
                            i.putExtra("stateName", stateName);
                            context.startActivity(i);
                            ((Activity) context).finish();

                        } else {
                            // With an empty cart the other flag is set and the screen just closes
                            // without a new cart activity.
                            Constants.ADS_SLSENTRY_ORD = true;
                            ((Activity) context).finish();

                        }
                    } catch (JSONException e) {
                        // A parse failure is only logged, but the map has already been cleared by
                        // then.
                        e.printStackTrace();
                    }
                }
            }

        });

    }


    /**
     * Builds a yes/no dialog that cannot be dismissed by back or outside taps; only the positive
     * button runs the given listener, and the negative button just closes it.
     */
    public void showConfirmDialog(String msg, DialogInterface.OnClickListener pbtnListener) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(android.R.string.yes,
                        pbtnListener
                )
                .setNegativeButton(android.R.string.no,
                        null
                );

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }


}
