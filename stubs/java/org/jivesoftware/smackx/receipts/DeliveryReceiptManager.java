/*
 * Stand-in for the XEP-0184 message delivery receipts that later Smack versions hold and Smack 3.2.1, the
 * served version the chat is built on, lacks: the manager the chat calls.
 */
package org.jivesoftware.smackx.receipts;

import org.jivesoftware.smack.Connection;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.filter.PacketExtensionFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.provider.ProviderManager;
import org.jivesoftware.smackx.ServiceDiscoveryManager;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * XEP-0184 message delivery receipts for Smack 3.2.1 (which lacks them): answers requests when auto
 * receipts are on and tells the listeners of each receipt received.
 */
public class DeliveryReceiptManager implements PacketListener {
	private static final Map<Connection, DeliveryReceiptManager> instances = new WeakHashMap<Connection, DeliveryReceiptManager>();

	static {
		ProviderManager.getInstance().addExtensionProvider(DeliveryReceipt.ELEMENT, DeliveryReceipt.NAMESPACE, new DeliveryReceipt.Provider());
		ProviderManager.getInstance().addExtensionProvider(DeliveryReceiptRequest.ELEMENT, DeliveryReceipt.NAMESPACE, new DeliveryReceipt.Provider());
	}

	private final Connection connection;
	private final CopyOnWriteArrayList<ReceiptReceivedListener> listeners = new CopyOnWriteArrayList<ReceiptReceivedListener>();
	private volatile boolean autoReceipts;

	private DeliveryReceiptManager(Connection connection) {
		this.connection = connection;
		ServiceDiscoveryManager disco = ServiceDiscoveryManager.getInstanceFor(connection);
		if (disco != null) {
			disco.addFeature(DeliveryReceipt.NAMESPACE);
		}
		connection.addPacketListener(this, new PacketExtensionFilter(DeliveryReceipt.NAMESPACE));
	}

	public static synchronized DeliveryReceiptManager getInstanceFor(Connection connection) {
		DeliveryReceiptManager manager = instances.get(connection);
		if (manager == null) {
			manager = new DeliveryReceiptManager(connection);
			instances.put(connection, manager);
		}
		return manager;
	}

	public void setAutoReceiptsEnabled(boolean enabled) {
		autoReceipts = enabled;
	}

	public boolean getAutoReceiptsEnabled() {
		return autoReceipts;
	}

	public void addReceiptReceivedListener(ReceiptReceivedListener listener) {
		listeners.addIfAbsent(listener);
	}

	public void removeReceiptReceivedListener(ReceiptReceivedListener listener) {
		listeners.remove(listener);
	}

	public static void addDeliveryReceiptRequest(Message message) {
		message.addExtension(new DeliveryReceiptRequest());
	}

	public void processPacket(Packet packet) {
		DeliveryReceipt receipt = (DeliveryReceipt) packet.getExtension(DeliveryReceipt.ELEMENT, DeliveryReceipt.NAMESPACE);
		if (receipt != null) {
			for (ReceiptReceivedListener listener : listeners) {
				listener.onReceiptReceived(packet.getFrom(), packet.getTo(), receipt.getId());
			}
		}
		if (autoReceipts && packet.getExtension(DeliveryReceiptRequest.ELEMENT, DeliveryReceipt.NAMESPACE) != null) {
			Message ack = new Message(packet.getFrom(), Message.Type.normal);
			ack.addExtension(new DeliveryReceipt(packet.getPacketID()));
			connection.sendPacket(ack);
		}
	}
}
