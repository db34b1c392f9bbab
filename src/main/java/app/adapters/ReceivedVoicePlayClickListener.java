/*
 * Handles taps on a received voice message's play button, toggling selection in selection mode and
 * otherwise calling the chat activity's playAudio.
 */
package app.adapters;

import android.view.View;

import com.devlomi.fireapp.model.realms.Message;

class ReceivedVoicePlayClickListener implements View.OnClickListener {

    final ChatMessageAdapter.ReceivedVoiceViewHolder holder;
    final Message item;

    ReceivedVoicePlayClickListener(ChatMessageAdapter.ReceivedVoiceViewHolder holder,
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
            // Unlike the image and video listeners, no status check gates this call; the id, local
            // path, current position and the adapter's stored progress for the id go directly to
            // playAudio.
            holder.adapter.chatActivity.playAudio(item.getMessageId(),
                    item.getLocalPath(),
                    holder.getAdapterPosition(),
                    holder.adapter.getProgress(item.getMessageId()));

        }
    }
}
