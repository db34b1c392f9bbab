/*
 * An empty snapshot is ignored; otherwise the snapshot's own key is used as the message id and its
 * parent's key as the chat id, and the integer value becomes the new count.
 */
package app.ui.fragment;

import com.devlomi.fireapp.utils.LocalDatabase;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

/**
 * Copies a call count from the database into local storage through LocalDatabase.
 */
class CallCountListener implements ValueEventListener {
    final ChatsFragment fragment;

    CallCountListener(ChatsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        if (dataSnapshot.getValue() == null) {
            return;
        }
        int newCount = dataSnapshot.getValue(Integer.class);
        String messageId = dataSnapshot.getKey();
        // The value is expected at chatId/messageId, e.g. a value at .../c1/m7 updates message m7
        // in chat c1.
        String chatId = dataSnapshot.getRef().getParent().getKey();
        LocalDatabase.getInstance().updateCallCount(messageId, chatId, newCount);
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }
}
