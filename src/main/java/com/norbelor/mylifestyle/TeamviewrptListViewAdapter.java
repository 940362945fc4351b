/*
 * Adapts a list of TeamviewResult rows to the teamviewrptfields layout, showing the five stored
 * strings unchanged. getView inflates a row only when no recycled view is given. It caches the
 * row's five text views in a ViewHolder stored on the view's tag, and on reuse fetches them back
 * from that tag.
 */
package com.norbelor.mylifestyle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class TeamviewrptListViewAdapter extends ArrayAdapter<TeamviewResult>
{
	Context context; 

	/*Constructor*/
	public TeamviewrptListViewAdapter(Context context, int resourceId,
			List<TeamviewResult> objects)
	{
		super(context, resourceId, objects);
		this.context = context;
	}

	private class ViewHolder
	{
		TextView txtDateOfJoin;
		TextView txtMemberID;
		TextView txtName;
		TextView txtSprMemID;
		TextView txtSprName;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;

		TeamviewResult rowItem = getItem(position);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		if (convertView == null) 
		{
			// The layout is fixed here, whatever resource id was passed to the constructor. The
			// rounded background is set only on newly inflated rows, since recycled ones already
			// have it.
			convertView = inflater.inflate(R.layout.teamviewrptfields, null);
			holder = new ViewHolder();
			
			holder.txtDateOfJoin = (TextView) convertView.findViewById(R.id.DateOfJoin);
			holder.txtMemberID = (TextView) convertView.findViewById(R.id.MemberID);
			holder.txtName = (TextView) convertView.findViewById(R.id.Name);
			holder.txtSprMemID = (TextView) convertView.findViewById(R.id.SprMemID);
			holder.txtSprName = (TextView) convertView.findViewById(R.id.SprName);
			convertView.setTag(holder);
			convertView.setBackgroundResource(R.drawable.rounded_corners);

		} 
		else 
			holder = (ViewHolder) convertView.getTag();

		
		holder.txtDateOfJoin.setText(rowItem.getDateOfJoin());
		holder.txtMemberID.setText(rowItem.getMemberID());
		holder.txtName.setText(rowItem.getName());
		holder.txtSprMemID.setText(rowItem.getSprMemID());
		holder.txtSprName.setText(rowItem.getSprName());
		
		return convertView;
	}
}
