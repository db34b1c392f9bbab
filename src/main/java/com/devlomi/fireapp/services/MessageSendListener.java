package com.devlomi.fireapp.services;

import com.devlomi.fireapp.utils.LocalDatabase;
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
    public void onResult(boolean result) {
        // On success the message's state is stored here and its pending record goes. On failure the
        // state is kept as pending under the owner, as NetworkJobService's MessageStateUpdater does.
        if (result) {
            LocalDatabase.getInstance().updateCallCount(messageId, chatId, status);
            LocalDatabase.getInstance().deletePendingMessageState(messageId, status);
        } else {
            LocalDatabase.getInstance().savePendingMessageState(ownerId, messageId, status);
        }
    }
}
