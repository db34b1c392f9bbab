package com.devlomi.fireapp.services;

import com.devlomi.fireapp.utils.LocalDatabase;
import com.devlomi.fireapp.utils.UserSession;

class MessageDeleteListener implements UserSession.ResultCallback {
    final NetworkService service;
    final String chatId;
    final String messageId;
    final String ownerId;

    MessageDeleteListener(NetworkService service, String chatId, String messageId, String ownerId) {
        this.service = service;
        this.chatId = chatId;
        this.messageId = messageId;
        this.ownerId = ownerId;
    }

    @Override
    public void onResult(boolean result) {
        // Success leaves the message as a deleted row and drops its pending delete. Failure records
        // the delete as pending for the owner.
        if (result) {
            LocalDatabase.getInstance().deleteMessage(messageId);
            LocalDatabase.getInstance().removeMessage(chatId);
        } else {
            LocalDatabase.getInstance().updateDeleteState(ownerId, chatId, true);
        }
    }
}
