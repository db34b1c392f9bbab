/*
 * Takes a BaseSentViewHolder rather than one kind of row holder. The toggle reads and changes the
 * adapter's selectedMessages, and the jump goes through chatActivity.openMessageById.
 */
package app.adapters;

import android.view.View;

import com.devlomi.fireapp.model.realms.Message;

/**
 * In selection mode a tap toggles the message; otherwise it jumps to the quoted message.
 */
class SentQuotedMessageClickListener implements View.OnClickListener {
    final ChatMessageAdapter.BaseSentViewHolder holder;
    final Message item;

    SentQuotedMessageClickListener(ChatMessageAdapter.BaseSentViewHolder holder, Message item) {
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
            // Passes the id of the message that this one quotes, not the id of this message
            // itself.
            holder.adapter.chatActivity.openMessageById(item.getQuotedMessageId());
        }
    }
}
