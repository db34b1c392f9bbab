/*
 * Handles the end of a group rename. The stored group takes the new name only once the server
 * write has succeeded, and then GroupManager.notifyResult gets the outcome.
 */
package com.devlomi.fireapp.utils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * The group's new name reached the server: it is stored here too.
 */
final class GroupNameListener implements OnCompleteListener<Void> {
    final String groupId;
    final String name;
    final GroupManager.BooleanCallback callback;

    GroupNameListener(String groupId, String name, GroupManager.BooleanCallback callback) {
        this.groupId = groupId;
        this.name = name;
        this.callback = callback;
    }

    @Override
    public void onComplete(Task<Void> task) {
        // On failure the stored name is left as it was, so it never runs ahead of the server's.
        if (task.isSuccessful()) {
            LocalDatabase.getInstance().updateMember(groupId, name);
        }
        GroupManager.notifyResult(task.isSuccessful(), callback);
    }
}
