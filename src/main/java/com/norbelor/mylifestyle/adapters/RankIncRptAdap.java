/*
 * Lists the members behind a rank income figure, one row per RankIncData with a serial number,
 * member id, name, designation, level, percentage and amount. The serial number is not stored in
 * the data; it is derived from the adapter position. Like every other value, it is written after a
 * " : " separator. The adapter holds no state beyond the context and the list passed to its
 * constructor.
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
import com.norbelor.mylifestyle.pojo.RankIncData;

import java.util.ArrayList;

public class RankIncRptAdap extends RecyclerView.Adapter<RankIncRptAdap.RankIncRptHolder> {

    private Context context;
    private ArrayList<RankIncData> arrayList;

    public RankIncRptAdap(Context context, ArrayList<RankIncData> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public RankIncRptHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View header = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rankincrpt_adapter, parent, false);
        return new RankIncRptHolder(header);
    }

    @Override
    public void onBindViewHolder(@NonNull final RankIncRptHolder holder, final int position) {
        final RankIncData data = arrayList.get(position);
        // Positions start at zero, so the first row shows " : 1" and the second " : 2". The
        // parentheses make the addition happen first; without them, concatenation would give " :
        // 01".
        holder.rankinc_sno.setText(" : "+(position + 1));
        holder.rankinc_uniqueid.setText(" : "+data.getMemberId());
        holder.rankinc_name.setText(" : "+data.getName());
        holder.rankinc_designation.setText(" : "+data.getDesg());
        holder.rankinc_level.setText(" : "+data.getLvl());
        holder.rankinc_percentage.setText(" : "+data.getPCent());
        holder.rankinc_amount.setText(" : "+data.getAmt());
    }

    @Override
    public int getItemCount() {
        // The item count follows the list size, so an empty list shows no rows and no serial
        // numbers.
        return arrayList.size();
    }

    public static class RankIncRptHolder extends RecyclerView.ViewHolder {

        TextView rankinc_sno, rankinc_uniqueid,rankinc_name,rankinc_designation,
                rankinc_level,rankinc_percentage,
                rankinc_amount;

        public RankIncRptHolder(@NonNull View header_items) {
            super(header_items);

            // Each field is bound once here, so onBindViewHolder does no view lookups.
            rankinc_sno = header_items.findViewById(R.id.rankinc_sno);
            rankinc_uniqueid = header_items.findViewById(R.id.rankinc_uniqueid);
            rankinc_name = header_items.findViewById(R.id.rankinc_name);
            rankinc_designation = header_items.findViewById(R.id.rankinc_designation);
            rankinc_level = header_items.findViewById(R.id.rankinc_level);
            rankinc_percentage = header_items.findViewById(R.id.rankinc_percentage);
            rankinc_amount = header_items.findViewById(R.id.rankinc_amount);
        }
    }
}
