/*
 * Handles a tap on a sent image's download control. While the adapter is in selection mode, the
 * tap toggles the message in selectedMessages; otherwise it asks the adapter's chatActivity to
 * download the message.
 */
package app.adapters;

import android.view.View;

import com.devlomi.fireapp.model.realms.Message;

class SentImageDownloadClickListener implements View.OnClickListener {
    final ChatMessageAdapter.SentImageViewHolder holder;
    final Message item;

    SentImageDownloadClickListener(ChatMessageAdapter.SentImageViewHolder holder, Message item) {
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
            holder.adapter.chatActivity.download(item);
    }
}
