/*
 * Finishes a Firebase Storage file download. On completion it removes the key from UserSession's
 * pending downloads. On success it records the file's local path, writes the path into the local
 * database's messages for that key, and then hands the path to the callback.
 */
package com.devlomi.fireapp.utils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.FileDownloadTask;

import java.io.File;

final class DownloadCompleteListener implements OnCompleteListener<FileDownloadTask.TaskSnapshot> {

    /**
     * Same key for UserSession.requestedDownloads and for LocalDatabase.updateFileUrl.
     */
    final String key;
    final File file;
    final String fileName;
    final String extra;
    final UserSession.StringResultCallback  callback;

    DownloadCompleteListener(String key,File file, String fileName, String extra, UserSession.StringResultCallback callback) {
        this.key = key;
        this.file = file;
        this.fileName = fileName;
        this.extra = extra;
        this.callback = callback;
    }

    @Override
    public void onComplete(Task<FileDownloadTask.TaskSnapshot> task) {
        // Runs before the success check, so key leaves requestedDownloads on failure as well.
        UserSession.requestedDownloads.remove(key);
        if (task.isSuccessful()) {
            UserSession.saveLocalPath(file.getPath());
            //update messages with this url
            LocalDatabase.getInstance().updateFileUrl(key, fileName, file.getPath(), extra);
            // The callback is optional; with null the path is only persisted.
            if (callback != null) {
                callback.onResult(file.getPath());
            }

        }
    }
}
