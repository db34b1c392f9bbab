package com.devlomi.fireapp.utils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

/**
 * A status's file went up: its download URL is asked for next; a failed upload is reported.
 */
final class StatusFileUploadListener implements OnCompleteListener<UploadTask.TaskSnapshot> {
    final StatusUploadRequest request;
    final StorageReference file;

    StatusFileUploadListener(StatusUploadRequest request, StorageReference file) {
        this.request = request;
        this.file = file;
    }

    @Override
    public void onComplete(Task<UploadTask.TaskSnapshot> task) {
        // The URL is asked for only after a successful upload; on failure request.callback is
        // called unchecked, so it must not be null.
        if (task.isSuccessful()) file.getDownloadUrl().addOnCompleteListener(new StatusUriListener(request));
        else request.callback.onComplete(false);
    }
}
