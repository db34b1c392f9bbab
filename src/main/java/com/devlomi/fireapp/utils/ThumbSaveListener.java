package com.devlomi.fireapp.utils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Reports the outcome of the profile photo and thumbnail write through the callback held by the
 * owning upload listener.
 */
class ThumbSaveListener implements OnCompleteListener<Void> {
    final PhotoUploadSuccessListener owner;

    ThumbSaveListener(PhotoUploadSuccessListener photoUploadSuccessListener) {
        this.owner = photoUploadSuccessListener;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (owner.callback != null) {
            owner.callback.onResult(task.isSuccessful());
        }
    }
}
