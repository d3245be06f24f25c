/*
 * Shows a searchable list of products, one row each with price figures, available stock, a
 * quantity box and an add button, and sends the typed quantity to the server as a cart request.
 * filter rebuilds the displayed list in place from a backup copy made in the constructor. Pressing
 * add checks the quantity, builds a JSON request from session values plus the registration id and
 * state given to the constructor, and posts it through JsonParser. The response is written into
 * the cart map the caller passed in, keyed by product code, and the count TextView shows that
 * map's size.
 */
package com.norbelor.alexworld.ADSModule.ADSMain.ADSAdapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norbelor.alexworld.ADSModule.ADSModel.SalsEntryGetProductsCartData;
import com.norbelor.alexworld.ADSModule.ADSModel.SalsGetProductsdata;
import com.norbelor.alexworld.ADSModule.Utils.SessionManagerADS;
import com.norbelor.alexworld.Dialog.CallingDialogPage;
import com.norbelor.alexworld.R;
import com.norbelor.alexworld.Utils.Constants;
import com.norbelor.alexworld.Utils.Helper;
import com.norbelor.alexworld.Utils.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SalsEntryGetproductsAdapter extends RecyclerView.Adapter<SalsEntryGetproductsAdapter.SalsEntrygetProductViewHolder> {
    private Context context;
    /**
     * This is the caller's own list object, not a copy, so clearing and refilling it in filter
     * also changes the list the caller holds.
     */
    private ArrayList<SalsGetProductsdata> salsGetProductsdataArrayList;
    /**
     * Unfiltered source for filter; in this class it is filled only in the constructor.
     */
    ArrayList<SalsGetProductsdata> arraylist;
    /**
     * Keyed by product code, so adding the same product again replaces its entry and the size
     * counts distinct products.
     */
    HashMap<String, SalsEntryGetProductsCartData> cartDataHashMap;
    TextView count;
    /**
     * Sent with every request as Regid and DState.
     */
    String regId,stateName;
    SessionManagerADS sessionManagerADS;

    public SalsEntryGetproductsAdapter(Context context, ArrayList<SalsGetProductsdata> salsGetProductsdataArrayList,HashMap<String, SalsEntryGetProductsCartData> cartDataHashMap,TextView count,String regId,String stateName) {
        this.context = context;
        this.salsGetProductsdataArrayList = salsGetProductsdataArrayList;
        this.cartDataHashMap = cartDataHashMap;
        this.count = count;
        this.regId = regId;
        this.stateName =stateName;
        sessionManagerADS = new SessionManagerADS(context);


        // Note that in the constructor we have added all elements from our our data list  to a new arraylist i.e : arraylist
        arraylist = new ArrayList<SalsGetProductsdata>();
        arraylist.addAll(salsGetProductsdataArrayList);
    }

    /**
     * Matches a case-insensitive substring of either the product code or the name, e.g. "ab" keeps
     * a product with code "XAB1".
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        // The backup is a separate list, so clearing the displayed list leaves the full set
        // available for rebuilding.
        salsGetProductsdataArrayList.clear();

        // if the search box is empty add all the data from the backup list to the datalist
        if (charText.length() == 0) {
            salsGetProductsdataArrayList.addAll(arraylist);
        }

        // if the search box is not empty filter the data
        else {
            for (SalsGetProductsdata salsGetProductsdata : arraylist) {
                if (salsGetProductsdata.getProductCode().toLowerCase(Locale.getDefault()).contains(charText) || salsGetProductsdata.getProductName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    salsGetProductsdataArrayList.add(salsGetProductsdata);
                }
            }
        }
        // A full refresh is used because any mix of rows may have been removed or restored.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SalsEntrygetProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.slsentrygetproducts_adapter, parent, false);
        return new SalsEntrygetProductViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull final SalsEntrygetProductViewHolder holder, final int position) {
        // Refreshed on every bind, so the label follows the map's size whenever rows scroll into
        // view.
        count.setText(Integer.toString(cartDataHashMap.size()));
        final  SalsGetProductsdata salsGetProductsdata = salsGetProductsdataArrayList.get(position);
        holder.slsentrygetprod_sno_txt.setText(" : "+salsGetProductsdata.getSno());
        holder.slsentrygetprod_pcode_txt.setText(" : "+salsGetProductsdata.getProductCode());
        holder.slsentrygetprod_pname_txt.setText(" : "+salsGetProductsdata.getProductName());
        // Price strings must parse as numbers or parseDouble throws; "150" shows as "150.00", and
        // String.format uses the default locale, so the decimal separator can differ.
        holder.slsentrygetprod_mrp_txt.setText(" : "+Html.fromHtml(String.format("%.2f", Double.parseDouble(salsGetProductsdata.getMrp()))));
        holder.slsentrygetprod_bv_txt.setText(" : "+String.format("%.2f", Double.parseDouble(salsGetProductsdata.getBv())));
        holder.slsentrygetprod_dp_txt.setText(" : "+String.format("%.2f", Double.parseDouble(salsGetProductsdata.getDp())));
        holder.slsentrygetprod_availQty_txt.setText(" : "+salsGetProductsdata.getAvailable_qty());
        // A recycled row must not keep the quantity typed for another product.
        holder.salsqty_edt.setText("");

        // The listener is replaced on each bind and captures this row's holder and product, so a
        // recycled row acts on its current product.
        holder.salsgetProduct_add_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order: blank, not a whole number of at most 9 digits, zero, then
                // more than the available stock; the request is only sent when all of them pass.
                if (holder.salsqty_edt.getText().toString().trim().equals("")){
                    CallingDialogPage.dError((Activity) context, "Enter Quantity");
                }else if (!holder.salsqty_edt.getText().toString().trim().matches("\\d{1,9}")){
                    CallingDialogPage.dError((Activity) context, "Enter Valid Quantity");
                }else if (Integer.parseInt(holder.salsqty_edt.getText().toString().trim())==0){
                    CallingDialogPage.dError((Activity) context, "Quantity should not 0");
                }else if (Integer.parseInt(holder.salsqty_edt.getText().toString().trim()) > Integer.parseInt(salsGetProductsdata.getAvailable_qty())){
                    CallingDialogPage.dError((Activity) context, "Availabile Quantity "+salsGetProductsdata.getAvailable_qty()+" Only");
                    holder.salsqty_edt.setText("");
                }else {
                    servicecall("Add",salsGetProductsdata.getPid(),holder.salsqty_edt.getText().toString(),holder.salsqty_edt);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return salsGetProductsdataArrayList.size();
    }

    /**
     * Looks up the row's views once, so binding only sets text and listeners.
     */
    public static class SalsEntrygetProductViewHolder extends RecyclerView.ViewHolder {
        TextView slsentrygetprod_sno_txt,slsentrygetprod_pcode_txt,slsentrygetprod_pname_txt,slsentrygetprod_mrp_txt,slsentrygetprod_bv_txt,slsentrygetprod_dp_txt,slsentrygetprod_availQty_txt;
        Button salsgetProduct_add_btn;
        EditText salsqty_edt;

        public SalsEntrygetProductViewHolder(@NonNull View itemView) {
            super(itemView);
            slsentrygetprod_sno_txt = (TextView) itemView.findViewById(R.id.slsentrygetprod_sno_txt);
            slsentrygetprod_pcode_txt = (TextView) itemView.findViewById(R.id.slsentrygetprod_pcode_txt);
            slsentrygetprod_pname_txt = (TextView) itemView.findViewById(R.id.slsentrygetprod_pname_txt);
            slsentrygetprod_mrp_txt = (TextView) itemView.findViewById(R.id.slsentrygetprod_mrp_txt);
            slsentrygetprod_bv_txt = (TextView) itemView.findViewById(R.id.slsentrygetprod_bv_txt);
            slsentrygetprod_dp_txt = (TextView) itemView.findViewById(R.id.slsentrygetprod_dp_txt);
            slsentrygetprod_availQty_txt = (TextView) itemView.findViewById(R.id.slsentrygetprod_availQty_txt);
            salsqty_edt = (EditText) itemView.findViewById(R.id.salsqty_edt);
            salsgetProduct_add_btn = (Button) itemView.findViewById(R.id.salsgetProduct_add_btn);

        }
    }

    private void servicecall(String addDeleteUpdate, String pid, String qty_text, EditText qty_edt) {
        // Seconds since the epoch, used only when a new session id has to be built.
        String TimeStamp = String.valueOf(System.currentTimeMillis() / 1000L);
        JSONObject jsonObject_Request = new JSONObject();
        try {
            // The stored sales mode picks the order source: "Sales" sends Franchise to member, any
            // other value sends FranchisePack to Member.
            if (sessionManagerADS.getSales().equals("Sales")){
                jsonObject_Request.put("orderfrom","Franchise");
                jsonObject_Request.put("salesto","member");
                jsonObject_Request.put("Fcode",sessionManagerADS.getFID());
            }
            else{
                jsonObject_Request.put("orderfrom","FranchisePack");
                jsonObject_Request.put("salesto","Member");
                jsonObject_Request.put("Fcode",sessionManagerADS.getFID());
            }
            jsonObject_Request.put("Action",addDeleteUpdate);
            jsonObject_Request.put("pcode",pid);
            jsonObject_Request.put("qty",qty_text);
            // With no UID stored yet, a new session id is built and saved, e.g. timestamp "1000",
            // regId "R1" and franchise id "F9" give "1000R1F9:A"; once setServiceInsertData stores
            // a UID, later requests reuse the stored session id.
            if (sessionManagerADS.getUId().equals("")){
                jsonObject_Request.put("sessionid",TimeStamp+regId+sessionManagerADS.getFID()+":A");
                sessionManagerADS.storeSessionId(TimeStamp+regId+sessionManagerADS.getFID()+":A");
            }else {
                jsonObject_Request.put("sessionid",sessionManagerADS.getSId());
            }
            jsonObject_Request.put("UID",sessionManagerADS.getUId());
            jsonObject_Request.put("Regid",regId);
            jsonObject_Request.put("DState",stateName);
            callServiceForAddProduct(Constants.ADS_SALES_ADDDEL,jsonObject_Request,qty_edt);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The same path string forms the URL and is passed as the tag that the response handler
     * checks.
     */
    private void callServiceForAddProduct(String salesadddel, JSONObject jsonObject_request, EditText qty_edt) {
        JsonParser jsonParser = new JsonParser(context);
        jsonParser.ParseVolleyJsonObject(Constants.SERVER_ADDRESS + salesadddel, salesadddel, 1, jsonObject_request, new Helper() {
            @Override
            public void backResponse(String response) {
                // Only responses for the add/delete path update the cart.
                if (salesadddel.equals(Constants.ADS_SALES_ADDDEL)){
                    setServiceInsertData(response,qty_edt);
                }
            }
        });
    }

    /**
     * Expects a JSON array whose first element carries UID and TaxType; an empty or malformed
     * array throws JSONException, which is printed, so no toast appears.
     */
    private void setServiceInsertData(String response, EditText qty_edt) {
        try {
            JSONArray jsonArray =  new JSONArray(response);
            JSONObject jsonObject =jsonArray.getJSONObject(0);
            final String uId = jsonObject.getString("UID");
            final String Tax_Type = jsonObject.getString("TaxType");
            // Storing the UID here switches the next servicecall to the stored session id.
            sessionManagerADS.storeUid(uId,Tax_Type);

            // Each element becomes a cart entry numbered from 1 by its position in the response.
            for (int i = 0; i <jsonArray.length() ; i++) {
                JSONObject jsonObject1 =jsonArray.getJSONObject(i);
                SalsEntryGetProductsCartData cartData = new SalsEntryGetProductsCartData();
                cartData.setSno(String.valueOf(i+1));
                cartData.setProductCode(jsonObject1.getString("pcode"));
                cartData.setProductName(jsonObject1.getString("PName"));
                cartData.setMrp(jsonObject1.getString("MRP"));
                cartData.setBv(jsonObject1.getString("BV"));
                cartData.setDp(jsonObject1.getString("DP"));
                cartData.setAvailable_qty(jsonObject1.getString("AvailQty"));
                cartData.setQty(jsonObject1.getString("Qty"));
                cartData.setPid(jsonObject1.getString("Pid"));
                cartData.setTotAmt(jsonObject1.getString("TotalDP"));
                cartData.setTotBV(jsonObject1.getString("TotalBV"));
                // put replaces any existing entry with the same product code, so quantities come
                // from the response rather than being added together.
                cartDataHashMap.put(cartData.getProductCode(),cartData);
                count.setText(String.valueOf(cartDataHashMap.size()));
                // Clearing the box inside the loop repeats the same action for each element; the
                // result matches clearing it once.
                qty_edt.setText("");
            }
            // Shown only after every element has been parsed without error.
            Toast.makeText(context, "Product added to cart", Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
