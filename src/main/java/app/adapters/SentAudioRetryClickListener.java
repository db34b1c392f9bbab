/*
 * Passes the bound message to the chat activity's download method when a sent audio row's retry
 * control is tapped; selection mode is not consulted.
 */
package app.adapters;

import android.view.View;

import com.devlomi.fireapp.model.realms.Message;

class SentAudioRetryClickListener implements View.OnClickListener {
    SentAudioRetryClickListener(ChatMessageAdapter.SentAudioViewHolder holder, Message message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.chatActivity.download(message);
    }

    private final ChatMessageAdapter.SentAudioViewHolder holder;
    private final Message message;
}
