package com.devlomi.fireapp.job;

import android.app.job.JobParameters;

import com.devlomi.fireapp.model.realms.Message;
import com.devlomi.fireapp.utils.MediaFileUtils;

/**
 * A reply typed in a notification was sent, or not: the job ends, and a failure is retried.
 */
class HandleReplyCallback implements MediaFileUtils.Callback {
    final NetworkJobService service;
    final Message message;
    final JobParameters jobParams;

    HandleReplyCallback(NetworkJobService service, Message message, JobParameters jobParams) {
        this.service = service;
        this.message = message;
        this.jobParams = jobParams;
    }

    @Override
    public void onComplete(boolean result) {
        // Inverted because finishJob's flag asks for a retry: a false result reschedules the job,
        // and a true one ends it for good.
        service.finishJob(jobParams, !result);
    }
}
