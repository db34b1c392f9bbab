/*
 * Handles taps on the play control of an audio message the user sent, using the same selection
 * toggle and playAudio call as the received audio listeners.
 */
package app.adapters;

import android.view.View;

import com.devlomi.fireapp.model.realms.Message;

class SentAudioPlayClickListener implements View.OnClickListener {
    SentAudioPlayClickListener(ChatMessageAdapter.SentAudioViewHolder holder, Message message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        if (holder.adapter.isSelectionMode()) {
            if (holder.adapter.selectedMessages.contains(message))
                holder.adapter.removeFromSelection(holder.itemView, message);
            else
                holder.adapter.addToSelection(holder.itemView, message);

        } else {
            // The local named duration holds getProgress for this message id; it is passed as
            // playAudio's last argument, the same value the received listeners pass inline.
            int duration = holder.adapter.getProgress(message.getMessageId());
            holder.adapter.chatActivity.playAudio(message.getMessageId(), message.getLocalPath(), holder.getAdapterPosition(), duration);
        }
    }

    private final ChatMessageAdapter.SentAudioViewHolder holder;
    private final Message message;
}
