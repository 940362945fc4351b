package com.norbelor.mylifestyle.chat.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;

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

	private int statusID = -1;

	@SuppressWarnings("deprecation")
	public static void generateNotification(Context context, String message) {

		long notificationID = System.currentTimeMillis();

		context.getString(R.string.app_name);

		new Notification(R.drawable.logoiconold, message, notificationID);

		// Used as both the PendingIntent request code and the notify id. Distinct codes keep
		// FLAG_UPDATE_CURRENT from overwriting an earlier notification's message extra. Each
		// message gets its own notification instead of replacing the last.
		int requestCode = notificationCounter.incrementAndGet();

		NotificationCompat.Builder builder = new NotificationCompat.Builder(
				context);

		Intent notificationIntent = new Intent(context, GCMMessageView.class);

		notificationIntent.putExtra("message", message);

		notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		PendingIntent pIntent = PendingIntent.getActivity(context, requestCode,
				notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		builder.setContentText(message);

		builder.setTicker(message);

		builder.setSmallIcon(R.drawable.logoiconold);

		builder.setAutoCancel(true);

		builder.setSound(RingtoneManager
				.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

		builder.setContentIntent(pIntent);

		NotificationManager notificatonManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		notificatonManager.notify(requestCode, builder.build());

		return;
	}
}
