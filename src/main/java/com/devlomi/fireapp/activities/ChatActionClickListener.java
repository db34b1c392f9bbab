/*
 * Forwards a click on its view to ChatActivity.toggleActions, keeping no state itself.
 */
package com.devlomi.fireapp.activities;

import android.view.View;

class ChatActionClickListener implements View.OnClickListener {

    final ChatActivity activity;

    ChatActionClickListener(ChatActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onClick(View view) {
        activity.toggleActions();


    }
}
