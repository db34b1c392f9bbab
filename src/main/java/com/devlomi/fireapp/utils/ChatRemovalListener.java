/*
 * Calls the local database's removeMember for the stored chat and user once a remote task
 * completes successfully, then passes the task's success flag to the callback if one was given.
 */
package com.devlomi.fireapp.utils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

final class ChatRemovalListener implements OnCompleteListener<Void> {
    final String chatId;
    final String userId;
    final GroupUtils.BooleanResultCallback callback;

    ChatRemovalListener(String chatId, String userId, GroupUtils.BooleanResultCallback callback) {
        this.chatId = chatId;
        this.userId = userId;
        this.callback = callback;
    }

    @Override
    public void onComplete(Task<Void> task) {
        // A failed task leaves local data untouched, but the callback still receives false.
        if (task.isSuccessful()) {
            LocalDatabase.getInstance().removeMember(chatId, userId);
        }
        if (callback != null) {
            callback.onResult(task.isSuccessful());
        }
    }
}
