package com.devlomi.fireapp.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.devlomi.fireapp.utils.GroupManager;

/**
 * Network work the app starts while it runs: "intent-action-fetch-user-groups" fetches this user's
 * groups and broadcast lists after sign-in and stores them (NetworkConnectionListener).
 */
public class NetworkService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Any other action, or a null intent, does nothing, and START_NOT_STICKY asks for no
        // restart.
        if (intent != null && "intent-action-fetch-user-groups".equals(intent.getAction())) {
            GroupManager.fetchUserGroups(new NetworkConnectionListener(this));
        }
        return START_NOT_STICKY;
    }
}
