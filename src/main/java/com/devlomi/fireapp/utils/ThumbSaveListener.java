/*
 * Keeps the upload listener that started the profile write and, when the write completes, forwards
 * its success flag to that listener's callback if one was given.
 */
package com.devlomi.fireapp.utils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Reports whether the new photo and thumbnail were written.
 */
final class ThumbSaveListener implements OnCompleteListener<Void> {
    final PhotoUploadSuccessListener owner;

    ThumbSaveListener(PhotoUploadSuccessListener owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (owner.callback != null) {
            owner.callback.onResult(task.isSuccessful());
        }
    }
}
