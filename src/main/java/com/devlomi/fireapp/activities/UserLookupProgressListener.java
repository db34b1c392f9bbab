package com.devlomi.fireapp.activities;

import android.app.ProgressDialog;

import com.devlomi.fireapp.utils.UserSession;
import com.devlomi.fireapp.views.dialogs.UsernameDialog;

//called when a username is entered
//it will show a progress dialog while looking up the User and start the callback (which will handle the event if the user is found or not)
class UserLookupProgressListener implements UsernameDialog.OnUsernameEnteredListener {

    /**
     * Chat screen passed on to the lookup callback.
     */
    final ChatActivity activity;
    /**
     * Shown here and dismissed by StartChatWithUserCallback on either outcome.
     */
    final ProgressDialog progressDialog;

    UserLookupProgressListener(ChatActivity activity, ProgressDialog progressDialog) {

        this.activity = activity;
        this.progressDialog = progressDialog;

    }

    @Override
    public void onLookupRequested(String username) {

        progressDialog.show();
        //Fetch the User using [UserSession]
        //the callback will handle the true/false cases
        UserSession.fetchUserByUsername(username, new StartChatWithUserCallback(this));
    }
}
