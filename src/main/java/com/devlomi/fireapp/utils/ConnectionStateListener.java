/*
 * Copies the connection flag that PresenceManager listens to into the presence node: true marks
 * the user online and false writes the offline timestamp, both through UserSession. A cancelled
 * listener does nothing.
 */
package com.devlomi.fireapp.utils;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

class ConnectionStateListener implements ValueEventListener {
    final PresenceManager owner;

    ConnectionStateListener(PresenceManager owner) {
        this.owner = owner;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        if(snapshot.getValue(Boolean.class)){
            UserSession.setOnline();
        }else{
            UserSession.setOffline();
        }
    }

    @Override
    public void onCancelled(DatabaseError e) {
    }
}
