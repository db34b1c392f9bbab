/*
 * SyncContactsJob hands this listener to ContactUtils. When the sync reports completion, it
 * finishes the job with the saved params. Passing false means the job is not rescheduled.
 */
package com.devlomi.fireapp.job;

import android.app.job.JobParameters;

import com.devlomi.fireapp.utils.ContactUtils;

/**
 * Ends the sync job once the contacts are synced.
 */
final class SyncContactsCallback implements ContactUtils.ContactSyncListener {
    final SyncContactsJob job;
    final JobParameters params;

    SyncContactsCallback(SyncContactsJob job, JobParameters params) {
        this.job = job;
        this.params = params;
    }

    @Override
    public void onSyncComplete() {
        job.jobFinished(params, false);
    }
}
