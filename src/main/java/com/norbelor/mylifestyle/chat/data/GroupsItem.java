/*
 * Plain holder for one stored chat group's row id, room name, owner and unread count, all kept as
 * strings, including the count.
 */
package com.norbelor.mylifestyle.chat.data;

/** One stored group (multi-user chat room): its row id, room name, owner and unread count. */
public class GroupsItem {
    String groupId;
    String groupName;
    String groupOwner;
    String groupUnreadMsgCount;

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * IMService joins the room by appending Constants.CONFERENCE_SERVICE to this, so it holds the
     * room name without that suffix.
     */
    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupOwner() {
        return groupOwner;
    }

    public void setGroupOwner(String groupOwner) {
        this.groupOwner = groupOwner;
    }

    public String getGroupUnreadMsgCount() {
        return groupUnreadMsgCount;
    }

    public void setGroupUnreadMsgCount(String groupUnreadMsgCount) {
        this.groupUnreadMsgCount = groupUnreadMsgCount;
    }
}
