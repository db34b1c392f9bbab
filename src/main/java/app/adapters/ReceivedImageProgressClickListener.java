/*
 * Handles taps on a received image's progress indicator; unlike the file and audio progress
 * listeners, it checks selection mode before cancelling.
 */
package app.adapters;

import android.view.View;

import com.devlomi.fireapp.model.realms.Message;

class ReceivedImageProgressClickListener implements View.OnClickListener {
    final ChatMessageAdapter.ReceivedImageViewHolder holder;
    final Message item;

    ReceivedImageProgressClickListener(ChatMessageAdapter.ReceivedImageViewHolder holder, Message item) {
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
            // Cancelling happens only when selection mode is off, so a tap on the indicator during
            // selection only toggles the message.
            holder.adapter.chatActivity.cancelDownload(item);

        }
    }
}
