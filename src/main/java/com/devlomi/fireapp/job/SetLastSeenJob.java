/*
 * Periodic job that syncs the user's presence with whether the app is visible, writing through
 * UserSession only when the stored last-seen state differs from what visibility implies, so
 * unchanged states cost no network call.
 */
package com.devlomi.fireapp.job;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;

import app.core.data.model.types.PresenceState;

import com.devlomi.fireapp.utils.JobSchedulerHolder;
import com.devlomi.fireapp.utils.MyApp;
import com.devlomi.fireapp.utils.PreferenceStore;
import com.devlomi.fireapp.utils.UserSession;

import java.util.concurrent.TimeUnit;

public class SetLastSeenJob extends JobService {


    public static void scheduleSetLastSeen(Context context) {
        ComponentName serviceComponent = new ComponentName(context, SetLastSeenJob.class);

        // Fixed id -5, so scheduling again replaces the existing periodic job; the period is
        // 300,000 ms.
        JobInfo.Builder scheduleBuilder = new JobInfo.Builder(-5, serviceComponent)
                .setPersisted(true)
                .setPeriodic(TimeUnit.MINUTES.toMillis(5))
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);


        JobInfo schedule = scheduleBuilder.build();
        //schedule the job
        JobSchedulerHolder.getJobScheduler().schedule(schedule);
    }

    @Override
    public boolean onStartJob(JobParameters jobParams) {

        int oldState = PreferenceStore.getLastSeenState();
        // Visible and not ONLINE sets online; hidden and not OFFLINE sets offline; e.g. visible
        // and already ONLINE does nothing.
        if (MyApp.isAppVisible() && oldState != PresenceState.ONLINE) {
            UserSession.setOnline();
        } else {
            if (!MyApp.isAppVisible() && oldState != PresenceState.OFFLINE)
                UserSession.setOffline();

        }

        // False reports the job finished at once, since the presence calls are only started here.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobParams) {
        return false;
    }
}
