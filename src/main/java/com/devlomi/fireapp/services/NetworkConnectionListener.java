/*
 * On a true result, fetches the current user's broadcasts and hands completion to a
 * SyncCompleteListener; a false result does nothing.
 */
package com.devlomi.fireapp.services;

import com.devlomi.fireapp.utils.GroupManager;
import com.devlomi.fireapp.utils.GroupUtils;
import com.devlomi.fireapp.utils.UserSession;

class NetworkConnectionListener implements GroupManager.BooleanCallback {
    final NetworkService service;

    NetworkConnectionListener(NetworkService service) {
        this.service = service;
    }

    @Override
    public void onResult(boolean result) {
        if (result) {



            GroupUtils.fetchUserBroadcasts(UserSession.currentUid(),new SyncCompleteListener(this));
        }


    }
}
