/*
 * Deletes a status from the local database 24 hours after it is scheduled; scheduleDeleteStatus
 * stores the uid and status id in the request extras, and onRunJob reads them back to make the
 * deletion.
 */
package com.devlomi.fireapp.job;

import com.devlomi.fireapp.utils.LocalDatabase;
import com.evernote.android.job.Job;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.support.PersistableBundleCompat;

import java.util.concurrent.TimeUnit;

public class DeleteStatusJob extends Job {

    public static void scheduleDeleteStatus(String uid, String statusId) {
        PersistableBundleCompat extras = new PersistableBundleCompat();
        extras.putString("uid", uid);
        extras.putString("extra-status-id", statusId);
        JobRequest.Builder builder = new JobRequest.Builder("delete-status-tag");
        // setExact runs the job once after this delay, 86,400,000 ms.
        builder.setExact(TimeUnit.HOURS.toMillis(24));
        builder.setExtras(extras);
        builder.build().schedule();
    }


    @Override
    protected Job.Result onRunJob(Job.Params params) {
        // Missing extras fall back to empty strings, which are then passed on to deleteStatus as
        // they are.
        String uid = params.getExtras().getString("uid", "");

        String statusId = params.getExtras().getString("extra-status-id", "");
        LocalDatabase.getInstance().deleteStatus(uid, statusId);
        return Job.Result.SUCCESS;
    }
}
