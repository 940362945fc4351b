/*
 * Renders RewardBonusResult items as rows of the rewardbonusrptfields layout, caching each row's
 * four TextViews in a ViewHolder stored as the view's tag. RewardBonusReports supplies the list.
 */
package com.norbelor.mylifestyle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class RewardBonusAdapter extends ArrayAdapter<RewardBonusResult> {
    Context context;

    /**
     * resourceId only reaches ArrayAdapter; getView always inflates rewardbonusrptfields itself,
     * so the id passed here does not choose the row layout.
     */
    public RewardBonusAdapter(Context context, int resourceId, List<RewardBonusResult> items) {
        super(context, resourceId, items);
        this.context = context;
    }

    /*private view holder class*/
    private class ViewHolder {

        TextView txtuserid;


        TextView txtrequired;


        TextView txtachieved;

        TextView txtrbalance;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        RewardBonusResult rowItem = getItem(position);

        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A fresh row is inflated and its holder attached with setTag; a recycled row gets its
        // holder back from getTag. This works because every row this adapter creates is given a
        // holder.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.rewardbonusrptfields, null);
            holder = new ViewHolder();


            holder.txtuserid = (TextView) convertView.findViewById(R.id.rewardbonusrpt_userid);
            holder.txtrequired = (TextView) convertView
                    .findViewById(R.id.rewardbonusrpt_required);
            holder.txtachieved = (TextView) convertView.findViewById(R.id.rewardbonusrpt_achieved);

            holder.txtrbalance = (TextView) convertView.findViewById(R.id.rewardbonusrpt_balance);

            convertView.setTag(holder);
            convertView.setBackgroundResource(R.drawable.rounded_corners);
        } else
            holder = (ViewHolder) convertView.getTag();


        // Each value gets a ":" prefix, and the report already stores labelled text, so a Required
        // value of 500 shows as ":Required  :  500".
        holder.txtuserid.setText(":" + rowItem.getUSERID());
        holder.txtrequired.setText(":" + rowItem.getREQUIRED());
        holder.txtachieved.setText(":" + rowItem.getACHIEVED());
        holder.txtrbalance.setText(":" + rowItem.getBALANCE());

        return convertView;
    }

}
