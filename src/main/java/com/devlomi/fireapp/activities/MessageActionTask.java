package com.devlomi.fireapp.activities;

import com.devlomi.fireapp.model.realms.Message;
import com.devlomi.fireapp.utils.UserSession;

/**
 * Deletes one message for everyone: first the server's time is fetched, to see that the message is
 * still young enough.
 */
class MessageActionTask implements Runnable {
    final MessageActionListener listener;
    final Message message;

    MessageActionTask(MessageActionListener listener, Message message) {
        this.listener = listener;
        this.message = message;
    }

    @Override
    public void run() {
        // The server's time is used instead of the device clock, so the phone's clock setting
        // can't change the outcome.
        UserSession.fetchServerTime(new MessageDeleteTimeCallback(listener, message));
    }
}
