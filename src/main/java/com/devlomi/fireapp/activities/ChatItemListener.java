/*
 * Event listener bound to the chat activity; its onEvent ignores the event it receives.
 */
package com.devlomi.fireapp.activities;

import events.Event;
import events.EventSource;

class ChatItemListener implements EventSource.Listener {
    final ChatActivity chatActivity;

    ChatItemListener(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void onEvent(Event vh) {
    }

}
