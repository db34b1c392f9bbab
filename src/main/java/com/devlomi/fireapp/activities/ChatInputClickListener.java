package com.devlomi.fireapp.activities;

import android.view.View;

//Hiding Attachments and emojis when the user clicks on EditText(main chat edit text) ONLY
class ChatInputClickListener implements View.OnClickListener {

    final ChatActivity activity;

    ChatInputClickListener(ChatActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onClick(View view) {
        // The attachment panel is hidden on every click; the emoji popup only when it is showing.
        activity.attachmentView.hide();
        //if the emoji popup is showing dismiss it
        if (activity.emojiPopup.isShowing()) {
            activity.emojiPopup.dismiss(activity.emojiButton);

        }
    }
}
