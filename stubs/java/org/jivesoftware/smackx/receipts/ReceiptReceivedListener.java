package org.jivesoftware.smackx.receipts;

/** Told of each XEP-0184 receipt: who sent it, to whom, and the id of the message it acknowledges. */
public interface ReceiptReceivedListener {
	void onReceiptReceived(String fromJid, String toJid, String receiptId);
}
