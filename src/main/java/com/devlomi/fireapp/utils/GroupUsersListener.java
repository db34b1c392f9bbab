package com.devlomi.fireapp.utils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Reports whether a group's write on the server (its members, an event, a member leaving) went
 * through.
 */
final class GroupUsersListener implements OnCompleteListener<Void> {
    final GroupManager.BooleanCallback callback;

    GroupUsersListener(GroupManager.BooleanCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onComplete(Task<Void> task) {
        // This only reports; nothing is stored here, whichever way the write went.
        GroupManager.notifyResult(task.isSuccessful(), callback);
    }
}
