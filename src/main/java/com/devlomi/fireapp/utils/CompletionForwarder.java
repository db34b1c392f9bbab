/*
 * Turns a finished database write into a success or failure boolean for a
 * UserSession.ResultCallback; with a null callback the write still runs and its result is dropped.
 */
package com.devlomi.fireapp.utils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

final class CompletionForwarder implements OnCompleteListener<Void> {
    final UserSession.ResultCallback callback;

    CompletionForwarder(UserSession.ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onComplete(Task<Void> task) {
        UserSession.ResultCallback cb = callback;
        if (cb != null) {
            cb.onResult(task.isSuccessful());
        }
    }
}
