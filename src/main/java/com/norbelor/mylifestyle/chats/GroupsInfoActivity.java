/*
 * Shows one group's name, owner and member list, as passed in the intent from GroupsFragment, and
 * joins that group's chat room. The add-member button and the remove-user menu entry are offered
 * only when the current user's local name equals the group owner. A member is added through
 * FriendsListActivity: the chosen friend is granted membership, invited and added to the list
 * shown. A member is removed by revoking membership, sending an invite with the text "Leave Room"
 * and dropping the name from the list. onClick offers a picture from the gallery or the camera
 * through choosePhoto and takeAPhoto.
 */
package com.norbelor.mylifestyle.chats;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.MediaStore;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.norbelor.mylifestyle.R;
import com.norbelor.mylifestyle.chat.adapters.GroupInfoMemberListAdapter;
import com.norbelor.mylifestyle.chat.service.IMService;
import com.norbelor.mylifestyle.utils.Constants;

import java.util.ArrayList;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smackx.muc.MultiUserChat;

public class GroupsInfoActivity extends MilifestyleChatFragmentActivity implements View.OnClickListener{

	/**
	 * Room joined in onCreate; granting and revoking membership go through it.
	 */
	private MultiUserChat muc;
	private ArrayList<String> groupMembers;
	private ListView groupMemList;
	private Button addMember;
	private TextView groupNameTextView;
	private TextView groupOwnerTextView;
	private TextView noMembers;
	private String groupOwner;
	private String groupName;
	private IMService imService;
	private XMPPConnection connection;
	/**
	 * The current user's JID split on '@'; index 0 is the local name that is compared with
	 * groupOwner.
	 */
	private String[] user_without_service_extn;
	
	private ServiceConnection mConnection = new ServiceConnection() {

		public void onServiceConnected(ComponentName className, IBinder iservice) {
			IMService.IMBinder binder = (IMService.IMBinder) iservice;
			imService = binder.getService();
		}

		public void onServiceDisconnected(ComponentName className) {

		}

	};
	

	/**
	 * Reads the extras put by GroupsFragment.startGroupsInfoActivity. getWidgets must run before
	 * the owner check because it fills user_without_service_extn. Any failure here, such as a null
	 * connection, ends in a "Server not connected" toast.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_groupinfo_activity);
		try {
			applyActionBarProperties("Group Info");
			
			Bundle bundle  = getIntent().getExtras();
			groupMembers = bundle.getStringArrayList("groupMembers");
			groupName = bundle.getString("groupName");
			groupOwner = bundle.getString("groupOwner");
		
			getWidgets();
			
			registerForContextMenu(groupMemList);
			
			if(user_without_service_extn[0].equals(groupOwner)){
				addMember.setVisibility(View.VISIBLE);
			}else{
				addMember.setVisibility(View.GONE);
			}
			setListenerToButton();
			
			
		updateGroupMemlist(groupMembers);
		// The room address is built the same way as in GroupsFragment.joinUserForGroup.
		muc = new MultiUserChat(connection, groupName+ Constants.CONFERENCE_SERVICE);
		
		
		muc.join(user_without_service_extn[0]);
		} catch (Exception e) {
			e.printStackTrace();
			showToastMessage("Server not connected");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Bound on every resume and unbound in onPause, so the two calls must stay paired.
		bindService(new Intent(GroupsInfoActivity.this, IMService.class),mConnection, Context.BIND_AUTO_CREATE);
		
	}

	@Override
	protected void onPause() {
		unbindService(mConnection);
		super.onPause();
	}

	private void getWidgets() {
		// A null connection throws on the next line; onCreate catches it.
		connection = IMService.getConnection();
		user_without_service_extn = connection.getUser().split("@");
		addMember = (Button) findViewById(R.id.addMember);
		groupNameTextView = (TextView) findViewById(R.id.group_name);
		groupOwnerTextView = (TextView) findViewById(R.id.group_owner);
		groupMemList = (ListView) findViewById(R.id.groupmem_list);
		noMembers = (TextView) findViewById(R.id.no_members);
		
		groupOwnerTextView.setText("Group Owner : "+groupOwner);
		groupNameTextView.setText("Group Name : "+groupName);
		
	}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,	ContextMenu.ContextMenuInfo menuInfo) {
		try {
			// Item id 0 messages the member and id 1 removes them; onContextItemSelected switches
			// on these ids.
			menu.add(0, 0, 0,"Message user");
			// Only the group owner may remove members
			if(user_without_service_extn[0].equals(groupOwner)){
			 menu.add(1, 1, 1,"Remove user from group");
			}
			
		} catch (Exception e) {
		}
	
				
	}
	
	
	
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		// info.position indexes groupMembers, which is the list given to the adapter.
		final String selectedMember = groupMembers.get(info.position);
		
		if(item.getItemId()==0){
			Intent intent = new Intent(GroupsInfoActivity.this,FriendsMessagingActivity.class);
			intent.putExtra("msg_receiver", selectedMember);
			startActivity(intent);
		}else if(item.getItemId()==1){
			showAlertDialog("Are you sure you want to remove user from group?", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					try {
						// Member names are bare local names, so Constants.SERVICE_WITH_AT_EXTN is
						// appended to form the address; membership is revoked before the "Leave
						// Room" invite is sent.
						muc.revokeMembership(selectedMember+ Constants.SERVICE_WITH_AT_EXTN);
						muc.invite(selectedMember+ Constants.SERVICE_WITH_AT_EXTN, "Leave Room");
						
						// Removes the first entry equal to the name, then rebuilds the list view.
						groupMembers.remove(selectedMember);
						updateGroupMemlist(groupMembers);
					} catch (XMPPException e) {
						e.printStackTrace();
					}
					
				}
			});
		}
		return super.onContextItemSelected(item);
	}
	 private void setListenerToButton() {
		
				addMember.setOnClickListener(new View.OnClickListener() {
			
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getApplicationContext(), FriendsListActivity.class);
						// Request code 1; FriendsListActivity's pick comes back with a result code
						// of 1.
						startActivityForResult(intent,1);
					}
				});
			}
			
	 @Override
	 	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			
			// A result code of 1 carries the friend picked in FriendsListActivity
			if (resultCode == 1) {
				if (data != null) {
					String selectedFrnd = data.getStringExtra("selectedFrnd");
					
					try {
						// Checks that the shared connection is live before changing membership.
						if(IMService.getConnection().isConnected()){
							muc.grantMembership(selectedFrnd+ Constants.SERVICE_WITH_AT_EXTN);
							muc.invite(selectedFrnd+Constants.SERVICE_WITH_AT_EXTN, "Join Room");
							// Skips adding a name that is already shown, so picking the same
							// friend twice does not repeat the row.
							if (!groupMembers.contains(selectedFrnd)) {
								groupMembers.add(selectedFrnd);
								}
							updateGroupMemlist(groupMembers);
						}else{
							showToastMessage("Server not connected");
						}
					} catch (XMPPException e) {
						e.printStackTrace();
					}
				}
			}else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
				if (data != null) {
					Bundle extras = data.getExtras();
					if (extras != null) {
						Bitmap croppedImage = (Bitmap) extras.getParcelable("data");
					}
				}

			}else if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
				if (data != null) {
				    Bitmap thumbnail = (Bitmap) data.getExtras().get("data");
				}
			}
			
		}
			 @Override
			 public void choosePhoto() {
			        // The crop extras ask the gallery picker to return the cropped image inline in
			        // the result's "data" extra.
			        Intent intent = new Intent(Intent.ACTION_PICK,  android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			        
			        intent.setType("image/*");
			       
			        intent.putExtra("crop", "true");
			        intent.putExtra("aspectX", 1);
			        intent.putExtra("aspectY", 1);
			        intent.putExtra("outputX", 200);
			        intent.putExtra("outputY", 150);
			        try {
			            intent.putExtra("return-data", true);
			          startActivityForResult(intent,1);
			        } catch (ActivityNotFoundException e) {
			    	e.printStackTrace();
			        }
			    }
			 @Override
			 public void takeAPhoto() {
			     Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			     try {
						// Request code 3 marks a camera result in onActivityResult.
						startActivityForResult(intent,3);
						} catch (Exception e) {
						e.printStackTrace();
						}
			 }
		
			@Override
			public void onClick(View v) {
				final String[] options = { "Gallery", "Camera" };
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(GroupsInfoActivity.this);

				alertDialog.setTitle("Choose a picture");
				alertDialog.setItems(options, new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int item) {
						// The choice is found by comparing the tapped option's text with the
						// labels above.
						if (options[item].equals("Gallery")) {
							choosePhoto();
						} else if (options[item].equals("Camera")) {
							takeAPhoto();
						}

					}
				});
				alertDialog.show();
			}
			 
			/**
			 * Builds a new adapter on each call; the "no members" text shows only for an empty
			 * list.
			 */
			private void updateGroupMemlist(ArrayList<String> members) {
				GroupInfoMemberListAdapter memberListAdapter = new GroupInfoMemberListAdapter(GroupsInfoActivity.this,members);
				memberListAdapter.notifyDataSetChanged();
				groupMemList.setAdapter(memberListAdapter);
				if(members.size()>0){
					noMembers.setVisibility(View.GONE);
				}else{
					noMembers.setVisibility(View.VISIBLE);
				}
			}

}
