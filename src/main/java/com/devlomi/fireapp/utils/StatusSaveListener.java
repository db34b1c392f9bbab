/*
 * Finishes a status save. On success it stores the request's status locally under the current user
 * and schedules its deletion job; in every case it then reports the task's success to the request
 * callback.
 */
package com.devlomi.fireapp.utils;

import com.devlomi.fireapp.job.DeleteStatusJob;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class StatusSaveListener implements OnCompleteListener {
    final StatusUploadRequest request;

    StatusSaveListener(StatusUploadRequest request) {
        this.request = request;
    }

    @Override
    public void onComplete(Task task) {
        if (task.isSuccessful()) {
            LocalDatabase.getInstance().addStatus(UserSession.currentUid(), request.message);
            // The deletion job is keyed by the status's own user id and status id, not by the
            // current uid.
            DeleteStatusJob.scheduleDeleteStatus(request.message.getUserId(),request.message.getStatusId());
        }

        request.callback.onComplete(task.isSuccessful());
    }
}
