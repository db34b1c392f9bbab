package com.devlomi.fireapp.job;

import com.devlomi.fireapp.utils.GroupUtils;
import com.devlomi.fireapp.utils.PreferenceStore;

import org.greenrobot.eventbus.EventBus;

import app.model.data.UserGroupsFetchedEvent;

class ContactsSyncedCallback implements GroupUtils.BooleanResultCallback {

    final UserGroupsCallback outer;

    ContactsSyncedCallback(UserGroupsCallback outer) {
        this.outer = outer;
    }

    /**
     * Sets the fetched flag and posts the UserGroupsFetchedEvent even when result is false. Only the
     * retry depends on result.
     */
    @Override
    public void onResult(boolean result) {

        PreferenceStore.setUserGroupsFetched(true);
        EventBus.getDefault().post(new UserGroupsFetchedEvent());


        outer.service.finishJob(outer.jobParams, !result);
    }
}
