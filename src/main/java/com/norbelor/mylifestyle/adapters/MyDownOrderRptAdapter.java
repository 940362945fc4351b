/*
 * Binds a list of MyDownOrdRptData records to a RecyclerView, with one inflated row per record
 * showing invoice number, member id, name, invoice date, quantity and amount. There is no click
 * handling or network access. The list passed to the constructor is read directly by position, and
 * its size is the item count.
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
import com.norbelor.mylifestyle.pojo.MyDownOrdRptData;

import java.util.ArrayList;

public class MyDownOrderRptAdapter extends RecyclerView.Adapter<MyDownOrderRptAdapter.MyDownOrderRptHolder> {

    private Context context;
    private ArrayList<MyDownOrdRptData> arrayList;
    /**
     * Keeps the caller's list reference rather than a copy, so the caller must notify the adapter
     * after changing it.
     */
    public MyDownOrderRptAdapter(Context context, ArrayList<MyDownOrdRptData> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public MyDownOrderRptHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View header = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mydownorderrpt_adapter, parent, false);
        return new MyDownOrderRptHolder(header);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyDownOrderRptHolder holder, final int position) {
        final MyDownOrdRptData data = arrayList.get(position);
        // Only the member id gets the " : " separator; the other values are shown exactly as
        // returned.
        holder.mydownorder_invoiceno.setText(data.getInvoiceNo());
        holder.mydownorder_memberid.setText(" : "+data.getMemberID());
        holder.mydownorder_name.setText(data.getName());
        holder.mydownorder_invoicedate.setText(data.getInvDate());
        holder.mydownorder_quantity.setText(data.getQty());
        holder.mydownorder_amount.setText(data.getAmount());
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public static class MyDownOrderRptHolder extends RecyclerView.ViewHolder {

        TextView mydownorder_invoiceno,
                mydownorder_memberid,
                mydownorder_name,
                mydownorder_invoicedate,
                mydownorder_quantity,
                mydownorder_amount;

        public MyDownOrderRptHolder(@NonNull View header_items) {
            super(header_items);

            // Each TextView is looked up once when the holder is created, so binding a recycled
            // row only sets text.
            mydownorder_invoiceno=header_items.findViewById(R.id.mydownorder_invoiceno);
            mydownorder_memberid=header_items.findViewById(R.id.mydownorder_memberid);
            mydownorder_name=header_items.findViewById(R.id.mydownorder_name);
            mydownorder_invoicedate=header_items.findViewById(R.id.mydownorder_invoicedate);
            mydownorder_quantity=header_items.findViewById(R.id.mydownorder_quantity);
            mydownorder_amount=header_items.findViewById(R.id.mydownorder_amount);
        }
    }
}
