/*
 * Shows the chat partner's presence from a server value. A string is treated as online status, and
 * any other value is read as a last-seen timestamp and formatted. Unless the value is empty, the
 * activity's status fields are updated and statusReceived is set.
 */
package com.devlomi.fireapp.activities;

import com.ayt.totokia.R;
import com.devlomi.fireapp.utils.TimeUtils;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

class ChatPresenceListener implements ValueEventListener {
    final ChatActivity chatActivity;

    ChatPresenceListener(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        if (dataSnapshot.getValue() == null)
            return;


        // A string other than "Online" (any case) is still stored in userStatus, but the status
        // text view keeps its old text.
        if (dataSnapshot.getValue() instanceof String) {
            chatActivity.userStatus = dataSnapshot.getValue(String.class);

            if (chatActivity.userStatus.equalsIgnoreCase("Online")) {
                chatActivity.statusTextView.setText(R.string.online);
                chatActivity.updateStatusView(false);
                // Normalises the stored text to "Online", whatever case the server sent.
                chatActivity.userStatus = "Online";
            }

        } else {
            long timestamp = dataSnapshot.getValue(Long.class);
            chatActivity.lastSeen = timestamp;


            chatActivity.userStatus = TimeUtils.formatLastSeen(timestamp);
            chatActivity.statusTextView.setText(chatActivity.userStatus);
            chatActivity.updateStatusView(false);

        }


        chatActivity.statusReceived = true;


    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }
}
