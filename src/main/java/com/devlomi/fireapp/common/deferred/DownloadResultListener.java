package com.devlomi.fireapp.common.deferred;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.FileDownloadTask;

import kotlinx.coroutines.CompletableDeferred;

/**
 * Runs on success, failure or cancellation of the download alike, and completes the deferred with
 * whether it succeeded.
 */
final class DownloadResultListener<TResult> implements OnCompleteListener<FileDownloadTask.TaskSnapshot> {
    final CompletableDeferred deferred;

    DownloadResultListener(CompletableDeferred deferred) {
        this.deferred = deferred;
    }

    @Override
    public final void onComplete(Task<FileDownloadTask.TaskSnapshot> it) {
        this.deferred.complete(it.isSuccessful());
    }
}
