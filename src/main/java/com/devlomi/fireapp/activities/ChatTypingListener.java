/*
 * Handles per-user state values from the server for the open chat. Each non-empty value is stored
 * locally through updateCallCount, using the snapshot key as the user id. A value of 3 is also
 * passed to the activity's stateHandler, with the snapshot's reference and the chat view, when a
 * handler is set.
 */
package com.devlomi.fireapp.activities;

import com.devlomi.fireapp.utils.LocalDatabase;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

class ChatTypingListener implements ValueEventListener {
    final ChatActivity chatActivity;

    ChatTypingListener(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        if (dataSnapshot.getValue() == null)
            return;

        int typingState = dataSnapshot.getValue(Integer.class);
        String userId = dataSnapshot.getKey();

        LocalDatabase.getInstance().updateCallCount(userId, chatActivity.user.getUid(), typingState);

        if (typingState == 3) {

            if (chatActivity.stateHandler != null) {

                chatActivity.stateHandler.handleState(dataSnapshot.getRef(), chatActivity.chatView);
            }
        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }
}
