package com.devlomi.fireapp.activities;

import com.devlomi.fireapp.utils.MessageSender;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

/**
 * Deletes a message locally in reaction to a remote change.
 */
class ChatDeleteListener implements ValueEventListener {
    final ChatActivity chatActivity;

    ChatDeleteListener(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        if (dataSnapshot.getValue() == null)
            return;


        String myUserId = dataSnapshot.getKey();

        // Uses the id read from the snapshot together with this chat's user uid.
        MessageSender.getInstance().deleteMessage(myUserId, chatActivity.user.getUid());

    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }
}
