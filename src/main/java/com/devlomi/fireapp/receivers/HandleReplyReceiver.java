/*
 * Handles the inline-reply action from a notification. It reads the typed text from the
 * RemoteInput results, passes it to ReplyHandler with the user and chat ids, then dismisses that
 * user's notification. Intents with any other action are ignored.
 */
package com.devlomi.fireapp.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.RemoteInput;

import com.devlomi.fireapp.utils.NotificationHelper;
import com.devlomi.fireapp.utils.ReplyHandler;

public class HandleReplyReceiver extends BroadcastReceiver {
    //reply text will be extracted here
    private String getReplyText(Intent intent) {
        // Returns null when the intent carries no RemoteInput results, and in that case the reply
        // passed on is null.
        Bundle remoteInput = RemoteInput.getResultsFromIntent(intent);

        if (remoteInput != null) {
            // The key must equal the result key of the RemoteInput the notification was built
            // with.
            return remoteInput.getCharSequence("KEY_TEXT_REPLY").toString();
        }

        return null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        //for reply
        if (intent != null && intent.getAction().equals("intent-action-handle-reply")) {
            String userId = intent.getStringExtra("uid");
            String chatId = intent.getStringExtra("extra-chat-id");
            String reply = getReplyText(intent);
            ReplyHandler.handleReply(context, userId, chatId, reply);

            NotificationHelper notificationHelper = new NotificationHelper(context);
            // Dismissal runs after the reply has been handed off and is keyed by user id, not chat
            // id.
            notificationHelper.dismissNotification(userId, true);
        }
    }
}
