/*
 * Answers a read of the group's node: when it exists, the event is written as a new type 9999
 * message under groupMessages/<groupId>, keyed by a pushed id. GroupUsersListener handles that
 * write's result. A missing group or a cancelled read reports false.
 */
package com.devlomi.fireapp.utils;

import android.content.Context;

import com.devlomi.fireapp.model.realms.GroupEvent;
import com.devlomi.fireapp.model.realms.Message;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends a group event to a group that still exists, as a type 9999 message the server relays to its
 * members.
 */
final class GroupEventListener implements ValueEventListener {
    final String groupId;
    final GroupEvent groupEvent;
    final Context context;
    final GroupManager.BooleanCallback callback;

    GroupEventListener(String groupId, GroupEvent groupEvent, Context context, GroupManager.BooleanCallback callback) {
        this.groupId = groupId;
        this.groupEvent = groupEvent;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // A group removed from the server gets no event, and the callback hears false.
        if (!dataSnapshot.exists()) {
            GroupManager.notifyResult(false, callback);
            return;
        }
        Message message = new Message();
        // push() makes the key on this device, so the message id exists before anything is
        // written.
        message.setMessageId(FireConstants.mainRef.push().getKey());
        message.setChatId(groupId);
        message.setSenderId(UserSession.currentUid());
        // Type 9999 marks a group event; receivers store it but report no delivery for it.
        message.setType(9999);
        message.setContent(groupEvent.getContent());
        message.setTimestamp(String.valueOf(System.currentTimeMillis()));
        message.setGroup(true);
        Map<String, Object> data = new HashMap<>();
        // Keying by the message id makes updateChildren add this message without touching the
        // group's other messages.
        data.put(message.getMessageId(), message.toMap());
        FireConstants.messageRef(true, groupId, null).updateChildren(data)
                .addOnCompleteListener(new GroupUsersListener(callback));
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        // A denied or cancelled read also reports false.
        GroupManager.notifyResult(false, callback);
    }
}
