package com.devlomi.fireapp.activities;

import com.devlomi.fireapp.utils.ActiveUserTracker;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

/**
 * The other side of a one-to-one chat typing (1) or recording (2) for this user, handed to the
 * header as a group's typing members are.
 */
class TypingHeaderListener implements ValueEventListener {
    final ActiveUserTracker.TrackerCallback callback;
    final String chatId;

    TypingHeaderListener(ActiveUserTracker.TrackerCallback callback, String chatId) {
        this.callback = callback;
        this.chatId = chatId;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // A missing node reads as null.
        Integer state = dataSnapshot.getValue(Integer.class);
        // Null or 0 both mean neither typing nor recording, so the header entry is removed.
        if (state == null || state == 0) {
            callback.onRemove(chatId);
        } else {
            // The state goes through as is; no third value is given for a one-to-one chat.
            callback.onChange(state, chatId, null);
        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
    }
}
