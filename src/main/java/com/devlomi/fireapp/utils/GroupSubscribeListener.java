package com.devlomi.fireapp.utils;

import com.devlomi.fireapp.model.realms.User;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * The app follows a new group's topic: the group's id is reported, or null when that failed.
 */
final class GroupSubscribeListener implements OnCompleteListener<Void> {
    final String groupId;
    final User user;
    final GroupManager.StringCallback callback;
    final boolean notify;

    GroupSubscribeListener(String groupId, User user, GroupManager.StringCallback callback, boolean notify) {
        this.groupId = groupId;
        this.user = user;
        this.callback = callback;
        this.notify = notify;
    }

    @Override
    public void onComplete(Task<Void> task) {
        // A null callback skips reporting. A failed subscription reports null, the same value that
        // means no group.
        if (callback != null) {
            callback.onResult(task.isSuccessful() ? groupId : null);
        }
    }
}
