/*
 * Follows the cleanup-node removal that GroupCreateListener starts. On success it finishes the
 * group creation with the owner's name, id and callback; on failure it calls onFailure on that
 * callback when one is set.
 */
package com.devlomi.fireapp.utils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class GroupCreateCompletionListener implements OnCompleteListener<Void> {
    final GroupCreateListener owner;

    GroupCreateCompletionListener(GroupCreateListener owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            GroupCreateListener listener = owner;
            GroupCreator.finishCreate(listener.groupName, listener.groupId, listener.callback);
            return;
        }

        GroupCreator.ResultCallback c = owner.callback;
        if (c != null) {
            c.onFailure();
        }
    }
}
