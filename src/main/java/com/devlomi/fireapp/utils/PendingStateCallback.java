/*
 * Handles the server's answer to a state update for one message. On failure the state is saved
 * locally as pending for this user and message, and a network job is scheduled with a bundle that
 * carries the same message id, uid and state under the update-message-state action. On success
 * nothing happens.
 */
package com.devlomi.fireapp.utils;

import android.content.Context;

import com.devlomi.fireapp.job.NetworkJobService;

/**
 * A message state the server did not take is kept, and NetworkJobService sends it once the network
 * allows.
 */
final class PendingStateCallback implements UserSession.ResultCallback {
    final Context context;
    final String messageId;
    final String myUid;
    final int state;

    PendingStateCallback(Context context, String messageId, String myUid, int state) {
        this.context = context;
        this.messageId = messageId;
        this.myUid = myUid;
        this.state = state;
    }

    @Override
    public void onResult(boolean success) {
        if (!success) {
            LocalDatabase.getInstance().savePendingMessageState(myUid, messageId, state);
            NetworkJobService.scheduleJob(context, messageId, new GroupActionBundle.Builder(messageId)
                    .setActionType("intent-action-update-message-state").setMessageId(messageId)
                    .setMyUid(myUid).setStat(state).build().toBundle());
        }
    }
}
