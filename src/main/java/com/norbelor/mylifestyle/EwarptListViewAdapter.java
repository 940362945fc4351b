/*
 * Renders each EwalletResult as a row of four labelled TextViews. getView inflates ewalrptfields
 * only when the ListView offers no view to reuse. It caches the row's four TextViews in a
 * ViewHolder kept as the view's tag, and on reuse takes them back from that tag. This way each
 * row's findViewById calls happen only once.
 */
package com.norbelor.mylifestyle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class EwarptListViewAdapter extends ArrayAdapter<EwalletResult> {

    Context context;

    public EwarptListViewAdapter(Context context, int resourceId, List<EwalletResult> EwalletResults) {
        super(context, resourceId, EwalletResults);
        this.context = context;

    }

    /*private view holder class*/
    private class ViewHolder {
        TextView txtDated;
        TextView txtDescr;
        TextView txtCredit;
        TextView txtDebit;


    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        EwalletResult rowItem = getItem(position);
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The rounded background and the holder are set only on fresh inflation, so a reused view
        // keeps both from its first use.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.ewalrptfields, null);
            holder = new ViewHolder();

            holder.txtDated = (TextView) convertView.findViewById(R.id.Dated);
            holder.txtDescr= (TextView) convertView.findViewById(R.id.Descr);
            holder.txtCredit = (TextView) convertView.findViewById(R.id.Credit);
            holder.txtDebit = (TextView) convertView.findViewById(R.id.Debit);

            convertView.setTag(holder);

            convertView.setBackgroundResource(R.drawable.rounded_corners); // This is set style of the list

        } else {
            // The tag is a ViewHolder because every view this adapter returns passes through the
            // branch above.
            holder = (ViewHolder) convertView.getTag();
        }

        // The date gets " : " and the other three get "  : " with two leading spaces, so a credit
        // of "250/-" shows as "  : 250/-".
        holder.txtDated.setText(" : "+rowItem.getDated());
        holder.txtDescr.setText("  : " +rowItem.getDescr());
        holder.txtCredit.setText("  : "+rowItem.getCredit());
        holder.txtDebit.setText("  : "+rowItem.getDebit());


        return convertView;
    }
}
