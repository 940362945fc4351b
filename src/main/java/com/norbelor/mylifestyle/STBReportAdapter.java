/*
 * Binds a list of STBResult rows to the stbreportfields layout by copying nineteen string values
 * from each item into matching TextViews. getView inflates a row only when no recycled view is
 * passed in, looks up all nineteen TextViews once, and caches them in a ViewHolder kept as the
 * view's tag. A recycled view gets its holder back from the tag, so on that path only the setText
 * calls run. Items come from getItem, which ArrayAdapter reads from the list given to the
 * constructor.
 */
package com.norbelor.mylifestyle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class STBReportAdapter extends ArrayAdapter<STBResult> {
    /**
     * Kept from the constructor so getView can ask it for the LayoutInflater system service.
     */
    Context context;

    /**
     * ResourceId goes only to ArrayAdapter; getView is overridden and always inflates
     * R.layout.stbreportfields, so ResourceId does not shape the rows this adapter shows.
     */
    public STBReportAdapter(Context context, int ResourceId, List<STBResult> items) {
        super(context, ResourceId, items);
        this.context = context;
    }

    /*private view holder class*/
    private class ViewHolder {
        /**
         * One reference per displayed value, filled once when a row is inflated, so a recycled row
         * skips all nineteen findViewById lookups.
         */
        TextView weekno,panno,bforg1,bforg2,curorg1firstsales,curorg1repurchase,curorg1total,curorg2firstsales,curorg2repurchase,curorg2total,
                weakerlegselfpbvorg1,weakerlegselfpbvorg2,totalgbvorg1,totalgbvorg2,matchedbv,stbonus,cforg1,cforg2,weeks;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        // Each getter below is called on result without a null check, so every element of the list
        // must be non-null.
        STBResult result = getItem(position);
        ViewHolder holder = null;
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null convertView means there is no row to reuse; otherwise the view was inflated here
        // earlier and already carries its holder as the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.stbreportfields, null);
            holder = new ViewHolder();
            holder.weekno = (TextView) convertView.findViewById(R.id.weekno);
            holder.panno = (TextView) convertView.findViewById(R.id.panno);
            holder.bforg1 = (TextView) convertView.findViewById(R.id.bforg1);
            holder.bforg2 = (TextView) convertView.findViewById(R.id.bforg2);
            holder.curorg1firstsales = (TextView) convertView.findViewById(R.id.curorg1firstsales);
            holder.curorg1repurchase = (TextView) convertView.findViewById(R.id.curorg1repurchase);
            holder.curorg1total = (TextView) convertView.findViewById(R.id.curorg1total);
            holder.curorg2firstsales = (TextView) convertView.findViewById(R.id.curorg2firstsales);
            holder.curorg2repurchase = (TextView) convertView.findViewById(R.id.curorg2repurchase);
            holder.curorg2total = (TextView) convertView.findViewById(R.id.curorg2total);
            holder.weakerlegselfpbvorg1 = (TextView) convertView.findViewById(R.id.weakerlegselfpbvorg1);
            holder.weakerlegselfpbvorg2 = (TextView) convertView.findViewById(R.id.weakerlegselfpbvorg2);
            holder.totalgbvorg1 = (TextView) convertView.findViewById(R.id.totalgbvorg1);
            holder.totalgbvorg2 = (TextView) convertView.findViewById(R.id.totalgbvorg2);
            holder.matchedbv = (TextView) convertView.findViewById(R.id.matchedbv);
            holder.stbonus = (TextView) convertView.findViewById(R.id.stbonus);
            holder.cforg1 = (TextView) convertView.findViewById(R.id.cforg1);
            holder.cforg2 = (TextView) convertView.findViewById(R.id.cforg2);
            holder.weeks = (TextView) convertView.findViewById(R.id.weeks);
            // The tag is what lets the else branch recover the holder. The background is applied
            // only on this path, because a recycled view keeps the one it got when first inflated.
            convertView.setTag(holder);
            convertView.setBackgroundResource(R.drawable.rounded_corners);
        } else
            holder = (ViewHolder) convertView.getTag();

        // All nineteen fields are set on every call, for new and recycled views alike, so no text
        // from the item a recycled row showed before can remain.
        holder.weekno.setText(result.getWeekNo());
        holder.panno.setText(result.getPANNo());
        holder.bforg1.setText(result.getBFOrg1());
        holder.bforg2.setText(result.getBFOrg2());
        holder.curorg1firstsales.setText(result.getCurOrg1firstsales());
        holder.curorg1repurchase.setText(result.getCurOrg1Repurchase());
        holder.curorg1total.setText(result.getCurOrg1Total());
        holder.curorg2firstsales.setText(result.getCurOrg2firstsales());
        holder.curorg2repurchase.setText(result.getCurOrg2Repurchase());
        holder.curorg2total.setText(result.getCurOrg2Total());
        holder.weakerlegselfpbvorg1.setText(result.getWeakerLegSelfPBVOrg1());
        holder.weakerlegselfpbvorg2.setText(result.getWeakerLegSelfPBVOrg2());
        holder.totalgbvorg1.setText(result.getTotalGBVOrg1());
        holder.totalgbvorg2.setText(result.getTotalGBVOrg2());
        holder.matchedbv.setText(result.getMatchedBV());
        holder.stbonus.setText(result.getSTBonus());
        holder.cforg1.setText(result.getCFOrg1());
        holder.cforg2.setText(result.getCFOrg2());
        holder.weeks.setText(result.getWeeks());

        return convertView;
    }
}
