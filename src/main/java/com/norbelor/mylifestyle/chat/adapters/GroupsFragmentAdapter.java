/*
 * Binds a list of group items to rows that show a fixed group icon, the group name and an
 * unread-message count. Rows are recycled through a tag-held ViewHolder. Any exception during
 * binding is printed and the current view is returned.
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
import com.norbelor.mylifestyle.chat.data.GroupsItem;

import java.util.ArrayList;

public class GroupsFragmentAdapter extends BaseAdapter{

	
	Context context;
	ArrayList<GroupsItem> groupsItemList;

	public GroupsFragmentAdapter(Context context,
			ArrayList<GroupsItem> groupsItem) {
		/*********** Take passed values **********/
		this.context = context;
		this.groupsItemList = groupsItem;
	}
	         @Override
	         public int getCount() {
	             return groupsItemList.size();   
	         }
	         @Override
	         public Object getItem(int position) {
	             // Returns no item object; callers read groupsItemList themselves.
	             return null;
	         }
	         @Override
	         public long getItemId(int position) {
	             // The list size is returned for every position, so all rows share one id.
	             return groupsItemList.size();   
	         }

	         @SuppressWarnings("static-access")
	         @Override
	         public View getView(int position, View convertView, ViewGroup parent) {
	             try {
	            	 // The inflater is fetched on every call, though it is used only when a new
	            	 // row must be inflated.
	            	 LayoutInflater inflater = (LayoutInflater)context
	        			.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	            	 GroupsItem groupsItemObj = groupsItemList.get(position);
	            ViewHolder holder; 
	             // Without a recycled view, a row is inflated and its three child views are cached
	             // in the holder tag.
	             if (convertView == null) {
		             convertView = inflater.inflate(R.layout.chat_groupsfragment_adapter, null);
		             holder = new ViewHolder();
		             holder.groupIcon = (ImageView) convertView.findViewById(R.id.group_img);
		             holder.groupname = (TextView) convertView.findViewById(R.id.group_name);
		             holder.group_unreadmsgs = (TextView) convertView.findViewById(R.id.group_unreadmsgs);
		             convertView.setTag(holder);
	             } else {
	                 holder = (ViewHolder) convertView.getTag();
	             }
	             // Every group shows the same icon resource.
	             holder.groupIcon.setImageResource(R.drawable.ic_groups);
	             holder.groupname.setText(groupsItemObj.getGroupName());
	             // The count is a string. It is shown only when it differs from "0"; otherwise
	             // the view is emptied. A null count throws here.
	             if(!groupsItemObj.getGroupUnreadMsgCount().equals("0")){
	            	 holder.group_unreadmsgs.setText(groupsItemObj.getGroupUnreadMsgCount());
	             } else {
	            	 holder.group_unreadmsgs.setText("");
	             }
	             }
	         catch (Exception e) {
				 // Binding errors are only printed; the returned convertView may be partly filled,
				 // or null if inflating failed.
				 e.printStackTrace();
			}
	         return convertView;
	     }
	   
	     /**
	      * Caches the name, unread-count and icon views of one row for reuse.
	      */
	     class ViewHolder {
	             TextView groupname;
	             TextView group_unreadmsgs;
	             ImageView groupIcon;
	         }
}
