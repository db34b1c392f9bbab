/*
 * onStartCommand hands the work to TokenSaver, whose listener holds this service. START_NOT_STICKY
 * keeps the system from restarting the service if it is killed, and onBind returns null, so
 * nothing binds to it.
 */
package com.devlomi.fireapp.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.devlomi.fireapp.utils.TokenSaver;

/**
 * Registers this device for pushes: saves its token, then stops.
 */
public class FCMRegistrationService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        new TokenSaver(new FcmRegistrationStopListener(this)).fetchAndSaveToken();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
