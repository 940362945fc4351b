/*
 * RecyclerView adapter listing GstAckUpdateData rows with pay number, GST amount and a status
 * cell. A row whose status is exactly "Pending" turns that cell into a colored link that opens
 * GSTAckUpload with the row's pay number. Any other status is shown as plain black text. Holders
 * are recycled, so each branch sets the text, the color and the click listener, and a row never
 * inherits another row's state.
 */
package com.norbelor.mylifestyle.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norbelor.mylifestyle.GSTAckUpload;
import com.norbelor.mylifestyle.R;
import com.norbelor.mylifestyle.pojo.GstAckUpdateData;

import java.util.ArrayList;

public class GSTACKUpdateAdap extends RecyclerView.Adapter<GSTACKUpdateAdap.GSTAckUpdateHolder> {
    private ArrayList<GstAckUpdateData> arrayList;
    private Context context;

    public GSTACKUpdateAdap(Context context,ArrayList<GstAckUpdateData> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public GSTAckUpdateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gstackupdate_adapter,parent,false);
        final GSTAckUpdateHolder viewHolder = new GSTACKUpdateAdap.GSTAckUpdateHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(GSTAckUpdateHolder holder, int position) {
        final GstAckUpdateData data = arrayList.get(position);
        // A null pay number or amount shows as " : null".
        holder.gstackupdate_weekno.setText(" : "+data.getPayNo());
        holder.gstackupdate_gstamount.setText(" : "+data.getGSTAmount());

        // Pending entries link to the upload screen
        if (data.getGSTStatus().equals("Pending"))
        {
            holder.gstackupdate_uploaddoc.setText(" : Upload Document");
            holder.gstackupdate_uploaddoc.setTextColor(context.getResources().getColor(R.color.innerlinkclr));

            // The listener captures the final data, so a click sends the pay number of the item
            // last bound to this holder.
            holder.gstackupdate_uploaddoc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, GSTAckUpload.class);
                    // The pay number travels as an extra under the key "Payno", in this exact
                    // capitalization.
                    intent.putExtra("Payno",data.getPayNo());
                    context.startActivity(intent);
                }
            });
        }

        else
        {
            holder.gstackupdate_uploaddoc.setText(" : "+data.getGSTStatus());
            holder.gstackupdate_uploaddoc.setTextColor(context.getResources().getColor(R.color.black));
            // Clearing the listener matters because a holder last bound to a Pending row would
            // otherwise still open the upload screen.
            holder.gstackupdate_uploaddoc.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public static class GSTAckUpdateHolder extends RecyclerView.ViewHolder {
        TextView gstackupdate_weekno,gstackupdate_gstamount,gstackupdate_uploaddoc;


        public GSTAckUpdateHolder(@NonNull View itemView) {
            super(itemView);
            gstackupdate_weekno = itemView.findViewById(R.id.gstackupdate_weekno);
            gstackupdate_gstamount = itemView.findViewById(R.id.gstackupdate_gstamount);
            gstackupdate_uploaddoc = itemView.findViewById(R.id.gstackupdate_uploaddoc);

        }
    }
}
