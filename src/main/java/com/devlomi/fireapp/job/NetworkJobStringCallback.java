/*
 * Result callback for a fetch-and-create-group job: a non-null group id marks success, so that
 * group's stored job is deleted and the job ends; null keeps it stored and asks for a retry.
 */
package com.devlomi.fireapp.job;

import android.app.job.JobParameters;

import com.devlomi.fireapp.utils.GroupManager;
import com.devlomi.fireapp.utils.LocalDatabase;

class NetworkJobStringCallback implements GroupManager.StringCallback {

    final NetworkJobService service;
    final JobParameters jobParams;

    NetworkJobStringCallback(NetworkJobService service, JobParameters jobParams) {
        this.service = service;
        this.jobParams = jobParams;
    }

    @Override
    public void onResult(String groupIdParam) {
        if (groupIdParam != null) {
            //if success remove job from list so we won't re-run it
            LocalDatabase.getInstance().deleteGroupJob(groupIdParam);
        }
        service.finishJob(jobParams, groupIdParam == null);

    }
}
