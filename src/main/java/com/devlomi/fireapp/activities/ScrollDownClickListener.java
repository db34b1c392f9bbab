package com.devlomi.fireapp.activities;

import android.view.View;

/**
 * The scroll-down button takes the chat to its last message.
 */
class ScrollDownClickListener implements View.OnClickListener {
    final ChatActivity activity;

    ScrollDownClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The clicked view is ignored; the chat screen does the scroll.
        activity.scrollToLast();
    }
}
