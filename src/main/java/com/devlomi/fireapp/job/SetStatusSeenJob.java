/*
 * Once a network is available, this job writes true under statusSeenRef/uid/statusId/currentUid,
 * then marks locally that the seen flag was sent. schedule stores both ids in the job's extras,
 * and onRunJob reads them back. onRunJob then blocks on the write, which is allowed because the
 * job runs off the main thread.
 */
package com.devlomi.fireapp.job;

import com.devlomi.fireapp.utils.FireConstants;
import com.devlomi.fireapp.utils.LocalDatabase;
import com.devlomi.fireapp.utils.UserSession;
import com.evernote.android.job.Job;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.support.PersistableBundleCompat;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.ExecutionException;

/**
 * Tells a status's owner that this user has seen it, once the network allows.
 */
public class SetStatusSeenJob extends Job {
    public static void schedule(String uid, String statusId) {
        PersistableBundleCompat extras = new PersistableBundleCompat();
        extras.putString("uid", uid);
        extras.putString("extra-status-id", statusId);
        // The job runs between 1 and 60000 milliseconds after scheduling, and only while the
        // device is connected.
        new JobRequest.Builder("set-status-seen-tag")
                .setExecutionWindow(1, 60000)
                .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                .setExtras(extras)
                .build()
                .schedule();
    }

    @Override
    protected Result onRunJob(Params params) {
        String uid = params.getExtras().getString("uid", "");
        String statusId = params.getExtras().getString("extra-status-id", "");
        try {
            // Tasks.await blocks this thread until the write ends. A failure or an interruption
            // returns RESCHEDULE, so the job runs again and the local flag stays unset.
            Tasks.await(FireConstants.statusSeenRef.child(uid).child(statusId).child(UserSession.currentUid()).setValue(true));
        } catch (ExecutionException | InterruptedException e) {
            return Result.RESCHEDULE;
        }
        // This line is reached only after the server write has succeeded.
        LocalDatabase.getInstance().setStatusSeenSent(statusId);
        return Result.SUCCESS;
    }
}
