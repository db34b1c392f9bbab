package com.devlomi.fireapp.services;

import com.devlomi.fireapp.utils.MessageSender;
import com.devlomi.fireapp.utils.UserSession;

class MessageSendListener implements UserSession.ResultCallback {
    final NetworkService service;
    final String chatId;
    final String messageId;
    final int status;
    final String ownerId;

    MessageSendListener(NetworkService service, String chatId, String messageId, int status, String ownerId) {
        this.service = service;
        this.chatId = chatId;
        this.messageId = messageId;
        this.status = status;
        this.ownerId = ownerId;
    }

    @Override
    public void onComplete(boolean result) {
        // On success the message status is updated and the chat marked sent. On failure only the
        // chat status is recorded under the owner.
        if (result) {
            MessageSender.getInstance().updateMessageStatus(chatId, messageId, status);
            MessageSender.getInstance().markSent(chatId);
        } else {
            MessageSender.getInstance().updateChatStatus(ownerId, chatId, status);
        }
    }
}
