package com.devlomi.fireapp.activities;

import com.devlomi.fireapp.model.realms.User;
import com.devlomi.fireapp.utils.AlertHelper;
import com.devlomi.fireapp.utils.UserSession;

//User found callback
//called when user found, it will start the chatActivity with the fetched user
//unless it is the current chat's user or the current user
//if not found it will show an error message
class StartChatWithUserCallback implements UserSession.OnUserLookupListener {

    /**
     * Supplies the progress dialog and chat activity of the lookup that started this callback.
     */
    final UserLookupProgressListener parent;

    StartChatWithUserCallback(UserLookupProgressListener parent) {

        this.parent = parent;

    }

    @Override
    public void onLookupFailed() {
        // The dialog is dismissed on both outcomes so it never stays open.
        parent.progressDialog.dismiss();
        AlertHelper.showNotFoundError(parent.activity);

    }

    @Override
    public void onUserFound(User user) {
        parent.progressDialog.dismiss();

        // Nothing opens when the found user is the current chat partner or the signed-in user; the
        // dialog is already gone.
        if (!user.getUid().equals(parent.activity.chatId)) {
            if (!user.getUid().equals(UserSession.currentUid()))

                parent.activity.openChatWith(user);


        }


    }
}
