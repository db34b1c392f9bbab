/*
 * Last step after TaskValueListener writes its value under cleanupRef. On success it stores the
 * value locally through GroupCreator.saveValue and reports the group id; otherwise it reports
 * failure.
 */
package com.devlomi.fireapp.utils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class SetGroupInfoListener implements OnCompleteListener<Void> {
    final TaskValueListener pending;

    SetGroupInfoListener(TaskValueListener pending) {
        this.pending = pending;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            TaskValueListener a = pending;
            GroupCreator.saveValue(a.value, a.groupId);
            TaskValueListener a1 = pending;
            a1.callback.onSuccess(a1.groupId);
            return;
        }

        pending.callback.onFailure();
    }
}
