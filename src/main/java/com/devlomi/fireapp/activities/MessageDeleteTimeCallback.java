/*
 * Decides with the server clock whether a message may still be deleted, and if so marks it deleted
 * on the server, leaving local cleanup to MessageDeleteSuccessListener.
 */
package com.devlomi.fireapp.activities;

import android.widget.Toast;

import com.ayt.totokia.R;
import com.devlomi.fireapp.model.realms.Message;
import com.devlomi.fireapp.utils.FireConstants;
import com.devlomi.fireapp.utils.TimeUtils;
import com.devlomi.fireapp.utils.UserSession;

class MessageDeleteTimeCallback implements UserSession.ServerTimeCallback {
    final MessageActionListener listener;
    final Message message;

    MessageDeleteTimeCallback(MessageActionListener listener, Message message) {
        this.listener = listener;
        this.message = message;
    }

    @Override
    public void onFailure() {
        // Without server time nothing is deleted.
        Toast.makeText(listener.activity, R.string.error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeReceived(long currentTime) {
        // The timestamp is parsed as a long; an expired message only gets the error toast.
        if (TimeUtils.isExpired(currentTime, Long.parseLong(message.getTimestamp())))
            Toast.makeText(listener.activity, R.string.error, Toast.LENGTH_SHORT).show();
        else {
            // The reference depends on whether the chat is a group, a broadcast or neither, plus
            // the chat's uid; local cleanup runs only if the write succeeds.
            FireConstants.getDeleteMessageRef(message.getMessageId(), listener.activity.user.isGroupBool(), listener.activity.user.isBroadcastBool(), listener.activity.user.getUid()).
                    setValue(Boolean.TRUE).
                    addOnSuccessListener(new MessageDeleteSuccessListener(this));
        }
    }
}
