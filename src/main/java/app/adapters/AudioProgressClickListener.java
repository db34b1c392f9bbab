/*
 * Cancels the bound message's download through the chat activity on every tap, even in selection
 * mode, because this listener never checks selection mode.
 */
package app.adapters;

import android.view.View;

import com.devlomi.fireapp.model.realms.Message;

/**
 * Cancels the running download.
 */
class AudioProgressClickListener implements View.OnClickListener {
    final ChatMessageAdapter.ReceivedAudioViewHolder holder;
    final Message item;

    AudioProgressClickListener(ChatMessageAdapter.ReceivedAudioViewHolder holder, Message item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.chatActivity.cancelDownload(item);
    }
}
