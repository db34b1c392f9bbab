package com.devlomi.fireapp.utils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

final class SetUserCompleteListener implements OnCompleteListener<Void> {
    final ProfileUpdateUtils.ResultCallback callback;
    final String userId;

    SetUserCompleteListener(ProfileUpdateUtils.ResultCallback callback, String userId) {
        this.callback = callback;
        this.userId = userId;
    }

    @Override
    public void onComplete(Task<Void> task) {
        // The callback is optional and hears the outcome even on failure. The local user is
        // updated only when isSuccessful() is true.
        if (callback != null) {
            callback.onUpdated(task.isSuccessful(),userId);
        }

        if (task.isSuccessful()) {
            LocalDatabase.getInstance().updateUser(UserSession.currentUid(),userId);

        }
    }
}
