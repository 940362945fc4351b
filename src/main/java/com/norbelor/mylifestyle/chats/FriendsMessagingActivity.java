/*
 * Fills in MessagingActivity's hooks for a one-to-one chat with receiver. While the screen is in
 * front, the friend is flagged in FriendsController, its stored unread count is zeroed, and the
 * "Take Message List" broadcast redraws the list; onPause resets the flag and drops the broadcast
 * receiver. A send goes through IMService's shared connection. Each sent message is stored under
 * its packet id so that its delivery receipt can update it.
 */
package com.norbelor.mylifestyle.chats;

import android.content.IntentFilter;

import com.norbelor.mylifestyle.chat.data.FriendsDatabaseHelper;
import com.norbelor.mylifestyle.chat.data.FriendsMessageItem;
import com.norbelor.mylifestyle.chat.data.FriendsMsgDatabaseHelper;
import com.norbelor.mylifestyle.chat.service.IMService;
import com.norbelor.mylifestyle.utils.Constants;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.util.StringUtils;
import org.jivesoftware.smackx.receipts.DeliveryReceiptManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * One-to-one chat with the friend named by the extra "msg_receiver" (MessagingActivity), with ticks when
 * sent and delivered.
 */
public class FriendsMessagingActivity extends MessagingActivity {

	@Override
	protected void onResume() {
		super.onResume();
		FriendsController.add(receiver, true);
		new FriendsDatabaseHelper(this).updateFrndUnreadMsgCount(receiver, "0");
		registerReceiver(messageReceiver, new IntentFilter("Take Message List"));
		// Redraws after registering, so messages stored while the screen was paused also appear.
		showMessages();
	}

	@Override
	protected void onPause() {
		FriendsController.add(receiver, false);
		unregisterReceiver(messageReceiver);
		super.onPause();
	}

	@Override
	protected ArrayList<FriendsMessageItem> storedMessages() {
		return new FriendsMsgDatabaseHelper(this).getMessageItemList(receiver);
	}

	/** Sends the message (asking for a receipt) and stores it as sent, with the shown body; false offline. */
	@Override
	protected boolean sendChatMessage(String type, String body, String shownBody) {
		XMPPConnection connection = IMService.getConnection();
		// A connection that exists but has lost its login also counts as offline, and nothing is
		// stored then.
		if (connection == null || !connection.isAuthenticated()) {
			showToastMessage("Server not connected");
			return false;
		}
		Message message = new Message(receiver + Constants.SERVICE_WITH_AT_EXTN, Message.Type.chat);
		// The message type rides in the subject, and the server gets body while the local copy
		// keeps shownBody.
		message.setSubject(type);
		message.setBody(body);
		DeliveryReceiptManager.addDeliveryReceiptRequest(message);

		// stored before it goes, so that its receipt finds it
		FriendsMessageItem item = new FriendsMessageItem();
		item.setMsg_isMine("true");
		item.setMsg_speaker_fromId(StringUtils.parseName(connection.getUser()));
		item.setMsg_receiver_toId(receiver);
		item.setMsg_body(shownBody);
		item.setMsg_type(type);
		// Stored as display text in the device's locale and time zone at the moment of sending.
		item.setMsg_timestamp(new SimpleDateFormat(" MMM dd,yy hh:mm a").format(new Date()));
		item.setMsgStatus(Constants.MSG_STATUS_SENT);
		item.setMsgStatusId(message.getPacketID());
		new FriendsMsgDatabaseHelper(this).addMessageItem(item);
		connection.sendPacket(message);
		showMessages();
		return true;
	}

	@Override
	protected void deleteMessage(int msgId) {
		new FriendsMsgDatabaseHelper(this).deleteMessageList(msgId);
	}

	@Override
	protected void deleteAllMessages() {
		new FriendsMsgDatabaseHelper(this).deleteAllMessageList(receiver);
	}
}
