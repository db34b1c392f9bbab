/*
 * Ends a message's file download: the transfer's progress record is cleared, then on success the
 * message's local path is set and its state becomes 2. On failure the partial file is deleted and
 * the state becomes 3. The optional callback hears the outcome last.
 */
package com.devlomi.fireapp.utils;

import android.support.annotation.NonNull;

import com.devlomi.fireapp.model.realms.Message;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.FileDownloadTask;

import java.io.File;

/**
 * A message's file came down into file: the message points at it and the transfer is done (2); a
 * failed download is marked failed (3) and its partial file deleted.
 */
final class DownloadCompleteHandler implements OnCompleteListener<FileDownloadTask.TaskSnapshot> {
    final String messageId;
    final Message message;
    final int type;
    final File file;
    final MediaFileUtils.Callback callback;

    DownloadCompleteHandler(String messageId, Message message, int type, File file, MediaFileUtils.Callback callback) {
        this.messageId = messageId;
        this.message = message;
        this.type = type;
        this.file = file;
        this.callback = callback;
    }

    @Override
    public void onComplete(@NonNull Task<FileDownloadTask.TaskSnapshot> task) {
        // Runs before the outcome is checked, so the transfer is cleared on success and on failure
        // alike.
        MediaFileUtils.onUploadCancelled(messageId);
        MediaFileUtils.removeProgressInfo(messageId);
        if (task.isSuccessful()) {
            // Sets the path before the state, so once the state reads 2 the file path is in place.
            LocalDatabase.getInstance().updateLocalPath(messageId, file.getPath());
            LocalDatabase.getInstance().updateMessageState(messageId, 2);
        } else {
            // Deletes the file, which holds at most part of the download.
            file.delete();
            LocalDatabase.getInstance().updateMessageState(messageId, 3);
        }
        // Runs after the database is updated, so the callback sees the final state.
        if (callback != null) callback.onComplete(task.isSuccessful());
    }
}
