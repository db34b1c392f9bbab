package com.devlomi.fireapp.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.devlomi.fireapp.utils.ContactUtils;

/**
 * Brings the phone book's registered contacts into the local database, announces it, then stops.
 */
public class SyncContactsService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The phone book is read on this call's thread, which is the main thread for a Service.
        // The listener announces the end and stops the service.
        ContactUtils.syncContacts(this, new SyncContactsListener(this));
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
