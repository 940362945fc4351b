/*
 * Shows repurchase bonus progress by month, one row per RepurBonusData with the month number and
 * the required, achieved and balance PBV values, each after a " : " separator. Rows are read by
 * position from the constructor's list, and nothing in the row responds to taps.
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
import com.norbelor.mylifestyle.pojo.RepurBonusData;

import java.util.ArrayList;

public class RepurBonusAdap extends RecyclerView.Adapter<RepurBonusAdap.RepurBonusHolder> {

    private Context context;
    private ArrayList<RepurBonusData> arrayList;

    public RepurBonusAdap(Context context, ArrayList<RepurBonusData> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }
    @NonNull
    @Override
    public RepurBonusHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View header = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.repurbonus_adap, parent, false);
        return new RepurBonusHolder(header);
    }

    @Override
    public void onBindViewHolder(@NonNull final RepurBonusHolder holder, final int position) {
        final RepurBonusData data = arrayList.get(position);
        // Values are shown exactly as returned, with no arithmetic; the balance comes from
        // getBalPBV rather than being computed as required minus achieved.
        holder.repur_mimonthnumber.setText(" : "+data.getMonthNo());
        holder.repur_requiredpbv.setText(" : "+data.getReqPBV());
        // The achieved value from getAchPBV goes into the view named repur_genpbv.
        holder.repur_genpbv.setText(" : "+data.getAchPBV());
        holder.repur_balancepbv.setText(" : "+data.getBalPBV());

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public static class RepurBonusHolder extends RecyclerView.ViewHolder {

        TextView repur_sno,repur_mimonthnumber,
                repur_requiredpbv,repur_genpbv, repur_balancepbv;

        /**
         * Resolves the five TextViews once per holder from the inflated repurbonus_adap row, so
         * recycled rows reuse them.
         */
        public RepurBonusHolder(@NonNull View header_items) {
            super(header_items);

            repur_sno = header_items.findViewById(R.id.repur_sno);
            repur_mimonthnumber = header_items.findViewById(R.id.repur_mimonthnumber);
            repur_requiredpbv = header_items.findViewById(R.id.repur_requiredpbv);
            repur_genpbv = header_items.findViewById(R.id.repur_genpbv);
            repur_balancepbv = header_items.findViewById(R.id.repur_balancepbv);
        }
    }
}
