package com.norbelor.mylifestyle.chats;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.norbelor.mylifestyle.R;
import com.norbelor.mylifestyle.chat.service.IMService;
import com.norbelor.mylifestyle.utils.Constants;

import java.util.Locale;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smackx.Form;
import org.jivesoftware.smackx.FormField;
import org.jivesoftware.smackx.muc.MultiUserChat;

/**
 * NewGroup class is used to create a new group chat 
 * 
 * 
 */

public class NewGroup extends MilifestyleChatActivity {
	private Button subButton, canButton;
	private EditText groupNameEdittext;
	private IMService imService;
	private ServiceConnection mConnection = new ServiceConnection() {
		   public void onServiceConnected(ComponentName className, IBinder binder) {
			   imService = ((IMService.IMBinder) binder).getService();
		   }

		   public void onServiceDisconnected(ComponentName className) {
		   }
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_newgroup_activity);
		applyActionBarProperties("New Group");
		getWidgets();
		setListenerToButtons();
	}
	/**
	 * setListenerToButtons()
	 * Adding Listeners to buttons ie submit cancel
	 */
	private void setListenerToButtons() {
		subButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// in lower case, as the server keeps room names and names the rooms in messages
				String groupName = groupNameEdittext.getText().toString().toLowerCase(Locale.ROOT);
				XMPPConnection connection = imService.getConnection();
				// An empty name is rejected first. After that, a null connection does nothing and
				// shows no message.
				if(!groupName.equals("")) {
					//Show Toast if server not connected else if connected create room
					if(connection != null) {
						if(connection.isConnected()){
							createGroup(groupName);
						}else {
							showToastMessage("Server not connected");
						}
					}
				}else {
					showToastMessage("Please provide group name");
				}
			}
		});
		canButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	/**
	 * getWidgets()
	 * Getting views from layout
	 */
	private void getWidgets() {
		subButton = (Button) findViewById(R.id.submit);
		canButton = (Button) findViewById(R.id.cancel);
		groupNameEdittext = (EditText) findViewById(R.id.newGroupname);
	}
	/**
	 * createGroup()
	 * Creating room to the connection and add it to jid nickname
	 * @param groupName
	 */
	private void createGroup(String groupName){
		MultiUserChat muc;
		try {
			// The room address is the typed name under the conference domain. This user's
			// nickname in the room is the local part of the JID, as in every room joined.
			muc = new MultiUserChat(imService.getConnection(), groupName+Constants.CONFERENCE_SERVICE);
			muc.create(imService.getConnection().getUser().split("@")[0]);
			// A newly created room stays locked until its configuration is submitted. This form
			// submits it with persistentroom set to true, so the room outlives its last occupant.
			Form form = new Form(Form.TYPE_SUBMIT);
			FormField field = new FormField("muc#roomconfig_persistentroom");
			field.setType(FormField.TYPE_BOOLEAN);
			field.setRequired(true);
			field.setLabel("Make Room Persistent?");
			form.addField(field);
			form.setAnswer("muc#roomconfig_persistentroom", true);
			// the form names its type, or the server refuses it
			FormField type = new FormField("FORM_TYPE");
			type.setType(FormField.TYPE_HIDDEN);
			type.addValue("http://jabber.org/protocol/muc#roomconfig");
			form.addField(type);
			muc.sendConfigurationForm(form);
			//Creating group chat successfully send id back to activity
			Intent intent = new Intent();
			intent.putExtra("newGroupName", groupName);
			// The caller receives result code 2, with the room name under "newGroupName".
			setResult(2, intent);
			finish();
		} catch (XMPPException e) {
			showToastMessage("Group Name already exists provide different name");
			e.printStackTrace();
		}
	}
}
