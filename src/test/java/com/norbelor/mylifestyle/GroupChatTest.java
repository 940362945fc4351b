package com.norbelor.mylifestyle;

import static com.norbelor.mylifestyle.ChatTest.chatSignIn;
import static com.norbelor.mylifestyle.ChatTest.closeChat;
import static com.norbelor.mylifestyle.ChatTest.held;
import static com.norbelor.mylifestyle.ChatTest.notification;
import static com.norbelor.mylifestyle.ChatTest.position;
import static com.norbelor.mylifestyle.ChatTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.norbelor.mylifestyle.chat.data.GroupsDatabaseHelper;
import com.norbelor.mylifestyle.chat.data.GroupsItem;
import com.norbelor.mylifestyle.chat.data.GroupsMessageDatabaseHelper;
import com.norbelor.mylifestyle.chat.data.GroupsMessageItem;
import com.norbelor.mylifestyle.chat.service.GroupChatIncomingListener;
import com.norbelor.mylifestyle.chat.service.IMService;
import com.norbelor.mylifestyle.chats.GroupsFragment;
import com.norbelor.mylifestyle.chats.GroupsInfoActivity;
import com.norbelor.mylifestyle.chats.GroupsMessagingActivity;
import com.norbelor.mylifestyle.utils.Constants;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.Form;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import stubserver.ChatServers;

/** The group chat against the local XMPP and FTP servers; the other members are plain XMPP clients. */
public class GroupChatTest extends AppTest {

    // rooms stay on the XMPP server: each run names its own
    private static final String RUN = Long.toString(System.currentTimeMillis() % 60466176, 36);

    @BeforeClass
    public static void startChat() throws Exception {
        startChatServers();
    }

    @After
    public void endSessions() {
        closeChat();
    }

    /** Another member's chat client (its password its name). */
    private static XMPPConnection peer(String user) throws Exception {
        return ChatTest.peer(user, user);
    }

    /** A room the peer creates and is in, with these members granted. */
    private static MultiUserChat room(XMPPConnection owner, String name, String... members) throws Exception {
        MultiUserChat room = new MultiUserChat(owner, name + RUN + Constants.CONFERENCE_SERVICE);
        room.create(owner.getUser().split("@")[0]);
        room.sendConfigurationForm(new Form(Form.TYPE_SUBMIT));
        for (String member : members) {
            room.grantMembership(member + Constants.SERVICE_WITH_AT_EXTN);
        }
        return room;
    }

    /** The chat's groups tab, as a group chat notification opens it in the hub. */
    private static MainActivity groupsTab() throws Exception {
        return (MainActivity) AppRunner.start(groupsTabStart());
    }

    private static Intent groupsTabStart() {
        return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("msg_receiver", "").putExtra("selectedNavigationItem", 1);
    }

    private static void click(ListView list, String name) {
        int at = position(list, name);
        list.performItemClick(list.getAdapter().getView(at, null, list), at, 0);
    }

    /** Long-presses the row and picks the context menu's item. */
    private static void contextMenu(ListView list, String name, int item) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.showContextMenuForChild(list.getChildAt(position(list, name)));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        AppRunner.idle(0);
    }

    private static GroupsItem stored(String group) {
        for (GroupsItem item : new GroupsDatabaseHelper(RuntimeEnvironment.getApplication()).getGroupsItemList()) {
            if (item.getGroupName().equals(group)) {
                return item;
            }
        }
        return null;
    }

    private static List<GroupsMessageItem> messages(String group) {
        return new GroupsMessageDatabaseHelper(RuntimeEnvironment.getApplication()).getGroupMessageItemList(group);
    }

    private static boolean present(MultiUserChat room, String nick) {
        for (Iterator<String> it = room.getOccupants(); it.hasNext(); ) {
            if (it.next().endsWith("/" + nick)) {
                return true;
            }
        }
        return false;
    }

    private static void send(MultiUserChat room, String body) throws XMPPException {
        Message message = room.createMessage();
        message.setSubject(Constants.TYPE_TEXT);
        message.setBody(body);
        room.sendMessage(message);
    }

    /** The room's next message with a body (its subject comes first). */
    private static Message next(MultiUserChat room) {
        Message message;
        do {
            message = room.nextMessage(5000);
        } while (message != null && message.getBody() == null);
        return message;
    }

    @Test
    public void groupsTab_emptyStore_roomsFetchedStoredAndJoined() throws Exception {
        MultiUserChat room = room(peer("m1071"), "fetched", "m1001");
        chatSignIn("M1001", "Asha@123");
        ListView groups = groupsTab().findViewById(R.id.groupslist);
        waitFor(() -> position(groups, "fetched" + RUN) >= 0);
        assertEquals("m1001", calls("GetRoomNames").get(0).get("Uname").getAsString());
        assertEquals("m1071", stored("fetched" + RUN).getGroupOwner());
        waitFor(() -> present(room, "m1001"));
    }

    @Test
    public void createGroup_persistentRoom_storedAndJoined() throws Exception {
        room(peer("m1070"), "taken");
        chatSignIn("M1001", "Asha@123");
        MainActivity hub = groupsTab();
        shadowOf(hub).clickMenuItem(R.id.create_new_group);
        Activity create = AppRunner.next(hub, 1000);
        create.findViewById(R.id.submit).performClick();
        assertEquals("Please provide group name", ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.newGroupname)).setText("taken" + RUN);
        create.findViewById(R.id.submit).performClick();
        assertEquals("Group Name already exists provide different name", ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.newGroupname)).setText("Created" + RUN);
        create.findViewById(R.id.submit).performClick();
        assertTrue(create.isFinishing());
        shadowOf(hub).receiveResult(create.getIntent(), 2, shadowOf(create).getResultIntent());
        waitFor(() -> position(hub.findViewById(R.id.groupslist), "created" + RUN) >= 0);
        assertEquals("m1001", stored("created" + RUN).getGroupOwner());
        assertTrue(MultiUserChat.getRoomInfo(peer("m1070"), "created" + RUN + Constants.CONFERENCE_SERVICE).isPersistent());
    }

    @Test
    public void groupInfo_members_ownerAddsAndRemovesOne() throws Exception {
        XMPPConnection added = peer("m1072");
        List<String> invitations = new ArrayList<>();
        MultiUserChat.addInvitationListener(added, (conn, room, inviter, reason, password, message) -> invitations.add(reason));
        // a friend on the roster before this sign-in (the friends tab never opened)
        ChatTest.peer("m1001", "Asha@123").getRoster().createEntry("m1072" + Constants.SERVICE_WITH_AT_EXTN, "m1072", null);
        chatSignIn("M1001", "Asha@123");
        room(IMService.getConnection(), "info", "m1073");
        MainActivity hub = groupsTab();
        ListView groups = hub.findViewById(R.id.groupslist);
        waitFor(() -> position(groups, "info" + RUN) >= 0);
        contextMenu(groups, "info" + RUN, 0);
        waitFor(() -> !calls("GetGroupMembers").isEmpty());
        assertEquals("info" + RUN, calls("GetGroupMembers").get(0).get("Uname").getAsString());
        Activity info = AppRunner.next(hub, 5000);
        ListView members = info.findViewById(R.id.groupmem_list);
        assertEquals(0, position(members, "m1073"));
        assertEquals(View.VISIBLE, info.findViewById(R.id.addMember).getVisibility());

        info.findViewById(R.id.addMember).performClick();
        Activity friends = AppRunner.next(info, 1000);
        assertTrue(position(friends.findViewById(R.id.frnd_list), "m1072") >= 0);
        click(friends.findViewById(R.id.frnd_list), "m1072");
        shadowOf(info).receiveResult(friends.getIntent(), 1, shadowOf(friends).getResultIntent());
        assertTrue(position(members, "m1072") >= 0);
        waitFor(() -> invitations.contains("Join Room"));

        contextMenu(members, "m1073", 1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRunner.idle(0);
        assertEquals(-1, position(members, "m1073"));
        contextMenu(groups, "info" + RUN, 0);
        Activity again = AppRunner.next(hub, 5000);
        assertEquals(-1, position(again.findViewById(R.id.groupmem_list), "m1073"));
        assertTrue(position(again.findViewById(R.id.groupmem_list), "m1072") >= 0);
    }

    // the groups tab left before a group's members have come opens nothing
    @Test
    public void groupInfo_tabLeftBeforeTheMembers() throws Exception {
        chatSignIn("M1001", "Asha@123");
        room(IMService.getConnection(), "left", "m1079");
        MainActivity hub = groupsTab();
        ListView groups = hub.findViewById(R.id.groupslist);
        waitFor(() -> position(groups, "left" + RUN) >= 0);
        synchronized (server) {
            contextMenu(groups, "left" + RUN, 0);
            AppRunner.close(hub);
        }
        AppRunner.idle(1000);
        assertNull(AppRunner.next(hub, 0));
    }

    @Test
    public void invitations_joinRoomAndLeaveRoom_actedOnByTheMember() throws Exception {
        MultiUserChat room = room(peer("m1074"), "invited", "m1001");
        chatSignIn("M1001", "Asha@123");
        room.invite("m1001" + Constants.SERVICE_WITH_AT_EXTN, "Join Room");
        waitFor(() -> stored("invited" + RUN) != null && present(room, "m1001"));
        assertEquals("m1074", stored("invited" + RUN).getGroupOwner());
        ListView groups = groupsTab().findViewById(R.id.groupslist);
        assertTrue(position(groups, "invited" + RUN) >= 0);

        room.revokeMembership("m1001" + Constants.SERVICE_WITH_AT_EXTN);
        room.invite("m1001" + Constants.SERVICE_WITH_AT_EXTN, "Leave Room");
        waitFor(() -> position(groups, "invited" + RUN) < 0 && !present(room, "m1001"));
        assertNull(stored("invited" + RUN));
    }

    @Test
    public void groupChat_textAndPicture() throws Exception {
        MultiUserChat room = room(peer("m1075"), "talk", "m1001");
        chatSignIn("M1001", "Asha@123");
        MainActivity hub = groupsTab();
        ListView groups = hub.findViewById(R.id.groupslist);
        waitFor(() -> position(groups, "talk" + RUN) >= 0 && present(room, "m1001"));
        click(groups, "talk" + RUN);
        Activity chat = AppRunner.next(hub, 1000);
        chat.findViewById(R.id.msg_send).performClick();
        assertEquals("Please enter message", ShadowToast.getTextOfLatestToast());
        ((EditText) chat.findViewById(R.id.msg_edittext)).setText("Hello group");
        chat.findViewById(R.id.msg_send).performClick();
        Message text = next(room);
        ListView messages = chat.findViewById(R.id.msg_list);
        assertEquals("m1001:" + Constants.TYPE_TEXT + ":Hello group", text.getFrom().split("/")[1] + ":" + text.getSubject() + ":" + text.getBody());

        shadowOf(chat).clickMenuItem(R.id.take_photo);
        shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        waitFor(() -> messages.getAdapter().getCount() == 2);
        Message photo = next(room);
        assertEquals(Constants.TYPE_PHOTO, photo.getSubject());
        assertTrue(new File(ChatServers.FTP_FILES, photo.getBody()).exists());
        // the room's echoes of both are not stored again
        AppRunner.idle(500);
        assertEquals(2, messages.getAdapter().getCount());
    }

    @Test
    public void receive_replaysSkipped_unreadCounted_notificationOpensTheGroupsTab() throws Exception {
        XMPPConnection owner = peer("m1076");
        MultiUserChat first = room(owner, "unread");
        MultiUserChat second = room(owner, "unreadtoo", "m1001");
        send(first, "Before you came");
        first.grantMembership("m1001" + Constants.SERVICE_WITH_AT_EXTN);
        GroupChatIncomingListener.groupMsgConversationCount.clear();
        chatSignIn("M1001", "Asha@123");
        ListView groups = groupsTab().findViewById(R.id.groupslist);
        waitFor(() -> present(first, "m1001") && present(second, "m1001"));
        send(first, "Hi all");
        waitFor(() -> messages("unread" + RUN).size() == 1);
        assertEquals("m1076", messages("unread" + RUN).get(0).getGroupmsg_speaker_fromId());
        assertEquals("1", stored("unread" + RUN).getGroupUnreadMsgCount());
        waitFor(() -> ((TextView) ((ViewGroup) groups.getAdapter().getView(position(groups, "unread" + RUN), null, groups)).getChildAt(2)).getText().toString().equals("1"));
        // a row reused for a group with none unread shows no count
        View row = groups.getAdapter().getView(position(groups, "unread" + RUN), null, groups);
        assertEquals("", ((TextView) ((ViewGroup) groups.getAdapter().getView(position(groups, "unreadtoo" + RUN), row, groups)).getChildAt(2)).getText().toString());
        assertEquals(GroupsMessagingActivity.class.getName(), shadowOf(notification().contentIntent).getSavedIntent().getComponent().getClassName());
        assertEquals("mylifestyle_notifications", notification().getChannelId());
        assertTrue((shadowOf(notification().contentIntent).getFlags() & PendingIntent.FLAG_IMMUTABLE) != 0);

        send(second, "Hello");
        waitFor(() -> shadowOf(notification().contentIntent).getSavedIntent().getComponent().getClassName().equals(MainActivity.class.getName()));
        Activity hub = AppRunner.start(shadowOf(notification().contentIntent).getSavedIntent());
        assertTrue(position(hub.findViewById(R.id.groupslist), "unreadtoo" + RUN) >= 0);
    }

    // another client's text has no subject, the room's own messages name no sender; the tab and the group's
    // info hold the session only while shown, the tab its receiver until it closes
    @Test
    public void receive_textWithoutSubject_roomsOwnSkipped_screensReleaseTheSession() throws Exception {
        MultiUserChat room = room(peer("m1078"), "plain", "m1001");
        chatSignIn("M1001", "Asha@123");
        ActivityController<MainActivity> tab = Robolectric.buildActivity(MainActivity.class, groupsTabStart()).setup();
        waitFor(() -> stored("plain" + RUN) != null && present(room, "m1001"));
        room.sendMessage("Plain hello");
        waitFor(() -> messages("plain" + RUN).size() == 1);
        assertEquals(Constants.TYPE_TEXT + ":Plain hello", messages("plain" + RUN).get(0).getGroupmsg_type() + ":" + messages("plain" + RUN).get(0).getGroupmsg_body());
        Message own = new Message(null, Message.Type.groupchat);
        own.setFrom("plain" + RUN + Constants.CONFERENCE_SERVICE);
        own.setBody("Room configured");
        new GroupChatIncomingListener(RuntimeEnvironment.getApplication()).processPacket(own);
        assertEquals(1, messages("plain" + RUN).size());

        assertEquals("", held(tab, GroupsFragment.class) + held(Robolectric.buildActivity(GroupsInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupsInfoActivity.class).putExtra("groupName", "plain" + RUN)
                        .putExtra("groupOwner", "m1078").putStringArrayListExtra("groupMembers", new ArrayList<>(List.of("m1001")))).setup(), GroupsInfoActivity.class));
    }

    @Test
    public void offlineGroupMessages_fetchedWhenTheSessionJoinsItsRooms() throws Exception {
        MultiUserChat room = room(peer("m1077"), "missed", "m1001");
        chatSignIn("M1001", "Asha@123");
        ListView groups = groupsTab().findViewById(R.id.groupslist);
        waitFor(() -> position(groups, "missed" + RUN) >= 0 && present(room, "m1001"));
        IMService.getConnection().disconnect();
        waitFor(() -> !present(room, "m1001"));
        send(room, "While you were away");

        chatSignIn("M1001", "Asha@123");
        waitFor(() -> messages("missed" + RUN).size() > 0);
        assertEquals("m1001", calls("GetOffLineMsg").get(1).get("Uname").getAsString());
        AppRunner.idle(500);
        assertEquals(1, messages("missed" + RUN).size());
        assertEquals("While you were away", messages("missed" + RUN).get(0).getGroupmsg_body());
        assertEquals("1", stored("missed" + RUN).getGroupUnreadMsgCount());
    }
}
