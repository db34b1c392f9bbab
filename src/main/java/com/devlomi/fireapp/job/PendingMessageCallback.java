/*
 * Handles one retried pending message state for MessageStateUpdater. On success it deletes that
 * state's pending record, its state jobs and its job id record, all keyed by the item's title
 * text. Only the callback whose index equals the list size ends the job, so the last item's result
 * alone decides the retry.
 */
package com.devlomi.fireapp.job;

import com.devlomi.fireapp.model.realms.PositionedItem;
import com.devlomi.fireapp.utils.LocalDatabase;
import com.devlomi.fireapp.utils.UserSession;

import io.realm.RealmResults;

class PendingMessageCallback implements UserSession.ResultCallback {
    final PositionedItem message;
    final int index;
    final RealmResults<PositionedItem> messages;
    final MessageStateUpdater outer;

    PendingMessageCallback(MessageStateUpdater outer, PositionedItem message, int index, RealmResults<PositionedItem> messages) {
        this.outer = outer;
        this.message = message;
        this.index = index;
        this.messages = messages;
    }

    @Override
    public void onResult(boolean result) {
        if (result) {
            //if success remove job from list so we won't re-run it
            LocalDatabase.getInstance().deletePendingMessageState(message.getTitleText(), message.getPositionNumber());
            LocalDatabase.getInstance().deletePendingStateJobs(message.getTitleText());
            LocalDatabase.getInstance().deleteJobId(message.getTitleText(), outer.isVoiceState);
        }


        // finish once the callback of the last pending message arrives
        if (index == messages.size()) {
            // This calls jobFinished directly rather than finishJob, so no job id record is
            // removed here when the last retry failed.
            outer.service.jobFinished(outer.jobParams, !result);
        }
    }
}
