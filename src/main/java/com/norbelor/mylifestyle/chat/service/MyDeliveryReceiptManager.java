package com.norbelor.mylifestyle.chat.service;

import android.content.Context;
import android.content.Intent;

import com.norbelor.mylifestyle.chat.data.FriendsMsgDatabaseHelper;

import org.jivesoftware.smackx.receipts.ReceiptReceivedListener;

/**
 * ReceiptReceivedListener for acknowledgment message i.e for sent and delivered
 * message
 * 
 */

public class MyDeliveryReceiptManager implements ReceiptReceivedListener {

	Context context;

	public MyDeliveryReceiptManager(Context context) {
		this.context = context;
	}

	/**
	 * Updates the stored status of the message with this id, then asks the message list to
	 * refresh.
	 */
	@Override
	public void onReceiptReceived(String from, String to, String msgId) {
		FriendsMsgDatabaseHelper helper = new FriendsMsgDatabaseHelper(context);
		helper.updateMessageStatus(msgId);

		// send Broadcast to update Friends Message list
		sendFrndsMessageUpdateBroadcast();
	}

	/**
	 * The intent carries no extras; receivers only learn that they should reload.
	 */
	public void sendFrndsMessageUpdateBroadcast() {
		Intent broadcastIntent = new Intent();
		broadcastIntent.setAction("Take Message List");
		context.sendBroadcast(broadcastIntent);
	}
}
