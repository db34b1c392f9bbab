/*
 * Runs after an earlier task completes, whatever its outcome, and writes value under
 * cleanupRef/<groupId>; SetGroupInfoListener then saves it locally and tells the callback.
 */
package com.devlomi.fireapp.utils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

final class TaskValueListener implements OnCompleteListener<Void> {
    final String groupId;
    final String value;

    final GroupCreator.ResultCallback callback;

     TaskValueListener(String groupId, String value, GroupCreator.ResultCallback callback) {
        this.groupId = groupId;
        this.value = value;
        this.callback = callback;
    }

    @Override
    public void onComplete(Task<Void> task) {
        FireConstants.cleanupRef.child(groupId).setValue(value).addOnCompleteListener(new SetGroupInfoListener(this));
    }
}
