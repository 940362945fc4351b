/*
 * Keeps pushed notifications in a local SQLite table, one row per message, each tagged with the
 * session user id. addNotification writes a row, and getAllNotifications reads the current user's
 * rows newest first. The delete methods remove one row by sno, the current user's rows, or every
 * row. Each call opens the database itself, and add and read close it when done.
 */
package com.norbelor.mylifestyle.Firebase;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.widget.Toast;

import com.norbelor.mylifestyle.utils.SessionManager;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SavedNotifications extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "phsfitnotif.db";
    private static final String TABLE_NOTIFICATIONS = "NotificationsTable";
    private static final String KEY_SNO = "sno";
    private static final String KEY_DATE = "Dated";
    private static final String KEY_TITLE = "title";
    private static final String KEY_BODY = "body";
    /**
     * This column holds the session user id each row belongs to. Reads and the per-user delete
     * filter on it.
     */
    private static final String KEY_ID = "Id";
    Context context;
    SessionManager sharedPreference;

    public SavedNotifications(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
        sharedPreference = new SessionManager(context);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column order matters: getAllNotifications reads columns 0 to 4 by position as sno,
        // Dated, title, body and Id.
        String CREATE_NOTIFICATIONS_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NOTIFICATIONS + "("
                + KEY_SNO + " INTEGER PRIMARY KEY AUTOINCREMENT," + KEY_DATE + " DATE," + KEY_TITLE + " TEXT," +
                KEY_BODY + " TEXT," + KEY_ID + " TEXT" + ")";
        db.execSQL(CREATE_NOTIFICATIONS_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Raising DATABASE_VERSION drops every saved notification and recreates an empty table.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NOTIFICATIONS);
        onCreate(db);
    }

    public void addNotification(NotificationRpt rpt) {
        SQLiteDatabase db = this.getWritableDatabase();
        String title = "Notification ";
        String body = "Notification ";
        // A null title or body is stored as "Notification " with its trailing space. Otherwise
        // apostrophes are removed, so "Don't" is stored as "Dont".
        if (rpt.getTitle() != null) {
            title = rpt.getTitle().replaceAll("'", "");
        }
        if (rpt.getBody() != null) {
            body = rpt.getBody().replaceAll("'", "");
        }
        String INSERT = "INSERT INTO " + TABLE_NOTIFICATIONS + "(" + KEY_DATE + "," + KEY_TITLE + "," + KEY_BODY + "," + KEY_ID + ") VALUES(?,?,?,?)";
        Log.e("INSERT :::", INSERT);
        // The date and user id come from this class, not from rpt: the timestamp from
        // getDateAndTime and the id from the session.
        db.execSQL(INSERT, new Object[]{getDateAndTime(), title, body, String.valueOf(sharedPreference.getUserId())});
        db.close();

    }

    private String getDateAndTime() {
        // Uses the device locale's default date and time style, so the stored text depends on the
        // locale at insert time.
        DateFormat df = DateFormat.getDateTimeInstance();
        Calendar calender = Calendar.getInstance();
        Date timestamp = calender.getTime();
        return df.format(timestamp);
    }

    public List<NotificationRpt> getAllNotifications() {
        List<NotificationRpt> rpts = new ArrayList<>();
        // Newest first: sno grows with each insert, while Dated is text that does not sort by time.
        String GET = "SELECT * FROM " + TABLE_NOTIFICATIONS + " WHERE " + KEY_ID + "=?"
                + " ORDER BY " + KEY_SNO + " DESC";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(GET, new String[]{String.valueOf(sharedPreference.getUserId())});
        // moveToFirst returns false when there are no rows, which gives an empty list rather than
        // null.
        if (cursor.moveToFirst()) {
            do {
                NotificationRpt rpt = new NotificationRpt();
                rpt.setSno(cursor.getInt(0));
                rpt.setDate(cursor.getString(1));
                rpt.setTitle(cursor.getString(2));
                rpt.setBody(cursor.getString(3));
                rpt.setUserid(cursor.getString(4));
                rpts.add(rpt);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return rpts;
    }

    public void showToastMsg(String s) {
        Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
    }

    public boolean deleteTable() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes rows for all users, and true means at least one row was deleted.
        return db.delete(TABLE_NOTIFICATIONS, null, null) > 0;
    }

    public boolean deleteRow(int sno) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Matches on sno alone, without checking which user owns the row.
        return db.delete(TABLE_NOTIFICATIONS, KEY_SNO + "=?", new String[]{String.valueOf(sno)}) > 0;
    }

    public boolean deleteUserData() {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(TABLE_NOTIFICATIONS, KEY_ID + "=?", new String[]{String.valueOf(sharedPreference.getUserId())}) > 0;
    }
}
