/*
 * Daily job that runs a message backup through BackupWorker, scheduled inside a window of two to
 * three hours after midnight each day.
 */
package com.devlomi.fireapp.job;

import com.devlomi.fireapp.utils.BackupWorker;
import com.evernote.android.job.DailyJob;
import com.evernote.android.job.Job;
import com.evernote.android.job.JobRequest;

import java.util.concurrent.TimeUnit;

public class BackupMessagesJob extends DailyJob {


    public static void scheduleBackup() {
        // The two times are offsets from midnight: 7,200,000 ms and 10,800,000 ms.
        DailyJob.schedule(new JobRequest.Builder("backup-messages"),
                TimeUnit.HOURS.toMillis(2), TimeUnit.HOURS.toMillis(3));
    }

    @Override
    protected DailyJob.DailyJobResult onRunDailyJob(Job.Params params) {
        BackupWorker backupWorker = new BackupWorker(null);
        backupWorker.backup();
        return DailyJob.DailyJobResult.SUCCESS;
    }

}
