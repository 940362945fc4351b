package com.norbelor.mylifestyle.chat.service;

import android.content.Context;
import android.content.Intent;

import com.norbelor.mylifestyle.chat.data.GroupsDatabaseHelper;
import com.norbelor.mylifestyle.chat.data.GroupsItem;
import com.norbelor.mylifestyle.utils.Constants;

import org.jivesoftware.smack.Connection;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smackx.muc.InvitationListener;
import org.jivesoftware.smackx.muc.MultiUserChat;

/**
 * Capture the invitation as in group chat conference
 * 
 */

public class MultiUserChatInvitationListener implements InvitationListener {

	Context context;

	MultiUserChatInvitationListener(Context context) {
		this.context = context;
	}

	@Override
	public void invitationReceived(Connection conn, String room,
			String inviter, String reason, String password, Message message) {
		MultiUserChat chat;
		try {
			// Only the part before '@' is kept, so room and inviter are stored by local name.
			String[] roomName = room.split("@");
			String[] groupOwner = inviter.split("@");

			GroupsDatabaseHelper helper = new GroupsDatabaseHelper(context);

			// The reason text acts as the command. "Join Room" stores the group with zero unread
			// messages and joins under the user's local name. "Leave Room" deletes it.
			if (reason.equals("Join Room")) {
				GroupsItem item = new GroupsItem();
				item.setGroupName(roomName[0]);
				item.setGroupOwner(groupOwner[0]);
				item.setGroupUnreadMsgCount("0");

				helper.addGroupItem(item);
				chat = new MultiUserChat(conn, roomName[0]
						+ Constants.CONFERENCE_SERVICE);
				chat.join(conn.getUser().split("@")[0]);
			} else if (reason.equals("Leave Room")) {
				helper.deleteGroupItem(roomName[0]);
				// and leaves the room, whose messages stop coming
				Presence leave = new Presence(Presence.Type.unavailable);
				leave.setTo(room + "/" + conn.getUser().split("@")[0]);
				conn.sendPacket(leave);
			}
			
			// Sent for every invitation, including unrecognized reasons, so the groups list always
			// reloads.
			Intent broadcastIntent = new Intent();
			broadcastIntent.setAction("Take Groups List");
			context.sendBroadcast(broadcastIntent);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
