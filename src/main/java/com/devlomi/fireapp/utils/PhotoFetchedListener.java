package com.devlomi.fireapp.utils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.FileDownloadTask;

/**
 * The photo came down into its file: the source leaves the cache, and the file's path is reported.
 */
final class PhotoFetchedListener implements OnCompleteListener<FileDownloadTask.TaskSnapshot> {
    final String source;
    final String filePath;
    final UserSession.StringResultCallback callback;

    PhotoFetchedListener(String source, String filePath, UserSession.StringResultCallback callback) {
        this.source = source;
        this.filePath = filePath;
        this.callback = callback;
    }

    @Override
    public void onComplete(Task<FileDownloadTask.TaskSnapshot> task) {
        // Removed before the outcome is checked, so a failed download can be requested again.
        UserSession.requestedDownloads.remove(source);
        // A failure is not reported: the callback, which may be null, hears only of a file that
        // arrived.
        if (task.isSuccessful() && callback != null) {
            callback.onResult(filePath);
        }
    }
}
