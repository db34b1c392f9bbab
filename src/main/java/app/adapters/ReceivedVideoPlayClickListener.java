/*
 * Handles taps on a received video's play button in the same way as the container listener, so
 * both views lead to the same dispatchAction call.
 */
package app.adapters;

import android.view.View;

import com.devlomi.fireapp.model.realms.Message;

class ReceivedVideoPlayClickListener implements View.OnClickListener {

    final ChatMessageAdapter.ReceivedVideoViewHolder holder;
    final Message item;

    ReceivedVideoPlayClickListener(ChatMessageAdapter.ReceivedVideoViewHolder holder,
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

            // Status 2 is required before dispatching, and with any other status the tap is
            // ignored; the thumbnail view and the current adapter position go to the adapter.
            if (item.getDownloadUploadStat() == 2)
                holder.adapter.dispatchAction(item.getLocalPath(),
                        holder.adapter.currentUser, item.getMessageId(),
                        holder.thumbImage,
                        holder.getAdapterPosition());

        }
    }
}
