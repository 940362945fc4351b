/*
 * Stand-in for the XEP-0184 message delivery receipts that later Smack versions hold and Smack 3.2.1, the
 * served version the chat is built on, lacks: the request extension.
 */
package org.jivesoftware.smackx.receipts;

import org.jivesoftware.smack.packet.PacketExtension;

/** XEP-0184 {@code <request/>}, asking the recipient for a receipt. */
public class DeliveryReceiptRequest implements PacketExtension {
	public static final String ELEMENT = "request";

	public String getElementName() {
		return ELEMENT;
	}

	public String getNamespace() {
		return DeliveryReceipt.NAMESPACE;
	}

	public String toXML() {
		return "<request xmlns='" + DeliveryReceipt.NAMESPACE + "'/>";
	}
}
