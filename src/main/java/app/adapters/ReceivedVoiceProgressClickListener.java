/*
 * Cancels the bound message's download through the chat activity when a received voice message's
 * progress control is tapped, regardless of selection mode.
 */
package app.adapters;

import android.view.View;

import com.devlomi.fireapp.model.realms.Message;

class ReceivedVoiceProgressClickListener implements View.OnClickListener {
    ReceivedVoiceProgressClickListener(ChatMessageAdapter.ReceivedVoiceViewHolder holder, Message message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.chatActivity.cancelDownload(message);
    }

    private final ChatMessageAdapter.ReceivedVoiceViewHolder holder;
    private final Message message;
}
