/*
 * Reports the local user's typing state for the current chat as the message text changes, keeping
 * ChatActivity's typing flag in step.
 */
package com.devlomi.fireapp.activities;

import android.text.Editable;
import android.text.TextWatcher;

import com.devlomi.fireapp.utils.UserSession;

//Keep Watching for EditText Changes to know the Typing States
class TypingStateWatcher implements TextWatcher {

    final ChatActivity activity;

    TypingStateWatcher(ChatActivity activity) {

        this.activity = activity;

    }

    @Override
    public void afterTextChanged(Editable s) {
        String string = s.toString();
        // Because of the trim, whitespace alone does not count as typing; state 1 is sent on every
        // change while text remains, not only on the first.
        if (string.trim().length() > 0) {
            activity.setTyping(true);
            UserSession.setTypingState(activity.chatId, 1, activity.isGroup, activity.isBroadcast);


        } else if (string.trim().length() == 0) {
            // State 0 goes out only if typing was flagged, so repeated empty edits send nothing;
            // broadcast chats get no state 0 at all.
            if (activity.isTyping) {
                activity.setTyping(false);
                if (!activity.isBroadcast) {
                    UserSession.setTypingState(activity.chatId, 0, activity.isGroup, activity.isBroadcast);

                }


            }
        }

    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {

    }
}
