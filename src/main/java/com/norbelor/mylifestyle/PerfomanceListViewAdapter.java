/*
 * Renders each PerfomanceResult as a list row. getView inflates the perfomancerptfields layout
 * only for a new row and caches its text views in a ViewHolder kept as the row's tag. On every
 * call, including for recycled rows, it rewrites four text fields.
 */
package com.norbelor.mylifestyle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class PerfomanceListViewAdapter extends ArrayAdapter<PerfomanceResult>{

	Context context;

	public PerfomanceListViewAdapter(Context context, int resourceId,
			List<PerfomanceResult> items) {
		super(context, resourceId, items);
		this.context = context;
	}

	/*private view holder class*/
	private class ViewHolder {
		TextView txtStatus,txtUniqueID,txtTargetGBV,txtAchGBV,txtReqGBV;

	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		PerfomanceResult rowItem = getItem(position);

		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Recycled rows reuse the holder stored by setTag below, so the view lookups and the
		// rounded background are done once per row view.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.perfomancerptfields, null);
			holder = new ViewHolder();
			holder.txtUniqueID = (TextView) convertView.findViewById(R.id.UniqueID); 
			holder.txtTargetGBV = (TextView) convertView.findViewById(R.id.TargetGBV);
			holder.txtAchGBV = (TextView) convertView.findViewById(R.id.AchGBV);
			holder.txtReqGBV = (TextView) convertView.findViewById(R.id.ReqGBV);
			convertView.setBackgroundResource(R.drawable.rounded_corners);
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();


		// Each value gets a ":  " prefix, so a TargetGBV of "1500" shows as ":  1500". Unset
		// fields show only the prefix, because the model's strings start empty.
		holder.txtUniqueID.setText(":  "+rowItem.getUniqueID());
		holder.txtTargetGBV.setText(":  "+rowItem.getTargetGBV());
		holder.txtAchGBV.setText(":  "+rowItem.getAchGBV());
		holder.txtReqGBV.setText(":  "+rowItem.getReqGBV());

		return convertView;
	}
}
