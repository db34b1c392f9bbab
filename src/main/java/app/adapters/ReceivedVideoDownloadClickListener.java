/*
 * Handles taps on a received video's download button, toggling selection in selection mode and
 * otherwise calling the chat activity's download for the message.
 */
package app.adapters;

import android.view.View;

import com.devlomi.fireapp.model.realms.Message;

class ReceivedVideoDownloadClickListener implements View.OnClickListener {

    final ChatMessageAdapter.ReceivedVideoViewHolder holder;
    final Message item;

    ReceivedVideoDownloadClickListener(ChatMessageAdapter.ReceivedVideoViewHolder holder,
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
            // The current transfer status is not checked first, so download is called for every
            // tap outside selection mode.
            holder.adapter.chatActivity.download(item);
        }
    }
}
