/*
 * Finishes a message's file upload, whatever the outcome. Upload tracking for the message is
 * cleared first. A failure then sets state 3 and reports false. A success stores the file's
 * download URL as the message content, sets state 2 and passes the message to
 * MediaFileUtils.saveToDatabase with the same callback.
 */
package com.devlomi.fireapp.utils;

import android.support.annotation.NonNull;

import com.devlomi.fireapp.model.realms.Message;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.UploadTask;

/**
 * A message's file is up: its download URL becomes the content and the message map follows it to
 * the server. A failed upload marks the transfer failed (3).
 */
final class UploadCompleteHandler implements OnCompleteListener<UploadTask.TaskSnapshot> {
    final String messageId;
    final Message message;
    final MediaFileUtils.Callback callback;

    UploadCompleteHandler(String messageId, Message message, MediaFileUtils.Callback callback) {
        this.messageId = messageId;
        this.message = message;
        this.callback = callback;
    }

    @Override
    public void onComplete(@NonNull Task<UploadTask.TaskSnapshot> task) {
        // Both cleanup calls run before the outcome check, so they happen on success and on
        // failure alike.
        MediaFileUtils.onUploadCancelled(messageId);
        MediaFileUtils.removeProgressInfo(messageId);
        if (!task.isSuccessful()) {
            LocalDatabase.getInstance().updateMessageState(messageId, 3);
            if (callback != null) callback.onComplete(false);
            return;
        }
        String url = task.getResult().getStorage().getDownloadUrl().getResult().toString();
        LocalDatabase.getInstance().updateContent(messageId, url);
        LocalDatabase.getInstance().updateMessageState(messageId, 2);
        // The message is read again from the local database, so what gets saved carries the new
        // content and state.
        MediaFileUtils.saveToDatabase(LocalDatabase.getInstance().getMessage(messageId), callback);
    }
}
