/*
 * Keeps a local SQLite table of chat friends, one row per unique name, holding an avatar path and
 * an unread-message count stored as text. Every method opens the database through
 * getWritableDatabase; onCreate builds the table on first open and onUpgrade rebuilds it. Rows are
 * found by name for lookup, update and delete, and getFrndsItemList returns every row as
 * FriendsItem objects in insertion order. Reads use column positions, so they depend on the column
 * order fixed in onCreate.
 */
package com.norbelor.mylifestyle.chat.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class FriendsDatabaseHelper extends SQLiteOpenHelper {

    public static final String TABLE_FRNDS = "MyLifeFrnds";
    public static final String CHATFRNDS_ID = "frndsId";
    public static final String CHATFRNDS_NAME = "friendName";
    public static final String CHATFRNDS_UNREAD_MSG_COUNT = "frndunreadmsgcount";
    public static final String  CHATFRNDS_AVATAR = "friendAvatar";

    private static final String DATABASE_NAME = "MyLifestyleFrnds.db";

    /**
     * Raising this number makes onUpgrade run on the next open, which discards every stored
     * friend.
     */
    private static final int DATABASE_VERSION = 1;

    public FriendsDatabaseHelper(Context context) {
        super(context, context.getFilesDir()+DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The column order here is id, name, avatar, count, and the readers below use indexes 0 to
        // 3 in that order. UNIQUE on the name makes a second insert with the same name fail.
        String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_FRNDS + "("
                + CHATFRNDS_ID + " INTEGER PRIMARY KEY AUTOINCREMENT  NOT NULL,"
                + CHATFRNDS_NAME + " TEXT NOT NULL UNIQUE,"
                + CHATFRNDS_AVATAR + " TEXT," + CHATFRNDS_UNREAD_MSG_COUNT+" TEXT NOT NULL)";
        db.execSQL(CREATE_CONTACTS_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FRNDS);
        onCreate(db);
    }

    public void deleteFrndItem(String frnd){
        SQLiteDatabase db = this.getWritableDatabase();
        // String.valueOf turns a null name into the text "null", so a null argument matches only a
        // row stored with that text.
        db.execSQL("delete from "+ TABLE_FRNDS +" where "+ CHATFRNDS_NAME +"=?", new Object[]{String.valueOf(frnd)});
    }

    public String getFrndUnreadMsgCount(String frnd){
        SQLiteDatabase db = this.getWritableDatabase();
        String selectQuery = "SELECT * FROM " + TABLE_FRNDS +" where "+ CHATFRNDS_NAME+"=?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(frnd)});
        // If no row has this name, the caller gets "0" rather than null.
        String frndunreadmsgcount="0";
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    // Index 3 is the unread count column, and because the name is UNIQUE at most
                    // one row can match.
                    frndunreadmsgcount = cursor.getString(3);
                }
            } finally {
                cursor.close();
            }
        }
        return frndunreadmsgcount;
    }

    public void updateFrndUnreadMsgCount(String frnd,String Count){
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("update "+ TABLE_FRNDS +" set "+ CHATFRNDS_UNREAD_MSG_COUNT+"=? where "+ CHATFRNDS_NAME +"=?",
                new Object[]{String.valueOf(Count), String.valueOf(frnd)});
    }

    public void updateFrndAvatar(FriendsItem item){
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("update "+ TABLE_FRNDS +" set "+ CHATFRNDS_AVATAR +"=? where "+ CHATFRNDS_NAME +"=?",
                new Object[]{String.valueOf(item.getFriendAvatarPath()), String.valueOf(item.getFriendName())});
    }

    public void addFrndItem(FriendsItem item) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(CHATFRNDS_NAME, item.getFriendName());
        values.put(CHATFRNDS_AVATAR,item.getFriendAvatarPath());
        values.put(CHATFRNDS_UNREAD_MSG_COUNT,item.getFrndUnreadMsgCount());
        // insert returns -1 instead of throwing when the name already exists or the count is null,
        // so the table is left unchanged and the caller is not told.
        db.insert(TABLE_FRNDS, null, values);
    }

    public ArrayList<FriendsItem> getFrndsItemList() {
        SQLiteDatabase db = this.getWritableDatabase();

        ArrayList<FriendsItem> frndsItemArray= new ArrayList<FriendsItem>();
        String selectQuery = "SELECT  * FROM " + TABLE_FRNDS + " order by "+CHATFRNDS_ID;
        Cursor cursor = db.rawQuery(selectQuery, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    FriendsItem frndItem = new FriendsItem();
                    frndItem.setFrndsId(cursor.getString(0));
                    frndItem.setFriendName(cursor.getString(1));
                    frndItem.setFriendAvatarPath(cursor.getString(2));
                    frndItem.setFrndUnreadMsgCount(cursor.getString(3));
                    frndsItemArray.add(frndItem);
                } while (cursor.moveToNext());
            }
        }

        finally{
            cursor.close();

        }
        return frndsItemArray;
    }
}
