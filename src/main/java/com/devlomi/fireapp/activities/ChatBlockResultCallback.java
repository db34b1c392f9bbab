/*
 * Finishes a block request: the progress dialog closes on any result, and only a successful result
 * marks the user blocked in the local database and applies the activity's pending block state.
 */
package com.devlomi.fireapp.activities;

import android.app.ProgressDialog;

import com.devlomi.fireapp.utils.LocalDatabase;
import com.devlomi.fireapp.utils.UserSession;

class ChatBlockResultCallback implements UserSession.ResultCallback {
    final ChatActivity activity;
    final ProgressDialog dialog;

    ChatBlockResultCallback(ChatActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResult(boolean isSuccess) {
        dialog.dismiss();
        //check for success
        if (isSuccess) {
            LocalDatabase.getInstance().setBlocked(activity.user, true);
            activity.updateBlockState(activity.pendingState);
        }
    }
}
