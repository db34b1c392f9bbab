/*
 * Completes the last step of a status upload chain started by StatusUriListener. Once the status
 * map is written, it stores the status locally and schedules its deletion, then reports success or
 * failure.
 */
package com.devlomi.fireapp.utils;

import com.devlomi.fireapp.job.DeleteStatusJob;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class StatusUploadCompleteListener implements OnCompleteListener {
    final StatusUriListener uploadListener;

    StatusUploadCompleteListener(StatusUriListener uploadListener) {
        this.uploadListener = uploadListener;
    }

    @Override
    public void onComplete(Task task) {
        if (task.isSuccessful()) {
            LocalDatabase.getInstance().addStatus(UserSession.currentUid(), uploadListener.request.message);
            DeleteStatusJob.scheduleDeleteStatus(uploadListener.request.message.getUserId(),uploadListener.request.message.getStatusId());
        }

        // The request callback is reached through the uri listener and receives the result on both
        // outcomes, so the caller always hears back.
        uploadListener.request.callback.onComplete(task.isSuccessful());
    }
}
