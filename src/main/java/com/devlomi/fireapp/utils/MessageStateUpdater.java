package com.devlomi.fireapp.utils;

import android.content.Context;

/**
 * This user got (2) or read (3) a message: it is marked here and the sender is told. A state the
 * server did not take is kept and retried by NetworkJobService.
 */
public class MessageStateUpdater {
    public static void updateState(Context context, String messageId, String myUid, String chatId, int state) {
        // The state is marked here first, whatever the server answers. The callback gets what it
        // needs to keep the state for a retry.
        LocalDatabase.getInstance().updateCallCount(messageId, chatId, state);
        UserSession.updateMessageState(myUid, messageId, state, new PendingStateCallback(context, messageId, myUid, state));
    }
}
