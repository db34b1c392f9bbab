package com.devlomi.fireapp.activities;

import com.devlomi.fireapp.utils.LocalDatabase;
import com.devlomi.fireapp.utils.UserSession;

/**
 * The server took the block or unblock: the stored user and the details screen follow.
 */
class UserBlockCallback implements UserSession.ResultCallback {
    final UserDetailsActivity activity;
    final boolean blocked;

    UserBlockCallback(UserDetailsActivity activity, boolean blocked) {
        this.activity = activity;
        this.blocked = blocked;
    }

    @Override
    public void onResult(boolean success) {
        // On failure the stored user and the button stay as they were.
        if (success) {
            // Stored locally only after the server accepted the change.
            LocalDatabase.getInstance().setBlocked(activity.user, blocked);
            activity.updateBlockState();
        }
    }
}
