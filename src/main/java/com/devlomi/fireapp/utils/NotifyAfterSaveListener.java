/*
 * Forwards a completed task's success flag to the callback if one was given and, on success, calls
 * LocalDatabase.updateMember for the stored chat and user.
 */
package com.devlomi.fireapp.utils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

final class NotifyAfterSaveListener implements OnCompleteListener<Void> {
    final GroupUtils.BooleanResultCallback callback;
    final String chatId;
    final String userId;

    NotifyAfterSaveListener(GroupUtils.BooleanResultCallback callback, String chatId, String userId) {
        this.callback = callback;
        this.chatId = chatId;
        this.userId = userId;
    }

    @Override
    public void onComplete(Task<Void> task) {
        // The callback fires before the local update, the reverse of the order in the removal and
        // add listeners.
        if (callback != null) {
            callback.onResult(task.isSuccessful());
        }
        if (task.isSuccessful()) {
            LocalDatabase.getInstance().updateMember(chatId, userId);
        }
    }
}
