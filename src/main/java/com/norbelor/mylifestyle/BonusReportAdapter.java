/*
 * Binds BonusResult rows to the bonusreportfields layout for a ListView, one row per item with
 * twelve text fields. A new row is inflated and its TextViews are cached in a ViewHolder stored as
 * the view's tag. A recycled row reuses that holder, so each bind only sets text. The strings are
 * shown exactly as given, so any labels must already be part of the BonusResult values.
 */
package com.norbelor.mylifestyle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.List;

public class BonusReportAdapter extends ArrayAdapter<BonusResult> {
    /**
     * Kept only to get the layout inflater service in getView.
     */
    Context context;

    /**
     * Caches the twelve TextViews of one row so findViewById runs once per inflated row, not on
     * every bind.
     */
    private class ViewHolder {

        TextView sno;
        TextView monthno;
        TextView panno;
        TextView rank;
        TextView rankincome;
        TextView overridingbonus;
        TextView performancebonus;
        TextView royaltyincome;
        TextView ntcclubbonus;
        TextView loyaltybonus;
        TextView totalbonus;
        TextView weeks;

    }

    /**
     * constructor
     */
    public BonusReportAdapter(Context context, int resourceId, List<BonusResult> items) {
        // resourceId goes to the superclass only; getView inflates bonusreportfields itself
        // whatever id is passed here.
        super(context, resourceId, items);
        this.context = context;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // Get the data item for this position
        BonusResult bonusResult = getItem(position);
        ViewHolder holder;// view lookup cache stored in tag
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {

            // With a null root, the layout parameters on the XML root are not applied against the
            // list parent.
            convertView = mInflater.inflate(R.layout.bonusreportfields, null);
            // Lookup view for data population
            holder = new ViewHolder();
            holder.sno = convertView.findViewById(R.id.sno);
            holder.monthno = convertView.findViewById(R.id.monthno);
            holder.panno = convertView.findViewById(R.id.panno);
            holder.rank = convertView.findViewById(R.id.rank);
            holder.rankincome = convertView.findViewById(R.id.rankincome);
            holder.overridingbonus = convertView.findViewById(R.id.overridingbonus);
            holder.performancebonus = convertView.findViewById(R.id.performancebonus);
            holder.royaltyincome = convertView.findViewById(R.id.royaltyincome);
            holder.ntcclubbonus = convertView.findViewById(R.id.ntcclubbonus);
            holder.loyaltybonus = convertView.findViewById(R.id.loyaltybonus);
            holder.totalbonus = convertView.findViewById(R.id.totalbonus);
            holder.weeks = convertView.findViewById(R.id.weeks);

            // Cache the viewHolder object inside the new layout
            // so view lookups are cached.
            convertView.setTag(holder);
            // Set only on freshly inflated rows; recycled rows keep the background from their
            // first inflation.
            convertView.setBackgroundResource(R.drawable.rounded_corners);

        } else {

            // View is being recycled, retrieve the viewHolder object from tag
            holder = (ViewHolder) convertView.getTag();

        }
        // Populate the data into the template view using the data object
        holder.sno.setText(bonusResult.getSNo());
        // Every field is overwritten on each bind, so a recycled row shows no leftover text from
        // its previous item.
        holder.monthno.setText(bonusResult.getMonthNo());
        holder.panno.setText(bonusResult.getPANNo());
        holder.rank.setText(bonusResult.getRank());
        holder.rankincome.setText(bonusResult.getRankIncome());
        holder.overridingbonus.setText(bonusResult.getOverridingBonus());
        holder.performancebonus.setText(bonusResult.getPerformanceBonus());
        holder.royaltyincome.setText(bonusResult.getRoyaltyIncome());
        holder.ntcclubbonus.setText(bonusResult.getNTCClubBonus());
        holder.loyaltybonus.setText(bonusResult.getLoyaltyBonus());
        holder.totalbonus.setText(bonusResult.getTotalBonus());
        holder.weeks.setText(bonusResult.getWeeks());

        // Return the completed view to render on screen
        return convertView;

    }

}
