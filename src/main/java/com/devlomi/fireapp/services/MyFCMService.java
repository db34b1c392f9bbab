/*
 * Handles each push the server sends: nothing happens unless a user is signed in, a call push goes
 * to CallServiceConnection, and a message push becomes a stored message. A message is dropped when
 * it has no id, came from this user, or is already stored, so a repeated push is stored once. Its
 * sender is created locally when unknown, its delivery is reported back, and a notification shows
 * unless its chat is open or muted. A new push token is handed to SaveTokenJob.
 */
package com.devlomi.fireapp.services;

import com.devlomi.fireapp.job.SaveTokenJob;
import com.devlomi.fireapp.model.realms.Message;
import com.devlomi.fireapp.model.realms.RealmMessage;
import com.devlomi.fireapp.model.realms.RealmStringSet;
import com.devlomi.fireapp.model.realms.User;
import com.devlomi.fireapp.utils.JsonUtils;
import com.devlomi.fireapp.utils.LocalDatabase;
import com.devlomi.fireapp.utils.MessageStateUpdater;
import com.devlomi.fireapp.utils.MyApp;
import com.devlomi.fireapp.utils.NotificationHelper;
import com.devlomi.fireapp.utils.UserSession;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import app.core.data.model.types.MessageTypeUtils;

/**
 * The pushes the server sends this app: a message for this user (stored, reported delivered, and
 * notified unless its chat is open), a call (handed to CallingService), and a new push token (saved by
 * SaveTokenJob).
 */
public class MyFCMService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        if (!UserSession.isLoggedIn()) return;
        // A call's push goes to the call service (Sinch).
        if (data.containsKey("sinchCallId")) {
            // The call push's whole data map goes to the call service, and message handling stops
            // here.
            new CallServiceConnection(this).connect(data);
            return;
        }
        if (!data.containsKey("messageId")) return;
        String fromId = data.get("fromId");
        // Drops this user's own messages when the push reaches them too.
        if (UserSession.currentUid().equals(fromId)) return;
        // The stored copy's id decides duplicates, so a push delivered twice stores and notifies
        // once.
        if (LocalDatabase.getInstance().getMessage(data.get("messageId")) != null) return;

        // A missing isGroup parses as false, so such a message counts as one-to-one.
        boolean isGroup = Boolean.parseBoolean(data.get("isGroup"));
        // A group message belongs to the group's chat, a one-to-one message to its sender's:
        // isGroup "true" with toId "g1" gives chatId "g1".
        String chatId = isGroup ? data.get("toId") : fromId;
        User user = LocalDatabase.getInstance().getUser(chatId);
        // An unknown chat gets a placeholder user whose name is the sender's phone, so the
        // notification has a title.
        if (user == null) {
            user = new User();
            user.setUid(chatId);
            user.setPhone(data.get("fromPhone"));
            user.setUserName(data.get("fromPhone"));
            LocalDatabase.getInstance().saveUser(user);
            // Reads back the stored copy, so later calls such as isMuted work on that record.
            user = LocalDatabase.getInstance().getUser(chatId);
        }

        Message message = new Message();
        message.setMessageId(data.get("messageId"));
        // A missing or non-numeric type throws NumberFormatException here, before anything is
        // saved.
        message.setType(MessageTypeUtils.toReceivedType(Integer.parseInt(data.get("type"))));
        message.setChatId(chatId);
        message.setFromId(fromId);
        message.setReceiverId(data.get("toId"));
        message.setOwnerPhone(data.get("fromPhone"));
        message.setTimestamp(data.get("timestamp"));
        message.setContent(data.get("content"));
        message.setExtra(data.get("extra"));
        message.setFileSize(data.get("fileSize"));
        message.setFileName(data.get("fileName"));
        message.setThumbnail(data.get("thumbnail"));
        if (data.containsKey("location")) {
            message.setLocation(JsonUtils.parseLocation(data.get("location")));
        }
        if (data.containsKey("contacts")) {
            message.setContacts(new RealmStringSet(message.getContent(), JsonUtils.parseIdList(data.get("contacts"))));
        }
        message.setGroup(isGroup);
        // A quote is attached only when the quoted message is already stored here; otherwise the
        // message arrives without it.
        Message quoted = data.get("quotedMessageId") == null ? null : LocalDatabase.getInstance().getMessage(data.get("quotedMessageId"));
        if (quoted != null) {
            message.setQuotedMessage(RealmMessage.fromMessage(quoted));
        }
        if (message.isMediaType()) {
            // A media message starts in download state 4, because only its metadata came with the
            // push.
            message.setDownloadUploadStat(4);
        }
        LocalDatabase.getInstance().save(message);
        // Type 9999 messages carry group events and report no delivery; all others set state 2 for
        // this user.
        if (message.getType() != 9999) {
            MessageStateUpdater.updateState(this, message.getMessageId(), UserSession.currentUid(), chatId, 2);
        }
        // No notification for the chat on screen or for a muted chat.
        if (!chatId.equals(MyApp.getCurrentChatId()) && !user.isMuted()) {
            new NotificationHelper(this).showMessageNotification(message, user);
        }
    }

    @Override
    public void onNewToken(String token) {
        // The new token is saved through a scheduled job rather than written here.
        SaveTokenJob.scheduleSaveToken(this, token);
    }
}
