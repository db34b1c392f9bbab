/*
 * Upload listener that completes the deferred with the finished Task itself on success, failure or
 * cancellation alike, leaving callers to inspect its outcome, result or exception.
 */
package com.devlomi.fireapp.common.deferred;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.UploadTask;

import kotlinx.coroutines.CompletableDeferred;

final class UploadResultListener<TResult> implements OnCompleteListener<UploadTask.TaskSnapshot> {
    final CompletableDeferred $deferred;

    UploadResultListener(CompletableDeferred deferred) {
        this.$deferred = deferred;
    }

    @Override
    public final void onComplete(Task<UploadTask.TaskSnapshot> it) {
        this.$deferred.complete(it);
    }

}
