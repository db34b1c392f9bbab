/*
 * Handles taps on a received image: in selection mode it toggles the message, otherwise it passes
 * the image to the adapter's dispatchAction when the transfer status allows.
 */
package app.adapters;

import android.view.View;

import com.devlomi.fireapp.model.realms.Message;

class ReceivedImageClickListener implements View.OnClickListener {
    final ChatMessageAdapter.ReceivedImageViewHolder holder;
    final Message item;

    ReceivedImageClickListener(ChatMessageAdapter.ReceivedImageViewHolder holder, Message item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {

        if (holder.adapter.isSelectionMode()) {
            if (holder.adapter.selectedMessages.contains(item)) {
                holder.adapter.removeFromSelection(holder.itemView, item);
            } else {
                holder.adapter.addToSelection(holder.itemView, item);

            }
        } else {
            // Only status 2 dispatches, and any other value drops the tap silently; the ImageView
            // goes along with the local path, current user, message id and position.
            if (item.getDownloadUploadStat() == 2) {

                holder.adapter.dispatchAction(item.getLocalPath(), holder.adapter.currentUser, item.getMessageId(), holder.imageView, holder.getAdapterPosition());

            }
        }
    }
}
