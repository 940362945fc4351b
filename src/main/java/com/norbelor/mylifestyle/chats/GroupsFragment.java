/*
 * Shows the user's chat groups in a list backed by a local groups database, and fills that
 * database from the server when it is empty. On first use, onViewCreated sends a GetRoomNames
 * request through GroupsPostTask. groupCallback.groupNames then joins each returned room, stores
 * it and redraws the list. When rows already exist, the list is drawn at once and each stored room
 * is joined. A "Take Groups List" broadcast, sent after a new group is made, has GroupsReceiver
 * reload the list from the database, while the context menu fetches a group's members and opens
 * GroupsInfoActivity with them.
 */
package com.norbelor.mylifestyle.chats;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norbelor.mylifestyle.R;
import com.norbelor.mylifestyle.chat.adapters.GroupsFragmentAdapter;
import com.norbelor.mylifestyle.chat.data.GroupsDatabaseHelper;
import com.norbelor.mylifestyle.chat.data.GroupsItem;
import com.norbelor.mylifestyle.chat.service.GroupsCallback;
import com.norbelor.mylifestyle.chat.service.GroupsPostTask;
import com.norbelor.mylifestyle.chat.service.IMService;
import com.norbelor.mylifestyle.utils.ConnectionDetector;
import com.norbelor.mylifestyle.utils.Constants;

import java.util.ArrayList;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupsFragment extends MilifestyleChatFragment implements AdapterView.OnItemClickListener{
	 
	 /**
	  * Keys read from each JSON object in the server's replies handled by groupCallback.
	  */
	 public static final String GROUP_NAME_KEY = "GroupName";
	 public static final String GROUP_OWNER_KEY = "GroupOwner";
	 public static final String GROUP_MEMBER_KEY = "GroupMember";
	 
	 /**
	  * Rows currently shown; replaced on each database reload and indexed by context-menu position
	  * in onContextItemSelected, so it must keep the adapter's order.
	  */
	 ArrayList<GroupsItem> groupsItemList;
	 /**
	  * Holds only the room joined last; each joinUserForGroup call overwrites it.
	  */
	 private MultiUserChat muc;
	 private IMService imService;
	 private XMPPConnection connection;
	 /**
	  * roomName and roomOwner are set when Group info is picked, and read later by
	  * startGroupsInfoActivity once the member list arrives.
	  */
	 private String roomName;
	 private String roomOwner;
	 /**
	  * Looked up in callGroupsPostTask; both callbacks hide it, so they rely on a request having
	  * been started through that method first.
	  */
	 private ProgressBar progress;
	 
	 /**
	  * Reloads the list whenever a "Take Groups List" broadcast arrives.
	  */
	 GroupsReceiver groupsReceiver = new GroupsReceiver();
	 private TextView groupsEmpty;
	 private ListView groupsList;
	 
	 private ServiceConnection mConnection = new ServiceConnection() {

			public void onServiceConnected(ComponentName className, IBinder iservice) {
				IMService.IMBinder binder = (IMService.IMBinder) iservice;
				imService = binder.getService();
			}

			public void onServiceDisconnected(ComponentName className) {

			}

		};
	 
	 /**
	  * Receives the results of GroupsPostTask; a null array is treated as a timed-out request and
	  * shown as Constants.timeOut.
	  */
	 GroupsCallback groupCallback = new GroupsCallback(){

		@Override
		public void groupNames(JSONArray groupNames) {
			progress.setVisibility(View.GONE);
			if (groupNames!=null){

				// Each entry is handled on its own: a bad entry is logged and skipped, and the
				// rest are still joined and stored.
				for (int i = 0; i < groupNames.length(); i++) {
					try {

						JSONObject val = groupNames.getJSONObject(i);
						String groupName = val.getString(GROUP_NAME_KEY);
						String groupOwner = val.getString(GROUP_OWNER_KEY);
						joinUserForGroup(groupName);
						// Only the part before '@' is stored, e.g. "owner@server" becomes "owner".
						String owner = groupOwner.split("@")[0];
							insertDataIntoGroupsDatabase(groupName,owner);
							
						
					} catch (JSONException e) {
						e.printStackTrace();
					} catch (Exception e){
						e.printStackTrace();
					}
				}
				// The list is redrawn from the database, not from the JSON, so rows stored earlier
				// also appear.
				try {
					GroupsDatabaseHelper db = new GroupsDatabaseHelper(getActivity());
					groupsItemList = db.getGroupsItemList();
					UpdateGroupFragmentAdapter(groupsItemList);

				} catch (Exception e) {

					e.printStackTrace();
				}

			} else {
				showToastMessage(Constants.timeOut);
			}
			
		}

		@Override
		public void groupMembers(JSONArray groupMem) {
			progress.setVisibility(View.GONE);
			// the tab was left before the members came: no screen to open them from
			if (getActivity() == null) {
				return;
			}
			if (groupMem!=null){
				ArrayList<String> groupMemArray = new ArrayList<String>();

				for (int i = 0; i < groupMem.length(); i++) {
					try {

						JSONObject val = groupMem.getJSONObject(i);
						// Same trimming as for owners: "member@server" becomes "member".
						String groupMembers = val.getString(GROUP_MEMBER_KEY).split("@")[0];
						groupMemArray.add(groupMembers);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				startGroupsInfoActivity(groupMemArray);

			} else {
				showToastMessage(Constants.timeOut);
			}
			
		}
		 
	 };
	 
	 /**
	  * Used at start-up when the database already has rows, to rejoin every stored room.
	  */
	 public void joinUsersForTheirGroups(ArrayList<GroupsItem> groupItemList) {
		for (int i = 0; i < groupItemList.size(); i++) {
			String roomName = groupItemList.get(i).getGroupName();
			joinUserForGroup(roomName);
		}	
	 }
	 
		// Joins the group's chat room using the local part of the current user's JID as nickname.
		public void joinUserForGroup(String roomName) {
			try {
				// The room address is the group name followed by Constants.CONFERENCE_SERVICE.
				muc = new MultiUserChat(connection, roomName+ Constants.CONFERENCE_SERVICE);
				String[] user = connection.getUser().split("@");
				muc.join(user[0]);
			} catch (XMPPException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	 
	/**
	 * Each row starts with an unread count of "0".
	 */
	private void insertDataIntoGroupsDatabase(String groupName,String groupOwner) {
		GroupsItem groupsItem = new GroupsItem();
		groupsItem.setGroupName(groupName);
		groupsItem.setGroupOwner(groupOwner);
		groupsItem.setGroupUnreadMsgCount("0");
		GroupsDatabaseHelper db = new GroupsDatabaseHelper(getActivity());
		db.addGroupItem(groupsItem);
	}
	 
		
	 /**
	  * The extra keys match the ones GroupsInfoActivity reads in its onCreate.
	  */
	 private void startGroupsInfoActivity(ArrayList<String> groupMemArray) {
			Intent intent = new Intent(getActivity(),GroupsInfoActivity.class);
			intent.putExtra("groupName", roomName);
			intent.putExtra("groupOwner", roomOwner);
			intent.putStringArrayListExtra("groupMembers", groupMemArray);
			startActivity(intent);

		}

	 
	 public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		 View view = inflater.inflate(R.layout.chat_groupfragmet, container, false);
		getOverflowMenu();
			 // Needed so that onCreateOptionsMenu is called for this fragment.
			 setHasOptionsMenu(true);
		 return view;
	 }
	
	 @Override
	 public void onResume() {
		 super.onResume();
			// Bound on every resume and unbound in onPause, so the two calls must stay paired.
			getActivity().bindService(new Intent(getActivity(), IMService.class), mConnection,Context.BIND_AUTO_CREATE);
		 // The action string must match the one sent in onActivityResult after a group is created.
		 getActivity().registerReceiver(groupsReceiver,new IntentFilter("Take Groups List"));
	 }

	 @Override
	 public void onPause() {
		 getActivity().unbindService(mConnection);
		 super.onPause();
	 }

	 // The receiver stays registered while the tab is paused, for the broadcasts sent meanwhile; a tab
	 // that never resumed has none.
	 @Override
	 public void onDestroy() {
		 try {
			 getActivity().unregisterReceiver(groupsReceiver);
		 } catch (IllegalArgumentException notRegistered) {
		 }
		 super.onDestroy();
	 }
	 
	 public class GroupsReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			try {
			groupsItemList.clear();
			GroupsDatabaseHelper db = new GroupsDatabaseHelper(getActivity());
			// Reads the full list again from the database instead of changing rows in place.
			groupsItemList = db.getGroupsItemList();
			UpdateGroupFragmentAdapter(groupsItemList);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		 
	 }
	 
	 /**
	  * Sends one request and puts requestContent under the key "Uname" whatever the type: the user
	  * name for GetRoomNames, the room name for GetGroupMembers. With no network it hides the
	  * progress bar and shows Constants.NoInternet, and the callback is never reached.
	  */
	 private void  callGroupsPostTask(String requestContent,String requestType)  {
		 progress = (ProgressBar) getActivity().findViewById(R.id.progress);
		 progress.setVisibility(View.VISIBLE);
		ConnectionDetector cd = new ConnectionDetector(getActivity());
		JSONObject groupsReq = new JSONObject();
		GroupsPostTask groupPostTask = new GroupsPostTask(getActivity(),requestType,groupCallback);
		try {
			
			 if(cd.isConnectingToInternet()){
				 groupsReq.put("Uname", requestContent);
				 groupPostTask.execute(groupsReq);
				}else {
					progress.setVisibility(View.GONE);
					showToastMessage(Constants.NoInternet);
					}
					
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	 }
	
	 /**
	  * Builds a new adapter on each call; the empty-list text is shown only when there are no
	  * rows.
	  */
	 private void UpdateGroupFragmentAdapter(ArrayList<GroupsItem> groupsItemList) {
			GroupsFragmentAdapter groupsFragmentAdapter = new GroupsFragmentAdapter(
					getActivity(), groupsItemList);
			groupsFragmentAdapter.notifyDataSetChanged();
			groupsList.setAdapter(groupsFragmentAdapter);
			if(groupsItemList.size()>0){
				groupsEmpty.setVisibility(View.GONE);
			}else{
				groupsEmpty.setVisibility(View.VISIBLE);
			}
	 }

	 @Override
	 public void onViewCreated(View view, Bundle savedInstanceState){
		 super.onViewCreated(view, savedInstanceState);
		 // Shared connection from IMService; it is null-checked below before it is first used.
		 connection = IMService.getConnection();
		 groupsList = (ListView) getActivity().findViewById(R.id.groupslist);
			groupsEmpty = (TextView) getActivity().findViewById(R.id.groups_empty);
			groupsList.setOnItemClickListener(this);
			
			registerForContextMenu(groupsList);
			
			GroupsDatabaseHelper db = new GroupsDatabaseHelper(getActivity());
            groupsItemList = db.getGroupsItemList();
			// An empty database means the groups must be fetched from the server first.
			if(groupsItemList.size()==0){
				
				try {
					
					if (connection != null) {
						// Asks the server about the local part of the JID, e.g. "user@server"
						// gives "user".
						String[] userDetails = connection.getUser().split("@");
						callGroupsPostTask(userDetails[0],"GetRoomNames");
			} else {
				// Without a connection, the hosting activity is closed.
				getActivity().finish();
			}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else{
				UpdateGroupFragmentAdapter(groupsItemList);
				joinUsersForTheirGroups(groupsItemList);
			}
			

	 }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		// Relies on the row layout: the row's second child is the text view holding the group
		// name.
		LinearLayout row = (LinearLayout) view;
		TextView receiverName = (TextView) row.getChildAt(1);
		String msg_receiver = receiverName.getText().toString();
		
		Intent intent = new Intent(getActivity(), GroupsMessagingActivity.class);
		intent.putExtra("msg_receiver", msg_receiver);
		startActivity(intent);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
        // Request code 2 is the NewGroup screen started from the options menu.
        if (requestCode == 2) {
			if (data != null) {
				try {
					String roomName = data
							.getStringExtra("newGroupName");
					// The current user's local name is recorded as the owner of the new group.
					String[] users = connection.getUser().split("@");
					String userName = (users[0]);
					GroupsDatabaseHelper db = new GroupsDatabaseHelper(getActivity());
					GroupsItem groupsItem = new GroupsItem();
					groupsItem.setGroupName(roomName);
					groupsItem.setGroupOwner(userName);
					groupsItem.setGroupUnreadMsgCount("0");
					db.addGroupItem(groupsItem);
					joinUserForGroup(roomName);
					// The broadcast makes GroupsReceiver reload the list, so the new row appears.
					Intent intent = new Intent();
					intent.setAction("Take Groups List");
					getActivity().sendBroadcast(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
       
		
	}
	

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,	ContextMenu.ContextMenuInfo menuInfo) {
		
		MenuInflater menuInflater = getActivity().getMenuInflater();
		menuInflater.inflate(R.menu.chat_groupinfo, menu);
		super.onCreateContextMenu(menu, v, menuInfo);
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		
		if(item.getItemId()==R.id.groupinfo){
			AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		try {
			GroupsItem group =  groupsItemList.get(info.position);
			// Saved for startGroupsInfoActivity, which runs only when the member request returns.
			roomName = group.getGroupName();
			roomOwner = group.getGroupOwner();
			callGroupsPostTask(roomName,"GetGroupMembers");
			} catch (Exception e) {
			e.printStackTrace();
			}
		}
		return super.onContextItemSelected(item);
	}
	
	 @Override
		public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
			super.onCreateOptionsMenu(menu, inflater);
			inflater.inflate(R.menu.chat_groups_menu, menu);
		}
		
		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			if(item.getItemId()==R.id.create_new_group){
				Intent intent = new Intent(getActivity(), NewGroup.class);
				// The request code 2 here is what onActivityResult checks for.
				startActivityForResult(intent, 2);
			}
			return super.onOptionsItemSelected(item);
		}
}
