/*
 * Finishes making a new list once the server write completes: only a successful write stores the
 * list locally, dated now, and the callback gets the id on success and null on failure.
 */
package com.devlomi.fireapp.utils;

import com.devlomi.fireapp.model.realms.User;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.List;

/**
 * The new list is on the server: it is stored here and its id reported.
 */
final class GroupCreateResultListener implements OnCompleteListener<Void> {
    final String groupName;
    final List<User> users;
    final String groupId;
    final GroupUtils.ExistsCallback callback;

    GroupCreateResultListener(String groupName, List<User> users, String groupId, GroupUtils.ExistsCallback callback) {
        this.groupName = groupName;
        this.users = users;
        this.groupId = groupId;
        this.callback = callback;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            // The local copy is dated by this device's clock when the write completes.
            GroupUtils.saveGroupLocally(groupName, users, groupId, System.currentTimeMillis());
        }
        // A null callback is allowed; the local save above does not depend on it.
        if (callback != null) {
            callback.onResult(task.isSuccessful(), task.isSuccessful() ? groupId : null);
        }
    }
}
