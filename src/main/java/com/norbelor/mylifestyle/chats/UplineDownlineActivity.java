package com.norbelor.mylifestyle.chats;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.norbelor.mylifestyle.R;
import com.norbelor.mylifestyle.chat.data.FriendsMsgDatabaseHelper;
import com.norbelor.mylifestyle.chat.service.IMService;
import com.norbelor.mylifestyle.utils.Constants;

import java.util.ArrayList;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Message;

/*
 * UplineDownlineActivity displaying the Heading i.e for Upline or Downline 
 * message and sending it to all RecepientNameList 
 */

public class UplineDownlineActivity extends MilifestyleChatActivity{
	private EditText uplineDownline;
	private String heading;
	private IMService imService;
	private FriendsMsgDatabaseHelper databaseHelper;
	private ArrayList<String> uplineDownlineItems; 
	private TextView uplineDownlineView;
	
	private Button sendButton;
	
    private ServiceConnection mConnection = new ServiceConnection() {
	@Override
	  public void onServiceConnected(ComponentName className, IBinder binder) {
	      // imService is set only once the bind requested in onResume connects.
	      imService = ((IMService.IMBinder) binder).getService();
	  }
	@Override
	  public void onServiceDisconnected(ComponentName className) {
	  }
	};
	
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.chat_uplinedownline_activity);
		getWidgets();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Binding to IMService
		bindService(new Intent(UplineDownlineActivity.this, IMService.class),
			mConnection, Context.BIND_AUTO_CREATE);
	}

	@Override
	protected void onPause() {
		unbindService(mConnection);
		super.onPause();
	}
	/**
	 * getWidgets()
	 * Fetching Views from layout
	 */
	private void getWidgets() {
		uplineDownline = (EditText) findViewById(R.id.updown_edittext);
		sendButton = (Button) findViewById(R.id.updown_send_button);
		uplineDownlineView = (TextView) findViewById(R.id.updown_textview);
		setListenerToButton();//Adding Listener to Send Button
		databaseHelper = new FriendsMsgDatabaseHelper(this);
		//Get heading and recipient list from the intent
		Bundle bundle = getIntent().getExtras();
		//heading name 
		heading = bundle.getString("heading");
		uplineDownlineView.setText(heading+" Message");//select upline or downline
		// "result" holds recipient nicknames. An empty list shows a toast and finishes the
		// activity, so nothing can be sent.
		uplineDownlineItems = bundle.getStringArrayList("result");//Upline,Downline Multiple Recipients 
		if(uplineDownlineItems.size() == 0){
			showToastMessage("No one using Mobile App under your "+heading);
			finish();
		}
	}
	/**
	 * setListenerToButton()
	 * Adding Listener to the Submit Button
	 */
	private void setListenerToButton(){
		sendButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				XMPPConnection connection = imService.getConnection();
				//Showing Toast if Server not Connected
				if(connection != null) {
					if(connection.isConnected()){
						//Showing Toast if edittext field is null
						if(!uplineDownline.getText().toString().equals("")){
							// The constant is passed as the subject of every message.
							appendOutgoingMessageHistory(Constants.TYPE_UPLINE_DOWNLINE, uplineDownline.getText().toString());
						}else{
							showToastMessage("Please enter message");
						}
					}else {
						showToastMessage("Server not connected");
					}
				}
			}
		});
	}
	/**
	 * appendOutgoingMessageHistory(String subject, String message)
	 * Sends the message to every recipient
	 * @param subject 
	 * 			it is message heading 
	 * @param message
	 * 			 it is for chat msg
	 */
	public void appendOutgoingMessageHistory(String subject, String message) {
		try {
			XMPPConnection connection = imService.getConnection();
			// One chat message goes to each nickname, addressed under the chat domain, with the
			// same subject and body for all.
			for (String nickName : uplineDownlineItems) {
				Message msgPacket =  new Message(nickName+Constants.SERVICE_WITH_AT_EXTN, Message.Type.chat);
				msgPacket.setSubject(subject);
				msgPacket.setBody(message);
				connection.sendPacket(msgPacket);
			}
			// This toast appears only if every send returned. An exception stops the loop partway,
			// after earlier recipients were already sent the message, and nothing is shown.
			showToastMessage(heading+" Message send Successfully");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The field is cleared whether or not sending succeeded.
		uplineDownline.setText("");
		uplineDownline.requestFocus();
	}
}
