package com.devlomi.fireapp.utils;

import android.content.Context;

import com.devlomi.fireapp.model.realms.Message;
import com.devlomi.fireapp.model.realms.User;

import java.util.UUID;

/**
 * Puts a copy of a stored message into another user's chat.
 */
public class MessageForwarder {
    /**
     * The copy comes from fromUid to the user with that phone and starts in the given state; a
     * message or user that isn't stored is left alone.
     */
    public static void forward(Context context, String messageId, String fromUid, String phone, int state) {
        LocalDatabase sender = LocalDatabase.getInstance();
        Message original = sender.getMessage(messageId);
        User user = sender.getUserByPhone(phone);
        // Nothing is saved unless both the message and the receiver are stored.
        if (original == null || user == null) {
            return;
        }
        Message copy = new Message();
        // A new id keeps the copy apart from the original.
        copy.setMessageId(UUID.randomUUID().toString());
        // The chat is keyed by the receiver's uid.
        copy.setChatId(user.getUid());
        copy.setFromId(fromUid);
        copy.setReceiverId(user.getUid());
        copy.setType(original.getType());
        copy.setContent(original.getContent());
        copy.setText(original.getText());
        // The copy points at the same local file as the original.
        copy.setLocalPath(original.getLocalPath());
        // The timestamp is the forwarding time in epoch milliseconds, as text.
        copy.setTimestamp(String.valueOf(System.currentTimeMillis()));
        copy.setStatus(state);
        sender.save(copy);
    }
}
