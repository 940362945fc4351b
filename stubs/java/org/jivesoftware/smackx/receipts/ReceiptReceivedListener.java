/*
 * Stand-in for the XEP-0184 message delivery receipts that later Smack versions hold and Smack 3.2.1, the
 * served version the chat is built on, lacks: the receipt listener.
 */
package org.jivesoftware.smackx.receipts;

/** Told of each XEP-0184 receipt: who sent it, to whom, and the id of the message it acknowledges. */
public interface ReceiptReceivedListener {
	void onReceiptReceived(String fromJid, String toJid, String receiptId);
}
