/*
 * RecyclerView adapter that renders each WeekMonthGSTAcknowData as a row of nine labeled values:
 * week number, current-week amount, BF amount, facilitation fee, GST amount, business support
 * fees, processing fees, TDS and amount. Every value is shown exactly as its getter returns it;
 * the adapter computes nothing. The holder finds all nine views once, when the row is inflated.
 * onBindViewHolder only sets text, so recycled rows always reflect the item at their position. The
 * list passed to the constructor is kept by reference, not copied.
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
import com.norbelor.mylifestyle.pojo.WeekMonthGSTAcknowData;

import java.util.ArrayList;

public class GstAcknowRptAdap extends RecyclerView.Adapter<GstAcknowRptAdap.GstAcknowRptHolder> {
    private ArrayList<WeekMonthGSTAcknowData> arrayList;
    private Context context;
    String InvId,InvNo,InvDate;

    public GstAcknowRptAdap(Context context, ArrayList<WeekMonthGSTAcknowData> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public GstAcknowRptHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is passed
        // only so the row's layout params resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gstacknowrpt_adapter,parent,false);
        final GstAcknowRptHolder viewHolder = new GstAcknowRptAdap.GstAcknowRptHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(GstAcknowRptHolder holder, int position) {
        // position always lies in 0 to getItemCount() - 1, so get cannot run past the list.
        final WeekMonthGSTAcknowData data = arrayList.get(position);
        // Concatenation turns a null getter value into " : null" rather than failing.
        holder.gstacknow_weekno.setText(" : "+data.getWeekNo());
        holder.gstacknow_currweekamount.setText(" : "+data.getCurrentWeekAmount());
        holder.gstacknow_bfamount.setText(" : "+data.getBFAmount());
        holder.gstacknow_facilitationfee.setText(" : "+data.getFacilitationFee());
        holder.gstacknow_gstamount.setText(" : "+data.getGSTAmount());
        holder.gstacknow_busssupportfee.setText(" : "+data.getBusinessSupportFees());
        holder.gstacknow_processingfee.setText(" : "+data.getProcessingFees());
        holder.gstacknow_tds.setText(" : "+data.getTDS());
        // Numbers print through String.valueOf, so a double amount of 1500 shows as " : 1500.0".
        holder.gstacknow_amount.setText(" : "+data.getAmount());
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, since its size is read directly.
        return arrayList.size();
    }

    public static class GstAcknowRptHolder extends RecyclerView.ViewHolder {
        TextView gstacknow_weekno,gstacknow_currweekamount,gstacknow_bfamount,gstacknow_facilitationfee,gstacknow_gstamount,gstacknow_busssupportfee,gstacknow_processingfee,gstacknow_tds,gstacknow_amount;


        /**
         * Each id must exist in gstacknowrpt_adapter. Otherwise findViewById returns null and the
         * matching setText throws when a row is bound.
         */
        public GstAcknowRptHolder(@NonNull View itemView) {
            super(itemView);
            gstacknow_weekno = itemView.findViewById(R.id.gstacknow_weekno);
            gstacknow_currweekamount = itemView.findViewById(R.id.gstacknow_currweekamount);
            gstacknow_bfamount = itemView.findViewById(R.id.gstacknow_bfamount);
            gstacknow_facilitationfee = itemView.findViewById(R.id.gstacknow_facilitationfee);
            gstacknow_gstamount = itemView.findViewById(R.id.gstacknow_gstamount);
            gstacknow_busssupportfee = itemView.findViewById(R.id.gstacknow_busssupportfee);
            gstacknow_processingfee = itemView.findViewById(R.id.gstacknow_processingfee);
            gstacknow_tds = itemView.findViewById(R.id.gstacknow_tds);
            gstacknow_amount = itemView.findViewById(R.id.gstacknow_amount);

        }
    }
}
