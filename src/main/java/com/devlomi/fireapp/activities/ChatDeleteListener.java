/*
 * Deletes a message from the local database when its snapshot arrives, within the chat of the user
 * shown in the chat activity; snapshots with no value are ignored.
 */
package com.devlomi.fireapp.activities;

import com.devlomi.fireapp.utils.LocalDatabase;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

class ChatDeleteListener implements ValueEventListener {
    final ChatActivity chatActivity;

    ChatDeleteListener(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        if (dataSnapshot.getValue() == null)
            return;


        // The snapshot key is used as the message id.
        String messageId = dataSnapshot.getKey();

        LocalDatabase.getInstance().deleteMessage(messageId, chatActivity.user.getUid());

    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }
}
