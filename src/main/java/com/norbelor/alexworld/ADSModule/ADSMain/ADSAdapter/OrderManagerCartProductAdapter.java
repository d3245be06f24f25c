/*
 * Shows a cart of order items and lets the user change quantities or delete rows, while keeping
 * the totals and a stored copy of the cart up to date. The items sit in a map keyed by item code.
 * Each bind finds its item by position in the map's key order, fills the row, and recomputes the
 * totals into the three TextViews passed in. The plus and minus buttons and the delete dialog
 * replace or remove the map entry, rebuild a JSON array of every item and pass it to
 * SessionManagerADS with the map size. The preview button starts OrderManagerCartProduPreview with
 * the current totals, the balance string and a smaller JSON array holding only PID and quantity.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norbelor.alexworld.ADSModule.ADSMain.OrderManagerCartProduPreview;
import com.norbelor.alexworld.ADSModule.ADSModel.OrderManagerGetProductCartData;
import com.norbelor.alexworld.ADSModule.Utils.SessionManagerADS;
import com.norbelor.alexworld.R;
import com.norbelor.alexworld.Utils.Constants;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderManagerCartProductAdapter extends RecyclerView.Adapter<OrderManagerCartProductAdapter.OrderProductCartDataViewHolder>
{
    private Context context;
    Button cartproducts_preview;
    /**
     * Keyed by item code; this is the reference the caller passed in, so edits made here show in
     * the caller's map until refreshMap swaps in another map.
     */
    private HashMap<String,OrderManagerGetProductCartData> orderManagerGetProductCartDataArrayList;
    TextView totQty_txt ,totBv_txt, totValue_txt;
    /**
     * The constructor's values are overwritten by calculatedata on the first bind; the preview
     * intent sends whatever these hold when it is clicked.
     */
    double totQty, totBv, totValue;
    String bal_amt;
    int val;
    /**
     * Shared by all rows and both buttons; each click first re-reads it from that row's quantity
     * text, so no value carries over from one row to another.
     */
    int addMinusItem;
    SessionManagerADS sessionManagerADS;

    public OrderManagerCartProductAdapter(Context context, HashMap<String,OrderManagerGetProductCartData> orderManagerGetProductCartDataArrayList, TextView totQty_txt, TextView totBv_txt, TextView totValue_txt, Button cartproducts_preview, double totQty, double totBv, double totValue, String bal_amt)
    {
        this.context = context;
        this.orderManagerGetProductCartDataArrayList = orderManagerGetProductCartDataArrayList;
        this.totQty_txt = totQty_txt;
        this.totBv_txt = totBv_txt;
        this.totValue_txt = totValue_txt;
        sessionManagerADS = new SessionManagerADS(context);
        this.cartproducts_preview = cartproducts_preview;
        this.totQty = totQty;
        this.totBv = totBv;
        this.totValue = totValue;
        this.bal_amt = bal_amt;
    }

    @NonNull
    @Override
    public OrderManagerCartProductAdapter.OrderProductCartDataViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i)
    {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cartgetproducts_adapter,viewGroup,false);
        return new OrderManagerCartProductAdapter.OrderProductCartDataViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderManagerCartProductAdapter.OrderProductCartDataViewHolder holder, final int position)
    {
        // The position picks the key at that index in the map's current iteration order, and the
        // key array is rebuilt on every bind; a HashMap keeps no set order, so rows appear in
        // whatever order the map iterates.
        final OrderManagerGetProductCartData orderManagerGetProductCartData = orderManagerGetProductCartDataArrayList.get(orderManagerGetProductCartDataArrayList.keySet().toArray()[position]);
        holder.cartproducts_itemmcode.setText(" : "+orderManagerGetProductCartData.getItemCode());
        holder.cartproducts_itemName.setText(" : "+orderManagerGetProductCartData.getItemName());
        holder.cartproducts_prodType.setText(" : "+orderManagerGetProductCartData.getProductType());
        // Price and BV values are stored as strings; Math.round shows "149.6" as 150, and a
        // non-numeric string throws NumberFormatException.
        holder.cartproducts_mrp.setText(" : "+Math.round(Double.parseDouble(orderManagerGetProductCartData.getMrp())));
        holder.cartproducts_bv.setText(" : "+Math.round(Double.parseDouble(orderManagerGetProductCartData.getBv())));
        holder.cartproducts_rate.setText(" : "+Math.round(Double.parseDouble(orderManagerGetProductCartData.getRate())));
        // The quantity is shown exactly as stored because the minus and plus handlers read it back
        // with Integer.parseInt; text such as "2.0" would make them throw.
        holder.adapter_cartitems_quantity_mem.setText(orderManagerGetProductCartData.getQty());
        // Recomputes the totals over the whole map on every bind, so the footer stays current even
        // when only one row is redrawn.
        calculatedata(orderManagerGetProductCartDataArrayList);

        // The one preview button gets a new listener on every bind and the last one set is kept;
        // each listener reads the fields and the map at click time, so they all behave the same.
        cartproducts_preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context,OrderManagerCartProduPreview.class);
                i.putExtra("totQty",totQty);
                i.putExtra("totBv",totBv);
                i.putExtra("totValue",totValue);
                i.putExtra("BalAmt",bal_amt);
                // The item array is sent as its JSON text, for example
                // [{"Id":…,"PID":…,"Qty":"2"}], next to the three totals and the balance string.
                i.putExtra("ArrayData",calculatedataForCheck(orderManagerGetProductCartDataArrayList).toString());
                context.startActivity(i);
            }
        });
        holder.adapter_cartitems_minus_mem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                int idAvai=Integer.parseInt(holder.adapter_cartitems_quantity_mem.getText().toString());
                // Minus does nothing at a quantity of 1, so a row can only leave the cart through
                // the delete icon.
                if(idAvai>1)
                {
                    addMinusItem = Integer.parseInt(holder.adapter_cartitems_quantity_mem.getText().toString());
                    addMinusItem--;
                holder.adapter_cartitems_quantity_mem.setText(Integer.toString(addMinusItem));

                // A new object copies every field of the item captured at bind time and adds the
                // new quantity. It replaces the entry under the same item code, so the map size
                // does not change.
                OrderManagerGetProductCartData orderManagerGetProductCartData1 = new OrderManagerGetProductCartData();
                orderManagerGetProductCartData1.setItemCode(orderManagerGetProductCartData.getItemCode());
                orderManagerGetProductCartData1.setItemName(orderManagerGetProductCartData.getItemName());
                orderManagerGetProductCartData1.setMrp(orderManagerGetProductCartData.getMrp());
                orderManagerGetProductCartData1.setBv(orderManagerGetProductCartData.getBv());
                orderManagerGetProductCartData1.setRate(orderManagerGetProductCartData.getRate());
                orderManagerGetProductCartData1.setStandardPack(orderManagerGetProductCartData.getStandardPack());
                orderManagerGetProductCartData1.setProductType(orderManagerGetProductCartData.getProductType());
                orderManagerGetProductCartData1.setPid(orderManagerGetProductCartData.getPid());
                orderManagerGetProductCartData1.setQty(String.valueOf(addMinusItem));
                orderManagerGetProductCartDataArrayList.put(orderManagerGetProductCartData.getItemCode(),orderManagerGetProductCartData1);
                // Order matters: the totals are recomputed from the updated map, then the full
                // item array is rebuilt from that same map and stored.
                calculatedata(orderManagerGetProductCartDataArrayList);
                 final JSONArray dbValue = setandDataToSession(orderManagerGetProductCartDataArrayList);
                Constants.ADS_SESSION_ORD = true;

                // Every change stores the whole rebuilt cart under the "CartAdapter" tag along
                // with the number of item codes, for example 3 for three distinct items.
                sessionManagerADS.storeFABSIZE(dbValue,"CartAdapter", orderManagerGetProductCartDataArrayList.size());
                }
            }
        });

        holder.adapter_cartitems_plus_mem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // No upper limit is checked; a quantity of 3 becomes 4, and the entry, totals and
                // stored cart are updated the same way as for minus.
                addMinusItem = Integer.parseInt(holder.adapter_cartitems_quantity_mem.getText().toString());
                addMinusItem++;
                holder.adapter_cartitems_quantity_mem.setText(Integer.toString(addMinusItem));
                OrderManagerGetProductCartData orderManagerGetProductCartData1 = new OrderManagerGetProductCartData();
                orderManagerGetProductCartData1.setItemCode(orderManagerGetProductCartData.getItemCode());
                orderManagerGetProductCartData1.setItemName(orderManagerGetProductCartData.getItemName());
                orderManagerGetProductCartData1.setMrp(orderManagerGetProductCartData.getMrp());
                orderManagerGetProductCartData1.setBv(orderManagerGetProductCartData.getBv());
                orderManagerGetProductCartData1.setRate(orderManagerGetProductCartData.getRate());
                orderManagerGetProductCartData1.setStandardPack(orderManagerGetProductCartData.getStandardPack());
                orderManagerGetProductCartData1.setProductType(orderManagerGetProductCartData.getProductType());
                orderManagerGetProductCartData1.setPid(orderManagerGetProductCartData.getPid());
                orderManagerGetProductCartData1.setQty(String.valueOf(addMinusItem));
                orderManagerGetProductCartDataArrayList.put(orderManagerGetProductCartData.getItemCode(),orderManagerGetProductCartData1);
                calculatedata(orderManagerGetProductCartDataArrayList);
                final JSONArray dbValue = setandDataToSession(orderManagerGetProductCartDataArrayList);
                Constants.ADS_SESSION_ORD = true;
                sessionManagerADS.storeFABSIZE(dbValue,"CartAdapter", orderManagerGetProductCartDataArrayList.size());
            }
        });

        holder.cartproducts_deleterow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // Only the Yes button runs this removal; the No button has a null listener and
                // just closes the dialog.
                showConfirmDialog("Are You Sure You Want to Delete?", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Removes the entry by item code, the same key the plus and minus handlers
                        // write under.
                        orderManagerGetProductCartDataArrayList.remove(orderManagerGetProductCartData.getItemCode());
                        if(orderManagerGetProductCartDataArrayList.size()>0) {
                            // refreshMap redraws every row and recomputes the totals before the
                            // smaller cart is stored.
                            refreshMap(orderManagerGetProductCartDataArrayList);
                            JSONArray dbValue = setandDataToSession(orderManagerGetProductCartDataArrayList);
                            Constants.ADS_SESSION_ORD = true;
                            sessionManagerADS.storeFABSIZE(dbValue, "CartAdapter", orderManagerGetProductCartDataArrayList.size());
                        }
                        else
                        {
                            // Cart is empty now: clear the stored cart and close the screen
                            orderManagerGetProductCartDataArrayList.clear();
                            // An empty cart sets ADS_ORDERMANAGER instead of ADS_SESSION_ORD and
                            // stores an empty array with size 0; the finish call casts the
                            // adapter's context, so that context must be an Activity.
                            Constants.ADS_ORDERMANAGER=true;
                            JSONArray dbValue = new JSONArray();
                            sessionManagerADS.storeFABSIZE(dbValue, "CartAdapter", 0);
                            ((Activity) context).finish();
                        }
                    }});
            }
        });
    }

    /**
     * Makes the given map the adapter's data (it may be a different map), redraws all rows, then
     * recomputes the footer totals from it.
     */
    public void refreshMap(HashMap<String,OrderManagerGetProductCartData> orderManagerGetProductCartDataArrayList)
    {
        this.orderManagerGetProductCartDataArrayList = orderManagerGetProductCartDataArrayList;
        notifyDataSetChanged();
        calculatedata(this.orderManagerGetProductCartDataArrayList);
    }

    /**
     * Builds the preview payload: one object per item with the session's FID as Id, plus PID and
     * Qty. An item that throws JSONException is skipped and the others are still added.
     */
    private JSONArray calculatedataForCheck(HashMap<String,OrderManagerGetProductCartData> orderList)
    {
        JSONArray dbValue = new JSONArray();
        for(Map.Entry<String, OrderManagerGetProductCartData> entry : orderList.entrySet())
        {
            OrderManagerGetProductCartData orderlistdata = entry.getValue();
            JSONObject JO = new JSONObject();
            try
            {
                JO.put("Id",sessionManagerADS.getFID());
                JO.put("PID",orderlistdata.getPid());
                JO.put("Qty",orderlistdata.getQty());
                dbValue.put(JO);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return dbValue;
    }

    /**
     * Builds the stored form of the cart, with every field of each item. Unlike
     * calculatedataForCheck, the try wraps the whole loop, so a JSONException stops it and returns
     * only the items added so far.
     */
    private JSONArray setandDataToSession(HashMap<String, OrderManagerGetProductCartData> orderList)
    {
        JSONArray dbValue = new JSONArray();
        try {
            for (Map.Entry<String, OrderManagerGetProductCartData> entry : orderList.entrySet()) {
                OrderManagerGetProductCartData orderlistdata = entry.getValue();
                JSONObject JO = new JSONObject();
                JO.put("Pcode",orderlistdata.getItemCode());
                JO.put("pid",orderlistdata.getPid());
                JO.put("Name",orderlistdata.getItemName());
                JO.put("productType",orderlistdata.getProductType());
                JO.put("MRP",orderlistdata.getMrp());
                JO.put("BV",orderlistdata.getBv());
                JO.put("PurchasePrice",orderlistdata.getRate());
                JO.put("StandardPack",orderlistdata.getStandardPack());
                JO.put("Qty",orderlistdata.getQty());
                dbValue.put(JO);
            }
        } catch (JSONException e) {

        }
        return dbValue;
    }

    /**
     * Sums quantity, quantity × BV and quantity × rate over every item. For example, qty 2, BV 10,
     * rate 99.5 plus qty 1, BV 5, rate 50 gives a quantity of 3, BV of 25 and value of 249.0.
     * Quantity and BV are shown rounded and value as a raw double; an empty map shows zeros.
     */
    public void calculatedata(HashMap<String, OrderManagerGetProductCartData> orderList)
    {
        totQty = 0.0;
        totBv = 0.0;
        totValue = 0.0;

        for(Map.Entry<String, OrderManagerGetProductCartData> entry : orderList.entrySet())
        {
            OrderManagerGetProductCartData orderlistdata = entry.getValue();
            totQty += Double.parseDouble(orderlistdata.getQty());
            totBv += Double.parseDouble(orderlistdata.getQty()) * Double.parseDouble(orderlistdata.getBv());
            totValue += Double.parseDouble(orderlistdata.getQty()) * Double.parseDouble(orderlistdata.getRate());
        }
        totQty_txt.setText("Total Quantity : "+Math.round(totQty));
        totBv_txt.setText("Total BV : "+Math.round(totBv));
        totValue_txt.setText("Total Value : "+totValue);
    }

    public void showConfirmDialog(String message, DialogInterface.OnClickListener yesListener)
    {
        // The dialog cannot be dismissed with the back button or an outside touch, so the user
        // must pick Yes, which runs yesListener, or No, which only closes it.
        new AlertDialog.Builder(context).setMessage(message).setCancelable(false).setPositiveButton(android.R.string.yes, yesListener).setNegativeButton(android.R.string.no,null).show();
    }

    @Override
    public int getItemCount()
    {
        return orderManagerGetProductCartDataArrayList.size();
    }

    /**
     * Finds the row's views once per created row so later binds reuse them; the quantity, minus
     * and plus views use ids whose spelling differs from their field names.
     */
    public static class OrderProductCartDataViewHolder extends RecyclerView.ViewHolder
    {
        TextView cartproducts_itemmcode, cartproducts_itemName,cartproducts_prodType,cartproducts_mrp,
                cartproducts_bv,cartproducts_rate,adapter_cartitems_quantity_mem;
        ImageView cartproducts_deleterow;
        Button adapter_cartitems_minus_mem, adapter_cartitems_plus_mem;
        public OrderProductCartDataViewHolder(View itemView)
        {
            super(itemView);

            cartproducts_itemmcode = (TextView) itemView.findViewById(R.id.cartproducts_itemmcode);
            cartproducts_itemName = (TextView) itemView.findViewById(R.id.cartproducts_itemName);
            cartproducts_prodType = (TextView) itemView.findViewById(R.id.cartproducts_prodType);
            cartproducts_mrp = (TextView) itemView.findViewById(R.id.cartproducts_mrp);
            cartproducts_bv = (TextView) itemView.findViewById(R.id.cartproducts_bv);
            cartproducts_rate = (TextView) itemView.findViewById(R.id.cartproducts_rate);
            cartproducts_deleterow = (ImageView) itemView.findViewById(R.id.cartproducts_deleterow);
            adapter_cartitems_quantity_mem = (TextView) itemView.findViewById(R.id.adapter_Ordecartitems_quantity_mem);
            adapter_cartitems_minus_mem = (Button) itemView.findViewById(R.id.adapter_Ordecartitems_minus);
            adapter_cartitems_plus_mem = (Button) itemView.findViewById(R.id.adapter_Ordecartitems_plus_mem);
        }
    }
}
