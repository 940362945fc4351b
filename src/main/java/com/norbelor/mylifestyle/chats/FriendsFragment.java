/*
 * Shows the chat friend list tab. When the view is created, friends are read from the local
 * FriendsDatabaseHelper store; only if that store is empty does the code fetch the XMPP roster,
 * save each contact's vCard avatar to a timestamped file, store the items and reload them from the
 * database. A "Take Friend List" broadcast, handled by FriendListReceiver, re-reads the database
 * and rebuilds the adapter. Tapping a row opens a chat and a long press removes the roster entry
 * after confirmation. The options menu opens add-friend, the user's own profile, or an
 * upline/downline request whose callback reads the message field set just before posting.
 */
package com.norbelor.mylifestyle.chats;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norbelor.mylifestyle.R;
import com.norbelor.mylifestyle.chat.adapters.FriendsFragmetAdapter;
import com.norbelor.mylifestyle.chat.data.FriendsDatabaseHelper;
import com.norbelor.mylifestyle.chat.data.FriendsItem;
import com.norbelor.mylifestyle.chat.service.IMService;
import com.norbelor.mylifestyle.chat.service.UplineDownlineCallback;
import com.norbelor.mylifestyle.chat.service.UplineDownlinePostTask;
import com.norbelor.mylifestyle.utils.ConnectionDetector;
import com.norbelor.mylifestyle.utils.Constants;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;

import org.jivesoftware.smack.Roster;
import org.jivesoftware.smack.RosterEntry;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smackx.packet.VCard;
import org.json.JSONException;
import org.json.JSONObject;

public class FriendsFragment extends MilifestyleChatFragment implements AdapterView.OnItemClickListener{

	private ListView frndsList;
	/**
	 * Holds the list last read from the database; getFriendsList and the receiver replace it with
	 * a new list.
	 */
	ArrayList<FriendsItem> friendList = new ArrayList<FriendsItem>();
	private IMService imService;
	private TextView frndsEmpty;
	private String userid ;
	/**
	 * Set by the menu handler just before a task is posted; the callback reads it to choose the
	 * heading.
	 */
	private String message;

	UplineDownlineCallback uplineDownlineCallback = new UplineDownlineCallback() {
		
		@Override
		public void posttaskResult(ArrayList<String> result) {
			// Both branches pass message as the heading, so the next screen is titled with the
			// word chosen from the menu; any other value starts nothing.
			if(message.equals("Upline"))
			{
				startUplineDownlineActivity(message,result);
			}else if(message.equals("Downline"))
			{
				startUplineDownlineActivity(message,result);
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState)
	{
		View v = inflater.inflate(R.layout.chat_friendsfragment, container, false);

		// FRIENDS LIST OPTIONS MENU
		getOverflowMenu();
		// Without this, the fragment receives no onCreateOptionsMenu or onOptionsItemSelected
		// calls.
		setHasOptionsMenu(true);
		
		return v;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

		super.onViewCreated(view, savedInstanceState);

		frndsList = (ListView) getActivity().findViewById(R.id.frndslist);
		frndsEmpty = (TextView)getActivity().findViewById(R.id.frnds_empty);
		Intent intent = getActivity().getIntent();
		// The user id comes from the hosting activity's intent and is later sent as "RegID" in
		// upline/downline requests.
		userid = intent.getStringExtra("userid");

		frndsList.setOnItemClickListener(this);
		
		setOnItemLongClickListenerToListView();

		FriendsDatabaseHelper frndsDb = new FriendsDatabaseHelper(getActivity());
		ArrayList<FriendsItem> frndsItems;
		frndsItems = frndsDb.getFrndsItemList();
		// The database acts as a cache: a non-empty table is shown as is, without contacting the
		// server.
		if(frndsItems.size() == 0)
		{
			// Any exception from the roster fetch is reported as "Server not connected" and no
			// adapter is set.
			try{
				frndsItems = getFriendsList();
				UpdateFrndsAdapter(frndsItems);
			}catch(Exception e)
			{

				showToastMessage("Server not connected");
			}
		}else
		{
			UpdateFrndsAdapter(frndsItems);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		Intent imServiceIntent = new Intent(getActivity(),IMService.class);
		getActivity().bindService(imServiceIntent, mConnection, Context.BIND_AUTO_CREATE);

		// The action string must match the one used by the sender of the refresh broadcast.
		getActivity().registerReceiver(receiver, new IntentFilter("Take Friend List"));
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
			getActivity().unregisterReceiver(receiver);
		} catch (IllegalArgumentException notRegistered) {
		}
		super.onDestroy();
	}

	private void UpdateFrndsAdapter(ArrayList<FriendsItem> frndsItems)
	{

		FriendsFragmetAdapter frndAdapter = new FriendsFragmetAdapter(getActivity(), frndsItems);
		frndAdapter.notifyDataSetChanged();
		frndsList.setAdapter(frndAdapter);
		// The empty-list text appears only when there are zero items.
		if(frndsItems.size()>0){
			frndsEmpty.setVisibility(View.GONE);
		}else{
			frndsEmpty.setVisibility(View.VISIBLE);
		}
	}
	public String getLocalProfilePicsPath(){

		// Each call builds a fresh file name under LOCAL_PROFILE_PICS_PATH, stamped down to the
		// millisecond.
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.getDefault()).format(new Date());

		// Create a media file name
		String mCurrentPhotoPath = Constants.LOCAL_PROFILE_PICS_PATH+File.separator+ "ProfilePic_"+timeStamp+".jpg";

		return mCurrentPhotoPath;
	}

	public ArrayList<FriendsItem> getFriendsList()
	{
		// With no connection the roster step is skipped and whatever the database already holds is
		// returned.
		XMPPConnection connection = IMService.getConnection();		   
		FriendsDatabaseHelper frndsdb = new FriendsDatabaseHelper(getActivity());
		
		if(connection != null)
		{
			Roster roster = connection.getRoster();
			Collection<RosterEntry> entries = roster.getEntries();
			// One VCard object is reused and loaded anew for each roster entry.
			VCard card = new VCard();
			for (RosterEntry entry : entries) {
				String mCurrentPhotoPath = getLocalProfilePicsPath();
				FriendsItem frndItem = new FriendsItem();
				// The display name is the JID part before "@", e.g. "alice@host" gives "alice".
				frndItem.setFriendName(entry.getUser().split("@")[0]);
				frndItem.setFrndUnreadMsgCount("0");
				
				byte[] imageBytes = null;
				try {
					card.load(connection,entry.getUser());
					imageBytes = card.getAvatar();
				} catch (XMPPException e) {
					e.printStackTrace();
				}
				
				if(imageBytes != null)
				{
					try {
						new FileOutputStream(mCurrentPhotoPath).write(imageBytes);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					} 
					frndItem.setFriendAvatarPath(mCurrentPhotoPath);
				}else
				{
					frndItem.setFriendAvatarPath(null);
				}
				
				// Each entry is written to the database; the return value is then read back from
				// the database rather than built from these items.
				frndsdb.addFrndItem(frndItem);
			}

		}
		friendList.clear();
		friendList = frndsdb.getFrndsItemList();
		return friendList;
	}

	private void setOnItemLongClickListenerToListView(){
		frndsList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			

			@Override
			public boolean onItemLongClick( AdapterView<?> parent, View view, int position, long id) {
				final LinearLayout linearLayout = (LinearLayout)view;
				// Child 1 of the row layout holds the friend name, so this depends on the
				// adapter's row structure.
				final TextView textView = (TextView)linearLayout.getChildAt(1);
				final String jid = textView.getText().toString();
				final DialogInterface.OnClickListener onDialogClicked = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The full JID is rebuilt by appending the suffix to the displayed name,
						// reversing the split done when the list was built.
						removeRosterEntry(jid+Constants.SERVICE_WITH_AT_EXTN);
					}
				};
				showAlertDialog("Are you sure you want to remove from friend's list?", onDialogClicked);
				// Returning true consumes the long press so no item click follows it.
				return true;
			}
		});
	}
	private void removeRosterEntry(String jid)
	{
		// Any exception here is only logged; this method does not change the displayed list.
		try{
			Roster roster = IMService.getConnection().getRoster();
			RosterEntry entry = roster.getEntry(jid);
			roster.removeEntry(entry);
		} catch (XMPPException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}  
	}


	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {

		LinearLayout ll = (LinearLayout) view;
		TextView tv = (TextView)ll.getChildAt(1);
		String msgRcvr = tv.getText().toString();

		Intent frndChatRoom = new Intent(getActivity(), FriendsMessagingActivity.class);
		// The receiver's bare name is passed to the chat screen as "msg_receiver".
		frndChatRoom.putExtra("msg_receiver", msgRcvr);
		startActivity(frndChatRoom);

	}

	// FRIENDS LIST OPTIONS MENU
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.chat_friendlist_menu, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if(item.getItemId() == R.id.add_friend)
		{
			Intent addFrndIntent = new Intent(getActivity(), AddFriendActivity.class);
			startActivity(addFrndIntent);
		}else if(item.getItemId() == R.id.myprofile)
		{
			try{
			// getUser gives the full JID, and only the part before "@" is passed as "user"; any
			// exception, such as a missing connection, shows the toast instead.
			String msgRcvr_user = IMService.getConnection().getUser();
			String[] split_username = msgRcvr_user.split("@");
			Intent activityProfile = new Intent(getActivity(), MyProfileActivity.class);
			activityProfile.putExtra("user", split_username[0]);
			startActivity(activityProfile);
			}catch(Exception e)
			{
				showToastMessage("Server not connected");
				e.printStackTrace();
			}
		}else if (item.getItemId() == R.id.upline_message) {
			message = "Upline";
			postUplineDownlineTask("GetUplineChat");
		}else if (item.getItemId() == R.id.downline_message) {
			message = "Downline";
			postUplineDownlineTask("GetDownlineChat");
		}
		// The superclass result is returned even for items handled above.
		return super.onOptionsItemSelected(item);
	}

	private void postUplineDownlineTask(String task)
	{
		ConnectionDetector con = new ConnectionDetector(getActivity()); 
		JSONObject j = new JSONObject();
		UplineDownlinePostTask mytask = new UplineDownlinePostTask(getActivity(), task, uplineDownlineCallback);
		try {
			// The request body {"RegID": userid} is sent only when the device reports an internet
			// connection.
			if(con.isConnectingToInternet())
			{
				j.put("RegID",userid);
				mytask.execute(j);
			}
			else
			{
				showToastMessage(Constants.NoInternet);
			}
		} catch (JSONException e) {
			
			e.printStackTrace();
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
	/**
	 * The heading and result list reach UplineDownlineActivity as bundle extras "heading" and
	 * "result".
	 */
	private void startUplineDownlineActivity(String heading, ArrayList<String> result)
	{
		Bundle b = new Bundle();
		b.putString("heading", heading);
		b.putStringArrayList("result", result);
		Intent upIntent = new Intent(getActivity(),UplineDownlineActivity.class);
		upIntent.putExtras(b);
		startActivity(upIntent);
	}

	/**
	 * Each broadcast replaces friendList with a fresh database read and rebuilds the adapter;
	 * failures are only logged.
	 */
	public class FriendListReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				friendList.clear();
				FriendsDatabaseHelper friendsDb = new FriendsDatabaseHelper(getActivity());
				friendList = friendsDb.getFrndsItemList();
				UpdateFrndsAdapter(friendList);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * The same instance is used for registration in onResume and unregistration in onDestroy.
	 */
	FriendListReceiver receiver = new FriendListReceiver();
}
