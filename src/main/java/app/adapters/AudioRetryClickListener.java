/*
 * Passes the bound message to the chat activity's download method on each tap, without a
 * selection-mode check, so it acts even while messages are selected.
 */
package app.adapters;

import android.view.View;

import com.devlomi.fireapp.model.realms.Message;

/**
 * Starts or retries the download.
 */
class AudioRetryClickListener implements View.OnClickListener {
    final ChatMessageAdapter.ReceivedAudioViewHolder holder;
    final Message item;

    AudioRetryClickListener(ChatMessageAdapter.ReceivedAudioViewHolder holder, Message item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.chatActivity.download(item);
    }
}
