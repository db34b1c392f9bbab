/*
 * Handles taps on the whole container of a received video message; in selection mode it toggles
 * the message, otherwise it forwards the video to dispatchAction.
 */
package app.adapters;

import android.view.View;

import com.devlomi.fireapp.model.realms.Message;

class ReceivedVideoContainerClickListener implements View.OnClickListener {

    final ChatMessageAdapter.ReceivedVideoViewHolder holder;
    final Message item;

    ReceivedVideoContainerClickListener(ChatMessageAdapter.ReceivedVideoViewHolder holder,
                          Message item) {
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

            // Dispatch needs getDownloadUploadStat() to return 2, and nothing happens otherwise;
            // the thumbnail view goes along with the local path, current user, message id and
            // current position.
            if (item.getDownloadUploadStat() == 2)

                holder.adapter.dispatchAction(item.getLocalPath(),
                        holder.adapter.currentUser, item.getMessageId(),
                        holder.thumbImage,
                        holder.getAdapterPosition());

        }
    }
}
