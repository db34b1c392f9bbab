/*
 * Passes clicks on the view it is attached to straight to the new-chat activity's onActionClicked.
 */
package com.devlomi.fireapp.activities;

import android.view.View;

class NewChatClickListener implements View.OnClickListener {
    final NewChatActivity newChatActivity;

    NewChatClickListener(NewChatActivity newChatActivity) {
        this.newChatActivity = newChatActivity;
    }

    @Override
    public void onClick(View view) {
        newChatActivity.onActionClicked();
    }
}
