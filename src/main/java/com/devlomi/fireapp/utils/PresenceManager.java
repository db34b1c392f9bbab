/*
 * Keeps the signed-in user's presence node current. At construction it asks the server to write a
 * timestamp there on disconnect. resume marks the user online and starts listening to the
 * connection flag; pause stops listening and writes the offline timestamp.
 */
package com.devlomi.fireapp.utils;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;

public class PresenceManager {
    DatabaseReference infoRef;
    DatabaseReference userStatusRef;
    ValueEventListener connectionListener;

    public PresenceManager() {
        setup();
    }

    private void setup() {
        // Built from currentUid, so it belongs to whoever is signed in when this object is
        // constructed.
        this.userStatusRef = FireConstants.presenceRef.child(UserSession.currentUid());
        this.infoRef = FirebaseDatabase.getInstance().getReference(".info/connected");
        this.connectionListener = new ConnectionStateListener(this);
        this.userStatusRef.onDisconnect().setValue(ServerValue.TIMESTAMP);
    }

    public void pause() {
        this.infoRef.removeEventListener(connectionListener);
        UserSession.setOffline();
    }

    public void resume() {
        UserSession.setOnline();
        this.infoRef.addValueEventListener(connectionListener);
    }
}
