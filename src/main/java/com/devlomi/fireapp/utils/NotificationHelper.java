/*
 * Builds and posts notifications through the system NotificationManager. Each incoming message is
 * added to a static list of lines for its chat, and the whole chat notification is rebuilt from
 * that list. It is reposted under the hash of the chat id, so the new post replaces the old one.
 * dismissNotification cancels by the same hash and can drop the list, which resets the count.
 */
package com.devlomi.fireapp.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.RemoteInput;

import com.ayt.totokia.R;
import com.devlomi.fireapp.activities.ChatActivity;
import com.devlomi.fireapp.model.realms.Message;
import com.devlomi.fireapp.model.realms.User;
import com.devlomi.fireapp.receivers.HandleReplyReceiver;
import com.devlomi.fireapp.receivers.MarkAsReadReceiver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's notifications: one per chat with its unread messages, which can be answered or marked
 * read from there, and the one that keeps audio playing.
 */
public class NotificationHelper {
    /**
     * Channel ids; from Android O every notification must name a channel, and the constructor
     * registers these.
     */
    private static final String MESSAGES_CHANNEL = "messages";
    private static final String MEDIA_CHANNEL = "media";
    /** The lines of each chat's notification, by chat id, until it is dismissed. */
    private static final Map<String, List<String>> unreadLines = new HashMap<>();

    private final Context context;
    private final NotificationManager manager;

    public NotificationHelper(Context context) {
        this.context = context;
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Registering an existing channel id again adds no second channel, so each new helper can
        // repeat this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(MESSAGES_CHANNEL,
                    context.getString(R.string.messages), NotificationManager.IMPORTANCE_HIGH));
            manager.createNotificationChannel(new NotificationChannel(MEDIA_CHANNEL,
                    context.getString(R.string.audio_playback), NotificationManager.IMPORTANCE_LOW));
        }
    }

    /** Adds a received message to its chat's notification. */
    public void showMessageNotification(Message message, User user) {
        String chatId = message.getChatId();
        // The map is static and shared by every helper instance, so lines from earlier posts stay
        // until dismissNotification clears them.
        List<String> lines = unreadLines.get(chatId);
        if (lines == null) {
            lines = new ArrayList<>();
            unreadLines.put(chatId, lines);
        }
        // Every post rebuilds the style from all stored lines: with two unread lines and a new
        // message, the list grows to 3, the style shows three lines, the badge is 3 and the
        // collapsed text is the third line.
        lines.add(MessageText.getDisplayText(message, false));
        NotificationCompat.InboxStyle style = new NotificationCompat.InboxStyle();
        for (String line : lines) {
            style.addLine(line);
        }
        // This value is both the notification id and the request code of each PendingIntent;
        // dismissNotification must get the same chat id to reach it.
        int id = chatId.hashCode();
        Intent open = new Intent(context, ChatActivity.class).putExtra("uid", chatId);
        Intent reply = new Intent(context, HandleReplyReceiver.class).setAction("intent-action-handle-reply")
                .putExtra("uid", chatId).putExtra("extra-chat-id", chatId);
        Intent markAsRead = new Intent(context, MarkAsReadReceiver.class).setAction("intent-action-mark-as-read")
                .putExtra("extra-chat-id", chatId).putExtra("isGroup", user.isGroupBool());
        // The reply broadcast is mutable because the system writes the typed text into it under
        // KEY_TEXT_REPLY; FLAG_UPDATE_CURRENT refreshes the extras of an existing intent with this
        // request code.
        NotificationCompat.Action replyAction = new NotificationCompat.Action.Builder(R.drawable.ic_send,
                context.getString(R.string.reply), PendingIntent.getBroadcast(context, id, reply,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE))
                .addRemoteInput(new RemoteInput.Builder("KEY_TEXT_REPLY").setLabel(context.getString(R.string.reply)).build())
                .build();
        // Auto-cancel removes the notification when tapped, but the stored lines remain.
        Notification notification = new NotificationCompat.Builder(context, MESSAGES_CHANNEL)
                .setSmallIcon(R.drawable.ic_chat)
                .setContentTitle(user.getUserName())
                .setContentText(lines.get(lines.size() - 1))
                .setStyle(style)
                .setNumber(lines.size())
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, id, open,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .addAction(replyAction)
                .addAction(R.drawable.ic_check_read, context.getString(R.string.mark_as_read),
                        PendingIntent.getBroadcast(context, id, markAsRead,
                                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .build();
        manager.notify(id, notification);
    }

    /** Takes a chat's notification away; clearLines also forgets its messages. */
    public void dismissNotification(String id, boolean clearLines) {
        // With clearLines false the lines are kept, and the next message shows them again with its
        // own.
        manager.cancel(id.hashCode());
        if (clearLines) {
            unreadLines.remove(id);
        }
    }

    /**
     * Built anew on each call, with only an icon and a title on the low-importance media channel
     * and no tap action.
     */
    public Notification getForegroundNotification() {
        return new NotificationCompat.Builder(context, MEDIA_CHANNEL)
                .setSmallIcon(R.drawable.ic_play_arrow)
                .setContentTitle(context.getString(R.string.audio_playback))
                .build();
    }
}
