/*
 * Shows the line items of a single pre-order, one row per PreOrdRptData with product code, name,
 * category, quantity and payment, each written after a " : " separator. There are no listeners or
 * requests. Items are read by position from the list handed to the constructor, and that list's
 * size is the item count.
 */
package com.norbelor.mylifestyle.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norbelor.mylifestyle.R;
import com.norbelor.mylifestyle.pojo.PreOrdRptData;

import java.util.ArrayList;

public class PreOrdDetAdap extends RecyclerView.Adapter<PreOrdDetAdap.PreOrdDetHolder> {

    private Context context;
    private ArrayList<PreOrdRptData> arrayList;

    public PreOrdDetAdap(Context context, ArrayList<PreOrdRptData> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }
    @NonNull
    @Override
    public PreOrdDetHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View header = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.preorddetadapter, parent, false);
        return new PreOrdDetHolder(header);
    }

    @Override
    public void onBindViewHolder(@NonNull final PreOrdDetHolder holder, final int position) {
        // position comes from RecyclerView and lies between zero and getItemCount() minus one, so
        // get stays in range while the list is unchanged or its changes have been notified.
        final PreOrdRptData data = arrayList.get(position);
        holder.preord_prodcode.setText(" : "+data.getProductCode());
        holder.preord_prodname.setText(" : "+data.getProductName());
        holder.preord_cateogory.setText(" : "+data.getCategory());
        holder.preord_qty.setText(" : "+data.getQty());
        holder.preord_amount.setText(" : "+data.getPayment());

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public static class PreOrdDetHolder extends RecyclerView.ViewHolder {

        TextView preord_prodcode, preord_prodname,preord_cateogory,
                preord_qty, preord_amount;

        public PreOrdDetHolder(@NonNull View header_items) {
            super(header_items);

            // Views are looked up once per holder. If an id is absent from the preorddetadapter
            // layout, findViewById returns null and setText in onBindViewHolder throws.
            preord_prodcode=header_items.findViewById(R.id.preord_prodcode);
            preord_prodname=header_items.findViewById(R.id.preord_prodname);
            preord_cateogory=header_items.findViewById(R.id.preord_cateogory);
            preord_qty=header_items.findViewById(R.id.preord_qty);
            preord_amount=header_items.findViewById(R.id.preord_amount);
        }
    }
}
