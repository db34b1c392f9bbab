/*
 * Maps a job tag to a new job instance for the job library; each tag must match the one its
 * scheduler passes to JobRequest.Builder, such as "backup-messages" or "delete-status-tag".
 */
package com.devlomi.fireapp.job;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;

public class AppJobCreator implements JobCreator {


    @Override
    public Job create(String tag) {
        switch (tag) {
            case "delete-status-tag":
                return new DeleteStatusJob();
            case "sync-contacts-tag":
                return new SyncContactsTagJob();
            case "set-status-seen-tag":
                return new SetStatusSeenJob();
            case "backup-messages":
                return new BackupMessagesJob();


        }
        // Any other tag yields null, so no job is created for it.
        return null;
    }
}
