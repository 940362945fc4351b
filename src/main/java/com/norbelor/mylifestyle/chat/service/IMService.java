package com.norbelor.mylifestyle.chat.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.norbelor.mylifestyle.chat.data.FriendsDatabaseHelper;
import com.norbelor.mylifestyle.chat.data.FriendsItem;
import com.norbelor.mylifestyle.chat.data.GroupsDatabaseHelper;
import com.norbelor.mylifestyle.chat.data.GroupsItem;
import com.norbelor.mylifestyle.utils.Constants;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.Roster;
import org.jivesoftware.smack.RosterEntry;
import org.jivesoftware.smack.RosterListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.util.StringUtils;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.packet.VCard;
import org.jivesoftware.smackx.receipts.DeliveryReceiptManager;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;

/**
 * The chat session: started by the signed-in hub with the member's id ("uid") and password ("pwd"), it
 * connects to the XMPP server, logs in with the member's chat account (the id in lower case, the member's
 * password), creating the account when the server has none, and registers the listeners of chat and group messages, invitations and
 * receipts. It keeps the stored friends in step with the roster and joins the stored groups.
 */
public class IMService extends Service {

	private static final String RESOURCE = Constants.JID_EXTENSION.substring(1);
	private static XMPPConnection connection;
	private static String connectionPassword;

	private final IMBinder binder = new IMBinder();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private GroupChatIncomingListener groupChatListener;

	public class IMBinder extends Binder {
		public IMService getService() {
			return IMService.this;
		}
	}

	/** The session's connection, null before the first login. */
	public static XMPPConnection getConnection() {
		return connection;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		new File(Constants.LOCAL_PROFILE_PICS_PATH).mkdirs();
		closeConnection();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null && intent.getStringExtra("uid") != null) {
			final String user = intent.getStringExtra("uid").toLowerCase(Locale.ROOT);
			final String password = intent.getStringExtra("pwd");
			new Thread(new Runnable() {
				public void run() {
					// a new account and a refused one are told; a server out of reach is only logged
					String result = login(user, password);
					if (!result.equals(Constants.LOGIN_SUCCESS) && !result.equals(Constants.timeOut)) {
						showToast(result);
					}
				}
			}).start();
		}
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onDestroy() {
		closeConnection();
		super.onDestroy();
	}

	private static synchronized void closeConnection() {
		if (connection != null) {
			connection.disconnect();
			connection = null;
		}
	}

	/** Logs the member's chat account in (creating it if the server has none); returns the outcome. */
	synchronized String login(String user, String password) {
		if (connection != null && connection.isAuthenticated()
				&& user.equals(StringUtils.parseName(connection.getUser())) && TextUtils.equals(password, connectionPassword)) {
			return Constants.LOGIN_SUCCESS;
		}
		closeConnection();
		Roster.setDefaultSubscriptionMode(Roster.SubscriptionMode.accept_all);
		XMPPConnection con = connect();
		String result = Constants.LOGIN_SUCCESS;
		try {
			// in-band registration answers "conflict" at once when the account exists (a refused login
			// would only fail after Smack's 30 s wait)
			try {
				con.getAccountManager().createAccount(user, password);
				result = Constants.USER_CREATE_SUCCESS;
			} catch (XMPPException exists) {
				if (exists.getXMPPError() == null || !"conflict".equals(exists.getXMPPError().getCondition())) {
					throw exists;
				}
			}
			try {
				con.login(user, password, RESOURCE);
			} catch (XMPPException refused) {
				con.disconnect();
				return Constants.USER_CREATE_FAIL;
			}
		} catch (Exception e) {
			e.printStackTrace();
			con.disconnect();
			return Constants.timeOut;
		}
		registerListeners(con);
		// available only now, so the offline messages the server then hands on find the listeners
		con.sendPacket(new Presence(Presence.Type.available));
		connection = con;
		connectionPassword = password;
		joinStoredGroups(con, user);
		return result;
	}

	private XMPPConnection connect() {
		ConnectionConfiguration config = new ConnectionConfiguration(Constants.chatHost, Constants.chatPort, Constants.SERVICE);
		config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
		config.setReconnectionAllowed(true);
		config.setSendPresence(false);
		XMPPConnection con = new XMPPConnection(config);
		try {
			con.connect();
		} catch (XMPPException e) {
			e.printStackTrace();
		}
		return con;
	}

	private void registerListeners(final XMPPConnection con) {
		con.addPacketListener(new ChatIncomingListener(this), new MessageTypeFilter(Message.Type.chat));
		groupChatListener = new GroupChatIncomingListener(this);
		con.addPacketListener(groupChatListener, new MessageTypeFilter(Message.Type.groupchat));
		MultiUserChat.addInvitationListener(con, new MultiUserChatInvitationListener(this));
		DeliveryReceiptManager receipts = DeliveryReceiptManager.getInstanceFor(con);
		receipts.setAutoReceiptsEnabled(true);
		receipts.addReceiptReceivedListener(new MyDeliveryReceiptManager(this));
		// a friend request is accepted (accept_all) and asked back, so that both see each other's presence
		con.addPacketListener(new PacketListener() {
			public void processPacket(Packet packet) {
				if (((Presence) packet).getType() == Presence.Type.subscribe
						&& !con.getRoster().contains(StringUtils.parseBareAddress(packet.getFrom()))) {
					Presence subscribe = new Presence(Presence.Type.subscribe);
					subscribe.setTo(packet.getFrom());
					con.sendPacket(subscribe);
				}
			}
		}, new PacketTypeFilter(Presence.class));
		RosterListener friendsListener = new RosterListener() {
			public void entriesAdded(Collection<String> addresses) {
				FriendsDatabaseHelper friends = new FriendsDatabaseHelper(IMService.this);
				for (String address : addresses) {
					FriendsItem friend = new FriendsItem();
					friend.setFriendName(StringUtils.parseName(address));
					friend.setFrndUnreadMsgCount("0");
					friend.setFriendAvatarPath(saveAvatar(con, address));
					friends.addFrndItem(friend);
				}
				sendFriendListBroadcast();
			}

			public void entriesUpdated(Collection<String> addresses) {
			}

			public void entriesDeleted(Collection<String> addresses) {
				FriendsDatabaseHelper friends = new FriendsDatabaseHelper(IMService.this);
				for (String address : addresses) {
					friends.deleteFrndItem(StringUtils.parseName(address));
				}
				sendFriendListBroadcast();
			}

			public void presenceChanged(Presence presence) {
				if (Constants.PROFILE_PICTURE_CHANGED.equals(presence.getStatus())) {
					FriendsItem friend = new FriendsItem();
					friend.setFriendName(StringUtils.parseName(presence.getFrom()));
					friend.setFriendAvatarPath(saveAvatar(con, StringUtils.parseBareAddress(presence.getFrom())));
					new FriendsDatabaseHelper(IMService.this).updateFrndAvatar(friend);
					sendFriendListBroadcast();
				}
			}
		};
		con.getRoster().addRosterListener(friendsListener);
		// the roster came with the login: the friends already on it are stored as added ones, and the stored
		// friends not on it (another member's, signed in before on this device) are deleted
		Collection<String> known = new ArrayList<String>();
		for (RosterEntry entry : con.getRoster().getEntries()) {
			known.add(entry.getUser());
		}
		FriendsDatabaseHelper stored = new FriendsDatabaseHelper(this);
		for (FriendsItem friend : stored.getFrndsItemList()) {
			if (!con.getRoster().contains(friend.getFriendName() + "@" + Constants.SERVICE)) {
				stored.deleteFrndItem(friend.getFriendName());
			}
		}
		friendsListener.entriesAdded(known);
	}

	/** Stores the contact's vCard picture under the profile pictures; its path, or null without one. */
	private String saveAvatar(XMPPConnection con, String address) {
		try {
			VCard card = new VCard();
			card.load(con, address);
			byte[] avatar = card.getAvatar();
			if (avatar == null) {
				return null;
			}
			File file = new File(Constants.LOCAL_PROFILE_PICS_PATH, StringUtils.parseName(address) + "_" + System.currentTimeMillis() + ".jpg");
			FileOutputStream out = new FileOutputStream(file);
			out.write(avatar);
			out.close();
			return file.getPath();
		} catch (Exception e) {
			return null;
		}
	}

	/** Joins the stored groups (their history replays are dropped), then fetches the group messages missed meanwhile. */
	private void joinStoredGroups(XMPPConnection con, final String user) {
		for (GroupsItem group : new GroupsDatabaseHelper(this).getGroupsItemList()) {
			try {
				new MultiUserChat(con, group.getGroupName() + Constants.CONFERENCE_SERVICE).join(user);
			} catch (XMPPException e) {
				e.printStackTrace();
			}
		}
		mainHandler.post(new Runnable() {
			public void run() {
				try {
					JSONObject request = new JSONObject().put("Uname", user);
					new GroupsOfflineMsgPostTask(IMService.this, "GetOffLineMsg", groupChatListener).execute(request);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	private void sendFriendListBroadcast() {
		sendBroadcast(new Intent("Take Friend List"));
	}

	private void showToast(final String message) {
		mainHandler.post(new Runnable() {
			public void run() {
				Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
			}
		});
	}
}
