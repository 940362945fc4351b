/*
 * Handles group-chat messages from two sources: live XMPP room packets through processPacket, and
 * offline messages delivered as a JSON array through groupOfflineMsgs. Both paths turn a message
 * into a GroupsMessageItem, downloading media to a local file, and pass it to
 * appendIncomeingGroupMsgHistory. That method stores the item, then either broadcasts a refresh
 * for an open group chat or posts a notification, raises the group's unread count and broadcasts a
 * groups-list refresh. Static counters and the conversation map are shared across instances and
 * feed a single notification id. The user's own name is read from the IMService connection, which
 * must hold a logged-in user.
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
import com.norbelor.mylifestyle.chat.data.GroupsDatabaseHelper;
import com.norbelor.mylifestyle.chat.data.GroupsMessageDatabaseHelper;
import com.norbelor.mylifestyle.chat.data.GroupsMessageItem;
import com.norbelor.mylifestyle.chats.GroupsController;
import com.norbelor.mylifestyle.chats.GroupsMessagingActivity;
import com.norbelor.mylifestyle.utils.Constants;

import java.io.File;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smackx.packet.DelayInformation;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupChatIncomingListener implements PacketListener, GroupsOfflineMsgCallback {


    Context context;

    public GroupChatIncomingListener(Context context) {
        this.context = context;
    }

    /**
     * The message body is used as the remote file location, and FtpUploadDownLoad writes the file
     * to the given local path.
     */
    private void downloadFileFromServer(String server_url,String local_filePath){
        FtpUploadDownLoad ftpObject =new FtpUploadDownLoad(context);
        ftpObject.downloadFile(server_url,local_filePath);
    }
    //Get date of the incoming message
    private String getTimestamp(Packet packet) {
        DelayInformation offlineInformation = null;
        try {
            // Looks for the legacy delayed-delivery extension. Any exception from the lookup or
            // the cast is swallowed and leaves the value null.
            offlineInformation = (DelayInformation) packet.getExtension("x", "jabber:x:delay");
        } catch (Exception e) {
        }
        String stamp;
        // Uses the extension's original send time when present; otherwise uses the current time.
        if (offlineInformation != null) {
            Date date = offlineInformation.getStamp();
            stamp = getTime(date);
        } else {
            Date date = new Date();
            stamp = getTime(date);
        }
        return stamp;
    }

    //Creating the time format
    public String getTime(Date timestamp) {
        //Create the date format for timestamp
        SimpleDateFormat simpleDate = new SimpleDateFormat(" MMM dd,yy hh:mm a");
        //Get the formatted date of time string to set into the database
        return simpleDate.format(timestamp);
    }


    // Group Msg notification building
    public static final int groupMsg_id = 1;
    /**
     * Running total of notified group messages across all groups. It is atomic so concurrent
     * increments are not lost, and nothing in this class resets it.
     */
    public static AtomicInteger groupMsg_notificationCounter = new AtomicInteger(0);
    public static int groupMsg_notificationCount;
    /**
     * Keys are group ids with pending notifications. The map's size is the number of distinct
     * group conversations in the notification text.
     */
    public static HashMap<String, String> groupMsgConversationCount = new HashMap<String, String>();
    /**
     * Receivers registered for this action string refresh the groups list.
     */
    public void sendGroupsUpdateBroadcast(){
        Intent intent = new Intent();
        intent.setAction("Take Groups List");
        context.sendBroadcast(intent);
    }
    /**
     * Receivers registered for this action string reload the open group chat's messages.
     */
    public void sendGroupsMessageBroadcast(){
        Intent intent = new Intent();
        intent.setAction("Take Group Message List");
        context.sendBroadcast(intent);
    }
    public void generateGroupMsgNotification(String itemID, String tickerText, String notificationTitle, String notificationMsg) {
        //****************Notification generation if group
        // chat window is not opened*******************//

        groupMsgConversationCount.put(itemID, itemID);
        // The map and counter are updated before the text is built. For example, messages in rooms
        // R, R, then S give a count of 3 and a map size of 2, which produces "3 messages from 2
        // conversations".
        groupMsg_notificationCount = groupMsg_notificationCounter.incrementAndGet();

        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Intent resultIntent = null;
        // With one group pending, a tap opens that group's chat directly. With several, it opens
        // MainActivity on navigation item 1. The latest group id is passed as msg_receiver either
        // way.
        if (groupMsgConversationCount.size() == 1) {
            //Open chat
            resultIntent = new Intent(context, GroupsMessagingActivity.class);
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            resultIntent.putExtra("msg_receiver", itemID);
        } else {
            //oPEN CHAT FRAGMENT
            resultIntent = new Intent(context, MainActivity.class);
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            resultIntent.putExtra("msg_receiver", itemID);
            resultIntent.putExtra("selectedNavigationItem", 1);
        }

        // Request code 1 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its extras
        // with the newest target.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, groupMsg_id, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder nb = new NotificationCompat.Builder(context, NotificationGenerate.channel(context));
        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
        // A new style is built on each call, so only the latest message line is shown.
        inboxStyle.addLine(notificationMsg);
        nb.setStyle(inboxStyle);
        nb.setContentTitle(notificationTitle);
        nb.setSmallIcon(R.drawable.logoicon);
        nb.setTicker(tickerText);
        nb.setAutoCancel(true);
        nb.setSound(soundUri);
        // Content info shows the running total of group messages notified so far.
        nb.setContentInfo(String.valueOf(groupMsg_notificationCount));
        nb.setContentIntent(pendingIntent);
        // For a single group the text only counts messages; for several groups it also names how
        // many conversations they come from.
        if (groupMsgConversationCount.size() == 1) {
            if (groupMsg_notificationCount == 1)
                nb.setSubText(String.valueOf(groupMsg_notificationCount) + "new message");
            else
                nb.setSubText(String.valueOf(groupMsg_notificationCount) + "new messages");
        } else {
            nb.setSubText(String.valueOf(groupMsg_notificationCount) + " messages from " + groupMsgConversationCount.size() + " conversations");
        }

        //Send the notification
        NotificationManager notMgr = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Id 1 differs from the friends listener's id 0, so a group notification and a friends
        // notification can be shown together. Each replaces only its own kind.
        notMgr.notify(groupMsg_id, nb.build());
    }

    /**
     * sender is the member's nickname and itemId the group name. The open-chat check, notification
     * target and unread counter are all keyed by itemId.
     */
    public void appendIncomeingGroupMsgHistory(String sender, String itemId, GroupsMessageItem incomMsgItemObj) {

        // Notification Information-----------------------------//
        String tickerText = "Message received from " + sender + " @ " + incomMsgItemObj.getGroupmsg_receiver() ;
        // The message stays empty for any type other than the four handled below.
        String notificationMsg = "";
        // ----------------------------------------------------//

        String appName = context.getString(R.string.app_name);

        if (incomMsgItemObj.getGroupmsg_type().equals(Constants.TYPE_TEXT)) {
            // Formatted as speaker @ group : content. Media types show only a label because their
            // bodies hold local paths.
            notificationMsg = incomMsgItemObj.getGroupmsg_speaker_fromId() + " @ " + incomMsgItemObj.getGroupmsg_receiver() + " : " +incomMsgItemObj.getGroupmsg_body();
        } else if (incomMsgItemObj.getGroupmsg_type().equals(Constants.TYPE_PHOTO)) {
            notificationMsg = incomMsgItemObj.getGroupmsg_speaker_fromId() + " @ " + incomMsgItemObj.getGroupmsg_receiver() + " : Image";
        } else if (incomMsgItemObj.getGroupmsg_type().equals(Constants.TYPE_VIDEO)) {
            notificationMsg = incomMsgItemObj.getGroupmsg_speaker_fromId() + " @ " + incomMsgItemObj.getGroupmsg_receiver() + " : Video";
        } else if (incomMsgItemObj.getGroupmsg_type().equals(Constants.TYPE_AUDIO)) {
            notificationMsg = incomMsgItemObj.getGroupmsg_speaker_fromId() + " @ " + incomMsgItemObj.getGroupmsg_receiver() + " : Audio";
        }
        GroupsMessageDatabaseHelper groupsMessageDatabaseHelper = new GroupsMessageDatabaseHelper(context);
        // The message is stored before branching, so both refresh paths find it in the database.
        groupsMessageDatabaseHelper.addGroupMessageItem(incomMsgItemObj);


        // getGroupStatus returns a Boolean. The null check avoids an unboxing
        // NullPointerException; a group with no recorded status is treated as closed.
        if((GroupsController.getGroupStatus(itemId) != null) && (GroupsController.getGroupStatus(itemId)))
        {
            //***********Send broadcast to update message_history listview*****//
            sendGroupsMessageBroadcast();
        }
        else
        {
            //Generate the notification
            generateGroupMsgNotification(itemId, tickerText, appName, notificationMsg);

            GroupsDatabaseHelper grp_dbh = new GroupsDatabaseHelper(context);
            // The unread count is kept as a string and incremented, so "2" becomes "3". A null or
            // non-numeric value makes parseInt throw NumberFormatException.
            String unreadCounter = grp_dbh.getGroupUnreadMsgCount(itemId);
            int unreadCount=Integer.parseInt(unreadCounter)+1;
            grp_dbh.updateGroupUnreadMsgCount(itemId, String.valueOf(unreadCount));
            //***********Send broadcast to update groups_list****************//
            sendGroupsUpdateBroadcast();

        }
    }

    //Creating the incoming message item for appendIncomeingGroupMsgHistory
    private GroupsMessageItem getGroupIncomeingMsgItem(String Type, String Msg, String From, String To, String Timestamp) {

        GroupsMessageItem msg_item = new GroupsMessageItem();
        msg_item.setGroupmsg_isMine("false");
        msg_item.setGroupmsg_speaker_fromId(From);
        // receiver_toId is this user's bare name from the live connection, while the group name
        // goes into the receiver field instead.
        msg_item.setGroupmsg_receiver_toId(IMService.getConnection().getUser().split("@")[0]);
        msg_item.setGroupmsg_receiver(To);
        msg_item.setGroupmsg_body(Msg);
        msg_item.setGroupmsg_type(Type);
        msg_item.setGroupmsg_timestamp(Timestamp);
        return msg_item;
    }




    //Implementing PacketListener method
    @Override
    public void processPacket(Packet packet) {
        // The timestamp is computed for every packet, before any filtering.
        String timestamp = getTimestamp(packet);
        String sender, groupId;

        // Filter only Message packets
        Message msg = (Message) packet;
        // Make sure only the packet with body text is allowed in
        // otherwise NullPointerException will occur, and only one sent by a member (the room itself has no nickname)

        if ((msg.getBody() != null) && msg.getFrom().contains("/") && !(msg.toXML().contains("</delay>"))) {

            sender = msg.getFrom().split("/")[1];
            groupId=msg.getFrom().split("@")[0];
            // Ignore the messages this user sent to the group
            if (!sender.equals(IMService.getConnection().getUser().split("@")[0])) {
                // Text Message (other clients send it without a subject)
                if (msg.getSubject() == null || msg.getSubject().equals(Constants.TYPE_TEXT)) {
                    // A missing subject counts as text, as in one-to-one chat.
                    appendIncomeingGroupMsgHistory(sender, groupId, getGroupIncomeingMsgItem(Constants.TYPE_TEXT, msg.getBody(), sender, groupId, timestamp));
                }
                // Image Message
                else if (msg.getSubject().equals(Constants.TYPE_PHOTO)) {
                    // Building download file path
                    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
                    // The item body becomes the local path. File names have second resolution, so
                    // two images in the same second share a path.
                    String downloadFilePath = Constants.LOCAL_FILE_STORAGE_PATH + File.separator + "IMAGE_" + timeStamp + ".jpg";
                    // The download is requested on the listener's thread before the item is
                    // stored.
                    downloadFileFromServer(msg.getBody(), downloadFilePath);
                    appendIncomeingGroupMsgHistory(sender, groupId, getGroupIncomeingMsgItem(Constants.TYPE_PHOTO, downloadFilePath, sender, groupId, timestamp));
                }
                //Video Message
                else if (msg.getSubject().equals(Constants.TYPE_VIDEO)) {
                    // Building download file path
                    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
                    String downloadFilePath = Constants.LOCAL_FILE_STORAGE_PATH + File.separator + "VIDEO_" + timeStamp + ".mp4";
                    downloadFileFromServer(msg.getBody(), downloadFilePath);
                    // Same flow as images, with a VIDEO_ prefix and .mp4 extension.
                    appendIncomeingGroupMsgHistory(sender, groupId, getGroupIncomeingMsgItem(Constants.TYPE_VIDEO, downloadFilePath, sender, groupId, timestamp));

                }
                // Audio Message
                else if (msg.getSubject().equals(Constants.TYPE_AUDIO)) {
                    // Building download file path
                    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
                    String downloadFilePath = Constants.LOCAL_FILE_STORAGE_PATH + File.separator + "record_" + timeStamp + ".3gpp";
                    downloadFileFromServer(msg.getBody(), downloadFilePath);
                    // Same flow as images, with a record_ prefix and .3gpp extension. Unknown
                    // subjects are ignored.
                    appendIncomeingGroupMsgHistory(sender, groupId, getGroupIncomeingMsgItem(Constants.TYPE_AUDIO, downloadFilePath, sender, groupId, timestamp));
                }
            }
        }
    }

    /**
     * Called by GroupsOfflineMsgPostTask with the server's offline message list, or with null when
     * the request failed.
     */
    @Override
    public void groupOfflineMsgs(final JSONArray groupOfflineMsgArray) {
        // A null array is skipped, so a failed fetch stores nothing.
        if (groupOfflineMsgArray != null) {
            for (int i=0; i<groupOfflineMsgArray.length(); i++) {
                JSONObject eachGroupOffMsg;
                String from,to;
                final String messageBody;
                String sender,groupId;
                long sendDate;
                // Each entry is processed inside its own try, so a failure affects only that
                // entry.
                try {
                    eachGroupOffMsg = groupOfflineMsgArray.getJSONObject(i);
                    to = eachGroupOffMsg.getString("ToJid");
                    from = eachGroupOffMsg.getString("FromJid");
                    messageBody = eachGroupOffMsg.getString("Body");
                    // SentDate arrives as a string of epoch milliseconds, which Date converts to a
                    // send time.
                    sendDate = Long.parseLong(eachGroupOffMsg.getString("SentDate"));
                    Date date = new Date(sendDate);
                    String timestamp = getTime(date);
                    // Turns "user42@host" into "user42"; the room name comes from ToJid the same
                    // way.
                    sender = from.split("@")[0];
                    groupId=to.split("@")[0];
                    // A body without a known file type is a text message
                    String type = URLConnection.getFileNameMap().getContentTypeFor(messageBody);
                    GroupsMessageItem incomeingMsgItem=null;
                    //Text Message
                    if (type == null) {
                        incomeingMsgItem = getGroupIncomeingMsgItem(Constants.TYPE_TEXT, messageBody, sender, groupId, timestamp);
                        appendIncomeingGroupMsgHistory(sender, groupId, incomeingMsgItem);
                    }
                    // Building image download file path
                    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
                    // The image and video paths are built for every entry, including text, but
                    // only the matching media branch uses them.
                    final String downloadFilePath = Constants.LOCAL_FILE_STORAGE_PATH + File.separator + "IMAGE_" + timeStamp + ".jpg";

                    // Building video download file path
                    String videoTimeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
                    final String downloadVideoFilePath = Constants.LOCAL_FILE_STORAGE_PATH + File.separator + "VIDEO_" + videoTimeStamp + ".mp4";
                    if (type != null) {
                        // Image Message
                        if (type.contains("image")) {
                            // Run a separate thread for receiving the file
                            Thread imageReceiverThread = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // The download runs on its own thread, and the item is stored
                                    // and the notification raised right after start() without
                                    // waiting for the download.
                                    downloadFileFromServer(messageBody, downloadFilePath);
                                }
                            });
                            imageReceiverThread.start();
                            incomeingMsgItem = getGroupIncomeingMsgItem(Constants.TYPE_PHOTO, downloadFilePath, sender, groupId, timestamp);
                            appendIncomeingGroupMsgHistory(sender, groupId, incomeingMsgItem);
                        }
                        // Audio Message
                        else if (type.contains("3gpp")) {
                            // Building download file path
                            String audioTimeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
                            // "3gpp" is tested before "video", so a type such as "video/3gpp" is
                            // stored as audio with a .3gpp path.
                            final String downloadAudioFilePath = Constants.LOCAL_FILE_STORAGE_PATH + File.separator + "record_" + audioTimeStamp + ".3gpp";
                            // Run a separate thread for receiving the file
                            Thread audioReceiverThread = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    downloadFileFromServer(messageBody, downloadAudioFilePath);
                                }
                            });
                            audioReceiverThread.start();
                            // The history entry points at a local path that the background thread
                            // may still be writing.
                            incomeingMsgItem = getGroupIncomeingMsgItem(Constants.TYPE_AUDIO, downloadAudioFilePath, sender, groupId, timestamp);
                            appendIncomeingGroupMsgHistory(sender, groupId, incomeingMsgItem);
                        }
                        // Video Message
                        else if (type.contains("video")) {
                            // Run a separate thread for receiving the file
                            Thread videoReceiverThread = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    downloadFileFromServer(messageBody, downloadVideoFilePath);
                                }
                            });
                            videoReceiverThread.start();
                            // A media type matching none of the three substrings stores nothing.
                            incomeingMsgItem = getGroupIncomeingMsgItem(Constants.TYPE_VIDEO, downloadVideoFilePath, sender, groupId, timestamp);
                            appendIncomeingGroupMsgHistory(sender, groupId, incomeingMsgItem);
                        }
                    }



                } catch (JSONException e) {
                    // The stack trace is printed and the loop moves on to the next entry.
                    e.printStackTrace();
                } catch (Exception e) {
                    // Any other failure, such as a non-numeric SentDate, also skips only this
                    // entry.
                    e.printStackTrace();
                }
            }
        }
    }
}
