/*
 * Sends the text in the message box when the send control is clicked. If the chat partner is
 * blocked, a blocked dialog appears and nothing is sent.
 */
package com.devlomi.fireapp.activities;

import android.view.View;

import com.devlomi.record_view.OnRecordClickListener;

class ChatSendClickListener implements OnRecordClickListener {
    final ChatActivity chatActivity;

    ChatSendClickListener(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void onClick(View view) {
        if (chatActivity.user.isBlocked()) {
            chatActivity.showBlockedDialog();
            return;
        }
        String text = chatActivity.messageEditText.getText().toString();
        chatActivity.sendMessage(text);
    }
}
