/*
 * Shows a searchable list of products that can be ordered, where each row has a quantity box and
 * an add button that writes an entry into a cart map. Both the displayed list and the cart map are
 * objects the caller passed in, so both are changed in place and the caller sees every change. The
 * constructor copies the initial products into a second list, and filter rebuilds the displayed
 * list from that copy. The count text view shows the cart size; it is refreshed on every bind and
 * after every successful add.
 */
package com.norbelor.alexworld.ADSModule.ADSMain.ADSAdapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.norbelor.alexworld.ADSModule.ADSModel.OrderManagerGetProductCartData;
import com.norbelor.alexworld.ADSModule.ADSModel.OrderManagerGetProductData;
import com.norbelor.alexworld.ADSModule.Utils.SessionManagerADS;
import com.norbelor.alexworld.Dialog.CallingDialogPage;
import com.norbelor.alexworld.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class AdsOrderManagerGetProductsAdapter extends RecyclerView.Adapter<AdsOrderManagerGetProductsAdapter.AdsOrderManagerGetProductsViewHolder> {
    private Context context;
    /**
     * The displayed rows, held by reference to the caller's list; filter clears and refills this
     * same object.
     */
    private ArrayList<OrderManagerGetProductData> orderManagerGetProductDataArrayList;
    /**
     * Full product set copied once in the constructor and used as the source for filter. Products
     * added to the caller's list after construction are not in this copy, so the next filter drops
     * them.
     */
    ArrayList<OrderManagerGetProductData> arraylist;
    /**
     * Cart shared with the caller, keyed by item code; its size is what the count text view shows.
     */
    private HashMap<String, OrderManagerGetProductCartData> stringOrderManagerGetProductCartDataHashMap;
    TextView ads_count_txt;
    int size;
    FloatingActionButton ads_ordermanger_fab;
    String balAmt;
    SessionManagerADS sessionManagerADS;
    public AdsOrderManagerGetProductsAdapter(Context context, ArrayList<OrderManagerGetProductData> orderManagerGetProductDataArrayList, HashMap<String, OrderManagerGetProductCartData> stringOrderManagerGetProductCartDataHashMap, TextView ads_count_txt, int size, FloatingActionButton ads_ordermanger_fab, String balAmt) {
        this.context = context;
        this.orderManagerGetProductDataArrayList = orderManagerGetProductDataArrayList;
        this.stringOrderManagerGetProductCartDataHashMap = stringOrderManagerGetProductCartDataHashMap;
        this.ads_count_txt = ads_count_txt;
        this.size = size;
        this.ads_ordermanger_fab = ads_ordermanger_fab;
        this.balAmt = balAmt;

        // The copy must be taken before any filter call, because filter empties the displayed list
        // first and this copy is then the only full set left.
        arraylist = new ArrayList<OrderManagerGetProductData>();
        sessionManagerADS = new SessionManagerADS(context);

        arraylist.addAll(orderManagerGetProductDataArrayList);
    }

    /**
     * Matches case-insensitively as a substring of either the item code or the item name. For
     * example, "abc" keeps a product with code "XABC12", and an empty string restores the whole
     * copy.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        // Cleared in both branches, so a query that matches nothing leaves an empty list.
        orderManagerGetProductDataArrayList.clear();
        if (charText.length() == 0) {
            orderManagerGetProductDataArrayList.addAll(arraylist);
        } else {
            for (OrderManagerGetProductData wp : arraylist) {
                if (wp.getItemCode().toLowerCase(Locale.getDefault()).contains(charText) || wp.getItemName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    orderManagerGetProductDataArrayList.add(wp);
                }
            }
        }
        // A full refresh is needed because any number of rows may have been added or removed.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public AdsOrderManagerGetProductsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ordermanagergetproducts_adapter, parent, false);
        return new AdsOrderManagerGetProductsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final AdsOrderManagerGetProductsViewHolder holder, final int position) {
        // Visibility is set in both branches because rows are recycled, and a row hidden for one
        // bind must not stay hidden for the next.
        if (sessionManagerADS.getSales().equals("ReqOrd")) {
            holder.ll7.setVisibility(View.VISIBLE);
        } else {
            holder.ll7.setVisibility(View.GONE);
        }

        // Refreshed on bind as well, so the count stays current after the list is filtered or
        // scrolled.
        ads_count_txt.setText(String.valueOf(stringOrderManagerGetProductCartDataHashMap.size()));
        final OrderManagerGetProductData orderManagerGetProductData = orderManagerGetProductDataArrayList.get(position);
        holder.orderMange_sno.setText(" : " + orderManagerGetProductData.getSno());
        holder.orderMange_itemcode.setText(" : " + orderManagerGetProductData.getItemCode());
        holder.orderMange_itemName.setText(" : " + orderManagerGetProductData.getItemName());
        // Price fields arrive as text, are parsed as doubles and rounded half up: "12.5" shows " :
        // 13". Text that is not numeric throws NumberFormatException here.
        holder.orderMange_mrp.setText(" : " + Math.round((Double.parseDouble(orderManagerGetProductData.getMrp()))));
        holder.orderMange_bv.setText(" : " + Math.round((Double.parseDouble(orderManagerGetProductData.getBv()))));
        holder.orderMange_rate.setText(" : " + Math.round((Double.parseDouble(orderManagerGetProductData.getRate()))));
        holder.orderMange_standard_pack.setText(" : " + Math.round((Double.parseDouble(orderManagerGetProductData.getStandardPack()))));
        holder.orderMange_availqty.setText(" : " + orderManagerGetProductData.getAvailqty());
        // A recycled row must not keep the quantity typed for another product.
        holder.qty_edt.setText("");


        // A new listener is attached on each bind and captures this row's product, so a recycled
        // row never adds the product it showed before.
        holder.getProduct_add_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty quantity, one that is not a whole number of at most 9 digits, or zero
                // is turned away here.
                if (holder.qty_edt.getText().toString().trim().equals("")) {
                    CallingDialogPage.dError((Activity) context, "Enter Quantity");
                } else if (!holder.qty_edt.getText().toString().trim().matches("\\d{1,9}")) {
                    // Allowing at most 9 digits keeps the parseInt below safe from overflow, since
                    // 999999999 is less than Integer.MAX_VALUE, 2147483647.
                    CallingDialogPage.dError((Activity) context, "Enter Valid Quantity");
                } else if (Integer.parseInt(holder.qty_edt.getText().toString().trim()) == 0) {
                    CallingDialogPage.dError((Activity) context, "Quantity should not 0");
                } else {
                    OrderManagerGetProductCartData orderManagerGetProductCartData = new OrderManagerGetProductCartData();
                    orderManagerGetProductCartData.setItemCode(orderManagerGetProductData.getItemCode());
                    orderManagerGetProductCartData.setItemName(orderManagerGetProductData.getItemName());
                    orderManagerGetProductCartData.setMrp(orderManagerGetProductData.getMrp());
                    orderManagerGetProductCartData.setBv(orderManagerGetProductData.getBv());
                    orderManagerGetProductCartData.setRate(orderManagerGetProductData.getRate());
                    orderManagerGetProductCartData.setStandardPack(orderManagerGetProductData.getStandardPack());
                    orderManagerGetProductCartData.setProductType(orderManagerGetProductData.getProductType());
                    orderManagerGetProductCartData.setPid(orderManagerGetProductData.getPid());
                    // The quantity is stored as text, exactly as it reads in the box.
                    orderManagerGetProductCartData.setQty(holder.qty_edt.getText().toString());
                    // Cart is keyed by item code, so re-adding an item replaces its quantity
                    stringOrderManagerGetProductCartDataHashMap.put(orderManagerGetProductData.getItemCode(), orderManagerGetProductCartData);
                    // Updated here because adding to the cart does not rebind any row.
                    ads_count_txt.setText(String.valueOf(stringOrderManagerGetProductCartDataHashMap.size()));
                    Toast.makeText(context, "Item added to cart", Toast.LENGTH_SHORT).show();
                    holder.qty_edt.setText("");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts only the filtered rows, not the full copy.
        return orderManagerGetProductDataArrayList.size();
    }

    /**
     * Holds each row's view lookups so that binding does not call findViewById again.
     */
    public static class AdsOrderManagerGetProductsViewHolder extends RecyclerView.ViewHolder {
        TextView orderMange_sno, orderMange_itemcode, orderMange_itemName, orderMange_mrp, orderMange_bv, orderMange_rate, orderMange_standard_pack,
                orderMange_availqty;
        EditText qty_edt;
        Button getProduct_add_btn;
        LinearLayout ll7;

        public AdsOrderManagerGetProductsViewHolder(@NonNull View itemView) {
            super(itemView);
            orderMange_sno = itemView.findViewById(R.id.orderMange_sno);
            orderMange_itemcode = itemView.findViewById(R.id.orderMange_itemcode);
            orderMange_itemName = itemView.findViewById(R.id.orderMange_itemName);
            orderMange_mrp = itemView.findViewById(R.id.orderMange_mrp);
            orderMange_bv = itemView.findViewById(R.id.orderMange_bv);
            orderMange_rate = itemView.findViewById(R.id.orderMange_rate);
            orderMange_standard_pack = itemView.findViewById(R.id.orderMange_standard_pack);
            qty_edt = itemView.findViewById(R.id.qty_edt);
            getProduct_add_btn = itemView.findViewById(R.id.getProduct_add_btn);
            orderMange_availqty = itemView.findViewById(R.id.orderMange_availqty);
            ll7 = itemView.findViewById(R.id.ll7);
        }
    }
}
