/*
 * Passes only a completed task's success flag to the callback, dropping any result or exception;
 * with a null callback, completion does nothing.
 */
package com.devlomi.fireapp.utils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

final class ResultForwardListener implements OnCompleteListener<Void> {
    final UserSession.BooleanCallback callback;

    ResultForwardListener(UserSession.BooleanCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (callback != null) {
            callback.onResult(task.isSuccessful());
        }
    }
}
