/*
 * Binds a list of MonthlyIncomeResult items to rows inflated from the monthlyincrptfields layout,
 * one row per item. Each field is shown after a " : " prefix. A recycled row carries a ViewHolder
 * in its tag, so the lookups by id run only when a row is first inflated.
 */
package com.norbelor.mylifestyle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class MonthIncrptListViewAdapter extends
		ArrayAdapter<MonthlyIncomeResult> {

	Context context;

	/**
	 * resourceId goes only to the superclass; getView inflates monthlyincrptfields itself.
	 */
	public MonthIncrptListViewAdapter(Context context, int resourceId,
			List<MonthlyIncomeResult> items) {
		super(context, resourceId, items);
		this.context = context;
	}

	/* private view holder class */
	private class ViewHolder {
		/**
		 * Holds one text view per MonthlyIncomeResult field, looked up once for each inflated row.
		 */
		TextView txtPayNo;
		TextView txtSchAmt;
		TextView txtBFAmt;
		TextView txtGrossAmt;
		TextView txtHC;
		TextView txtTDS;
		TextView txtNetAmt;
		TextView txtPayTo;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		MonthlyIncomeResult rowItem = getItem(position);

		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// A row is inflated only when no recycled view is offered. Its holder is stored in the tag
		// so that the else branch can reuse it.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.monthlyincrptfields, null);
			holder = new ViewHolder();

			holder.txtPayNo = (TextView) convertView.findViewById(R.id.PayNo);
			holder.txtSchAmt = (TextView) convertView.findViewById(R.id.SchAmt);
			holder.txtBFAmt = (TextView) convertView.findViewById(R.id.BFAmt);
			holder.txtGrossAmt = (TextView) convertView
					.findViewById(R.id.GrossAmt);
			holder.txtHC = (TextView) convertView.findViewById(R.id.HC);
			holder.txtTDS = (TextView) convertView.findViewById(R.id.TDS);
			holder.txtNetAmt = (TextView) convertView.findViewById(R.id.NetAmt);
			holder.txtPayTo = (TextView) convertView.findViewById(R.id.PayTo);

			convertView.setTag(holder);
			convertView.setBackgroundResource(R.drawable.rounded_corners);
		} else
			holder = (ViewHolder) convertView.getTag();

		// Every field is rewritten on each call because a recycled row still shows the previous
		// item's text. For example, a PayNo of "12" appears as " : 12".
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
