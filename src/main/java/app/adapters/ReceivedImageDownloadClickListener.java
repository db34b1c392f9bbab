/*
 * Handles taps on a received image's download button, toggling selection in selection mode and
 * otherwise asking the chat activity to download the message.
 */
package app.adapters;

import android.view.View;

import com.devlomi.fireapp.model.realms.Message;

class ReceivedImageDownloadClickListener implements View.OnClickListener {
    final ChatMessageAdapter.ReceivedImageViewHolder holder;
    final Message item;

    ReceivedImageDownloadClickListener(ChatMessageAdapter.ReceivedImageViewHolder holder, Message item) {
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
            // No status check is made here, so download is called whatever getDownloadUploadStat()
            // currently returns.
            holder.adapter.chatActivity.download(item);
        }
    }

}
