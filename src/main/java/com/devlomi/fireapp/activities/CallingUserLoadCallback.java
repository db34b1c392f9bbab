/*
 * Reacts to the other party's user record loading: it updates the stored call entry for userUid
 * and currentUid, then shows the user's name, while a failed load changes nothing.
 */
package com.devlomi.fireapp.activities;

import com.devlomi.fireapp.model.realms.User;
import com.devlomi.fireapp.utils.LocalDatabase;
import com.devlomi.fireapp.utils.UserSession;

class CallingUserLoadCallback implements UserSession.UserLoadCallback {
    final CallingActivity activity;

    CallingUserLoadCallback(CallingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadFailed() {
    }

    @Override
    public void onUserLoaded(User user) {
        LocalDatabase.getInstance().updateCall(activity.userUid, activity.currentUid);

        activity.nameText.setText(user.getUserName());
    }
}
