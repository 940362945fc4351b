/*
 * RecyclerView adapter that shows one row per AcknowDetRptData, filling three text views with its
 * request, response and added-on values. The holder looks up its views once, when a row is
 * inflated. onBindViewHolder then only sets text, so recycled rows always show their current item.
 * The adapter keeps the caller's list itself, so changes to that list need the usual notify calls.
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
import com.norbelor.mylifestyle.pojo.AcknowDetRptData;

import java.util.ArrayList;

public class AcknowDetRptAdap extends RecyclerView.Adapter<AcknowDetRptAdap.AcknowDetRptHolder> {
    private ArrayList<AcknowDetRptData> arrayList;
    private Context context;

    public AcknowDetRptAdap(Context context,ArrayList<AcknowDetRptData> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public AcknowDetRptHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. Passing the parent still
        // gives the row its layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.acknowdetrptadapter,parent,false);
        final AcknowDetRptHolder viewHolder = new AcknowDetRptAdap.AcknowDetRptHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(AcknowDetRptHolder holder, int position) {
        final AcknowDetRptData data = arrayList.get(position);
        // Concatenation renders a null value as "null", so the row shows " : null".
        holder.acknow_prodvoucherdet.setText(" : "+data.getRequest());
        holder.acknow_status.setText(" : "+data.getResponse());
        holder.acknow_activatedon.setText(" : "+data.getAddedOn());


    }

    @Override
    public int getItemCount() {
        // The list must be non-null, since its size is read directly.
        return arrayList.size();
    }

    public static class AcknowDetRptHolder extends RecyclerView.ViewHolder {
        TextView acknow_prodvoucherdet,acknow_status,acknow_activatedon;


        public AcknowDetRptHolder(@NonNull View itemView) {
            super(itemView);
            acknow_prodvoucherdet = itemView.findViewById(R.id.acknow_prodvoucherdet);
            acknow_status = itemView.findViewById(R.id.acknow_status);
            acknow_activatedon = itemView.findViewById(R.id.acknow_activatedon);

        }
    }
}
