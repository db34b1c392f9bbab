package com.devlomi.fireapp.job;

import android.app.job.JobParameters;

import com.devlomi.fireapp.utils.LocalDatabase;
import com.devlomi.fireapp.utils.UserSession;

/**
 * The played state of a voice message reached the server: its job record goes and the job ends.
 * A failure is retried.
 */
class VoiceMessageStateCallback implements UserSession.ResultCallback {
    final NetworkJobService service;
    final String messageId;
    final String myUid;
    final JobParameters jobParams;

    VoiceMessageStateCallback(NetworkJobService service, String messageId, String myUid, JobParameters jobParams) {
        this.service = service;
        this.messageId = messageId;
        this.myUid = myUid;
        this.jobParams = jobParams;
    }

    @Override
    public void onResult(boolean result) {
        if (result) {
            // The job record is dropped only on success, so a failed run keeps it for the retry.
            LocalDatabase.getInstance().deleteJobId(messageId, true);
        }
        // Inverted: a false result asks for a reschedule.
        service.finishJob(jobParams, !result);
    }
}
