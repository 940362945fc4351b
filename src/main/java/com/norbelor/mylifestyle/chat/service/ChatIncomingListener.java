/*
 * Handles incoming one-to-one XMPP message packets. processPacket reads the sender, recipient and
 * delivery time, downloads media bodies to local files, and hands a FriendsMessageItem to
 * appendIncomeingMessageHistory. That method stores the item. If the friend's chat is open it
 * broadcasts a message-list refresh; otherwise it raises a notification, raises the friend's
 * unread count and broadcasts a friends-list refresh. The static counter and conversation map are
 * shared by all instances and feed a single notification that each new message replaces.
 */
package com.norbelor.mylifestyle.chat.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import com.norbelor.mylifestyle.MainActivity;
import com.norbelor.mylifestyle.R;
import com.norbelor.mylifestyle.chat.data.FriendsDatabaseHelper;
import com.norbelor.mylifestyle.chat.data.FriendsMessageItem;
import com.norbelor.mylifestyle.chat.data.FriendsMsgDatabaseHelper;
import com.norbelor.mylifestyle.chats.FriendsController;
import com.norbelor.mylifestyle.chats.FriendsMessagingActivity;
import com.norbelor.mylifestyle.utils.Constants;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smackx.packet.DelayInformation;

public class ChatIncomingListener implements PacketListener {
    Context context;
    /**
     * Used as both the notification id and the PendingIntent request code. Because it is constant,
     * each new message replaces the previous friends notification instead of adding another one.
     */
    public static final int msg_id = 0;
    /**
     * Running total of notified messages across all friends. It is atomic so concurrent increments
     * are not lost, and nothing in this class resets it.
     */
    public static AtomicInteger msg_notificationCounter = new AtomicInteger(0);
    /**
     * Holds the latest counter value, read when building the notification text.
     */
    public static int msg_notificationCount;
    /**
     * Keys are friend ids that have pending notifications; the values only repeat the key. The
     * map's size is the number of distinct conversations shown in the notification text.
     */
    public static HashMap<String, String> msgConversationCount = new HashMap<String, String>();

    public ChatIncomingListener(Context context) {
        this.context = context;
    }

    //Creating the time format
    public String getTime(Date timestamp) {
        //Create the date format for timestamp
        return new SimpleDateFormat(" MMM dd,yy hh:mm a").format(timestamp);
    }


    // Msg notification building
    public void generateMsgNotification(String itemID, String tickerText, String notificationTitle, String notificationMsg) {

        //****************Notification generation if the friend's
        // chat window is not opened*******************//

        msgConversationCount.put(itemID, itemID);
        // The map and counter are updated before the notification is built, so the text includes
        // this message. For example, messages from friends A, A, then B give a count of 3 and a
        // map size of 2.
        msg_notificationCount = msg_notificationCounter.incrementAndGet();

        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Intent resultIntent = null;
        // With one conversation pending, a tap opens that friend's chat directly. With several, it
        // opens MainActivity on navigation item 0. Either way the latest sender's id is passed as
        // msg_receiver.
        if (msgConversationCount.size() == 1) {
            //Open chat
            resultIntent = new Intent(context, FriendsMessagingActivity.class);
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            resultIntent.putExtra("msg_receiver", itemID);
        } else {
            //oPEN CHAT FRAGMENT
            resultIntent = new Intent(context, MainActivity.class);
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            resultIntent.putExtra("msg_receiver", itemID);
            resultIntent.putExtra("selectedNavigationItem", 0);
        }

        // The fixed request code with FLAG_UPDATE_CURRENT reuses one PendingIntent and overwrites
        // its extras with the newest target. FLAG_IMMUTABLE stops whoever fires it from altering
        // the intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, msg_id, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The builder uses the channel id returned by NotificationGenerate.channel.
        NotificationCompat.Builder nb = new NotificationCompat.Builder(context, NotificationGenerate.channel(context));
        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
        // The builder and style are new on each call, so the inbox shows only the latest message
        // line, not earlier ones.
        inboxStyle.addLine(notificationMsg);
        nb.setStyle(inboxStyle);
        nb.setContentTitle(notificationTitle);
        nb.setSmallIcon(R.drawable.logoicon);
        nb.setTicker(tickerText);
        nb.setAutoCancel(true);
        nb.setSound(soundUri);
        // Content info shows the running total, for example 3 after three notified messages.
        nb.setContentInfo(String.valueOf(msg_notificationCount));
        nb.setContentIntent(pendingIntent);

        if (msgConversationCount.size() == 1) {
            // With one conversation the text only counts messages: 1 gives "1 new message" and 2
            // gives "2 new messages ". With several conversations the text reads, for example, "3
            // messages from 2 conversations".
            if (msg_notificationCount == 1)
                nb.setSubText(String.valueOf(msg_notificationCount) + " new message");
            else
                nb.setSubText(String.valueOf(msg_notificationCount) + " new messages ");
        } else {
            nb.setSubText(String.valueOf(msg_notificationCount) + " messages from " + msgConversationCount.size() + " conversations");
        }

        //Send the notification
        NotificationManager notMgr = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The id is the same as on earlier calls, so the posted notification replaces the previous
        // one rather than stacking.
        notMgr.notify(msg_id, nb.build());
    }

    //Store the incoming message and either refresh the open chat or notify
    private void appendIncomeingMessageHistory(String itemId, FriendsMessageItem incomMsgItemObj) {

        // Notification Information-----------------------------//
        String tickerText = "Message Received from : " + incomMsgItemObj.getMsg_speaker_fromId();
        // The message stays empty for any type other than the four handled below.
        String notificationMsg = "";
        // ----------------------------------------------------//
        String appName = context.getString(R.string.app_name);

        // The label uses the friend id. Media bodies hold local file paths, so only text messages
        // show their content.
        if (incomMsgItemObj.getMsg_type().equals(Constants.TYPE_TEXT)) {
            notificationMsg = itemId + " : " + incomMsgItemObj.getMsg_body();
        } else if (incomMsgItemObj.getMsg_type().equals(Constants.TYPE_PHOTO)) {
            notificationMsg = itemId + " : Image";
        } else if (incomMsgItemObj.getMsg_type().equals(Constants.TYPE_VIDEO)) {
            notificationMsg = itemId + " : Video";
        } else if (incomMsgItemObj.getMsg_type().equals(Constants.TYPE_AUDIO)) {
            notificationMsg = itemId + " : Audio";
        }
        FriendsMsgDatabaseHelper msg_dbh = new FriendsMsgDatabaseHelper(context);
        // The message is stored before choosing how to alert, so either branch's refresh finds it
        // in the database.
        msg_dbh.addMessageItem(incomMsgItemObj);

        // getFrndStatus returns a Boolean. The null check avoids an unboxing NullPointerException;
        // friends with no recorded status are treated as having their chat closed.
        if ((FriendsController.getFrndStatus(itemId) != null) && (FriendsController.getFrndStatus(itemId))) {
            //***********Send broadcast to update message_history listview*****//
            sendFrndsMessageUpdateBroadcast();
        } else {
            //Generate the notification
            generateMsgNotification(itemId, tickerText, appName, notificationMsg);

            FriendsDatabaseHelper frnd_dbh = new FriendsDatabaseHelper(context);
            // The unread count is stored as a string and incremented, so "4" is written back as
            // "5". Integer.parseInt throws NumberFormatException if the stored value is null or
            // not numeric.
            String unreadCounter = frnd_dbh.getFrndUnreadMsgCount(itemId);
            int unreadCount = Integer.parseInt(unreadCounter) + 1;
            frnd_dbh.updateFrndUnreadMsgCount(itemId, String.valueOf(unreadCount));

            //***********Send broadcast to update friends_list********************//
            sendFrndsListUpdateBroadcast();
        }
    }

    /**
     * Sends an implicit broadcast carrying only an action. Receivers registered for exactly this
     * action string refresh the friends list.
     */
    public void sendFrndsListUpdateBroadcast() {
        Intent intent = new Intent();
        intent.setAction("Take Friend List");
        context.sendBroadcast(intent);
    }

    /**
     * Receivers registered for this action reload the open chat's message history.
     */
    public void sendFrndsMessageUpdateBroadcast() {
        Intent intent = new Intent();
        intent.setAction("Take Message List");
        context.sendBroadcast(intent);
    }

    //Get date of the incoming message
    private String getTimestamp(Packet packet) {
        DelayInformation offlineInformation = null;
        try {
            // Looks for the legacy delayed-delivery extension that marks messages held while the
            // user was offline. Any exception from the lookup or the cast is ignored and leaves
            // the value null.
            offlineInformation = (DelayInformation) packet.getExtension("x", "jabber:x:delay");
        } catch (Exception e) {
        }
        String stamp;

        // Offline messages keep their original send time, while live ones get the current time.
        // getTime formats both with a leading space, month abbreviation, two-digit day and year,
        // and a 12-hour clock.
        if (offlineInformation != null) {
            Date date = offlineInformation.getStamp();
            stamp = getTime(date);
        } else {
            Date date = new Date();
            stamp = getTime(date);
        }
        return stamp;
    }


    //Creating the incoming message item for appendIncomeingMessageHistory
    public FriendsMessageItem getIncomeingMsgItem(String Type, String Msg, String From, String To, String Timestamp) {

        FriendsMessageItem msg_item = new FriendsMessageItem();
        // isMine is stored as the string "false", which marks the item as received rather than
        // sent.
        msg_item.setMsg_isMine("false");
        msg_item.setMsg_speaker_fromId(From);
        msg_item.setMsg_receiver_toId(To);
        msg_item.setMsg_body(Msg);
        msg_item.setMsg_type(Type);
        msg_item.setMsg_timestamp(Timestamp);
        return msg_item;
    }
    /**
     * The message body is treated as the remote file location, and FtpUploadDownLoad writes the
     * file to the given local path.
     */
    private void downloadFileFromServer(String server_url,String local_filePath){
        FtpUploadDownLoad ftpObject =new FtpUploadDownLoad(context);
        ftpObject.downloadFile(server_url,local_filePath);
    }
    //Implementing PacketListener method
    @Override
    public void processPacket(Packet packet) {
        // The timestamp is read first, for every packet, before the body check.
        String timestamp = getTimestamp(packet);
        String from, to;
        // Filter only Message packets
        Message msg = (Message) packet;
        // Make sure only the packet with body text is allowed in
        // otherwise NullPointerException will occur

        if (msg.getBody() != null) {
            // Keeps only the bare user name, so "user42@host/res" becomes "user42". Both getFrom
            // and getTo are expected to be non-null here.
            from = msg.getFrom().split("@")[0];
            to = msg.getTo().split("@")[0];

            //Text Message (other clients send it without a subject)
            if (msg.getSubject() == null || msg.getSubject().equals(Constants.TYPE_TEXT)) {
                // A missing subject counts as text, so messages from clients that set no subject
                // are still stored.
                FriendsMessageItem incomeingMsgItem = getIncomeingMsgItem(Constants.TYPE_TEXT, msg.getBody(), from, to, timestamp);
                appendIncomeingMessageHistory(from, incomeingMsgItem);
            }
            // Image Message
            else if (msg.getSubject().equals(Constants.TYPE_PHOTO)) {
                // Building download file path
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
                // The stored item body becomes this local path, not the remote location. The file
                // name has only second resolution, so two images arriving in the same second map
                // to one path.
                String downloadFilePath = Constants.LOCAL_FILE_STORAGE_PATH + File.separator + "IMAGE_" + timeStamp + ".jpg";
                // The download is requested on the listener's thread before the item is stored and
                // the user is alerted.
                downloadFileFromServer(msg.getBody(), downloadFilePath);
                appendIncomeingMessageHistory(from, getIncomeingMsgItem(Constants.TYPE_PHOTO, downloadFilePath, from, to, timestamp));
            }
            //Video Message
            else if (msg.getSubject().equals(Constants.TYPE_VIDEO)) {
                // Building download file path
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
                String downloadFilePath = Constants.LOCAL_FILE_STORAGE_PATH + File.separator + "VIDEO_" + timeStamp + ".mp4";
                // Same flow as images, with a VIDEO_ prefix and .mp4 extension.
                downloadFileFromServer(msg.getBody(), downloadFilePath);
                appendIncomeingMessageHistory(from, getIncomeingMsgItem(Constants.TYPE_VIDEO, downloadFilePath, from, to, timestamp));
            }
            // Audio Message
            else if (msg.getSubject().equals(Constants.TYPE_AUDIO)) {
                // Building download file path
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
                String downloadFilePath = Constants.LOCAL_FILE_STORAGE_PATH + File.separator + "record_" + timeStamp + ".3gpp";
                // Same flow as images, with a record_ prefix and .3gpp extension.
                downloadFileFromServer(msg.getBody(), downloadFilePath);
                appendIncomeingMessageHistory(from, getIncomeingMsgItem(Constants.TYPE_AUDIO, downloadFilePath, from, to, timestamp));
            }
            //UPLINE NOTIFICATION
            else if (msg.getSubject().equals(Constants.TYPE_UPLINE_DOWNLINE)) {
                // Upline/downline notices are only shown as a notification; they are not stored,
                // counted or broadcast. Subjects that match no branch are dropped.
                NotificationGenerate.generateNotification(context, msg.getBody());
            }
        }
    }
}
