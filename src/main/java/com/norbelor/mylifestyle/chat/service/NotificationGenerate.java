package com.norbelor.mylifestyle.chat.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.norbelor.mylifestyle.GCMMessageView;
import com.norbelor.mylifestyle.R;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Generate Notification for incoming messages
 * 
 */

public class NotificationGenerate {

	/**
	 * Shared across calls. The first notification gets 2, and each later one gets the next value.
	 */
	private static final AtomicInteger notificationCounter = new AtomicInteger(
			1);

	public static void generateNotification(Context context, String message) {

		// Used as both the PendingIntent request code and the notify id. Distinct codes keep
		// FLAG_UPDATE_CURRENT from overwriting an earlier notification's message extra. Each
		// message gets its own notification instead of replacing the last.
		int requestCode = notificationCounter.incrementAndGet();

		NotificationCompat.Builder builder = new NotificationCompat.Builder(
				context, channel(context));

		Intent notificationIntent = new Intent(context, GCMMessageView.class);

		notificationIntent.putExtra("message", message);

		notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		PendingIntent pIntent = PendingIntent.getActivity(context, requestCode,
				notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

		builder.setContentText(message);

		builder.setTicker(message);

		builder.setSmallIcon(R.drawable.logoiconold);

		builder.setAutoCancel(true);

		builder.setSound(RingtoneManager
				.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

		builder.setContentIntent(pIntent);

		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		notificationManager.notify(requestCode, builder.build());
	}

	/** The push notifications' channel, created before use as MyFirebaseMessagingService does; its id. */
	static String channel(Context context) {
		String channelId = context.getString(R.string.default_notification_channel_id);
		// Since android Oreo notification channel is needed.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationChannel channel = new NotificationChannel(channelId, "Channel human readable title", NotificationManager.IMPORTANCE_DEFAULT);
			channel.enableLights(true);
			((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
		}
		return channelId;
	}
}
