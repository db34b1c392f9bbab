/*
 * Applies a chat's live typing status, read as an integer from the database, to that chat's row in
 * ChatsFragment. The chat id is taken from the parent key of the value and located in the
 * fragment's chats list, and the row's view holder is fetched at that position. If the chat is
 * absent or its row is not bound, nothing changes; otherwise the status is saved in the adapter's
 * typing-status map, or removed from it, and the row's views are switched accordingly.
 */
package app.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ayt.totokia.R;
import com.devlomi.fireapp.model.realms.Chat;
import com.devlomi.fireapp.model.realms.Message;
import com.devlomi.fireapp.utils.UserSession;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import app.adapters.ChatsAdapter;
import app.core.data.model.types.MessageTypeUtils;

class TypingStatusListener implements ValueEventListener {
    final ChatsFragment fragment;

    TypingStatusListener(ChatsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        if (dataSnapshot.getValue() == null) {
            return;
        }
        int status = dataSnapshot.getValue(Integer.class);
        // The value sits under the chat's key, so the parent key is the chat id.
        String id = dataSnapshot.getRef().getParent().getKey();
        // A probe Chat that carries only the id; indexOf finds the matching entry through Chat's
        // equality.
        Chat chatRecord = new Chat();
        chatRecord.setChatId(id);
        int index = fragment.chats.indexOf(chatRecord);
        if (index == -1) {
            return;
        }

        // The list index is used as the adapter position, so the chats list and the adapter must
        // share the same order.
        ChatsAdapter.ChatViewHolder holder = (ChatsAdapter.ChatViewHolder) fragment.recyclerView.findViewHolderForAdapterPosition(index);

        // Null when the row is off-screen or not yet laid out; the return comes before the status
        // is saved, so such a chat's status is not recorded.
        if (holder == null) {
            return;
        }

        //save the current typing status for each chat
        fragment.adapter.getTypingStatuses().put(chatRecord.getChatId(), status);

        TextView typingTextView = holder.typingText;
        TextView lastMessageTextView = holder.lastMessageText;
        ImageView readTagView = holder.readTagView;
        // Status 1 shows the typing text and 2 the recording text in place of the last message and
        // read tag; any other value restores the normal row.
        switch (status) {
            case 1:
            case 2:

                lastMessageTextView.setVisibility(View.GONE);
                readTagView.setVisibility(View.GONE);

                typingTextView.setVisibility(View.VISIBLE);

                if (status == 1) {
                    typingTextView.setText(fragment.getResources().getString(R.string.typing));
                } else if (status == 2)
                    typingTextView.setText(fragment.getResources().getString(R.string.recording));

                break;
            default:
                //remove old saved status
                fragment.adapter.getTypingStatuses().remove(chatRecord.getChatId());

                typingTextView.setVisibility(View.GONE);
                lastMessageTextView.setVisibility(View.VISIBLE);

                // The stored last message decides whether the read tag is shown again.
                Message message = fragment.chats.get(index).getLastMessage();

                // Type 9999 and deleted messages never get the read tag back; other messages get
                // it only when sent by the current user.
                if (message != null && message.getType() != 9999
                        && !MessageTypeUtils.isDeletedMessage(message.getType())) {

                    // getFromId must be non-null here.
                    if (message.getFromId().equals(UserSession.currentUid())) {
                        readTagView.setVisibility(View.VISIBLE);
                    }
                }
        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }
}
