/*
 * Renders each PerfomanceORGSResult as a list row using the perfomancerptfields_orgs layout, in
 * the same pattern as PerfomanceListViewAdapter. A row is inflated and its four text views cached
 * in a ViewHolder tag only when no recycled view is given. The item's team, target, achieved and
 * required strings are written on every call.
 */
package com.norbelor.mylifestyle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class PerfomanceListViewAdapterORGS extends ArrayAdapter<PerfomanceORGSResult> {
    Context context;
    public PerfomanceListViewAdapterORGS(Context context, int resourceId,
                                    List<PerfomanceORGSResult> items) {
        super(context, resourceId, items);
        this.context = context;
    }

    /*private view holder class*/
    private class ViewHolder {
        TextView txtUniqueID,txtTargetGBV,txtAchGBV,txtReqGBV;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        PerfomanceORGSResult rowItem = getItem(position);

        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.perfomancerptfields_orgs, null);
            holder = new ViewHolder();
            // The holder fields keep their non-team names but are bound to the orgs_ views, so
            // txtUniqueID carries the team value.
            holder.txtUniqueID = (TextView) convertView.findViewById(R.id.orgs_team);
            holder.txtTargetGBV = (TextView) convertView.findViewById(R.id.orgs_TargetGBV);
            holder.txtAchGBV = (TextView) convertView.findViewById(R.id.orgs_AchGBV);
            holder.txtReqGBV = (TextView) convertView.findViewById(R.id.orgs_ReqGBV);
            convertView.setBackgroundResource(R.drawable.rounded_corners);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();


        // Values are prefixed with ":  ". Because the model's fields default to empty strings, a
        // missing value shows as the bare prefix.
        holder.txtUniqueID.setText(":  " + rowItem.getTEAM());
        holder.txtTargetGBV.setText(":  " + rowItem.getTARGET());
        holder.txtAchGBV.setText(":  " + rowItem.getACHIEVED());
        holder.txtReqGBV.setText(":  " + rowItem.getREQUIRED());

        return convertView;
    }
}
