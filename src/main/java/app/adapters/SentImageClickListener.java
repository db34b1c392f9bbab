/*
 * Handles a tap on a sent image row: in selection mode it adds the message to the adapter's
 * selectedMessages, or removes it if it is already there; otherwise it opens the image through the
 * adapter's dispatchAction.
 */
package app.adapters;

import android.view.View;

import com.devlomi.fireapp.model.realms.Message;

class SentImageClickListener implements View.OnClickListener {
    final ChatMessageAdapter.SentImageViewHolder holder;
    final Message item;

    SentImageClickListener(ChatMessageAdapter.SentImageViewHolder holder, Message item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (holder.adapter.isSelectionMode()) {

            if (holder.adapter.selectedMessages.contains(item))
                holder.adapter.removeFromSelection(holder.itemView, item);
            else
                holder.adapter.addToSelection(holder.itemView, item);

        } else {
            // getAdapterPosition is read at tap time, so it gives the row's current place rather
            // than where it was when it was bound.
            holder.adapter.dispatchAction(item.getLocalPath(), holder.adapter.currentUser, item.getMessageId(), holder.imageView, holder.getAdapterPosition());

        }
    }
}
