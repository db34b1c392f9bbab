package com.devlomi.fireapp.common.deferred

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.Query
import kotlinx.coroutines.Deferred

/**
 * The coroutine form of a one-time query read, as [TaskAwaitKt.toDeferredQuery] makes it.
 */
fun Query.toDeferredQuery(): Deferred<DataSnapshot> = TaskAwaitKt.toDeferredQuery(this)
