/*
 * This is the coroutine body that SetupUserActivity.onCreate launches. invoke passes the activity
 * and the continuation to fetchUserPhoto and returns that result unchanged, whether a value or a
 * suspension marker. The scope argument is ignored.
 */
package com.devlomi.fireapp.activities.setup;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Reads the photo stored for the user, in the screen's scope.
 */
final class FetchUserPhotoBlock implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    final SetupUserActivity activity;

    FetchUserPhotoBlock(SetupUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return FetchUserPhotoCoroutineKt.fetchUserPhoto(activity, continuation);
    }
}
