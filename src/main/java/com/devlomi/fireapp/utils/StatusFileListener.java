package com.devlomi.fireapp.utils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.FileDownloadTask;

import java.io.File;

/**
 * A status's file came down: the status keeps its path, which is handed on (null when it failed).
 */
final class StatusFileListener implements OnCompleteListener<FileDownloadTask.TaskSnapshot> {
    final String statusId;
    final File file;
    final VideoUrlResolver.Callback callback;

    StatusFileListener(String statusId, File file, VideoUrlResolver.Callback callback) {
        this.statusId = statusId;
        this.file = file;
        this.callback = callback;
    }

    @Override
    public void onComplete(Task<FileDownloadTask.TaskSnapshot> task) {
        // Only a finished download is recorded, so a failed one leaves the status without a local
        // path.
        if (task.isSuccessful()) LocalDatabase.getInstance().setStatusLocalPath(statusId, file.getPath());
        // The callback is called either way; a null path tells it the fetch failed.
        if (callback != null) callback.onUrlReady(task.isSuccessful() ? file.getPath() : null);
    }
}
