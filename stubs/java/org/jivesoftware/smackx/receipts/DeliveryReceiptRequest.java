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
