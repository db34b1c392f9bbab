/*
 * Turns the end of a task on a group's node into a yes/no answer for
 * GroupUtils.BooleanResultCallback; a failed or cancelled task gives false.
 */
package com.devlomi.fireapp.utils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Reports how the call on the group's node went.
 */
final class GroupExistsListener implements OnCompleteListener<Void> {
    final String groupId;
    final GroupUtils.BooleanResultCallback callback;

    GroupExistsListener(String groupId, GroupUtils.BooleanResultCallback callback) {
        this.groupId = groupId;
        this.callback = callback;
    }

    @Override
    public void onComplete(Task<Void> task) {
        // The callback may be null, and the result is then dropped.
        if (callback != null) {
            callback.onResult(task.isSuccessful());
        }
    }
}
