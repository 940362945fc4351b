/*
 * Stores direct chat messages in a local SQLite table, one row per message, with sender, receiver,
 * body, type, timestamp and a delivery status. addMessageItem appends rows, updateMessageStatus
 * marks them delivered, and getMessageItemList reads one friend's conversation by matching the
 * friend as either sender or receiver, so both sides come back together in insertion order.
 * Deletes remove a whole conversation or a single row by id. Every method goes through
 * getWritableDatabase, which creates or upgrades the table on first open.
 */
package com.norbelor.mylifestyle.chat.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class FriendsMsgDatabaseHelper extends SQLiteOpenHelper {

    public static final String TABLE_MESSAGES = "MyLifestyleMsgs";
    public static final String CHATMESSAGES_ID = "msg_id";
    public static final String CHATMESSAGES_ISMINE = "msg_isMine";
    public static final String CHATMESSAGESFROMID = "msg_speaker_fromId";
    public static final String CHATMESSAGES_TOID = "msg_receiver_toId";
    public static final String CHATMESSAGES_MESSAGE = "msg_body";
    public static final String CHATMESSAGES_MSGSTATUS = "msg_status";
    public static final String CHATMESSAGES_MSGSTATUS_ID = "msg_status_id";
    public static final String CHATMESSAGES_TIMESTAMP = "msg_timestamp";
    public static final String ChatMessages_MSG_TYPE = "msg_type";

    private static final String DATABASE_NAME = "MyLifestyle.db";

    /**
     * When this number is higher than the version stored in the file, onUpgrade drops the table
     * and every saved message is lost.
     */
    private static final int DATABASE_VERSION = 2;

    public FriendsMsgDatabaseHelper(Context context) {
        super(context, context.getFilesDir()+DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // All columns except the two status columns are NOT NULL, so an item missing any other
        // value cannot be inserted. The reader below depends on this column order.
        String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_MESSAGES + "("
                + CHATMESSAGES_ID + " INTEGER PRIMARY KEY AUTOINCREMENT  NOT NULL,"
                + CHATMESSAGES_ISMINE + " TEXT NOT NULL,"
                + CHATMESSAGESFROMID + " TEXT NOT NULL,"
                + CHATMESSAGES_TOID + " TEXT NOT NULL,"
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

    public void updateMessageStatus(String msgStatusId){
        SQLiteDatabase db = this.getWritableDatabase();
        // The status text is fixed in the statement and only the status id is bound, so every row
        // sharing that id is updated.
        db.execSQL("update "+ TABLE_MESSAGES +" set "+ CHATMESSAGES_MSGSTATUS +"='delivered'"+" where "+ CHATMESSAGES_MSGSTATUS_ID +"=?",
                new Object[]{String.valueOf(msgStatusId)});
    }

    public void addMessageItem(FriendsMessageItem item) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(CHATMESSAGES_ISMINE, item.getMsg_isMine());
        values.put(CHATMESSAGESFROMID,item.getMsg_speaker_fromId());
        values.put(CHATMESSAGES_TOID,item.getMsg_receiver_toId());
        values.put(CHATMESSAGES_MESSAGE,item.getMsg_body());
        values.put(ChatMessages_MSG_TYPE,item.getMsg_type());
        values.put(CHATMESSAGES_TIMESTAMP, item.getMsg_timestamp());
        values.put(CHATMESSAGES_MSGSTATUS, item.getMsgStatus());
        values.put(CHATMESSAGES_MSGSTATUS_ID,item.getMsgStatusId());
        // insert returns -1 instead of throwing when a NOT NULL value is missing, and that result
        // is discarded.
        db.insert(TABLE_MESSAGES, null, values);
    }

    public ArrayList<FriendsMessageItem> getMessageItemList(String frnd_name) {
        SQLiteDatabase db = this.getWritableDatabase();

        ArrayList<FriendsMessageItem> msgItemsArray= new ArrayList<FriendsMessageItem>();
        // Example: for "bob" this returns messages sent by bob and messages sent to bob, ordered
        // by msg_id, which grows with each insert.
        String selectQuery = "SELECT  * FROM " + TABLE_MESSAGES +" where "+ CHATMESSAGESFROMID +
                "=?"+" or "+ CHATMESSAGES_TOID +"=?"+" order by "+CHATMESSAGES_ID;
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(frnd_name), String.valueOf(frnd_name)});
        if (cursor.moveToFirst()) {
            do {
                FriendsMessageItem msgItem = new FriendsMessageItem();
                // Indexes 0 to 7 follow the CREATE TABLE order: id, isMine, from, to, body, type,
                // timestamp, status.
                msgItem.setMsg_id(cursor.getInt(0));
                msgItem.setMsg_isMine(cursor.getString(1));
                msgItem.setMsg_speaker_fromId(cursor.getString(2));
                msgItem.setMsg_receiver_toId((cursor.getString(3)));
                msgItem.setMsg_body(cursor.getString(4));
                msgItem.setMsg_type(cursor.getString(5));
                msgItem.setMsg_timestamp(cursor.getString(6));
                msgItem.setMsgStatus(cursor.getString(7));
                msgItemsArray.add(msgItem);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return msgItemsArray;
    }

    public void deleteAllMessageList(String frnd){
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from "+ TABLE_MESSAGES +" where "+ CHATMESSAGESFROMID +"=?"+" or "+ CHATMESSAGES_TOID +"=?",
                new Object[]{String.valueOf(frnd), String.valueOf(frnd)});
    }

    public void deleteMessageList(int id){
        SQLiteDatabase db = this.getWritableDatabase();
        // The int id is written as a quoted literal, and the INTEGER affinity of the id column
        // converts it back to a number, so '12' matches row 12.
        db.execSQL("delete from "+ TABLE_MESSAGES +" where "+ CHATMESSAGES_ID +"='"+id+"'");
    }
}
