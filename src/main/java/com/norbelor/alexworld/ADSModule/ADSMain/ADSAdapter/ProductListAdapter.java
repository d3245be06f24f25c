/*
 * Shows a product price list from a list, one row per entry in list order. The holder finds its
 * ten TextViews once per created row. Each bind fills them, rounding the getMrp, getAdssPrice,
 * getArPrice, getBv and getGst strings to whole numbers. The serial number, HSN code, product
 * code, product name and standard pack are shown as given.
 */
package com.norbelor.alexworld.ADSModule.ADSMain.ADSAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norbelor.alexworld.ADSModule.ADSModel.ProductListData;
import com.norbelor.alexworld.R;

import java.util.ArrayList;

public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.ProductListVieHolder>
{
    private Context context;
    /**
     * The adapter keeps this reference and reads it on each bind and count, so later changes to
     * the list appear only after one of RecyclerView's notify methods is called.
     */
    private ArrayList<ProductListData> productListDataArrayList;

    public ProductListAdapter(Context context, ArrayList<ProductListData> productListDataArrayList)
    {
        this.context = context;
        this.productListDataArrayList = productListDataArrayList;
    }

    @NonNull
    @Override
    public ProductListVieHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i)
    {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.productlist_adapter,viewGroup,false);
        return new ProductListVieHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductListVieHolder holder, int position)
    {
        ProductListData productListData = productListDataArrayList.get(position);
        holder.ads_prductList_sno.setText(" : "+productListData.getSno());
        holder.ads_prductList_hsncode.setText(" : "+productListData.getHsnCode());
        holder.ads_prductList_prdctcode.setText(" : "+productListData.getProductCode());
        holder.ads_prductList_prdctname.setText(" : "+productListData.getProductName());
        // Each of these five fields must parse as a double, or the bind throws
        // NumberFormatException. Math.round rounds half up to a long, so 18.5 shows as 19 and
        // 12.49 as 12.
        holder.ads_prductList_mrp.setText(" : "+Math.round(Double.parseDouble(productListData.getMrp())));
        holder.ads_prductList_adsprice.setText(" : "+Math.round(Double.parseDouble(productListData.getAdssPrice())));
        holder.ads_prductList_arprice.setText(" : "+Math.round(Double.parseDouble(productListData.getArPrice())));
        holder.ads_prductList_bv.setText(" : "+Math.round(Double.parseDouble(productListData.getBv())));
        holder.ads_prductList_gst.setText(" : "+Math.round(Double.parseDouble(productListData.getGst())));
        // The standard pack is not parsed, so it can hold any text, unlike the five rounded price
        // fields above it.
        holder.ads_prductList_standpack.setText(" : "+productListData.getStandardPack());
    }

    @Override
    public int getItemCount()
    {
        // The count follows the list's current size, so an empty list shows no rows.
        return productListDataArrayList.size();
    }

    /**
     * Looks up the ten TextViews once per created row so that binds only set their text and never
     * search the layout again.
     */
    public static class ProductListVieHolder extends RecyclerView.ViewHolder
    {
        TextView ads_prductList_sno, ads_prductList_hsncode, ads_prductList_prdctcode, ads_prductList_prdctname,
                ads_prductList_mrp, ads_prductList_adsprice, ads_prductList_arprice, ads_prductList_bv,
                ads_prductList_gst, ads_prductList_standpack;
        public ProductListVieHolder(View itemView)
        {
            super(itemView);
            ads_prductList_sno = (TextView) itemView.findViewById(R.id.ads_prductList_sno);
            ads_prductList_hsncode = (TextView) itemView.findViewById(R.id.ads_prductList_hsncode);
            ads_prductList_prdctcode = (TextView) itemView.findViewById(R.id.ads_prductList_prdctcode);
            ads_prductList_prdctname = (TextView) itemView.findViewById(R.id.ads_prductList_prdctname);
            ads_prductList_mrp = (TextView) itemView.findViewById(R.id.ads_prductList_mrp);
            ads_prductList_adsprice = (TextView) itemView.findViewById(R.id.ads_prductList_adsprice);
            ads_prductList_arprice = (TextView) itemView.findViewById(R.id.ads_prductList_arprice);
            ads_prductList_bv = (TextView) itemView.findViewById(R.id.ads_prductList_bv);
            ads_prductList_gst = (TextView) itemView.findViewById(R.id.ads_prductList_gst);
            ads_prductList_standpack = (TextView) itemView.findViewById(R.id.ads_prductList_standpack);
        }
    }
}
