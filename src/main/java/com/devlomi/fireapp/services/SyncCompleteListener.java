/*
 * When the group fetch reports back, marks the user's groups as fetched in preferences and posts
 * UserGroupsFetchedEvent, whatever the result.
 */
package com.devlomi.fireapp.services;

import com.devlomi.fireapp.utils.GroupUtils;
import com.devlomi.fireapp.utils.PreferenceStore;

import org.greenrobot.eventbus.EventBus;

import app.model.data.UserGroupsFetchedEvent;

class SyncCompleteListener implements GroupUtils.BooleanResultCallback {
    final NetworkConnectionListener listener;

    SyncCompleteListener(NetworkConnectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(boolean result) {
        // The flag is stored before the event is posted, so subscribers that read it see true.
        PreferenceStore.setUserGroupsFetched(true);
        EventBus.getDefault().post(new UserGroupsFetchedEvent());
    }
}
