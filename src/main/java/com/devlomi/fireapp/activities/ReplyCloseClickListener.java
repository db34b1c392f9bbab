package com.devlomi.fireapp.activities;

import android.view.View;

/**
 * The reply above the input is dropped.
 */
class ReplyCloseClickListener implements View.OnClickListener {
    final ChatActivity activity;

    ReplyCloseClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The clicked view is ignored; the chat screen does the hiding.
        activity.hideReply();
    }
}
