/*
 * First step of the fetch-user-groups job: a successful groups fetch goes on to fetch the user's
 * broadcasts, whose callback ends the job; a failed fetch ends it here.
 */
package com.devlomi.fireapp.job;

import android.app.job.JobParameters;

import com.devlomi.fireapp.utils.GroupManager;
import com.devlomi.fireapp.utils.GroupUtils;
import com.devlomi.fireapp.utils.UserSession;

class UserGroupsCallback implements GroupManager.BooleanCallback {
    final NetworkJobService service;
    final JobParameters jobParams;

    UserGroupsCallback(NetworkJobService service, JobParameters jobParams) {
        this.service = service;
        this.jobParams = jobParams;
    }

    @Override
    public void onResult(boolean result) {
        if (result) {
            GroupUtils.fetchUserBroadcasts(UserSession.currentUid(), new ContactsSyncedCallback(this));
        } else {
            // result is false in this branch, so the job always asks for a retry.
            service.finishJob(jobParams, !result);
        }
    }
}
