/*
 * Completion listener for writing a message to the server. On success it passes status 1 for the
 * message to LocalDatabase.updateCallCount, then reports the outcome to an optional callback.
 */
package com.devlomi.fireapp.utils;

import android.support.annotation.NonNull;

import com.devlomi.fireapp.model.realms.Message;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * The message map reached the server: the message is sent (status 1). The callback hears either way.
 */
final class MessageSavedListener implements OnCompleteListener<Void> {
    final Message message;
    final String messageId;
    final MediaFileUtils.Callback callback;

    MessageSavedListener(Message message, String messageId, MediaFileUtils.Callback callback) {
        this.message = message;
        this.messageId = messageId;
        this.callback = callback;
    }

    @Override
    public void onComplete(@NonNull Task<Void> task) {
        if (task.isSuccessful()) {
            LocalDatabase.getInstance().updateCallCount(messageId, message.getChatId(), 1);
        }
        // The callback may be null; a failed write leaves the local status as it was and still
        // reports false.
        if (callback != null) {
            callback.onComplete(task.isSuccessful());
        }
    }
}
