/*
 * Stand-in for the XEP-0184 message delivery receipts that later Smack versions hold and Smack 3.2.1, the
 * served version the chat is built on, lacks: the receipt extension.
 */
package org.jivesoftware.smackx.receipts;

import org.jivesoftware.smack.packet.PacketExtension;
import org.jivesoftware.smack.provider.PacketExtensionProvider;
import org.xmlpull.v1.XmlPullParser;

/** XEP-0184 {@code <received id=".."/>}; its provider also reads {@code <request/>}. */
public class DeliveryReceipt implements PacketExtension {
	public static final String NAMESPACE = "urn:xmpp:receipts";
	public static final String ELEMENT = "received";

	private final String id;

	public DeliveryReceipt(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public String getElementName() {
		return ELEMENT;
	}

	public String getNamespace() {
		return NAMESPACE;
	}

	public String toXML() {
		return "<received xmlns='" + NAMESPACE + "' id='" + id + "'/>";
	}

	public static class Provider implements PacketExtensionProvider {
		public PacketExtension parseExtension(XmlPullParser parser) throws Exception {
			String name = parser.getName();
			String id = parser.getAttributeValue("", "id");
			while (!(parser.getEventType() == XmlPullParser.END_TAG && name.equals(parser.getName()))) {
				parser.next();
			}
			return ELEMENT.equals(name) ? new DeliveryReceipt(id) : new DeliveryReceiptRequest();
		}
	}
}
