package com.devlomi.fireapp.utils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Reports whether the group's members were saved on the server.
 */
final class GroupUsersListener implements OnCompleteListener<Void> {
    final GroupManager.BooleanCallback callback;

    GroupUsersListener(GroupManager.BooleanCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onComplete(Task<Void> task) {
        GroupManager.notifyResult(task.isSuccessful(), callback);
    }
}
