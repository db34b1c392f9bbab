/*
 * On click, starts the activity described by the intent that IntentUtils.createContactIntent
 * builds for the new-chat screen.
 */
package com.devlomi.fireapp.activities;

import android.view.View;

import com.devlomi.fireapp.utils.IntentUtils;

class NewChatContactsClickListener implements View.OnClickListener {
    final NewChatActivity newChatActivity;

    NewChatContactsClickListener(NewChatActivity newChatActivity) {
        this.newChatActivity = newChatActivity;
    }

    @Override
    public void onClick(View view) {
        newChatActivity.startActivity(IntentUtils.createContactIntent(newChatActivity));
    }
}
