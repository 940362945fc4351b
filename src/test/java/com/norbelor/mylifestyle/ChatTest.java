/*
 * Drives the app's chat against local XMPP and FTP servers, with other members played by plain
 * Smack clients. Each test signs a member in through the hub. runSession then plays the
 * chat-service start that the hub recorded: it creates IMService through Robolectric's service
 * controller and binds its binder, so the app's screens reach the same session. Peer clients and
 * the service controller are static, so other chat tests can reuse the helpers. closeChat runs
 * after every test and disconnects the session's connection and every peer. Because replies arrive
 * asynchronously, assertions go through waitFor, which idles the app in 100 ms steps before
 * checking.
 */
package com.norbelor.mylifestyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norbelor.mylifestyle.chat.data.FriendsDatabaseHelper;
import com.norbelor.mylifestyle.chat.data.FriendsItem;
import com.norbelor.mylifestyle.chat.data.FriendsMessageItem;
import com.norbelor.mylifestyle.chat.service.ChatIncomingListener;
import com.norbelor.mylifestyle.chat.service.IMService;
import com.norbelor.mylifestyle.chats.AddFriendActivity;
import com.norbelor.mylifestyle.chats.FriendsFragment;
import com.norbelor.mylifestyle.chats.FriendsListActivity;
import com.norbelor.mylifestyle.chats.MyProfileActivity;
import com.norbelor.mylifestyle.chats.UplineDownlineActivity;
import com.norbelor.mylifestyle.utils.Constants;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.packet.RosterPacket;
import org.jivesoftware.smack.util.StringUtils;
import org.jivesoftware.smackx.packet.VCard;
import org.jivesoftware.smackx.receipts.DeliveryReceiptManager;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.ChatServers;

/**
 * The one-to-one chat against the local XMPP and FTP servers; the other member is a plain XMPP client.
 * The static helpers serve other chat tests too (call closeChat() after each).
 */
public class ChatTest extends AppTest {

    /**
     * Every client made by peer(), kept so closeChat can disconnect them; emptied there so the
     * next test starts with none.
     */
    private static final List<XMPPConnection> PEERS = new ArrayList<>();
    /**
     * Controller of the running chat service, set by runSession; tests use it to destroy the
     * service or to deliver a second start command.
     */
    private static ServiceController<IMService> session;

    @BeforeClass
    public static void startChat() throws Exception {
        // Called once before the class's tests, so the servers and their accounts persist between
        // tests; peer() copes with accounts left from earlier tests.
        startChatServers();
    }

    @After
    public void endSessions() {
        // Without this, a logged-in session or peer from one test would still be connected when
        // the next test signs in.
        closeChat();
    }

    /** Ends the session and the other members' clients. */
    static void closeChat() {
        // The connection is null when no session ran or after the service was destroyed, as the
        // logout test asserts.
        if (IMService.getConnection() != null) {
            IMService.getConnection().disconnect();
        }
        PEERS.forEach(XMPPConnection::disconnect);
        PEERS.clear();
    }

    /** Signs the member in and runs the chat session the hub starts, as Android would; returns the hub. */
    static MainActivity chatSignIn(String id, String password) throws Exception {
        // signIn only records the hub's request to start the service; runSession makes the service
        // actually run.
        MainActivity hub = runSession(signIn(id, password));
        // Login finishes after runSession returns, so this polls until the static connection
        // exists and is authenticated.
        waitFor(() -> IMService.getConnection() != null && IMService.getConnection().isAuthenticated());
        return hub;
    }

    /**
     * Starts the service with the hub's intent (start id 1) and registers its onBind result for
     * IMService's component name, so any bindService to that component receives this session's
     * binder.
     */
    static MainActivity runSession(MainActivity hub) {
        // Picks the IMService start out of the hub's queue; other started services are skipped.
        Intent started = nextSessionStart(hub);
        session = Robolectric.buildService(IMService.class, started).create().startCommand(0, 1);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(hub, IMService.class), session.get().onBind(started));
        return hub;
    }

    /** The next start of the chat session that the screen asked for. */
    private static Intent nextSessionStart(Activity screen) {
        // The screen must have asked to start IMService: once the queue is empty
        // getNextStartedService gives null and the loop fails with an exception.
        Intent started;
        do {
            started = shadowOf(screen).getNextStartedService();
        } while (!started.getComponent().getClassName().equals(IMService.class.getName()));
        return started;
    }

    /** Another member's chat client, its account created if the server has none. */
    static XMPPConnection peer(String user, String password) throws Exception {
        // Connects to the local server's host and port, with Constants.SERVICE as the XMPP domain,
        // so addresses look like "m1002@" + SERVICE.
        ConnectionConfiguration config = new ConnectionConfiguration(ChatServers.XMPP_HOST, ChatServers.XMPP_PORT, Constants.SERVICE);
        // No TLS with the local test server.
        config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
        // With reconnection off, a disconnect in closeChat ends the client instead of it logging
        // back in during a later test.
        config.setReconnectionAllowed(false);
        XMPPConnection peer = new XMPPConnection(config);
        peer.connect();
        try {
            // Account creation throws XMPPException when the account exists; the exception is
            // ignored and login then needs the stored password, otherwise login throws.
            peer.getAccountManager().createAccount(user, password);
        } catch (XMPPException exists) {
            // kept from an earlier run
        }
        // The resource "peer" makes the full address differ from the session's own resource.
        peer.login(user, password, "peer");
        // The peer answers delivery-receipt requests, which is what lets a sent message reach the
        // "delivered" status in the chat test.
        DeliveryReceiptManager.getInstanceFor(peer).setAutoReceiptsEnabled(true);
        // Registered only after a successful login, so closeChat disconnects it.
        PEERS.add(peer);
        return peer;
    }

    /** The chat's friends tab, as a chat notification opens it in the hub. */
    static MainActivity friendsTab() throws Exception {
        // Same extras as the chat notification's intent: the receiver m1002 and navigation item 0.
        return (MainActivity) AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("msg_receiver", "m1002").putExtra("selectedNavigationItem", 0));
    }

    /** The row of the friend (its child 1 shows the name), -1 if none. */
    static int position(ListView list, String name) {
        // A list with no adapter gives -1. Each row is built with getView and child 1's text is
        // compared; for rows "m1002","m1003" and name "m1003" the result is 1.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (((TextView) ((ViewGroup) list.getAdapter().getView(i, null, list)).getChildAt(1)).getText().toString().equals(name)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Calls the long-click listener directly, confirms the dialog with its positive button, then
     * idles so the removal or deletion is applied.
     */
    private static void longPress(ListView list, int position) {
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(position, null, list), position, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRunner.idle(0);
    }

    /** The peer asks the session's member to be friends; the session accepts and asks back. */
    private static void befriend(XMPPConnection peer) throws Exception {
        // The peer asks to subscribe to m1001, so befriend assumes the session's member is M1001.
        peer.getRoster().createEntry("m1001@" + Constants.SERVICE, "m1001", null);
        // Strips the "peer" resource, leaving e.g. "m1002@" + SERVICE, the form the session's
        // roster is keyed by.
        String address = StringUtils.parseBareAddress(peer.getUser());
        // Type both means each side is subscribed to the other, i.e. the session accepted and
        // asked back.
        waitFor(() -> IMService.getConnection().getRoster().contains(address)
                && IMService.getConnection().getRoster().getEntry(address).getType() == RosterPacket.ItemType.both);
    }

    /**
     * The subject carries the app's message type (a Constants.TYPE_ value); a null subject stands
     * for a client that sets none.
     */
    private static void send(XMPPConnection from, String type, String body) {
        Message message = new Message("m1001@" + Constants.SERVICE, Message.Type.chat);
        message.setSubject(type);
        message.setBody(body);
        from.sendPacket(message);
    }

    /**
     * The chat list's adapter items are FriendsMessageItem, read in position order.
     */
    private static FriendsMessageItem message(ListView messages, int position) {
        return (FriendsMessageItem) messages.getAdapter().getItem(position);
    }

    /**
     * The most recently posted notification, or null when none was posted, which lets waitFor poll
     * for the first one.
     */
    static Notification notification() {
        List<Notification> all = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    /**
     * The intent the notification's PendingIntent would launch.
     */
    private static Intent opened(Notification notification) {
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    /**
     * Answers the last started activity, the camera, with an 8x8 bitmap in the "data" extra.
     */
    private static void takePhoto(Activity activity) {
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
    }

    /** Pauses, resumes and closes the screen; the owner's name if a session binding or receiver of it (its inner classes) stays. */
    static String held(ActivityController<? extends Activity> screen, Class<?> owner) {
        // The extra resume and pause check that a bind or receiver made on resume is released on
        // pause again before the screen is destroyed.
        screen.pause().resume().pause().stop().destroy();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        List<Object> held = new ArrayList<>(app.getBoundServiceConnections());
        app.getRegisteredReceivers().forEach(wrapper -> held.add(wrapper.broadcastReceiver));
        // Top-level classes have no enclosing class, so only inner or anonymous classes of owner
        // are found; a leftover gives e.g. "AddFriendActivity ", otherwise "".
        return held.stream().anyMatch(o -> o.getClass().getEnclosingClass() == owner) ? owner.getSimpleName() + " " : "";
    }

    /**
     * At most 100 rounds of 100 ms, about ten seconds.
     */
    static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            AppRunner.idle(100);
        }
        // The condition is checked once more, so one met during the last idle still passes.
        assertTrue(done.getAsBoolean());
    }

    // the session ends at Logout, and the next member's friends tab holds none of the last one's friends
    @Test
    public void session_createsTheMembersChatAccount_endsAtLogout() throws Exception {
        // Deletes m1001's account so the session itself must create it, which the
        // USER_CREATE_SUCCESS toast confirms.
        XMPPConnection old = peer("m1001", "Asha@123");
        old.getAccountManager().deleteAccount();
        MainActivity hub = chatSignIn("M1001", "Asha@123");
        // The session logs in with the resource Constants.JID_EXTENSION appended to the bare
        // address.
        assertEquals("m1001@" + Constants.SERVICE + Constants.JID_EXTENSION, IMService.getConnection().getUser());
        waitFor(() -> Constants.USER_CREATE_SUCCESS.equals(ShadowToast.getTextOfLatestToast()));
        befriend(peer("m1002", "Ravi@456"));

        shadowOf(hub).getOptionsMenu().performIdentifierAction(R.id.logout, 0);
        MainActivityTest.confirm();
        // Logout only records stopService; destroy plays it, after which the static connection
        // must be null.
        assertEquals(IMService.class.getName(), shadowOf(hub).getNextStoppedService().getComponent().getClassName());
        session.destroy();
        assertNull(IMService.getConnection());
        // A different member signs in next; m1002 from the previous session must not appear in his
        // friends tab.
        chatSignIn("M1007", "Nisha@007");
        assertEquals(-1, position(friendsTab().findViewById(R.id.frndslist), "m1002"));
    }

    @Test
    public void session_refusedWhenTheAccountHasAnotherPassword() throws Exception {
        // m1003 is recreated with another password, so the session can neither log in nor create
        // the account.
        peer("m1003", "Meena@789").getAccountManager().deleteAccount();
        XMPPConnection taken = peer("m1003", "Other@1");
        try {
            runSession(signIn("M1003", "Meena@789"));
            waitFor(() -> Constants.USER_CREATE_FAIL.equals(ShadowToast.getTextOfLatestToast()));
            assertNull(IMService.getConnection());
        } finally {
            // Deleted even on failure, so later tests can create m1003 with Meena@789.
            taken.getAccountManager().deleteAccount();
        }
    }

    @Test
    public void session_logsInAfterThePasswordChanged() throws Exception {
        MainActivity hub = chatSignIn("M1001", "Asha@123");
        // Kept so the wait below can tell the new connection from the old one.
        XMPPConnection before = IMService.getConnection();
        choose(hub, "Change Password");
        Activity change = AppRunner.next(hub, 1000);
        assertEquals("Password Changed Successfully", AccountTest.submitPassword(change, "Asha@123", "Asha@1234", "Asha@1234"));
        // the running session is handed the new start
        session.withIntent(nextSessionStart(change)).startCommand(0, 2);
        // A new, authenticated connection object shows that the second start command logged in
        // again with the new password.
        waitFor(() -> IMService.getConnection() != before && IMService.getConnection().isAuthenticated());
    }

    @Test
    public void friends_fromTheRoster_removedByLongPress() throws Exception {
        chatSignIn("M1001", "Asha@123");
        befriend(peer("m1002", "Ravi@456"));
        ListView friends = friendsTab().findViewById(R.id.frndslist);
        waitFor(() -> position(friends, "m1002") >= 0);
        longPress(friends, position(friends, "m1002"));
        waitFor(() -> position(friends, "m1002") < 0);
        // The removal reaches the server roster too, not only the list.
        assertNull(IMService.getConnection().getRoster().getEntry("m1002@" + Constants.SERVICE));
    }

    @Test
    public void addFriend_foundBySearch() throws Exception {
        // Creates m1003 on the server so the search finds him.
        peer("m1003", "Meena@789");
        chatSignIn("M1001", "Asha@123");
        MainActivity home = friendsTab();
        shadowOf(home).clickMenuItem(R.id.add_friend);
        Activity add = AppRunner.next(home, 1000);
        add.findViewById(R.id.addFriend).performClick();
        assertEquals("Please Enter Username", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.newFriendUsername)).setText("nobody");
        add.findViewById(R.id.addFriend).performClick();
        assertEquals("Username Not exist in Mobile App", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.newFriendUsername)).setText("m1003");
        add.findViewById(R.id.addFriend).performClick();
        assertTrue(add.isFinishing());
        // The add screen closes and the new friend appears in the still-open friends tab.
        waitFor(() -> position(home.findViewById(R.id.frndslist), "m1003") >= 0);
    }

    // the screens hold the session only while shown, the friends tab its receiver until it closes
    @Test
    public void screens_releaseTheSession_addFriendWithoutAConnection() throws Exception {
        chatSignIn("M1001", "Asha@123");
        Context app = RuntimeEnvironment.getApplication();
        // The screens' results are concatenated, so a failure names each class that still holds a
        // binding or receiver.
        assertEquals("", held(Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)
                        .putExtra("msg_receiver", "m1002")).setup(), FriendsFragment.class)
                + held(Robolectric.buildActivity(AddFriendActivity.class).setup(), AddFriendActivity.class)
                + held(Robolectric.buildActivity(FriendsListActivity.class).setup(), FriendsListActivity.class)
                + held(Robolectric.buildActivity(MyProfileActivity.class, new Intent(app, MyProfileActivity.class)
                        .putExtra("user", "m1001")).setup(), MyProfileActivity.class)
                + held(Robolectric.buildActivity(UplineDownlineActivity.class, new Intent(app, UplineDownlineActivity.class)
                        .putExtra("heading", "Upline").putStringArrayListExtra("result", new ArrayList<>(List.of("m1002")))).setup(), UplineDownlineActivity.class));

        // A freshly created IMService leaves the static connection null, so the add screen next
        // finds no connection.
        Robolectric.buildService(IMService.class).create();
        assertNull(IMService.getConnection());
        Activity add = AppRunner.start(new Intent(app, AddFriendActivity.class));
        ((EditText) add.findViewById(R.id.newFriendUsername)).setText("m1003");
        add.findViewById(R.id.addFriend).performClick();
        assertEquals("Server not connected", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void profilePicture_savedInTheVCard_aFriendsNewOneFetched() throws Exception {
        chatSignIn("M1001", "Asha@123");
        XMPPConnection ravi = peer("m1002", "Ravi@456");
        // m1002 starts with an empty card, so the local database holds no picture for him until he
        // saves one.
        new VCard().save(ravi);
        befriend(ravi);
        MainActivity home = friendsTab();
        shadowOf(home).clickMenuItem(R.id.myprofile);
        Activity profile = AppRunner.next(home, 1000);
        assertEquals("m1001", ((TextView) profile.findViewById(R.id.profile_name)).getText().toString());
        // a gallery that returns no picture changes nothing
        profile.findViewById(R.id.profile_image).performClick();
        // Item 0 is the gallery; its result carries no image data.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("crop", "true"));
        profile.findViewById(R.id.profile_image).performClick();
        // Item 1 is the camera, answered by takePhoto.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        takePhoto(profile);
        VCard card = new VCard();
        // Read back from the server as the friend sees it.
        card.load(ravi, "m1001@" + Constants.SERVICE);
        assertNotNull(card.getAvatar());
        // The session announces the change through its presence status.
        waitFor(() -> Constants.PROFILE_PICTURE_CHANGED.equals(ravi.getRoster().getPresence("m1001@" + Constants.SERVICE).getStatus()));

        assertNull(avatar("m1002"));
        VCard his = new VCard();
        his.setAvatar(card.getAvatar());
        his.save(ravi);
        // to his subscribers, as MyProfileActivity sends it
        ravi.sendPacket(new Presence(Presence.Type.available, Constants.PROFILE_PICTURE_CHANGED, 0, Presence.Mode.available));
        waitFor(() -> avatar("m1002") != null);
    }

    /** The stored picture of the friend. */
    private static String avatar(String friend) {
        // Reads the friends stored in the local database; returns null when the friend is absent.
        for (FriendsItem item : new FriendsDatabaseHelper(RuntimeEnvironment.getApplication()).getFrndsItemList()) {
            if (item.getFriendName().equals(friend)) {
                return item.getFriendAvatarPath();
            }
        }
        return null;
    }

    @Test
    public void chat_textAndPictureOverFtp_ticks_fullScreen_delete() throws Exception {
        chatSignIn("M1001", "Asha@123");
        XMPPConnection ravi = peer("m1002", "Ravi@456");
        // Created before anything is sent, so it captures every chat message m1002 receives.
        PacketCollector inbox = ravi.createPacketCollector(new MessageTypeFilter(Message.Type.chat));
        befriend(ravi);
        MainActivity home = friendsTab();
        ListView friends = home.findViewById(R.id.frndslist);
        waitFor(() -> position(friends, "m1002") >= 0);
        friends.performItemClick(friends.getAdapter().getView(position(friends, "m1002"), null, friends), position(friends, "m1002"), 0);
        Activity chat = AppRunner.next(home, 1000);
        chat.findViewById(R.id.msg_send).performClick();
        assertEquals("Please enter message", ShadowToast.getTextOfLatestToast());
        ((EditText) chat.findViewById(R.id.msg_edittext)).setText("Hello Ravi");
        chat.findViewById(R.id.msg_send).performClick();
        // nextResult gives null after 5 s, which fails the cast or the next assertion.
        Message text = (Message) inbox.nextResult(5000);
        assertEquals(Constants.TYPE_TEXT + ":Hello Ravi", text.getSubject() + ":" + text.getBody());
        ListView messages = chat.findViewById(R.id.msg_list);
        // Depends on the peer's automatic receipts set up in peer().
        waitFor(() -> "delivered".equals(message(messages, 0).getMsgStatus()));

        shadowOf(chat).clickMenuItem(R.id.take_photo);
        takePhoto(chat);
        waitFor(() -> messages.getAdapter().getCount() == 2);
        Message photo = (Message) inbox.nextResult(5000);
        assertEquals(Constants.TYPE_PHOTO, photo.getSubject());
        // A photo message's body is the file name uploaded to the FTP server's directory.
        assertTrue(new File(ChatServers.FTP_FILES, photo.getBody()).exists());
        // Position 1 is the photo row, after the text.
        messages.performItemClick(null, 1, 0);
        Activity full = AppRunner.next(chat, 1000);
        assertNotNull(((ImageView) full.findViewById(R.id.msg_photo)).getDrawable());

        // Deleting row 0, the text, leaves the photo as the only row.
        longPress(messages, 0);
        assertEquals(Constants.TYPE_PHOTO, message(messages, 0).getMsg_type());
        assertEquals(1, messages.getAdapter().getCount());
    }

    @Test
    public void receive_storedAndNotified_theNotificationOpensTheChat() throws Exception {
        chatSignIn("M1001", "Asha@123");
        // Cleared so the unread count shown for m1003 starts at zero and reads "1" after one
        // message.
        ChatIncomingListener.msgConversationCount.clear();
        XMPPConnection meena = peer("m1003", "Meena@789");
        befriend(meena);
        ListView friends = friendsTab().findViewById(R.id.frndslist);
        waitFor(() -> position(friends, "m1003") >= 0);
        send(meena, Constants.TYPE_TEXT, "Hi Asha");
        waitFor(() -> notification() != null);
        assertEquals("mylifestyle_notifications", notification().getChannelId());
        // The notification's PendingIntent must carry FLAG_IMMUTABLE.
        assertTrue((shadowOf(notification().contentIntent).getFlags() & PendingIntent.FLAG_IMMUTABLE) != 0);
        // Child 2 of a friend row shows the unread count.
        waitFor(() -> ((TextView) ((ViewGroup) friends.getAdapter().getView(position(friends, "m1003"), null, friends))
                .getChildAt(2)).getText().toString().equals("1"));
        Activity chat = AppRunner.start(opened(notification()));
        ListView messages = chat.findViewById(R.id.msg_list);
        assertEquals("Hi Asha", message(messages, 0).getMsg_body());

        // A 3-byte file is placed on the FTP server; the received message's body is a local path
        // whose file must hold those 3 bytes.
        Files.write(new File(ChatServers.FTP_FILES, "IMAGE_meena.jpg").toPath(), new byte[] {1, 2, 3});
        send(meena, Constants.TYPE_PHOTO, "IMAGE_meena.jpg");
        waitFor(() -> messages.getAdapter().getCount() == 2);
        assertEquals(3, new File(message(messages, 1).getMsg_body()).length());
        // another client's text has no subject
        send(meena, null, "Plain text");
        waitFor(() -> messages.getAdapter().getCount() == 3);
        assertEquals(Constants.TYPE_TEXT + ":Plain text", message(messages, 2).getMsg_type() + ":" + message(messages, 2).getMsg_body());

        // m1050 is not a friend, so the notification opens the hub rather than a chat.
        send(peer("m1050", "Chat@1050"), Constants.TYPE_TEXT, "Hello");
        waitFor(() -> opened(notification()).getComponent().getClassName().equals(MainActivity.class.getName()));
        Activity hub = AppRunner.start(opened(notification()));
        assertNotNull(hub.findViewById(R.id.frndslist));
        assertEquals("M1001", hub.getIntent().getStringExtra("userid"));
    }

    @Test
    public void uplineMessage_goesToEachSponsor_noDownlineIsTold() throws Exception {
        // A client logged in as m1001, the sponsor, collects what the session of M1007 sends.
        PacketCollector inbox = peer("m1001", "Asha@123").createPacketCollector(new MessageTypeFilter(Message.Type.chat));
        chatSignIn("M1007", "Nisha@007");
        MainActivity home = friendsTab();
        shadowOf(home).clickMenuItem(R.id.upline_message);
        Activity upline = AppRunner.next(home, 5000);
        // The upline request is sent with the session member's id.
        assertEquals("M1007", calls("GetUplineChat").get(0).get("RegID").getAsString());
        ((EditText) upline.findViewById(R.id.updown_edittext)).setText("Meeting at 6");
        upline.findViewById(R.id.updown_send_button).performClick();
        Message sent = (Message) inbox.nextResult(5000);
        assertEquals(Constants.TYPE_UPLINE_DOWNLINE + ":Meeting at 6", sent.getSubject() + ":" + sent.getBody());

        shadowOf(home).clickMenuItem(R.id.downline_message);
        // With no downline using the app, the screen finishes at once and shows a toast.
        assertTrue(AppRunner.next(home, 5000).isFinishing());
        assertEquals("No one using Mobile App under your Downline", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void uplineMessageReceived_whileOffline_isNotifiedAndShown() throws Exception {
        // Ensures m1001 exists but is offline, so the message waits on the server until the
        // sign-in.
        peer("m1001", "Asha@123").disconnect();
        send(peer("m1002", "Ravi@456"), Constants.TYPE_UPLINE_DOWNLINE, "Meeting at 6");
        chatSignIn("M1001", "Asha@123");
        waitFor(() -> notification() != null);
        assertEquals("mylifestyle_notifications", notification().getChannelId());
        assertTrue((shadowOf(notification().contentIntent).getFlags() & PendingIntent.FLAG_IMMUTABLE) != 0);
        Activity view = AppRunner.start(opened(notification()));
        assertEquals("Meeting at 6", ((TextView) view.findViewById(R.id.notification_message)).getText().toString());
    }
}
