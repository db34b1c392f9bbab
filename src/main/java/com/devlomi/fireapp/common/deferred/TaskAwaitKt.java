/*
 * Wraps Play services tasks, storage tasks and Realtime Database reads in CompletableDeferred
 * values, so a coroutine can await one result. Each bridge creates a parentless deferred, attaches
 * a completion handler and then registers a listener that completes it. Task and download bridges
 * complete with a success flag and never fail, database reads complete exceptionally when
 * cancelled, and the upload bridge completes with the task itself. Two helpers convert a Location
 * to LatLng and a LatLng to text.
 */
package com.devlomi.fireapp.common.deferred;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.StorageTask;
import com.google.firebase.storage.UploadTask;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Job;

// Bridges Firebase and Play services callbacks to coroutine deferreds.
public final class TaskAwaitKt {

    /**
     * Only latitude and longitude are copied; altitude, accuracy and time are dropped.
     */
    public static final LatLng toLatLng(Location location) {
        return new LatLng(location.getLatitude(), location.getLongitude());
    }

    public static final String toLatLngString(LatLng latLng) {
        // Joined by a comma with no space in Java's default double format, e.g. LatLng(31.5,
        // 34.25) gives "31.5,34.25".
        return latLng.latitude + "," + latLng.longitude;
    }

    public static final Deferred<Boolean> toDeferredTask(Task<Void> task) {
        // A null parent makes it a root deferred, so cancelling a caller's scope cancels that
        // caller's await but not the deferred itself.
        CompletableDeferred deferred = CompletableDeferredKt.CompletableDeferred((Job) null);
        deferred.invokeOnCompletion( new TaskCompletionHandler(deferred));
        // Completes with true on success and false on failure or cancellation, so awaiting never
        // throws for a failed task.
        task.addOnCompleteListener(new TaskResultListener(deferred));
        return deferred;
    }

    public static final Deferred<DataSnapshot> toDeferredReference(DatabaseReference reference) {
        CompletableDeferred deferred = CompletableDeferredKt.CompletableDeferred((Job) null);
        deferred.invokeOnCompletion( new ReferenceCompletionHandler(deferred));
        // A single-value listener fires once and is then removed, so the deferred is completed at
        // most once from it.
        reference.addListenerForSingleValueEvent(new ReferenceValueListener(deferred));
        return deferred;
    }

    public static final Deferred<DataSnapshot> toDeferredQuery(Query query) {
        CompletableDeferred deferred = CompletableDeferredKt.CompletableDeferred((Job) null);
        deferred.invokeOnCompletion( new QueryCompletionHandler(deferred));
        query.addListenerForSingleValueEvent(new QueryValueListener(deferred));
        return deferred;
    }

    public static final Deferred<Boolean> toDeferredDownload(StorageTask<FileDownloadTask.TaskSnapshot> download) {
        CompletableDeferred deferred = CompletableDeferredKt.CompletableDeferred((Job) null);
        deferred.invokeOnCompletion( new DownloadCompletionHandler(deferred));
        // Like toDeferredTask, the result is only the success flag; the downloaded file and any
        // error are not passed on.
        download.addOnCompleteListener(new DownloadResultListener(deferred));
        return deferred;
    }

    // Completes with the finished upload task itself.
    public static final CompletableDeferred<Task<UploadTask.TaskSnapshot>> toDeferredWithTask(StorageTask<UploadTask.TaskSnapshot> uploadTask) {
        // Callers must check isSuccessful or getException on the returned task themselves, since
        // failure does not complete the deferred exceptionally.
        CompletableDeferred deferred = CompletableDeferredKt.CompletableDeferred((Job) null);

        deferred.invokeOnCompletion( new UploadCompletionHandler(deferred));
        uploadTask.addOnCompleteListener(new UploadResultListener(deferred));
        return deferred;
    }


}
