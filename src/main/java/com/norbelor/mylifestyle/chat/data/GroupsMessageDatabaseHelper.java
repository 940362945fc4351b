/*
 * Stores group chat messages in a local SQLite table, one row per message, laid out like the
 * direct-message table but with an extra receiver column that names the group. addGroupMessageItem
 * appends a row, getGroupMessageItemList returns one group's messages in insertion order, and the
 * delete methods drop a whole group's history or a single row by id. The table is created on first
 * open through getWritableDatabase, and onUpgrade rebuilds it empty.
 */
package com.norbelor.mylifestyle.chat.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class GroupsMessageDatabaseHelper extends SQLiteOpenHelper {

    public static final String TABLE_MESSAGES = "MyLifestyleGroupMsgs";
    public static final String CHATMESSAGES_ID = "groupmsg_id";
    public static final String CHATMESSAGES_ISMINE = "groupmsg_isMine";
    public static final String CHATMESSAGESFROMID = "groupmsg_speaker_fromId";
    public static final String CHATMESSAGES_TOID = "groupmsg_receiver_toId";
    /**
     * Holds the group key used by every per-group query and delete here, unlike the to-id column,
     * which no query here filters on.
     */
    public static final String CHATMESSAGES_RECEIVER = "groupmsg_receiver";
    public static final String CHATMESSAGES_MESSAGE = "groupmsg_body";
    public static final String CHATMESSAGES_MSGSTATUS = "groupmsg_status";
    public static final String CHATMESSAGES_MSGSTATUS_ID = "groupmsg_status_id";
    public static final String CHATMESSAGES_TIMESTAMP = "groupmsg_timestamp";
    public static final String ChatMessages_MSG_TYPE = "groupmsg_type";

    private static final String DATABASE_NAME = "MyLifestyleGroup.db";

    private static final int DATABASE_VERSION = 1;

    public GroupsMessageDatabaseHelper(Context context) {
        super(context, context.getFilesDir()+DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The receiver column sits at index 4, shifting body, type, timestamp and status to 5
        // through 8; the reader depends on this order.
        String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_MESSAGES + "("
                + CHATMESSAGES_ID + " INTEGER PRIMARY KEY AUTOINCREMENT  NOT NULL,"
                + CHATMESSAGES_ISMINE + " TEXT NOT NULL,"
                + CHATMESSAGESFROMID + " TEXT NOT NULL,"
                + CHATMESSAGES_TOID + " TEXT NOT NULL,"
                + CHATMESSAGES_RECEIVER + " TEXT NOT NULL,"
                + CHATMESSAGES_MESSAGE + " TEXT NOT NULL,"
                + ChatMessages_MSG_TYPE + " TEXT NOT NULL,"
                + CHATMESSAGES_TIMESTAMP + " DATETIME NOT NULL,"
                + CHATMESSAGES_MSGSTATUS + " TEXT,"
                + CHATMESSAGES_MSGSTATUS_ID + " TEXT)";
        db.execSQL(CREATE_CONTACTS_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_MESSAGES);
        onCreate(db);
    }

    public void addGroupMessageItem(GroupsMessageItem item) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(CHATMESSAGES_ISMINE, item.getGroupmsg_isMine());
        values.put(CHATMESSAGESFROMID,item.getGroupmsg_speaker_fromId());
        values.put(CHATMESSAGES_TOID,item.getGroupmsg_receiver_toId());
        values.put(CHATMESSAGES_RECEIVER,item.getGroupmsg_receiver());
        values.put(CHATMESSAGES_MESSAGE,item.getGroupmsg_body());
        values.put(ChatMessages_MSG_TYPE,item.getGroupmsg_type());
        values.put(CHATMESSAGES_TIMESTAMP, item.getGroupmsg_timestamp());
        values.put(CHATMESSAGES_MSGSTATUS, item.getGroupMsgStatus());
        values.put(CHATMESSAGES_MSGSTATUS_ID,item.getGroupMsgStatusId());
        // insert returns -1 rather than throwing when any NOT NULL value is missing, and the
        // caller gets no signal.
        db.insert(TABLE_MESSAGES, null, values);
    }

    public ArrayList<GroupsMessageItem> getGroupMessageItemList(String grp_receiver) {
        SQLiteDatabase db = this.getWritableDatabase();

        ArrayList<GroupsMessageItem> msgItemsArray= new ArrayList<GroupsMessageItem>();
        // Only the receiver column is matched, so a group's messages come back whoever sent them,
        // ordered by id, which follows insertion.
        String selectQuery = "SELECT  * FROM " + TABLE_MESSAGES +" where "+CHATMESSAGES_RECEIVER +"=?"+" order by "+CHATMESSAGES_ID;
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(grp_receiver)});
        if (cursor.moveToFirst()) {
            do {
                GroupsMessageItem msgItem = new GroupsMessageItem();
                // Example: a row saved for group "team" with body "hi" yields an item whose
                // getGroupmsg_receiver() is "team" and getGroupmsg_body() is "hi", read from
                // indexes 4 and 5.
                msgItem.setGroupmsg_id(cursor.getInt(0));
                msgItem.setGroupmsg_isMine(cursor.getString(1));
                msgItem.setGroupmsg_speaker_fromId(cursor.getString(2));
                msgItem.setGroupmsg_receiver_toId((cursor.getString(3)));
                msgItem.setGroupmsg_receiver(cursor.getString(4));
                msgItem.setGroupmsg_body(cursor.getString(5));
                msgItem.setGroupmsg_type(cursor.getString(6));
                msgItem.setGroupmsg_timestamp(cursor.getString(7));
                msgItem.setGroupMsgStatus(cursor.getString(8));
                msgItemsArray.add(msgItem);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return msgItemsArray;
    }

    public void deleteAllGroupMessageList(String grp_receiver){
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes every message of one group; String.valueOf makes a null argument match rows
        // stored with the text "null".
        db.execSQL("delete from "+ TABLE_MESSAGES +" where "+ CHATMESSAGES_RECEIVER +"=?", new Object[]{String.valueOf(grp_receiver)});
    }

    public void deleteGroupMessageList(int id){
        SQLiteDatabase db = this.getWritableDatabase();
        // The int id is written as a quoted literal, and the id column's INTEGER affinity turns
        // '7' back into 7 for the comparison.
        db.execSQL("delete from "+ TABLE_MESSAGES +" where "+ CHATMESSAGES_ID +"='"+id+"'");
    }
}
