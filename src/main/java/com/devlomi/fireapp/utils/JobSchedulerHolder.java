/*
 * Looks up the system JobScheduler through the app context on first use and keeps it in a static
 * field for later calls.
 */
package com.devlomi.fireapp.utils;

import android.app.job.JobScheduler;
import android.content.Context;

public class JobSchedulerHolder {

    static private JobScheduler jobScheduler;

    static public JobScheduler getJobScheduler() {
        if (jobScheduler == null) {
            jobScheduler = (JobScheduler) MyApp.getContext()
                    .getSystemService(Context.JOB_SCHEDULER_SERVICE);
        }

        return jobScheduler;
    }
}
