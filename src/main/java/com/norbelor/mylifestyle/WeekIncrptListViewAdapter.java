/*
 * Shows each WeeklyIncomeResult as one row of eight labelled text views inflated from
 * weeklyincrptfields. New rows are inflated, given the rounded background and tagged with a
 * ViewHolder of their text views; recycled rows reuse that holder, so only the texts are set again
 * on each call.
 */
package com.norbelor.mylifestyle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class WeekIncrptListViewAdapter extends ArrayAdapter<WeeklyIncomeResult> {
	Context context;

	/**
	 * getView inflates its own layout, so resourceId only reaches ArrayAdapter.
	 */
	public WeekIncrptListViewAdapter(Context context, int resourceId,
			List<WeeklyIncomeResult> items) {
		super(context, resourceId, items);
		this.context = context;
	}

	/**
	 * Caches the eight text views so a recycled row skips findViewById.
	 */
	private class ViewHolder {
		TextView txtPayNo, txtSchAmt, txtBFAmt, txtGrossAmt, txtHC,
				txtTDS, txtNetAmt, txtPayTo;

	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		WeeklyIncomeResult rowItem = getItem(position);
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The background is set only on inflation; recycled rows keep theirs.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.weeklyincrptfields, null);
			holder = new ViewHolder();

			holder.txtPayNo = (TextView) convertView.findViewById(R.id.PayNo);
			holder.txtSchAmt = (TextView) convertView.findViewById(R.id.SchAmt);
			holder.txtBFAmt= (TextView) convertView.findViewById(R.id.BFAmt);
			holder.txtGrossAmt = (TextView) convertView.findViewById(R.id.GrossAmt);
			holder.txtHC= (TextView) convertView.findViewById(R.id.HC);
			holder.txtTDS = (TextView) convertView.findViewById(R.id.TDS);
			holder.txtNetAmt = (TextView) convertView.findViewById(R.id.NetAmt);
			holder.txtPayTo= (TextView) convertView.findViewById(R.id.PayTo);
			convertView.setTag(holder);
			convertView.setBackgroundResource(R.drawable.rounded_corners);
		} else
			holder = (ViewHolder) convertView.getTag();

		// Each value gets a " : " prefix; a null value shows as " : null".
		holder.txtPayNo.setText(" : " + rowItem.getPayNo());
		holder.txtSchAmt.setText(" : " + rowItem.getSchAmt());
		holder.txtBFAmt.setText(" : " + rowItem.getBFAmt());
		holder.txtGrossAmt.setText(" : " + rowItem.getGrossAmt());
		holder.txtHC.setText(" : " + rowItem.getHC());
		holder.txtTDS.setText(" : " + rowItem.getTDS());
		holder.txtNetAmt.setText(" : " + rowItem.getNetAmt());
		holder.txtPayTo.setText(" : " + rowItem.getPayTo());

		return convertView;
	}
}
