/*
 * One-shot contact sync: scheduleSyncContacts queues a persisted job with fixed id -3 that runs as
 * soon as a network is available, and onStartJob starts ContactUtils.syncContacts, leaving
 * SyncContactsCallback to end the job.
 */
package com.devlomi.fireapp.job;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;

import com.devlomi.fireapp.utils.ContactUtils;
import com.devlomi.fireapp.utils.JobSchedulerHolder;

public class SyncContactsJob extends JobService {



    public static void scheduleSyncContacts(Context context) {
        ComponentName serviceComponent = new ComponentName(context, SyncContactsJob.class);

        // With a fixed id, a new schedule replaces any pending sync job instead of adding another.
        JobInfo.Builder scheduleBuilder = new JobInfo.Builder(-3, serviceComponent)
                //specify the job's minimum latency
                .setMinimumLatency(1)
                .setOverrideDeadline(1)
                .setPersisted(true)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);


        JobInfo schedule = scheduleBuilder.build();
        //schedule the job
        JobSchedulerHolder.getJobScheduler().schedule(schedule);
    }
    @Override
    public boolean onStartJob(JobParameters jobParams) {
        ContactUtils.syncContacts(this, new SyncContactsCallback(this, jobParams));



        // True keeps the job alive until the callback ends it.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters jobParams) {
        // True asks the system to reschedule if the sync is stopped early.
        return true;
    }
}
