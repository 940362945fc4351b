package com.norbelor.mylifestyle.chat.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norbelor.mylifestyle.R;
import com.norbelor.mylifestyle.chat.data.MyGoalRepData;

import java.util.ArrayList;

/**
 * One row per leg of the goal report: the leg's unique id and its target, achieved and required
 * GBV for the chosen rank.
 */
public class MyGoalRepAdapter extends ArrayAdapter<MyGoalRepData> {

    Context context;

    /**
     * rankId is the target rank the report was asked for; the rows look the same for every rank,
     * so it is not used here.
     */
    public MyGoalRepAdapter(Context context, ArrayList<MyGoalRepData> items, String rankId) {
        super(context, R.layout.mygoalrep_adapter, items);
        this.context = context;
    }

    private static class ViewHolder {
        TextView txtLegId, txtTargetGBV, txtAchievedGBV, txtRequiredGBV;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        MyGoalRepData rowItem = getItem(position);

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.mygoalrep_adapter, parent, false);
            holder = new ViewHolder();
            holder.txtLegId = (TextView) convertView.findViewById(R.id.mygoalrep_legid);
            holder.txtTargetGBV = (TextView) convertView.findViewById(R.id.mygoalrep_targetgbv);
            holder.txtAchievedGBV = (TextView) convertView.findViewById(R.id.mygoalrep_achievedgbv);
            holder.txtRequiredGBV = (TextView) convertView.findViewById(R.id.mygoalrep_requiredgbv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.txtLegId.setText("Leg ID :  " + rowItem.getLegId());
        holder.txtTargetGBV.setText("Target GBV :  " + rowItem.getTargetRankGBV());
        holder.txtAchievedGBV.setText("Achieved GBV :  " + rowItem.getAchievedRankGBV());
        holder.txtRequiredGBV.setText("Required GBV :  " + rowItem.getRequiredRankGBV());

        return convertView;
    }
}
