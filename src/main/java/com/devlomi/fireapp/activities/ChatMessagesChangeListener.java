/*
 * Reacts to changes in the chat's Realm message list. It reports one changed message to the
 * activity. Then, for the first message of each inserted range, it adds a day header, starts
 * tracking delivery state for the current user's own messages, and schedules a read mark for
 * incoming messages in this chat.
 */
package com.devlomi.fireapp.activities;

import android.os.Handler;

import com.devlomi.fireapp.model.realms.Message;
import com.devlomi.fireapp.utils.UserSession;

import io.realm.OrderedCollectionChangeSet;
import io.realm.OrderedRealmCollectionChangeListener;
import io.realm.RealmResults;

class ChatMessagesChangeListener implements OrderedRealmCollectionChangeListener<RealmResults<Message>> {
    final ChatActivity chatActivity;

    ChatMessagesChangeListener(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void onChange(RealmResults<Message> messages, OrderedCollectionChangeSet changeSet) {
        Message newMsg;

        OrderedCollectionChangeSet.Range[] deletions = changeSet.getDeletionRanges();
        OrderedCollectionChangeSet.Range[] insertions = changeSet.getInsertionRanges();


        // Only one message is reported per change. Insertions win over deletions; after a deletion
        // it is the message that took the deleted one's place, if any did.
        if (insertions.length != 0) {

            newMsg = messages.get(insertions[0].startIndex);
            chatActivity.onMessageChanged(newMsg);

        } else if (deletions.length != 0 && deletions[0].startIndex < messages.size()) {
            // Reached only when the first deleted index is still inside the list, so a deletion at
            // the very end, where no message moved up, reports nothing.
            newMsg = messages.get(deletions[0].startIndex);
            chatActivity.onMessageChanged(newMsg);
        }

        for (OrderedCollectionChangeSet.Range range : insertions) {
            // Only the start of each inserted range is examined, so a range of several messages is
            // handled once.
            newMsg = messages.get(range.startIndex);

            // Type 9999 messages are excluded from both state tracking and read marking.
            if (!chatActivity.skipStateUpdates && newMsg.getType() != 9999
                    && newMsg.getFromId().equals(UserSession.currentUid())) {


                chatActivity.listenForMessageState(newMsg.getMessageId());
            }

            chatActivity.chatAdapter.addDayHeaderForLast();


            if (!chatActivity.skipReadReceipts && newMsg.getType() != 9999 &&
                    !newMsg.getFromId().equals(UserSession.currentUid()) && newMsg.getChatId().equals(chatActivity.chatId) &&
                    newMsg.getStatus() != 3) {

                // The read mark runs 100 ms later on a Handler tied to the calling thread's
                // looper, and only for messages not already at status 3.
                new Handler().postDelayed(new MarkReadRunnable(this, newMsg), 100);
            }
        }
    }
}
