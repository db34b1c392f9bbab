/*
 * Passes the bound message to the chat activity's download method when a received voice message's
 * retry control is tapped, without checking selection mode.
 */
package app.adapters;

import android.view.View;

import com.devlomi.fireapp.model.realms.Message;

class ReceivedVoiceRetryClickListener implements View.OnClickListener {
    ReceivedVoiceRetryClickListener(ChatMessageAdapter.ReceivedVoiceViewHolder holder, Message message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.chatActivity.download(message);
    }

    private final ChatMessageAdapter.ReceivedVoiceViewHolder holder;
    private final Message message;
}
