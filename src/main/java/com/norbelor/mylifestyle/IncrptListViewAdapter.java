/*
 * Renders each IncomeResult as one row of the incrptfields layout, writing each of its fourteen
 * fields into its own TextView with a " : " prefix. getView inflates a new row only when the list
 * has no recycled view to offer. For a new row it saves a ViewHolder with the fourteen lookups in
 * the row's tag. A recycled row therefore skips the findViewById calls and only has its texts
 * rewritten.
 */
package com.norbelor.mylifestyle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class IncrptListViewAdapter extends ArrayAdapter<IncomeResult> {
	/**
	 * Kept so getView can get the layout inflater service.
	 */
	Context context;

	/**
	 * resourceId is passed to ArrayAdapter, but getView always inflates R.layout.incrptfields
	 * itself.
	 */
	public IncrptListViewAdapter(Context context, int resourceId,
			List<IncomeResult> items) {
		super(context, resourceId, items);
		this.context = context;
	}

	/*private view holder class*/
	private class ViewHolder {
		TextView txtWeekNo, txtWDate, txtBforg1, txtBforg2, txtCurOrg1,
				txtCurOrg2, txtWspOrg1, txtWspOrg2, txtTgbvOrg1, txtTgbvOrg2,
				txtMatBv, txtStbonus, txtCforg1, txtCforg2;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		IncomeResult rowItem = getItem(position);

		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (convertView == null) {
			// Inflated with a null parent, so the root layout params from the row XML are not
			// applied against the list.
			convertView = mInflater.inflate(R.layout.incrptfields, null);
			holder = new ViewHolder();
			holder.txtWeekNo = (TextView) convertView.findViewById(R.id.WeekNo);
			holder.txtWDate = (TextView) convertView.findViewById(R.id.WDate);
			holder.txtBforg1 = (TextView) convertView.findViewById(R.id.Bforg1);
			holder.txtBforg2 = (TextView) convertView.findViewById(R.id.Bforg2);
			holder.txtCurOrg1 = (TextView) convertView.findViewById(R.id.CurOrg1);
			holder.txtCurOrg2 = (TextView) convertView.findViewById(R.id.CurOrg2);
			holder.txtWspOrg1 = (TextView) convertView.findViewById(R.id.WspOrg1);
			holder.txtWspOrg2 = (TextView) convertView.findViewById(R.id.WspOrg2);
			holder.txtTgbvOrg1 = (TextView) convertView.findViewById(R.id.TgbvOrg1);
			holder.txtTgbvOrg2 = (TextView) convertView.findViewById(R.id.TgbvOrg2);
			holder.txtMatBv = (TextView) convertView.findViewById(R.id.MatBv);
			holder.txtStbonus = (TextView) convertView.findViewById(R.id.Stbonus);
			holder.txtCforg1 = (TextView) convertView.findViewById(R.id.Cforg1);
			holder.txtCforg2 = (TextView) convertView.findViewById(R.id.Cforg2);
			convertView.setTag(holder);
			// The background is set only when a row is created; recycled rows keep it.
			convertView.setBackgroundResource(R.drawable.rounded_corners);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Every text is rewritten on each call, because a recycled row still shows the previous
		// item's values.
		holder.txtWeekNo.setText(" : " + rowItem.getWeekNo());
		holder.txtWDate.setText(" : " + rowItem.getWDate());
		holder.txtBforg1.setText(" : " + rowItem.getBforg1());
		holder.txtBforg2.setText(" : " + rowItem.getBforg2());
		holder.txtCurOrg1.setText(" : " + rowItem.getCurOrg1());
		holder.txtCurOrg2.setText(" : " + rowItem.getCurOrg2());
		holder.txtWspOrg1.setText(" : " + rowItem.getWspOrg1());
		holder.txtWspOrg2.setText(" : " + rowItem.getWspOrg2());
		holder.txtTgbvOrg1.setText(" : " + rowItem.getTgbvOrg1());
		holder.txtTgbvOrg2.setText(" : " + rowItem.getTgbvOrg2());
		holder.txtMatBv.setText(" : " + rowItem.getMatBv());
		holder.txtStbonus.setText(" : " + rowItem.getStbonus());
		holder.txtCforg1.setText(" : " + rowItem.getCforg1());
		holder.txtCforg2.setText(" : " + rowItem.getCforg2());

		return convertView;
	}
}
