package com.devlomi.fireapp.common.deferred;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlinx.coroutines.CompletableDeferred;

/**
 * Runs on success, failure or cancellation alike, and completes the deferred with whether it succeeded.
 */
final class TaskResultListener<TResult> implements OnCompleteListener<Void> {
    final CompletableDeferred deferred;

    TaskResultListener(CompletableDeferred deferred) {
        this.deferred = deferred;
    }

    @Override
    public final void onComplete(Task<Void> it) {
        this.deferred.complete(it.isSuccessful());
    }
}
