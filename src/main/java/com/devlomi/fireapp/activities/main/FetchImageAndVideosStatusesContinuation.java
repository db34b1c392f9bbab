/*
 * Carries MainViewModel's suspended image and video status fetch across its suspension points. It
 * holds the saved locals, the resume label and the last result. When the coroutine resumes,
 * invokeSuspend stores the result and passes this object back into the view model's fetch, so the
 * work continues from the saved label.
 */
package com.devlomi.fireapp.activities.main;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "com.devlomi.fireapp.activities.main.MainViewModel",
        f = "MainViewModel.kt",
        l = {115, 116},
        m = "fetchImageAndVideosStatuses"
)
final class FetchImageAndVideosStatusesContinuation extends ContinuationImpl {
    Object result;
    int label;
    Object savedState1;
    Object savedState2;
    Object savedState3;
    Object savedState4;
    Object savedState5;
    long savedLong;
    final MainViewModel model;

    FetchImageAndVideosStatusesContinuation(MainViewModel model, Continuation completion) {
        super(completion);
        this.model = model;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting the sign bit on the label is the marker Kotlin suspend functions check to tell a
        // resumed call from a fresh one.
        this.label |= Integer.MIN_VALUE;
        return this.model.fetchImageAndVideoStatuses(null, null, this);
    }
}
