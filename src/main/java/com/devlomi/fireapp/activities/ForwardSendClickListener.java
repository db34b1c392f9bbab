package com.devlomi.fireapp.activities;

import android.view.View;

/**
 * The chosen chats go back to the screen that asked.
 */
class ForwardSendClickListener implements View.OnClickListener {
    final ForwardActivity activity;

    ForwardSendClickListener(ForwardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Sends the chosen ids back and closes this screen.
        activity.returnSelectedUsers();
    }
}
