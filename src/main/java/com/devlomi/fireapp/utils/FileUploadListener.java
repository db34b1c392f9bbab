package com.devlomi.fireapp.utils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.UploadTask;

/**
 * Reports whether a group's file went up.
 */
final class FileUploadListener implements OnCompleteListener<UploadTask.TaskSnapshot> {
    final String filePath;
    final String phone;
    final UserSession.ResultCallback callback;

    FileUploadListener(String filePath, String phone, UserSession.ResultCallback callback) {
        this.filePath = filePath;
        this.phone = phone;
        this.callback = callback;
    }

    @Override
    public void onComplete(Task<UploadTask.TaskSnapshot> task) {
        if (callback != null) {
            callback.onResult(task.isSuccessful());
        }
    }
}
