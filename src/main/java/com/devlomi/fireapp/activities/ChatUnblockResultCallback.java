/*
 * Finishes an unblock request: the progress dialog closes on any result, and only on success is
 * the user marked unblocked locally and the activity's pending block state applied.
 */
package com.devlomi.fireapp.activities;

import android.app.ProgressDialog;

import com.devlomi.fireapp.utils.LocalDatabase;
import com.devlomi.fireapp.utils.UserSession;

class ChatUnblockResultCallback implements UserSession.ResultCallback {
    final ChatActivity activity;
    final ProgressDialog dialog;

    ChatUnblockResultCallback(ChatActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResult(boolean isSuccess) {
        dialog.dismiss();
        //check for success
        if (isSuccess) {
            LocalDatabase.getInstance().setBlocked(activity.user, false);
            activity.updateBlockState(activity.pendingState);
        }
    }
}
