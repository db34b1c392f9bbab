/*
 * This is the coroutine body that completeSetup launches, and it carries the progress dialog that
 * completeSetup showed. invoke picks one of three suspend functions, passes the dialog on, and
 * returns its result unchanged.
 */
package com.devlomi.fireapp.activities.setup;

import android.app.ProgressDialog;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Saves the profile in the screen's scope: with a picked photo uploaded, else the stored photo, else
 * the app's default one.
 */
final class SaveProfileBlock implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    final SetupUserActivity activity;
    final ProgressDialog progressDialog;

    SaveProfileBlock(SetupUserActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // A photo the user picked wins, even when a stored photo also exists.
        if (activity.getChoosenPhoto() != null) {
            return UploadUserPhotoCoroutineKt.uploadUserPhoto(activity, progressDialog, continuation);
        } else if (activity.getPhotoUrl() != null && !activity.getPhotoUrl().isEmpty()) {
            return GetUserImageCoroutineKt.getUserImage(activity, progressDialog, continuation);
        }
        return GetDefaultUserProfilePhotoCoroutineKt.getDefaultUserProfilePhoto(activity, progressDialog, continuation);
    }
}
