/*
 * Forwards added and changed children of the watched node to the owning ActiveUserTracker, along
 * with the callback and chat id given at construction. Removals, moves and cancellation are
 * ignored.
 */
package com.devlomi.fireapp.utils;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;

class UserChildListener implements ChildEventListener {
    final ActiveUserTracker owner;
    final ActiveUserTracker.TrackerCallback callback;
    final String chatId;

    UserChildListener(ActiveUserTracker owner, ActiveUserTracker.TrackerCallback callback, String chatId) {
        this.owner = owner;
        this.callback = callback;
        this.chatId = chatId;
    }

    @Override
    public void onChildAdded(DataSnapshot dataSnapshot, String s) {
        owner.handleSnapshot(dataSnapshot, callback, chatId);
    }
    @Override public void onChildChanged(DataSnapshot dataSnapshot, String s) {
        owner.handleSnapshot(dataSnapshot, callback, chatId);
    }
    /**
     * A removed child is not forwarded. The tracker drops a user only when the count reads 0, so a
     * deleted child leaves that entry in its map.
     */
    @Override public void onChildRemoved(DataSnapshot dataSnapshot) {}
    @Override public void onChildMoved(DataSnapshot dataSnapshot, String s) {}
    @Override public void onCancelled(DatabaseError databaseError) {}
}
