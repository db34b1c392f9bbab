package app.ui.fragment;

import io.realm.A;
import io.realm.V;
import io.realm.z;

import com.devlomi.fireapp.model.realms.ChatRecord;
import com.devlomi.fireapp.model.realms.Message;

/**
 * Reacts to chat list changes by opening media for a changed record whose message status is 0 or
 * 1.
 */
class MessageListListener implements A<V<ChatRecord>> {
    final ChatsFragment fragment;

    MessageListListener(ChatsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(V<ChatRecord> chatRecords, z changeSet) {
        z.a_2[] ranges = changeSet.b();
        // An empty array returns without reading the list.
        if (ranges.length == 0)
            return;

        // Only the start index of the first range is used; later changes are ignored.
        ChatRecord chatRecord = chatRecords.get(ranges[0].a);

        Message message = chatRecord.getMessage();

        // open the media when the message status is 0 or 1
        if ((message != null && message.getStatus() == 0) ||
                (message != null && message.getStatus() == 1)) {
            fragment.openMedia(chatRecord.getId(), message);
        }
    }
}
