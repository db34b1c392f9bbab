/*
 * Posted with a delay by the chat message listener. When it runs, it sets the given message to
 * state 3 for the current user in that message's chat, using the chat activity as context.
 */
package com.devlomi.fireapp.activities;

import com.devlomi.fireapp.model.realms.Message;
import com.devlomi.fireapp.utils.MessageStateUpdater;
import com.devlomi.fireapp.utils.UserSession;

class MarkReadRunnable implements Runnable {
    final ChatMessagesChangeListener owner;
    final Message message;

    MarkReadRunnable(ChatMessagesChangeListener owner, Message message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        MessageStateUpdater.updateState(owner.chatActivity, message.getMessageId(), UserSession.currentUid(), message.getChatId(), 3);
    }
}
