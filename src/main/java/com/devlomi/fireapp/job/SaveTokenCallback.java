package com.devlomi.fireapp.job;

import android.app.job.JobParameters;

import com.devlomi.fireapp.utils.TokenSaver;

/**
 * Ends the job once the token is saved, and asks for a retry when it wasn't.
 */
final class SaveTokenCallback implements TokenSaver.SaveCallback {
    final SaveTokenJob job;
    final JobParameters params;

    SaveTokenCallback(SaveTokenJob job, JobParameters params) {
        this.job = job;
        this.params = params;
    }

    @Override
    public void onComplete(boolean complete) {
        // The second argument of jobFinished asks for a reschedule, so only a token that wasn't
        // saved is retried.
        job.jobFinished(params, !complete);
    }
}
