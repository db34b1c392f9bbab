/*
 * Result callback for one message-state update sent by NetworkJobService. Success clears that
 * state's pending record and its state jobs; failure saves it as pending. Then every stored
 * pending state is retried, each with its own PendingMessageCallback, and the job finishes without
 * reschedule only when nothing is pending.
 */
package com.devlomi.fireapp.job;

import android.app.job.JobParameters;

import com.devlomi.fireapp.model.realms.PositionedItem;
import com.devlomi.fireapp.utils.LocalDatabase;
import com.devlomi.fireapp.utils.UserSession;

import io.realm.RealmResults;

class MessageStateUpdater implements UserSession.ResultCallback {
    final NetworkJobService service;
    final String messageId;
    final int statusId;
    final String myUid;
    final JobParameters jobParams;
    final boolean isVoiceState;

    MessageStateUpdater(NetworkJobService service, String messageId, int statusId, String myUid, JobParameters jobParams, boolean isVoiceState) {
        this.service = service;
        this.messageId = messageId;
        this.statusId = statusId;
        this.myUid = myUid;
        this.jobParams = jobParams;
        this.isVoiceState = isVoiceState;
    }

    @Override
    public void onResult(boolean result) {
        // The pending record is keyed by message id and status, so one message can hold several
        // pending states.
        if (result) {
            //if success remove job from list so we won't re-run it
            LocalDatabase.getInstance().deletePendingMessageState(messageId, statusId);
            LocalDatabase.getInstance().deletePendingStateJobs(messageId);

        } else {
            LocalDatabase.getInstance().savePendingMessageState(myUid, messageId, statusId);
        }

        // Read after the save, so a failed update is retried again in the loop below.
        RealmResults<PositionedItem> messages = LocalDatabase.getInstance().getPendingMessageStates();
        if (messages.isEmpty()) {
            service.finishJob(jobParams, false);
        } else {
            // Counting from 1 lets the last item's callback see index == messages.size(); e.g.
            // three pending items get 1, 2 and 3, and only the third finishes the job.
            int index = 0;
            for (PositionedItem message : messages) {
                ++index;
                // Each item holds uid in subtitle text, message id in title text and status in
                // position number, in the order updateMessageState takes them.
                UserSession.updateMessageState(message.getSubtitleText(), message.getTitleText(), message.getPositionNumber(), new PendingMessageCallback(this, message, index, messages));

            }
        }
    }
}
