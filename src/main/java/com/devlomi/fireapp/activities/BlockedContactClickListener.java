package com.devlomi.fireapp.activities;

import android.view.View;

import com.devlomi.fireapp.utils.KeyboardHelper;

//if the user is blocked it will show the unblock dialog
//otherwise it will show the keyboard for the message input
class BlockedContactClickListener implements View.OnClickListener {

    final ChatActivity activity;

    BlockedContactClickListener(ChatActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onClick(View view) {
        // Blocked users get the unblock dialog, not the keyboard.
        if (activity.user.isBlocked()) {

            activity.showUnblockDialog();
        } else {
            activity.emojiPopup.onInputClicked(view);
            KeyboardHelper.showKeyboard(activity, activity.messageEditText);
        }

    }
}
