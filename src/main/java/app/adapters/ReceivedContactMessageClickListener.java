/*
 * Handles taps on the message button of a received contact card and sends the card's contact to
 * the chat activity unless selection mode is on.
 */
package app.adapters;

import android.view.View;

import com.devlomi.fireapp.model.realms.Message;

/**
 * In selection mode a tap toggles the message; otherwise it opens a chat with the shared contact.
 */
class ReceivedContactMessageClickListener implements View.OnClickListener {
    final ChatMessageAdapter.ReceivedContactViewHolder holder;
    final Message item;

    ReceivedContactMessageClickListener(ChatMessageAdapter.ReceivedContactViewHolder holder, Message item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (holder.adapter.isSelectionMode()) {
            if (holder.adapter.selectedMessages.contains(item))
                holder.adapter.removeFromSelection(holder.itemView, item);
            else
                holder.adapter.addToSelection(holder.itemView, item);
        } else {
            // The message's contact object goes directly to onContactClick, with no status check
            // made first.
            holder.adapter.chatActivity.onContactClick(item.getContact());
        }
    }
}
