/*
 * Turns a push message delivered to onMessageReceived into a tray notification. When the session
 * holds a non-empty user id, it also saves the message as a row in the local notifications table.
 * onMessageReceived picks the title and text, numbers the message from a shared counter, and hands
 * off to sendNotification. sendNotification saves the row and then calls gotoMessageViewClass to
 * build and post the notification. Tapping the notification opens FCMMessageView with the saved
 * title and body.
 */
package com.norbelor.mylifestyle.Firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.norbelor.mylifestyle.R;
import com.norbelor.mylifestyle.utils.SessionManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.atomic.AtomicInteger;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseMsgService";


    /**
     * These are overwritten on every message and only carry the current message's values into
     * sendNotification.
     */
    String title;
    String msg;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // A notification payload takes precedence. A data-only message is read from its "tag" and
        // "message" keys, and a missing key leaves the value null.
        if (remoteMessage.getNotification() == null) {
            title = remoteMessage.getData().get("tag");
            msg = remoteMessage.getData().get("message");
        } else {
            title = remoteMessage.getNotification().getTitle();
            msg = remoteMessage.getNotification().getBody();
        }
        // The counter starts at 1 and incrementAndGet returns the new value, so the first message
        // gets id 2 and the next gets 3. This id is both the notification id and the PendingIntent
        // request code.
        int id = notificationCounter.incrementAndGet();
        sendNotification(title, msg, id, msg, title);

    }

    /**
     * Formats today as year-month-day with no time of day.
     */
    private String getDateAndTime() {
        return (new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime()));
    }

    /**
     * title and msg fill the tray entry, while savedBody and savedTitle fill the saved row and the
     * opened screen. onMessageReceived passes the same pair for both.
     */
    private void sendNotification(String title, String msg, int id, String savedBody, String savedTitle) {

        SessionManager sm = new SessionManager(MyFirebaseMessagingService.this);
        // The message is saved only for a non-empty session user id. Either branch then posts the
        // same tray notification.
        if (!sm.getUserId().equals("")) {
            // Of this report, addNotification reads only the title and body. It writes its own
            // date and the session user id itself.
            NotificationRpt notificationRpt = new NotificationRpt();
            notificationRpt.setTitle(savedTitle);
            notificationRpt.setBody(savedBody);
            notificationRpt.setDate(getDateAndTime());
            notificationRpt.setUserid(new SessionManager(getApplicationContext()).getUserId());
            SavedNotifications savedNotifications = new SavedNotifications(getApplicationContext());
            savedNotifications.addNotification(notificationRpt);
            Log.e("This is Saved Msg ::;", "sasasa");
            gotoMessageViewClass(title, msg, id, savedBody, savedTitle);
        } else {
            gotoMessageViewClass(title, msg, id, savedBody, savedTitle);
        }


    }

    private void gotoMessageViewClass(String title, String msg, int id, String savedBody, String savedTitle) {
        Log.e("sjdnskds.dmkm ::: ", title + " BODY ::" + msg);
        // The opened screen receives savedBody as its "body" extra, while the tray entry shows
        // msg.
        Intent intent = new Intent(this, FCMMessageView.class);
        intent.putExtra("title", title);
        intent.putExtra("body", savedBody);
        Bitmap icon = BitmapFactory.decodeResource(this.getResources(), R.drawable.logo);
        // FLAG_ONE_SHOT lets the tap open the message screen only once; from Android 12 a
        // PendingIntent must say whether it is mutable.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, id, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        String channelId = getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // BigTextStyle lets an expanded notification show the whole message instead of one
        // truncated line.
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setContentTitle(title)
                        .setContentText(msg)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent)
                        .setStyle(new NotificationCompat.BigTextStyle()
                                .bigText(msg));


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder.setSmallIcon(R.drawable.logo);
            notificationBuilder.setLargeIcon(icon);
            notificationBuilder.setColor(getResources().getColor(R.color.milifestyleColor));
        } else {
            notificationBuilder.setSmallIcon(R.drawable.logo);
            notificationBuilder.setLargeIcon(icon);
            notificationBuilder.setColor(getResources().getColor(R.color.milifestyleColor));
        }
        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Creating a channel whose id already exists keeps that channel's importance. The call
            // runs on every message so that the channel exists before notify.
            NotificationChannel channel = new NotificationChannel(channelId, "Channel human readable title", NotificationManager.IMPORTANCE_DEFAULT);
            if (notificationManager != null) {
                channel.setDescription(msg);
                channel.enableLights(true);
                notificationManager.createNotificationChannel(channel);
                // Posting with a new id adds a separate tray entry, while a reused id replaces the
                // entry that has it.
                notificationManager.notify(id, notificationBuilder.build());
            }
        } else {
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
            notificationManager.notify(id, notificationBuilder.build());
        }
    }

    /**
     * The counter is static, so ids keep counting across service instances within one process. A
     * new process starts again from 2, and those ids can replace entries still in the tray.
     */
    private static final AtomicInteger notificationCounter = new AtomicInteger(1);
}
