/*
 * Turns each download snapshot into a whole percent, stored for the message and posted as a
 * progress event.
 */
package com.devlomi.fireapp.utils;

import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.OnProgressListener;

/**
 * Keeps and posts a download's percent done, as UploadProgressListener does for uploads.
 */
final class DownloadProgressListener implements OnProgressListener<FileDownloadTask.TaskSnapshot> {
    final String messageId;
    final String fileName;

    DownloadProgressListener(String messageId, String fileName) {
        this.messageId = messageId;
        this.fileName = fileName;
    }

    @Override
    public void onProgress(FileDownloadTask.TaskSnapshot taskSnapshot) {
        // An unknown or zero size is skipped, which avoids dividing by zero.
        if (taskSnapshot.getTotalByteCount() <= 0) return;
        // Multiplies before dividing, in long arithmetic: 250 of 1000 bytes gives 25, where
        // dividing first would give 0.
        int progress = (int) ((100 * taskSnapshot.getBytesTransferred()) / taskSnapshot.getTotalByteCount());
        MediaFileUtils.putProgressInfo(messageId, fileName, progress);
        MediaFileUtils.postUploadProgressEvent(messageId, progress);
    }
}
