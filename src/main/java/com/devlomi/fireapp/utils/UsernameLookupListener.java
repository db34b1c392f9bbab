/*
 * Handles a one-off query for a username. The first child found becomes a User whose uid is its
 * key and whose name is the searched name; that user is saved locally and reported as found. No
 * children, or a cancelled query, reports lookup failure.
 */
package com.devlomi.fireapp.utils;

import com.devlomi.fireapp.model.realms.User;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

/**
 * The user who chose the name, stored here under it once found; no such user, or no network, fails.
 */
final class UsernameLookupListener implements ValueEventListener {
    final String username;
    final UserSession.OnUserLookupListener listener;

    UsernameLookupListener(String username, UserSession.OnUserLookupListener listener) {
        this.username = username;
        this.listener = listener;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        for (DataSnapshot found : dataSnapshot.getChildren()) {
            User user = found.getValue(User.class);
            user.setUid(found.getKey());
            user.setUserName(username);
            LocalDatabase.getInstance().saveToRealm(user);
            listener.onUserFound(user);
            // Returning inside the loop means only the first match counts, even if several users
            // share the name.
            return;
        }
        listener.onLookupFailed();
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        listener.onLookupFailed();
    }
}
