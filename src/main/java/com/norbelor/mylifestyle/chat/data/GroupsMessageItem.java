/*
 * Carries one group chat message to and from GroupsMessageDatabaseHelper, which copies every field
 * except the id into a new row and rebuilds items from stored rows ordered by id. Being
 * Serializable lets it be placed in a Bundle or written to an object stream.
 */
package com.norbelor.mylifestyle.chat.data;

import java.io.Serializable;

public class GroupsMessageItem implements Serializable {

    /**
     * Assigned by the database on insert; only items read back from the table carry a real value,
     * otherwise it stays 0.
     */
    int groupmsg_id;
    String groupmsg_isMine;
    String groupmsg_speaker_fromId;
    String groupmsg_receiver_toId;
    /**
     * The group key: getGroupMessageItemList and deleteAllGroupMessageList select rows by this
     * value, not by groupmsg_receiver_toId.
     */
    String groupmsg_receiver;
    String groupmsg_body;
    String groupmsg_timestamp;
    String groupmsg_type;

    /**
     * Both status fields may be null since their columns allow it, while the other string fields
     * must be non-null for an insert to succeed.
     */
    String groupmsgStatus;
    String groupmsgStatusId;

    public int getGroupmsg_id() {
        return groupmsg_id;
    }

    public void setGroupmsg_id(int groupmsg_id) {
        this.groupmsg_id = groupmsg_id;
    }

    public String getGroupmsg_isMine() {
        return groupmsg_isMine;
    }

    public void setGroupmsg_isMine(String groupmsg_isMine) {
        this.groupmsg_isMine = groupmsg_isMine;
    }

    public String getGroupmsg_speaker_fromId() {
        return groupmsg_speaker_fromId;
    }

    public void setGroupmsg_speaker_fromId(String groupmsg_speaker_fromId) {
        this.groupmsg_speaker_fromId = groupmsg_speaker_fromId;
    }

    public String getGroupmsg_receiver_toId() {
        return groupmsg_receiver_toId;
    }

    public void setGroupmsg_receiver_toId(String groupmsg_receiver_toId) {
        this.groupmsg_receiver_toId = groupmsg_receiver_toId;
    }

    public String getGroupmsg_receiver() {
        return groupmsg_receiver;
    }

    public void setGroupmsg_receiver(String groupmsg_receiver) {
        this.groupmsg_receiver = groupmsg_receiver;
    }

    public String getGroupmsg_body() {
        return groupmsg_body;
    }

    public void setGroupmsg_body(String groupmsg_body) {
        this.groupmsg_body = groupmsg_body;
    }

    public String getGroupmsg_type() {
        return groupmsg_type;
    }

    public void setGroupmsg_type(String groupmsg_type) {
        this.groupmsg_type = groupmsg_type;
    }

    public String getGroupmsg_timestamp() {
        return groupmsg_timestamp;
    }

    public void setGroupmsg_timestamp(String groupmsg_timestamp) {
        this.groupmsg_timestamp = groupmsg_timestamp;
    }

    public String getGroupMsgStatus() {
        return groupmsgStatus;
    }
    public void setGroupMsgStatus(String MsgStatus) {
        this.groupmsgStatus = MsgStatus;
    }

    public String getGroupMsgStatusId() {
        return groupmsgStatusId;
    }

    public void setGroupMsgStatusId(String MsgStatusId) {
        this.groupmsgStatusId = MsgStatusId;
    }
}
