/*
 * After a contact sync completes, posts ContactsSyncedEvent, sets the synced preference and stops
 * SyncContactsService.
 */
package com.devlomi.fireapp.services;

import com.devlomi.fireapp.utils.ContactUtils;
import com.devlomi.fireapp.utils.PreferenceStore;

import org.greenrobot.eventbus.EventBus;

import app.model.data.ContactsSyncedEvent;

class SyncContactsListener implements ContactUtils.ContactSyncListener {
    final SyncContactsService service;

    SyncContactsListener(SyncContactsService service) {
        this.service = service;
    }

    @Override
    public void onSyncComplete() {
        // The event goes out before the flag is set, so a subscriber that reads the preference at
        // once may still see the old value.
        EventBus.getDefault().post(new ContactsSyncedEvent());
        PreferenceStore.setContactsSynced(true);
        // stopSelf comes last, after both signals are sent.
        service.stopSelf();
    }
}
