/*
 * Database listener that marks a message's call status in local storage whenever a non-empty value
 * arrives; the value itself is never read, only its presence matters. The snapshot key gives the
 * message id and its parent's key the chat id, and cancellation is ignored.
 */
package app.ui.fragment;

import com.devlomi.fireapp.utils.LocalDatabase;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

class CallStatusListener implements ValueEventListener {
    final ChatsFragment fragment;

    CallStatusListener(ChatsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        if (dataSnapshot.getValue() == null) {
            return;
        }
        String messageId = dataSnapshot.getKey();
        String chatId = dataSnapshot.getRef().getParent().getKey();
        LocalDatabase.getInstance().updateCallStatus(messageId, chatId);
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }
}
