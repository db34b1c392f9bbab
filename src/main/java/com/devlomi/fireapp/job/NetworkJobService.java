/*
 * Runs network-dependent work for messages and groups. scheduleJob saves a StateEventRecord to get
 * a job id and schedules a persisted job needing a network, carrying the caller's bundle.
 * onStartJob dispatches on the bundle's "action-type" to group, message-state, reply or resend
 * work, each with a callback that later ends the job. finishJob removes the stored job id unless a
 * retry is wanted, then reports back to the scheduler.
 */
package com.devlomi.fireapp.job;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.os.PersistableBundle;

import com.devlomi.fireapp.model.realms.GroupEvent;
import com.devlomi.fireapp.model.realms.Message;
import com.devlomi.fireapp.model.realms.StateEventRecord;
import com.devlomi.fireapp.utils.GroupManager;
import com.devlomi.fireapp.utils.JobSchedulerHolder;
import com.devlomi.fireapp.utils.MediaFileUtils;
import com.devlomi.fireapp.utils.LocalDatabase;
import com.devlomi.fireapp.utils.UserSession;

public class NetworkJobService extends JobService {
    /**
     * Callbacks call this once per job to end the work onStartJob began.
     */
    final void finishJob(
            JobParameters jobParams,
            boolean wantsReschedule
    ) {
        if (!wantsReschedule) {
            // scheduleJob does not add "id" itself, so the caller's bundle must carry it for the
            // record to be found.
            String id = jobParams.getExtras().getString("id");
            LocalDatabase.getInstance().deleteJobId(id, isVoiceStateAction(jobParams));

        }

        // True asks the system to run the job again under its backoff policy.
        jobFinished(jobParams, wantsReschedule);
    }


    /**
     * The bundle must hold "action-type", or the equals call below throws NullPointerException.
     */
    public static void scheduleJob(Context context, String comId, PersistableBundle bundle) {

        ComponentName serviceComponent = new ComponentName(context, NetworkJobService.class);

        String actionType = bundle.getString("action-type");
        // The voice flag is stored with the record and passed again, via isVoiceStateAction,
        // whenever that record is deleted.
        boolean isVoiceState = actionType.equals("intent-action-update-voice-message-state") ? true : false;
        //insert jobId for this message using this comId
        StateEventRecord stateRecord = new StateEventRecord(comId, isVoiceState);
        LocalDatabase.getInstance().saveJobId(stateRecord);
        // Read after saving, since saveJobId assigns it; scheduling with an id already pending
        // replaces that job.
        int jobId = stateRecord.getJobId();

        // A latency and deadline of 1 ms make the job run as soon as any network is available, and
        // setPersisted keeps it across reboots.
        JobInfo.Builder scheduleBuilder = new JobInfo.Builder(jobId, serviceComponent)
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

    /**
     * Only the non-voice record is checked; -1 means no job id is stored for msgId, so nothing is
     * cancelled.
     */
    public static void cancelJob(String msgId) {
        int jobId = LocalDatabase.getInstance().getJobId(msgId, false);
        if (jobId != -1)
            JobSchedulerHolder.getJobScheduler().cancel(jobId);
    }

    private boolean isVoiceStateAction(JobParameters jobParams) {
        PersistableBundle bundle = jobParams.getExtras();
        String actionType = bundle.getString("action-type");
        return actionType.equals("intent-action-update-voice-message-state") ? true : false;
    }

    @Override
    public boolean onStartJob(JobParameters jobParams) {

        PersistableBundle bundle = jobParams.getExtras();

        String actionType = bundle.getString("action-type");

        boolean isVoiceState = isVoiceStateAction(jobParams);


        // The group event arrives as a nested bundle and is rebuilt from its three fields before
        // sending.
        if (actionType.equals("intent-action-update-group")) {
            PersistableBundle eventBundle = bundle.getPersistableBundle("extra-group-event");

            String contextStart = eventBundle.getString("extra-context-start");
            int eventType = eventBundle.getInt("extra-event-type");
            String contextEnd = eventBundle.getString("extra-context-end");

            GroupEvent event = new GroupEvent(contextStart, eventType, contextEnd);

            String groupId = bundle.getString("extra-group-id");
            GroupManager.sendGroupEvent(this, groupId, event, new NetworkJobCallback(this, groupId, jobParams));
        } else if (actionType.equals("intent-action-fetch-and-create-group")) {
            String groupId = bundle.getString("extra-group-id");
            GroupManager.fetchGroup(this, groupId, false, new NetworkJobStringCallback(this, jobParams));

        } else if (actionType.equals("intent-action-fetch-user-groups")) {
            GroupManager.fetchUserGroups(new UserGroupsCallback(this, jobParams));
        } else if (actionType.equals("intent-action-update-message-state")) {
            String msgId = bundle.getString("messageId");
            String my_uid = bundle.getString("my_uid");
            // A missing "stat" extra defaults to 0.
            int stat = bundle.getInt("stat", 0);
            UserSession.updateMessageState(my_uid, msgId, stat, new MessageStateUpdater(this, msgId, stat, my_uid, jobParams, isVoiceState));

        } else if (actionType.equals("intent-action-update-voice-message-state")) {
            String msgId = bundle.getString("messageId");
            String my_uid = bundle.getString("my_uid");
            UserSession.updateVoiceMessageState(my_uid, msgId, new VoiceMessageStateCallback(this, msgId, my_uid, jobParams));
        } else if (actionType.equals("intent-action-handle-reply")) {

            String msgId = bundle.getString("messageId");
            String chatId = bundle.getString("extra-chat-id");
            Message message = LocalDatabase.getInstance().getMessage(msgId, chatId);
            // When no message matches msgId and chatId, the job ends with nothing to send.
            if (message != null) {
                MediaFileUtils.handleReply(message, new HandleReplyCallback(this, message, jobParams));
            } else {
                finishJob(jobParams, false);
            }
        } else {
            // Every other action type is treated as a resend of the stored message.
            String msgId = bundle.getString("messageId");
            String chatId = bundle.getString("extra-chat-id");
            Message message = LocalDatabase.getInstance().getMessage(msgId, chatId);
            if (message != null) {
                MediaFileUtils.resendMessage(message, new ResendMessageCallback(this, jobParams));
            } else {
                finishJob(jobParams, false);
            }
        }


        // True keeps the job running until a callback ends it; branches with no message have
        // already finished by this point.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters jobParams) {

        // The system calls this when it stops the job early; the record is removed by job id and
        // true asks for a reschedule.
        int jobId = jobParams.getJobId();

        boolean isVoiceState = isVoiceStateAction(jobParams);
        LocalDatabase.getInstance().deleteJobByJobId(jobId, isVoiceState);
        return true;
    }

}
