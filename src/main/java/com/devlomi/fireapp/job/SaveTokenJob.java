/*
 * Uploads the messaging token in a job: scheduleSaveToken queues a persisted job with fixed id -6
 * that runs as soon as a network is available and carries the token in its extras, and onStartJob
 * passes that token to uploadToken. If the token is already marked saved the job ends at once;
 * otherwise TokenSaver uploads it and SaveTokenCallback is left to end the job.
 */
package com.devlomi.fireapp.job;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.os.PersistableBundle;

import com.devlomi.fireapp.utils.JobSchedulerHolder;
import com.devlomi.fireapp.utils.PreferenceStore;
import com.devlomi.fireapp.utils.TokenSaver;

public class SaveTokenJob extends JobService {
    private void uploadToken(JobParameters jobParameters, String token) {
        if (PreferenceStore.isTokenSaved())
            jobFinished(jobParameters, false);
        else {
            TokenSaver tokenSaver = new TokenSaver(new SaveTokenCallback(this, jobParameters));
            tokenSaver.saveToken(token);
        }
    }

    public static void scheduleSaveToken(Context context, String token) {
        ComponentName serviceComponent = new ComponentName(context, SaveTokenJob.class);

        PersistableBundle bundle = new PersistableBundle();
        bundle.putString("fcm-token", token);


        // With a fixed id, scheduling again replaces any pending token job, so only the latest
        // token waits to be sent.
        JobInfo.Builder scheduleBuilder = new JobInfo.Builder(-6, serviceComponent)
                //specify the job's minimum latency
                .setMinimumLatency(1)
                .setOverrideDeadline(1)
                .setPersisted(true)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setExtras(bundle);

        JobInfo schedule = scheduleBuilder.build();
        //schedule the job
        JobSchedulerHolder.getJobScheduler().schedule(schedule);
    }

    @Override
    public boolean onStartJob(JobParameters jobParams) {
        PersistableBundle bundle = jobParams.getExtras();
        String token = bundle.getString("fcm-token");
        uploadToken(jobParams, token);
        // True because the upload finishes asynchronously; when the token was already saved,
        // jobFinished has been called before this returns.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters jobParams) {
        // True asks the system to reschedule the job if it is stopped early.
        return true;
    }
}
