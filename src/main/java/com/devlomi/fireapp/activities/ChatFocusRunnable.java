/*
 * Runnable that moves input focus to the chat's message field when it runs.
 */
package com.devlomi.fireapp.activities;

class ChatFocusRunnable implements Runnable {
    final ChatActivity activity;

    ChatFocusRunnable(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.messageEditText.requestFocus();
    }
}
