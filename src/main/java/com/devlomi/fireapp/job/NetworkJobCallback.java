/*
 * Result callback for a group-event job: success deletes the stored group job and finishes without
 * reschedule, which also removes the job id record; failure keeps both and asks the scheduler to
 * retry.
 */
package com.devlomi.fireapp.job;

import android.app.job.JobParameters;

import com.devlomi.fireapp.utils.GroupManager;
import com.devlomi.fireapp.utils.LocalDatabase;

class NetworkJobCallback implements GroupManager.BooleanCallback {

    final NetworkJobService service;
    final String groupId;
    final JobParameters jobParams;

    NetworkJobCallback(NetworkJobService service, String groupId, JobParameters jobParams) {
        this.service = service;
        this.groupId = groupId;
        this.jobParams = jobParams;
    }

    @Override
    public void onResult(boolean result) {

        if (result) {
            //if success remove job from list so we won't re-run it
            LocalDatabase.getInstance().deleteGroupJob(groupId);
        }
        service.finishJob(jobParams, !result);

    }
}
