package com.devlomi.fireapp.services;

import com.devlomi.fireapp.utils.MessageSender;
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
    public void onComplete(boolean result) {
        // Success marks the message deleted and removes it from the chat. Failure instead sets the
        // chat's delete state to true for the owner.
        if (result) {
            MessageSender.getInstance().markDeleted(chatId, messageId);
            MessageSender.getInstance().removeMessage(chatId);
        } else {
            MessageSender.getInstance().updateDeleteState(ownerId, chatId, true);
        }
    }
}
