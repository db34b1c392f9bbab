/*
 * Handles the play control of a sent voice row. Toggling reads and changes the adapter's
 * selectedMessages, and playing goes through chatActivity.playAudio.
 */
package app.adapters;

import android.view.View;

import com.devlomi.fireapp.model.realms.Message;

/**
 * In selection mode a tap toggles the message; otherwise it plays or pauses the voice note.
 */
class SentVoicePlayClickListener implements View.OnClickListener {
    final ChatMessageAdapter.SentVoiceViewHolder holder;
    final Message item;

    SentVoicePlayClickListener(ChatMessageAdapter.SentVoiceViewHolder holder, Message item) {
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
            // Passes the message id, the local file, the row's position at tap time and the value
            // that the adapter's getProgress holds for this id, which gives playAudio where this
            // message's playback last stood.
            holder.adapter.chatActivity.playAudio(item.getMessageId(), item.getLocalPath(), holder.getAdapterPosition(), holder.adapter.getProgress(item.getMessageId()));
        }
    }
}
