package com.devlomi.fireapp.job;

import android.app.job.JobParameters;

import com.devlomi.fireapp.utils.MediaFileUtils;

/**
 * A stored message was sent again, or not: the job ends, and a failure is retried.
 */
class ResendMessageCallback implements MediaFileUtils.Callback {
    final NetworkJobService service;
    final JobParameters jobParams;

    ResendMessageCallback(NetworkJobService service, JobParameters jobParams) {
        this.service = service;
        this.jobParams = jobParams;
    }

    @Override
    public void onComplete(boolean result) {
        // Inverted because the flag asks for a retry: a false result reschedules the job, and true
        // ends it.
        service.finishJob(jobParams, !result);
    }
}
