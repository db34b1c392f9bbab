/*
 * Passes whether a group membership write succeeded, together with the caller's callback, to
 * GroupManager.notifyResult.
 */
package com.devlomi.fireapp.utils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Reports whether the member's entry in the group was taken.
 */
final class UserInGroupListener implements OnCompleteListener<Void> {
    final GroupManager.BooleanCallback callback;

    UserInGroupListener(GroupManager.BooleanCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onComplete(Task<Void> task) {
        GroupManager.notifyResult(task.isSuccessful(), callback);
    }
}
