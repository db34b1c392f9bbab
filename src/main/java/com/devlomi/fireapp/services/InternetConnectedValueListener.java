/*
 * Reacts to a boolean connection value. Each time it reads true, it runs four reconnect steps on
 * the listener in a fixed order and, if the app is visible, sets presence online. A false value
 * and a cancellation do nothing.
 */
package com.devlomi.fireapp.services;

import com.devlomi.fireapp.utils.MyApp;
import com.devlomi.fireapp.utils.UserSession;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

class InternetConnectedValueListener implements ValueEventListener {
    final InternetConnectedListener listener;

    InternetConnectedValueListener(InternetConnectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // The snapshot must hold a boolean: the value is unboxed, so a missing value throws
        // NullPointerException.
        boolean connected = dataSnapshot.getValue(Boolean.class);
        if (connected) {
            listener.resumeOnReconnect();
            listener.syncOnReconnect();
            listener.refreshOnReconnect();
            listener.restoreOnReconnect();

            // Presence is set online only while the app is in the foreground.
            if (MyApp.isAppVisible()) {
                UserSession.setOnline();
            }

        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }
}
