package com.devlomi.fireapp.activities;

import com.devlomi.fireapp.model.realms.User;
import com.devlomi.fireapp.utils.MessageSender;
import com.devlomi.fireapp.utils.UserSession;

class CallingUserLoadCallback implements UserSession.UserLoadCallback {
    final CallingActivity activity;

    CallingUserLoadCallback(CallingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onUserLoaded(User user) {
        MessageSender.getInstance().updateCall(activity.userUid, activity.currentUid);

        activity.nameText.setText(user.getUserName());
    }
}
