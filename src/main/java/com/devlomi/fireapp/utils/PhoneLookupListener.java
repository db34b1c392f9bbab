/*
 * Turns a one-off read of a user node into a call on the owning lookup's callback. A present node
 * becomes a User whose uid is the node's key, not a stored field. An absent node or a cancelled
 * read both report load failure.
 */
package com.devlomi.fireapp.utils;

import com.devlomi.fireapp.model.realms.User;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

/**
 * Reads the user node that a phone number pointed to.
 */
final class PhoneLookupListener implements ValueEventListener {
    final UserLookupListener owner;

    PhoneLookupListener(UserLookupListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        if (dataSnapshot.getValue() == null) {
            owner.callback.onLoadFailed();
            return;
        }
        User user = dataSnapshot.getValue(User.class);
        user.setUid(dataSnapshot.getKey());
        owner.callback.onUserLoaded(user);
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        owner.callback.onLoadFailed();
    }
}
