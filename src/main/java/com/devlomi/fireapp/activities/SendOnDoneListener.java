package com.devlomi.fireapp.activities;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

//Grab text from edittext and send it as TEXT message
class SendOnDoneListener implements TextView.OnEditorActionListener {

    /**
     * Chat screen that sends the text.
     */
    final ChatActivity activity;

    SendOnDoneListener(ChatActivity activity) {

        this.activity = activity;

    }

    //when pressing the Send action perform Sending a Message
    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            // The raw text is sent, including empty or whitespace-only input.
            activity.sendMessage(activity.messageEditText.getText().toString());

            // True consumes the send action; other actions keep default handling.
            return true;
        }
        return false;
    }


}
