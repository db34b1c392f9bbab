package com.devlomi.fireapp.job;

import com.devlomi.fireapp.utils.ContactUtils;
import com.evernote.android.job.Job;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Syncs the phone book's contacts as a job; it lasts until the sync reports back, a minute at most.
 */
public class SyncContactsTagJob extends Job {
    @Override
    protected Result onRunJob(Params params) {
        // One count, released by the listener's single onSyncComplete.
        CountDownLatch done = new CountDownLatch(1);
        ContactUtils.syncContacts(getContext(), new SyncDoneListener(done));
        try {
            // No report within a minute reschedules the job. A late report then finds no one
            // waiting.
            return done.await(1, TimeUnit.MINUTES) ? Result.SUCCESS : Result.RESCHEDULE;
        } catch (InterruptedException e) {
            return Result.RESCHEDULE;
        }
    }
}
