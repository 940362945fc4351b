/*
 * Keeps a local SQLite table of chat groups, one row per unique group name, with its owner and an
 * unread-message count stored as text. Rows are looked up, updated and deleted by name, and
 * getGroupsItemList returns them all as GroupsItem objects in insertion order. The table is
 * created on first open, dropped and rebuilt by onUpgrade, and reads depend on the column order
 * set in onCreate.
 */
package com.norbelor.mylifestyle.chat.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class GroupsDatabaseHelper extends SQLiteOpenHelper {

    public static final String TABLE_GROUPS = "MyLifeGroups";
    public static final String CHATGROUPS_ID = "groupId";
    public static final String CHATGROUPS_NAME = "groupName";
    public static final String CHATGROUPS_OWNER = "groupOwner";
    public static final String CHATGROUPS_UNREAD_MSG_COUNT = "groupUnreadMsgCount";

    private static final String DATABASE_NAME = "MyLifestyleGroupsList.db";

    private static final int DATABASE_VERSION = 1;

    public GroupsDatabaseHelper(Context context) {
        super(context, context.getFilesDir()+DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The column order is id, name, owner, count, matching indexes 0 to 3 used below; owner
        // and count are NOT NULL and the name is UNIQUE.
        String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_GROUPS + "("
                + CHATGROUPS_ID + " INTEGER PRIMARY KEY AUTOINCREMENT  NOT NULL,"
                + CHATGROUPS_NAME + " TEXT NOT NULL UNIQUE,"
                + CHATGROUPS_OWNER + " TEXT NOT NULL," + CHATGROUPS_UNREAD_MSG_COUNT+" TEXT NOT NULL)";
        db.execSQL(CREATE_CONTACTS_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_GROUPS);
        onCreate(db);
    }

    public void deleteGroupItem(String grp){
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from "+ TABLE_GROUPS +" where "+ CHATGROUPS_NAME +"=?", new Object[]{String.valueOf(grp)});
    }

    public String getGroupUnreadMsgCount(String grp){
        SQLiteDatabase db = this.getWritableDatabase();
        String selectQuery = "SELECT * FROM " + TABLE_GROUPS +" where "+ CHATGROUPS_NAME+"=?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(grp)});
        // Returned unchanged when no group has this name.
        String grpunreadmsgcount = "0";
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    // At most one row matches because the name is UNIQUE; index 3 is the unread
                    // count.
                    grpunreadmsgcount = cursor.getString(3);
                }
            } finally {
                cursor.close();
            }
        }
        return grpunreadmsgcount;
    }

    public void updateGroupUnreadMsgCount(String grp,String Count){
        SQLiteDatabase db = this.getWritableDatabase();
        // The count is bound as text, so passing "3" stores "3", while a null count becomes the
        // text "null" through String.valueOf.
        db.execSQL("update "+ TABLE_GROUPS +" set "+ CHATGROUPS_UNREAD_MSG_COUNT+"=? where "+ CHATGROUPS_NAME +"=?",
                new Object[]{String.valueOf(Count), String.valueOf(grp)});
    }

    public void addGroupItem(GroupsItem item) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(CHATGROUPS_NAME, item.getGroupName());
        values.put(CHATGROUPS_OWNER,item.getGroupOwner());
        values.put(CHATGROUPS_UNREAD_MSG_COUNT,item.getGroupUnreadMsgCount());
        // A duplicate name or a null owner or count makes insert return -1 without throwing, and
        // nothing is added.
        db.insert(TABLE_GROUPS, null, values);
    }

    public ArrayList<GroupsItem> getGroupsItemList() {
        SQLiteDatabase db = this.getWritableDatabase();

        ArrayList<GroupsItem> groupsItemArray= new ArrayList<GroupsItem>();
        // AUTOINCREMENT ids only grow, so ordering by id lists groups in the order they were
        // added.
        String selectQuery = "SELECT  * FROM " + TABLE_GROUPS + " order by "+CHATGROUPS_ID;
        Cursor cursor = db.rawQuery(selectQuery, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    GroupsItem groupItem = new GroupsItem();
                    groupItem.setGroupId(cursor.getString(0));
                    groupItem.setGroupName(cursor.getString(1));
                    groupItem.setGroupOwner(cursor.getString(2));
                    groupItem.setGroupUnreadMsgCount(cursor.getString(3));
                    groupsItemArray.add(groupItem);
                } while (cursor.moveToNext());
            }
        }

        finally{
            cursor.close();

        }
        return groupsItemArray;
    }

}
