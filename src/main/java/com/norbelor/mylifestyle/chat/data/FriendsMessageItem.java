/*
 * Carries one direct chat message to and from FriendsMsgDatabaseHelper: addMessageItem copies
 * every field except the id into a new row, and getMessageItemList rebuilds items from stored
 * rows. Being Serializable lets a message be written to an object stream or placed in a Bundle.
 */
package com.norbelor.mylifestyle.chat.data;

import java.io.Serializable;

public class FriendsMessageItem implements Serializable {

    int msg_id; // message id
    String msg_isMine; // flag for message is sent by you or by the other user
    String msg_speaker_fromId; // sender id
    String msg_receiver_toId; // receiver id
    String msg_body; // message body ie. message text
    String msg_timestamp; // message timestamp
    String msg_type;
    /**
     * Paired with msgStatusId, which updateMessageStatus uses to set the stored status to
     * "delivered" for every row whose status id matches.
     */
    String msgStatus;
    String msgStatusId;

    public String getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(String msg_type) {
        this.msg_type = msg_type;
    }

    public int getMsg_id() {
        return msg_id;
    }

    /**
     * The database assigns the id on insert, so a value set here before saving is not stored.
     */
    public void setMsg_id(int msg_id) {
        this.msg_id = msg_id;
    }

    public String getMsg_isMine() {
        return msg_isMine;
    }

    public void setMsg_isMine(String msg_isMine) {
        this.msg_isMine = msg_isMine;
    }

    public String getMsg_speaker_fromId() {
        return msg_speaker_fromId;
    }

    public void setMsg_speaker_fromId(String msg_speaker_fromId) {
        this.msg_speaker_fromId = msg_speaker_fromId;
    }

    public String getMsg_receiver_toId() {
        return msg_receiver_toId;
    }

    public void setMsg_receiver_toId(String msg_receiver_toId) {
        this.msg_receiver_toId = msg_receiver_toId;
    }

    public String getMsg_body() {
        return msg_body;
    }

    public void setMsg_body(String msg_body) {
        this.msg_body = msg_body;
    }

    public String getMsg_timestamp() {
        return msg_timestamp;
    }

    public void setMsg_timestamp(String msg_timestamp) {
        this.msg_timestamp = msg_timestamp;
    }

    public String getMsgStatus() {
        return msgStatus;
    }
    public void setMsgStatus(String msgStatus) {
        this.msgStatus = msgStatus;
    }

    public String getMsgStatusId() {
        return msgStatusId;
    }

    public void setMsgStatusId(String MsgStatusId) {
        this.msgStatusId = MsgStatusId;
    }
}
