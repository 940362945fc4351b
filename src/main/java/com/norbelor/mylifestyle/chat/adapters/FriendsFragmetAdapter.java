/*
 * A BaseAdapter over the caller's list, with one row per FriendsItem and row ids equal to
 * positions. getView reuses a recycled row when there is one, then sets the name, the avatar and
 * the unread badge every time. A row is never left with another friend's values.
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
import com.norbelor.mylifestyle.chat.data.FriendsItem;

import java.util.ArrayList;

/** The friends tab's rows: avatar, name (the row's child 1) and the unread count, hidden at "0". */
public class FriendsFragmetAdapter extends BaseAdapter {

	Context context;
	ArrayList<FriendsItem> friendsItemList;

	public FriendsFragmetAdapter(Context context, ArrayList<FriendsItem> friendsItem) {
		this.context = context;
		this.friendsItemList = friendsItem;
	}

	@Override
	public int getCount() {
		return friendsItemList.size();
	}

	@Override
	public Object getItem(int position) {
		return friendsItemList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.chat_friendsfragment_adapter, parent, false);
		}
		FriendsItem item = friendsItemList.get(position);
		((TextView) convertView.findViewById(R.id.frnd_userId)).setText(item.getFriendName());
		ImageView avatar = (ImageView) convertView.findViewById(R.id.frnd_img);
		// A null avatar path falls back to the ic_user drawable. Both branches go through
		// FriendsListAdapter's decode helpers with 48, 48.
		if (item.getFriendAvatarPath() != null) {
			avatar.setImageBitmap(FriendsListAdapter.decodeBitmapFromPath(item.getFriendAvatarPath(), 48, 48));
		} else {
			avatar.setImageBitmap(FriendsListAdapter.decodeBitmapFromResource(context.getResources(), R.drawable.ic_user, 48, 48));
		}
		TextView unread = (TextView) convertView.findViewById(R.id.frnd_unreadmsgs);
		String count = item.getFrndUnreadMsgCount();
		unread.setText(count);
		// Only null and the exact text "0" hide the badge, so "00" or " 0" would still show.
		// Visibility is set both ways because a recycled row may carry the other state.
		unread.setVisibility(count == null || count.equals("0") ? View.GONE : View.VISIBLE);
		return convertView;
	}
}
