/*
 * Extension functions that let Kotlin callers write ref.awaitSnapshot() or task.await() instead of
 * calling TaskAwaitKt's static bridges. Each one returns the Deferred that its bridge builds.
 */
package com.devlomi.fireapp.common.extensions

import com.devlomi.fireapp.common.deferred.TaskAwaitKt
import com.google.android.gms.tasks.Task
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseReference
import com.google.firebase.storage.FileDownloadTask
import com.google.firebase.storage.UploadTask
import kotlinx.coroutines.Deferred

/**
 * The coroutine forms of the Firebase calls, as the bridges in [TaskAwaitKt] make them.
 */
fun DatabaseReference.awaitSnapshot(): Deferred<DataSnapshot> = TaskAwaitKt.toDeferredReference(this)

/**
 * The Deferred holds a Boolean, not the task's Void result.
 */
fun Task<Void>.await(): Deferred<Boolean> = TaskAwaitKt.toDeferredTask(this)

fun FileDownloadTask.await(): Deferred<Boolean> = TaskAwaitKt.toDeferredDownload(this)

/**
 * The Deferred holds the finished Task itself, so callers can read its snapshot or its exception.
 */
fun UploadTask.awaitTask(): Deferred<Task<UploadTask.TaskSnapshot>> = TaskAwaitKt.toDeferredWithTask(this)
