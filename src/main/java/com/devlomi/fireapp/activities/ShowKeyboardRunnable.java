/*
 * Runnable that shows the chat's emoji popup at the bottom of the screen when it runs.
 */
package com.devlomi.fireapp.activities;

class ShowKeyboardRunnable implements Runnable {
    final ChatActivity activity;

    ShowKeyboardRunnable(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.emojiPopup.showAtBottom();
    }
}
