/*
 * Realm change listener on the chat list that inspects only one chat, the one at the start of the
 * first changed range, and asks the ChatsFragment to open its last message's media when that
 * message passes the status check below.
 */
package app.ui.fragment;

import io.realm.OrderedCollectionChangeSet;
import io.realm.OrderedRealmCollectionChangeListener;
import io.realm.RealmResults;

import com.devlomi.fireapp.model.realms.Chat;
import com.devlomi.fireapp.model.realms.Message;

class MessageListListener implements OrderedRealmCollectionChangeListener<RealmResults<Chat>> {
    final ChatsFragment fragment;

    MessageListListener(ChatsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChange(RealmResults<Chat> chatRecords, OrderedCollectionChangeSet changeSet) {
        OrderedCollectionChangeSet.Range[] ranges = changeSet.getChangeRanges();
        // Only modified entries produce change ranges; when there are none, nothing is done.
        if (ranges.length == 0)
            return;

        // E.g. with ranges starting at 2 and at 6, only the chat at index 2 is examined and later
        // ranges are ignored.
        Chat chatRecord = chatRecords.get(ranges[0].startIndex);

        Message message = chatRecord.getLastMessage();

        // open the media when the message status is 0 or 1
        if ((message != null && message.getStatus() == 0) ||
                (message != null && message.getStatus() == 1)) {
            fragment.openMedia(chatRecord.getChatId(), message);
        }
    }
}
