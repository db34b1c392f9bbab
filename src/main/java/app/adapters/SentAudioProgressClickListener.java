/*
 * Cancels the bound message's transfer through cancelDownload when the progress control of a sent
 * audio row is tapped, with no selection-mode check.
 */
package app.adapters;

import android.view.View;

import com.devlomi.fireapp.model.realms.Message;

class SentAudioProgressClickListener implements View.OnClickListener {
    SentAudioProgressClickListener(ChatMessageAdapter.SentAudioViewHolder holder, Message message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.chatActivity.cancelDownload(message);
    }

    private final ChatMessageAdapter.SentAudioViewHolder holder;
    private final Message message;
}
