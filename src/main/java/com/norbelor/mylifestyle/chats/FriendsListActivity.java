/*
 * A picker screen that lists friends from the local FriendsDatabaseHelper store and returns the
 * tapped one's name to the activity that started it. onCreate reads the database once, without
 * contacting the server, and fills the adapter. A tap puts the row's name in the "selectedFrnd"
 * extra, sets result code 1 and finishes. IMService is bound while the screen is resumed.
 */
package com.norbelor.mylifestyle.chats;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norbelor.mylifestyle.R;
import com.norbelor.mylifestyle.chat.adapters.FriendsListAdapter;
import com.norbelor.mylifestyle.chat.data.FriendsDatabaseHelper;
import com.norbelor.mylifestyle.chat.data.FriendsItem;
import com.norbelor.mylifestyle.chat.service.IMService;

import java.util.ArrayList;

public class FriendsListActivity extends MilifestyleChatActivity implements AdapterView.OnItemClickListener{
   
	private ListView frndList;
	private TextView no_friend_group;
	private IMService imService;
	private void getWidgets()
	{
		frndList = (ListView)findViewById(R.id.frnd_list);
		no_friend_group = (TextView)findViewById(R.id.no_friend_group);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_friendslist_activity);

		applyActionBarProperties("Select Member");
		getWidgets();
		frndList.setOnItemClickListener(this);
		// A failure while loading is only logged, and the list is left without an adapter.
		try {
			ArrayList<FriendsItem> frndsItems = getFriendsList();
			UpdateFrndListAdapter(frndsItems);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
		LinearLayout ll = (LinearLayout) view;
		// Child 1 of the row layout holds the friend name, matching the adapter's row structure.
		TextView tv = (TextView)ll.getChildAt(1);
		String selectedFriend = tv.getText().toString();

		Intent frndSelected = new Intent();
		frndSelected.putExtra("selectedFrnd", selectedFriend);
		// The result code is 1, not RESULT_OK (-1), so callers must check for 1.
		setResult(1,frndSelected);
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Intent imServiceIntent = new Intent(this,IMService.class);
		bindService(imServiceIntent, mConnection, BIND_AUTO_CREATE);
	}

	@Override
	protected void onPause() {
		unbindService(mConnection);
		super.onPause();
	}
	public ArrayList<FriendsItem> getFriendsList()
	{
		FriendsDatabaseHelper frndsdb = new FriendsDatabaseHelper(this);
		return frndsdb.getFrndsItemList();
	}
	
	private void UpdateFrndListAdapter(ArrayList<FriendsItem> frndItems)
	{
		FriendsListAdapter frndAdapter = new FriendsListAdapter(this, frndItems);
		frndAdapter.notifyDataSetChanged();
		frndList.setAdapter(frndAdapter);
		// The "no friend" text shows only when the stored list is empty.
		if(frndItems.size()>0){
			no_friend_group.setVisibility(View.GONE);
		}else{
			no_friend_group.setVisibility(View.VISIBLE);
		}
	}

	private ServiceConnection mConnection = new ServiceConnection(){

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			imService = ((IMService.IMBinder) service).getService();
			
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {

		}
		
	};

}
