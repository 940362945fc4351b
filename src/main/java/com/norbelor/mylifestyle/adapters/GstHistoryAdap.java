/*
 * RecyclerView adapter that renders each GstHistData as a row of nine labeled values: pay number,
 * member ID, name, bank name, account number, IFSC code, GST amount, status and added-on date.
 * Values appear as their getters return them, each after a " : " prefix. The holder resolves all
 * nine views once when a row is inflated, and onBindViewHolder only sets text. Recycled holders
 * therefore show just the current item. The list given to the constructor is kept by reference.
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
import com.norbelor.mylifestyle.pojo.GstHistData;

import java.util.ArrayList;

public class GstHistoryAdap extends RecyclerView.Adapter<GstHistoryAdap.GstHistoryHolder> {
    private ArrayList<GstHistData> arrayList;
    private Context context;

    public GstHistoryAdap(Context context,ArrayList<GstHistData> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public GstHistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gsthistory_adapter,parent,false);
        final GstHistoryHolder viewHolder = new GstHistoryAdap.GstHistoryHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(GstHistoryHolder holder, int position) {
        // RecyclerView only passes positions below getItemCount(), so this lookup stays in range.
        final GstHistData data = arrayList.get(position);
        holder.gsthist_payno.setText(" : "+data.getPayNo());
        holder.gsthist_memberid.setText(" : "+data.getMemberID());
        holder.gsthist_name.setText(" : "+data.getName());
        holder.gsthist_bankname.setText(" : "+data.getMemBankName());
        // The account number is shown in full as returned by getMemAccNo.
        holder.gsthist_accno.setText(" : "+data.getMemAccNo());
        holder.gsthist_ifsccode.setText(" : "+data.getMemIFSCCode());
        holder.gsthist_gstamount.setText(" : "+data.getGSTAmount());
        holder.gsthist_status.setText(" : "+data.getStatus());
        // The "processed date" cell shows getAddedOn. A null value appears as " : null".
        holder.gsthist_processeddate.setText(" : "+data.getAddedOn());
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, since its size is read directly.
        return arrayList.size();
    }

    public static class GstHistoryHolder extends RecyclerView.ViewHolder {
        TextView gsthist_payno,gsthist_memberid,gsthist_name,gsthist_bankname,gsthist_accno,gsthist_ifsccode,gsthist_gstamount,gsthist_status,gsthist_processeddate;


        /**
         * Every id must exist in gsthistory_adapter, or the matching field stays null and binding
         * that row throws.
         */
        public GstHistoryHolder(@NonNull View itemView) {
            super(itemView);
            gsthist_payno = itemView.findViewById(R.id.gsthist_payno);
            gsthist_memberid = itemView.findViewById(R.id.gsthist_memberid);
            gsthist_name = itemView.findViewById(R.id.gsthist_name);
            gsthist_bankname = itemView.findViewById(R.id.gsthist_bankname);
            gsthist_accno = itemView.findViewById(R.id.gsthist_accno);
            gsthist_ifsccode = itemView.findViewById(R.id.gsthist_ifsccode);
            gsthist_gstamount = itemView.findViewById(R.id.gsthist_gstamount);
            gsthist_status = itemView.findViewById(R.id.gsthist_status);
            gsthist_processeddate = itemView.findViewById(R.id.gsthist_processeddate);

        }
    }
}
