/*
 * Holds one friend row read from or written to FriendsDatabaseHelper, with every value, including
 * the numeric id and unread count, kept as a string; it has only getters and setters.
 */
package com.norbelor.mylifestyle.chat.data;

public class FriendsItem{

    /**
     * Set only on items read back, since addFrndItem leaves the id to the database.
     */
    String frndsId;
    String friendName;

    public String getFrndUnreadMsgCount() {
        return frndUnreadMsgCount;
    }

    public void setFrndUnreadMsgCount(String frndUnreadMsgCount) {
        this.frndUnreadMsgCount = frndUnreadMsgCount;
    }

    String frndUnreadMsgCount;
    String friendAvatarpath;

    public String getFriendAvatarPath() {
        return friendAvatarpath;
    }

    public void setFriendAvatarPath(String friendAvatarPath) {
        this.friendAvatarpath = friendAvatarPath;
    }

    public String getFrndsId() {
        return frndsId;
    }

    public void setFrndsId(String frndsId) {
        this.frndsId = frndsId;
    }

    public String getFriendName() {
        return friendName;
    }

    public void setFriendName(String friendName) {
        this.friendName = friendName;
    }
}
