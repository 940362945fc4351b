/*
 * Shows each WeekMonthOnholdData row as a pay number, a date, an amount and remarks, each after "
 * : ", and titles the first two fields by week or by month. The mode comes from the Income string
 * fixed at construction and applies to every row. The list is held by reference, and getItemCount
 * follows its size.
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
import com.norbelor.mylifestyle.pojo.WeekMonthOnholdData;

import java.util.ArrayList;

public class WeekMonthOnholdRptAdap extends RecyclerView.Adapter<WeekMonthOnholdRptAdap.WeekMonthOnholdRptHolder> {
    public static class WeekMonthOnholdRptHolder extends RecyclerView.ViewHolder {

        TextView weekmonth_text,weekmonthonhold_weekno,weekdate_text,weekmonthonhold_weekdate,weekmonthonhold_amount,weekmonthonhold_remarks;
        public WeekMonthOnholdRptHolder(View itemView) {
            super(itemView);
            weekmonth_text=(TextView)itemView.findViewById(R.id.weekmonth_text);
            weekmonthonhold_weekno=(TextView)itemView.findViewById(R.id.weekmonthonhold_weekno);
            weekdate_text=(TextView)itemView.findViewById(R.id.weekdate_text);
            weekmonthonhold_weekdate=(TextView)itemView.findViewById(R.id.weekmonthonhold_weekdate);
            weekmonthonhold_amount=(TextView)itemView.findViewById(R.id.weekmonthonhold_amount);
            weekmonthonhold_remarks=(TextView)itemView.findViewById(R.id.weekmonthonhold_remarks);
        }
    }

    private ArrayList<WeekMonthOnholdData> arrayList;
    private Context context;
    /**
     * Only the exact, case-sensitive value "Weekly" selects week titles; any other value,
     * including this empty default, gives month titles. It must not be null, because
     * onBindViewHolder calls equals on it.
     */
    String Income="";

    public WeekMonthOnholdRptAdap(Context context, ArrayList<WeekMonthOnholdData> arrayList,String Income) {
        this.context = context;
        this.arrayList = arrayList;
        this.Income=Income;
    }

    @Override
    public WeekMonthOnholdRptAdap.WeekMonthOnholdRptHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.weekmonthonholdrpt_adap, parent, false);
        return new WeekMonthOnholdRptAdap.WeekMonthOnholdRptHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull WeekMonthOnholdRptAdap.WeekMonthOnholdRptHolder holder, int position) {
        WeekMonthOnholdData weekMonthOnholdData = arrayList.get(position);
        // Values are joined to the prefix by string concatenation, so a pay number of 4 shows as "
        // : 4" and a null remark as " : null".
        holder.weekmonthonhold_weekno.setText(" : " + weekMonthOnholdData.getPayno());
        holder.weekmonthonhold_weekdate.setText(" : " + weekMonthOnholdData.getWeekdate());
        holder.weekmonthonhold_amount.setText(" : " + weekMonthOnholdData.getAmt());
        holder.weekmonthonhold_remarks.setText(" : " + weekMonthOnholdData.getRemarks());
        // Both branches set both titles on every bind, so a recycled holder always carries this
        // adapter's titles; "weekly" in lower case, for example, falls to the month branch.
        if (Income.equals("Weekly")) {
            holder.weekmonth_text.setText("Week No");
            holder.weekdate_text.setText("Week Date");
        }else{
            holder.weekmonth_text.setText("Month No");
            holder.weekdate_text.setText("Month Date");
        }
    }
    @Override
    public int getItemCount() {
        return arrayList.size();
    }
}
