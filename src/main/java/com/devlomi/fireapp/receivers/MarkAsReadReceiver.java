/*
 * Responds to a notification's mark-as-read action. It marks the chat read, picking the group or
 * one-to-one path from the isGroup extra, then cancels that chat's notification.
 */
package com.devlomi.fireapp.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.devlomi.fireapp.utils.LocalDatabase;
import com.devlomi.fireapp.utils.NotificationHelper;
import com.devlomi.fireapp.utils.UserSession;

public class MarkAsReadReceiver extends BroadcastReceiver {

    //mark chat as read
    private void markChatAsRead(Context context, boolean isGroup, String chatId) {
        // Groups send a read receipt through LocalDatabase, and direct chats go through
        // UserSession.
        if (isGroup) {
            LocalDatabase.getInstance().sendReadReceipt(chatId);
        } else {
            UserSession.markAsRead(context, chatId);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && intent.getAction().equals("intent-action-mark-as-read")) {

            String chatId = intent.getStringExtra("extra-chat-id");
            // Defaults to false, so an intent without this extra takes the direct-chat path.
            boolean isGroup = intent.getBooleanExtra("isGroup", false);
            markChatAsRead(context, isGroup, chatId);

            //cancel the notification when user click on mark as read
            NotificationHelper notificationHelper = new NotificationHelper(context);
            // Keyed by chat id, whereas HandleReplyReceiver dismisses by user id.
            notificationHelper.dismissNotification(chatId, true);

        }
    }
}
