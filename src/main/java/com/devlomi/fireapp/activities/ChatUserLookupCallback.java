package com.devlomi.fireapp.activities;

import android.app.ProgressDialog;

import com.devlomi.fireapp.model.realms.User;
import com.devlomi.fireapp.utils.AlertHelper;
import com.devlomi.fireapp.utils.UserSession;

//User found callback
//called when user found, it will start the chatActivity with the fetched user
//if not found it will show an error message
class ChatUserLookupCallback implements UserSession.OnUserLookupListener {

    /**
     * Chat screen that opens the found user.
     */
    final ChatActivity activity;
    /**
     * Dismissed on both outcomes.
     */
    final ProgressDialog dialog;

    ChatUserLookupCallback(ChatActivity activity, ProgressDialog dialog) {

        this.activity = activity;
        this.dialog = dialog;

    }

    @Override
    public void onLookupFailed() {
        dialog.dismiss();
        AlertHelper.showNotFoundError(activity);

    }

    @Override
    public void onUserFound(User user) {
        dialog.dismiss();
        // Unlike StartChatWithUserCallback, no check excludes the current chat user or the
        // signed-in user.
        activity.openChatWith(user);


    }
}
