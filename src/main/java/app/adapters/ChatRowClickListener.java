/*
 * Decides what a tap on a chat row does: while the chats list is in selection mode it moves the
 * row's chat into or out of the adapter's selected list, otherwise it opens the chat screen for
 * the row's user.
 */
package app.adapters;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.devlomi.fireapp.activities.ChatActivity;
import com.devlomi.fireapp.model.realms.Chat;
import com.devlomi.fireapp.model.realms.User;

/**
 * Click handler for chat row to open ChatActivity or toggle selection.
 */
class ChatRowClickListener implements View.OnClickListener {
    ChatRowClickListener(ChatsAdapter adapter, Chat message, RecyclerView.ViewHolder holder, User user) {
        this.adapter = adapter;
        this.message = message;
        this.holder = holder;
        this.user = user;
    }

    @Override
    public void onClick(View view) {
        if (adapter.isSelectionMode()) {
            // Membership is tested on the adapter's selected list, so a tap on an already selected
            // row removes it, and removing the last one ends selection mode.
            if (adapter.selectedMessages.contains(message)) {
                adapter.deselectMessage(holder.itemView, message);
            } else {
                adapter.selectMessage(holder.itemView, message);
            }
        } else {
            Intent intent = new Intent(adapter.context, ChatActivity.class);
            // The chat screen is given only the user's uid, under the "uid" extra.
            intent.putExtra("uid", user.getUid());
            adapter.context.startActivity(intent);
        }
    }

    private final ChatsAdapter adapter;
    private final Chat message;
    private final RecyclerView.ViewHolder holder;
    private final User user;
}
