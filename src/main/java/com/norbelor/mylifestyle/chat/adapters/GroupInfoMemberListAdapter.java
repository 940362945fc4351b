/*
 * Shows group members as rows that each hold a member name string and the generic user icon.
 * Recycled rows are reused through a ViewHolder stored as the view's tag.
 */
package com.norbelor.mylifestyle.chat.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbelor.mylifestyle.R;

import java.util.ArrayList;

public class GroupInfoMemberListAdapter extends BaseAdapter {

	Context context;
	ArrayList<String> groupMemberList;

	public GroupInfoMemberListAdapter(Context context, ArrayList<String> msgData) {
		
		this.context = context;
		this.groupMemberList = msgData;

	}
	@Override
	public int getCount() {
		return groupMemberList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns no item object, so callers must index the name list themselves.
		return null;
	}

	@Override
	public long getItemId(int position) {
		// The list size is returned for every position, so all rows share one id.
		return groupMemberList.size();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Inflation and view lookup happen only for a new row; a recycled row gets its holder back
		// from the tag.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(
					R.layout.chat_groupmemberlist_adapter, null);
			holder = new ViewHolder();
			holder.groupMemberTextView = (TextView) convertView.findViewById(R.id.groupmember_Id);
			holder.groupMemberImgView = (ImageView) convertView.findViewById(R.id.groupmember_img);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Applied on every bind, so a recycled row always shows the default icon, whatever it
		// showed before.
		holder.groupMemberImgView.setBackgroundResource(R.drawable.ic_user);
		holder.groupMemberTextView.setText(groupMemberList.get(position));
		return convertView;
	}

	class ViewHolder {
		TextView groupMemberTextView;
		ImageView groupMemberImgView;	

	}

}
