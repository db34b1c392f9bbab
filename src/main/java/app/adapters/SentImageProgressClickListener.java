/*
 * Handles a tap on a sent image's progress control. In selection mode it adds the message to
 * selectedMessages, or removes it if it is already there; otherwise it asks chatActivity to cancel
 * the message's transfer through cancelDownload.
 */
package app.adapters;

import android.view.View;

import com.devlomi.fireapp.model.realms.Message;

class SentImageProgressClickListener implements View.OnClickListener {
    final ChatMessageAdapter.SentImageViewHolder holder;
    final Message item;

    SentImageProgressClickListener(ChatMessageAdapter.SentImageViewHolder holder, Message item) {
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

        } else
            holder.adapter.chatActivity.cancelDownload(item);
    }
}
