/*
 * Handles the play control of a sent video row. The video opens through the adapter's
 * dispatchAction, with the local file path, the current user, the message id, the thumbnail view
 * and the row's position at tap time. A sent image tap makes the same call with its image view.
 */
package app.adapters;

import android.view.View;

import com.devlomi.fireapp.model.realms.Message;

/**
 * In selection mode a tap toggles the message; otherwise it opens the video full screen.
 */
class SentVideoPlayClickListener implements View.OnClickListener {
    final ChatMessageAdapter.SentVideoViewHolder holder;
    final Message item;

    SentVideoPlayClickListener(ChatMessageAdapter.SentVideoViewHolder holder, Message item) {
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
            holder.adapter.dispatchAction(item.getLocalPath(), holder.adapter.currentUser, item.getMessageId(), holder.thumbImage, holder.getAdapterPosition());
        }
    }
}
