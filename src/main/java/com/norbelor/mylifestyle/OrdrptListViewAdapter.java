/*
 * Renders each OrdersResult as one row of five labeled text views for the order report list.
 * getView reuses rows the list recycles. A fresh row is inflated from R.layout.ordrptfields, and
 * its views are looked up once into a ViewHolder stored as the row's tag. Later reuses read that
 * holder back from the tag instead of searching the views again.
 */
package com.norbelor.mylifestyle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class OrdrptListViewAdapter extends ArrayAdapter<OrdersResult> {
	Context context;
	
	public OrdrptListViewAdapter(Context context, int resourceId,
			List<OrdersResult> items) {
		super(context, resourceId, items);
		this.context = context;
	}
	
	/* private view holder class */
	private class ViewHolder {
		TextView txtInvNo;
		TextView txtrDated;
		TextView txtQty;
		TextView txtrPayment;
		TextView txtrStatus;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrdersResult rowItem = getItem(position);
		
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		ViewHolder holder = null;
		
		// Only new rows get the rounded-corner background; recycled rows already carry it, so it
		// is not set again.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.ordrptfields, null);
			holder = new ViewHolder();
			holder.txtInvNo = (TextView) convertView.findViewById(R.id.InvNo);
			holder.txtrDated = (TextView) convertView.findViewById(R.id.Dated);
			holder.txtQty = (TextView) convertView.findViewById(R.id.Qty);
			holder.txtrPayment = (TextView) convertView
					.findViewById(R.id.Payment);
			holder.txtrStatus = (TextView) convertView.findViewById(R.id.Status);
			
			convertView.setTag(holder);
			
			convertView.setBackgroundResource(R.drawable.rounded_corners);
			
		} else
			holder = (ViewHolder) convertView.getTag();
		
		// Values are written on every call, for new and recycled rows alike, each after " : ", so
		// a reused row never keeps the previous item's text.
		holder.txtInvNo.setText(" : " + rowItem.getInvNo());
		holder.txtrDated.setText(" : " + rowItem.getDated());
		holder.txtQty.setText(" : " + rowItem.getQty());
		holder.txtrPayment.setText(" : " + rowItem.getPayment());
		holder.txtrStatus.setText(" : " + rowItem.getStatus());
		
		return convertView;
	}
}
