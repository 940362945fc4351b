/*
 * Shows each StatusnotAckData row as text fields plus a checkbox, and keeps each box's state in
 * its row object. The list given to the constructor is held by reference, so the caller and the
 * adapter read and write the same row objects, and getItemCount follows the list's size. Ticking
 * or unticking a box stores the new state in that row and sends an Intent with action
 * "MiLifestyle" that carries the row index, the new state and a "Checked" marker, both inside the
 * app and system-wide.
 */
package com.norbelor.mylifestyle.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norbelor.mylifestyle.R;
import com.norbelor.mylifestyle.pojo.StatusnotAckData;

import java.util.ArrayList;

public class StatusNotAckAdap extends RecyclerView.Adapter<StatusNotAckAdap.StatusNotAckHolder> {
    public static class StatusNotAckHolder extends RecyclerView.ViewHolder {
        TextView statusnotack_refno,statusnotack_barcode,statusnotack_procode,statusnotack_proname,statusnotack_qty,statusnotack_amt;
        CheckBox statusnot_checkbox;
        public StatusNotAckHolder(View itemView) {
            super(itemView);
            statusnot_checkbox=(CheckBox)itemView.findViewById(R.id.statusnot_checkbox);
            statusnotack_refno=(TextView)itemView.findViewById(R.id.statusnotack_refno);
            statusnotack_barcode=(TextView)itemView.findViewById(R.id.statusnotack_barcode);
            statusnotack_procode=(TextView)itemView.findViewById(R.id.statusnotack_procode);
            statusnotack_proname=(TextView)itemView.findViewById(R.id.statusnotack_proname);
            statusnotack_qty=(TextView)itemView.findViewById(R.id.statusnotack_qty);
            statusnotack_amt=(TextView)itemView.findViewById(R.id.statusnotack_amt);
        }
    }

    private ArrayList<StatusnotAckData> arrayList;
    private Context context;
    String ReferenceNo="";
    public StatusNotAckAdap(Context context,ArrayList<StatusnotAckData> arrayList) {
        this.context=context;
        this.arrayList=arrayList;
    }

    @Override
    public StatusNotAckAdap.StatusNotAckHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates without attaching because RecyclerView adds the row view to its parent itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.statusnotackadapter, parent, false);
        StatusNotAckHolder statusNotAckHolder=new StatusNotAckHolder(v);
        return statusNotAckHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull StatusNotAckAdap.StatusNotAckHolder holder, int position) {
        // Kept as a final copy so the listener below can put it into the Intent as the row index.
        final int pos =position;
        StatusnotAckData statusnotAckData =arrayList.get(position);
        // The tag lets the listener read the row index from the view at the moment the box is
        // toggled.
        holder.statusnot_checkbox.setTag(position);
        // Every value follows " : " through string concatenation, so a quantity of 5 shows as " :
        // 5" and a null value as " : null".
        holder.statusnotack_refno.setText(" : "+statusnotAckData.getReferenceNo());
        holder.statusnotack_barcode.setText(" : "+statusnotAckData.getBarcode());
        holder.statusnotack_procode.setText(" : "+statusnotAckData.getProductCode());
        holder.statusnotack_proname.setText(" : "+statusnotAckData.getProductName());
        holder.statusnotack_qty.setText(" : "+statusnotAckData.getQty());
        holder.statusnotack_amt.setText(" : "+statusnotAckData.getAmount());
        // Restores the box from the model, since a recycled holder still shows the last row's
        // state; the last row's listener goes first, so the restore reports nothing.
        holder.statusnot_checkbox.setOnCheckedChangeListener(null);
        holder.statusnot_checkbox.setChecked(statusnotAckData.getChecked());
        holder.statusnot_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Boolean Flag = compoundButton.isChecked();
                // Receivers register for action "MiLifestyle" and read POSITION as the row index,
                // FLAG as the new checked state and "Checked" as a fixed marker.
                Intent intent = new Intent("MiLifestyle");
                intent.putExtra("POSITION", pos);
                intent.putExtra("FLAG", Flag);
                intent.putExtra("Checked", "Checked");
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                // The same Intent is sent twice: once to receivers in this app through
                // LocalBroadcastManager and once to receivers registered with the system.
                context.sendBroadcast(intent);
                int pos = (int) compoundButton.getTag();
                // Writes the state back into the shared row, so the restore at bind time shows it
                // again after the row scrolls out and back in.
                arrayList.get(pos).setChecked(compoundButton.isChecked());

            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

}
