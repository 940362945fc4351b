package com.norbelor.mylifestyle;

import static com.norbelor.mylifestyle.MainActivityTest.badge;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.norbelor.mylifestyle.Firebase.FCMMessageView;
import com.norbelor.mylifestyle.Firebase.MyFirebaseInstanceIDService;
import com.norbelor.mylifestyle.Firebase.MyFirebaseMessagingService;
import com.norbelor.mylifestyle.Firebase.SavedNotificationReport;
import com.norbelor.mylifestyle.Firebase.SavedNotifications;
import com.norbelor.mylifestyle.utils.SessionManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.DateFormat;
import java.util.Date;

public class NotificationsTest extends AppTest {

    private static final String NO_NOTIFICATIONS = "You Have No Notifications";

    /** The class the manifest registers for that service action. */
    private static String registered(String action) {
        Context app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().resolveService(new Intent(action).setPackage(app.getPackageName()), 0).serviceInfo.name;
    }

    /** Hands a push to the app's messaging service as the platform does: a notification part or data keys. */
    private static void push(String title, String body, boolean data) {
        RemoteMessage message;
        if (data) {
            message = new RemoteMessage.Builder("100000000000@fcm.googleapis.com").addData("tag", title).addData("message", body).build();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("gcm.n.e", "1");
            bundle.putString("gcm.n.title", title);
            bundle.putString("gcm.n.body", body);
            message = new RemoteMessage(bundle);
        }
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(message);
    }

    /** Taps the tray notification with that title; returns the screen it opens. */
    private static Activity tap(String title) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        for (Notification shown : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
            if (title.equals(String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TITLE)))) {
                assertTrue(shadowOf(shown.contentIntent).isImmutable());
                shown.contentIntent.send();
                return AppRunner.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            }
        }
        throw new AssertionError("no notification " + title);
    }

    private static Activity bell(MainActivity hub) throws Exception {
        shadowOf(hub).getOptionsMenu().performIdentifierAction(R.id.mi_notici, 0);
        return AppRunner.next(hub, 0);
    }

    private static RecyclerView rows(Activity report) {
        assertTrue(report instanceof SavedNotificationReport);
        return report.findViewById(R.id.savednotifications_rpt_list);
    }

    private static String title(RecyclerView rows, int row) {
        return ((TextView) rows.getChildAt(row).findViewById(R.id.savednotifications_title)).getText().toString().trim();
    }

    /** Puts the token into Firebase's token store, as a fetch from Google Play services leaves it (null: none). */
    private static void token(String token) throws Exception {
        Field field = FirebaseInstanceId.class.getDeclaredField("store");
        field.setAccessible(true);
        FirebaseInstanceId.getInstance();
        Object store = field.get(null);
        field = store.getClass().getDeclaredField("store");
        field.setAccessible(true);
        ((SharedPreferences) field.get(store)).edit().putString("|T|100000000000|*", token).commit();
    }

    // The token Firebase gives the app goes as gcMid in MiAppLogin from the login screen and the silent
    // re-login, and the service keeps it with the member; the token service is registered and runs.
    @Test
    public void deviceTokenIsSentAtSignIn() throws Exception {
        token("fcm-token-7");
        String token = FirebaseInstanceId.getInstance().getToken();
        assertEquals("fcm-token-7", token);
        signIn("M1002", "Ravi@456");
        new SessionManager(RuntimeEnvironment.getApplication()).storeLoginData("M1001", "Asha@123", "", "", "", "", "", "", "");
        assertTrue(AppRunner.next(AppRunner.launch(), 5000) instanceof MainActivity);
        for (int i = 0; i < 2; i++) {
            assertEquals(token, calls("MiAppLogin").get(i).get("gcMid").getAsString());
            assertEquals(token, server.data().getAsJsonArray("members").get(i).getAsJsonObject().get("DeviceToken").getAsString());
        }
        assertEquals(MyFirebaseInstanceIDService.class.getName(), registered("com.google.firebase.INSTANCE_ID_EVENT"));
        token(null);
    }

    // Both forms of push show in the tray and are saved for the signed-in member only (none saved
    // when nobody is signed in); a tap opens the message, and back from it the saved list.
    @Test
    public void pushIsShownSavedAndOpened() throws Exception {
        assertEquals(MyFirebaseMessagingService.class.getName(), registered("com.google.firebase.MESSAGING_EVENT"));
        push("Welcome", "Sign in to shop", false);
        signIn("M1001", "Asha@123");
        push("Offer", "Sale today", false);
        push("Meeting", "Kochi at 6", true);
        assertEquals("", badge(signIn("M1002", "Ravi@456")));
        assertEquals("2", badge(signIn("M1001", "Asha@123")));
        String[][] shown = {{"Welcome", "Sign in to shop"}, {"Offer", "Sale today"}, {"Meeting", "Kochi at 6"}};
        Activity view = null;
        for (String[] message : shown) {
            view = tap(message[0]);
            assertTrue(view instanceof FCMMessageView);
            assertEquals(message[0], ((TextView) view.findViewById(R.id.notif_msgtitle)).getText().toString());
            assertEquals(message[1], ((TextView) view.findViewById(R.id.notif_message)).getText().toString().trim());
        }
        view.onBackPressed();
        assertEquals(2, rows(AppRunner.next(view, 0)).getAdapter().getItemCount());
    }

    // The bell and the drawer group open the saved list, or say there is none; with the member gone
    // from the session the bell signs out.
    @Test
    public void savedListFromBellAndDrawer() throws Exception {
        MainActivity hub = signIn("M1001", "Asha@123");
        bell(hub);
        assertEquals(NO_NOTIFICATIONS, ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        choose(hub, "Notifications");
        assertEquals(NO_NOTIFICATIONS, ShadowToast.getTextOfLatestToast());

        push("Offer", "Sale today", false);
        RecyclerView rows = rows(bell(hub));
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("Offer", title(rows, 0));
        choose(hub, "Notifications");
        assertEquals(1, rows(AppRunner.next(hub, 0)).getAdapter().getItemCount());

        new SessionManager(hub).deleteLoginData();
        bell(hub);
        AppRunner.idle(1000);
        assertEquals(1, calls("SignOut").size());
    }

    // The newest is listed first, also when an older one's date text sorts after its own.
    @Test
    public void newestNotificationFirst() throws Exception {
        MainActivity hub = signIn("M1001", "Asha@123");
        DateFormat format = DateFormat.getDateTimeInstance();
        String now = format.format(new Date());
        Date older = new Date();
        while (format.format(older).compareTo(now) <= 0) {
            older = new Date(older.getTime() - 24 * 3600 * 1000L);
        }
        SQLiteDatabase db = new SavedNotifications(hub).getWritableDatabase();
        db.execSQL("INSERT INTO NotificationsTable(Dated, title, body, Id) VALUES(?, ?, ?, ?)",
                new Object[]{format.format(older), "Meeting", "Kochi at 6", "M1001"});
        db.close();
        push("Offer", "Sale today", false);
        assertEquals("Offer", title(rows(bell(hub)), 0));
    }

    // A chat notice "title##" without text after the separator opens with the title and no text.
    @Test
    public void noticeWithoutText() throws Exception {
        Activity view = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), GCMMessageView.class).putExtra("message", "Meeting##"));
        assertEquals("MEETING", ((TextView) view.findViewById(R.id.notification_header)).getText().toString());
        assertEquals("", ((TextView) view.findViewById(R.id.notification_message)).getText().toString());
    }

    // Deleting a row reloads the list without it, and the last one closes the list; the bell follows.
    @Test
    public void deleteOneNotification() throws Exception {
        MainActivity hub = signIn("M1001", "Asha@123");
        push("Offer", "Sale today", false);
        push("Meeting", "Kochi at 6", true);
        Activity report = bell(hub);
        String kept = title(rows(report), 1);
        rows(report).getChildAt(0).findViewById(R.id.adapter_notification_delete).performClick();
        assertTrue(report.isFinishing());
        report = AppRunner.next(report, 0);
        assertEquals(1, rows(report).getAdapter().getItemCount());
        assertEquals(kept, title(rows(report), 0));
        AppRunner.returnTo(hub);
        assertEquals("1", badge(hub));

        rows(report).getChildAt(0).findViewById(R.id.adapter_notification_delete).performClick();
        assertTrue(report.isFinishing());
        assertEquals(NO_NOTIFICATIONS, ShadowToast.getTextOfLatestToast());
        AppRunner.returnTo(hub);
        assertEquals("", badge(hub));
    }

    // "clear all" asks first; "No" keeps the notifications, "yes" removes them all; the bell follows.
    @Test
    public void clearAllAfterConfirmation() throws Exception {
        MainActivity hub = signIn("M1001", "Asha@123");
        push("Offer", "Sale today", false);
        push("Meeting", "Kochi at 6", true);
        for (int button : new int[]{DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            Activity report = bell(hub);
            report.findViewById(R.id.notifications_clearall).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
            AppRunner.idle(0);
            assertTrue(report.isFinishing());
            AppRunner.returnTo(hub);
            assertEquals(button == DialogInterface.BUTTON_NEGATIVE ? "2" : "", badge(hub));
        }
        assertEquals(NO_NOTIFICATIONS, ShadowToast.getTextOfLatestToast());
    }
}
