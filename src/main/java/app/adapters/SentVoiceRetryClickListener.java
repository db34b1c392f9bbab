/*
 * The retry hands the message to chatActivity.download, as the video retry control does. It acts
 * whether or not the adapter is in selection mode.
 */
package app.adapters;

import android.view.View;

import com.devlomi.fireapp.model.realms.Message;

/**
 * Retries the upload.
 */
class SentVoiceRetryClickListener implements View.OnClickListener {
    final ChatMessageAdapter.SentVoiceViewHolder holder;
    final Message item;

    SentVoiceRetryClickListener(ChatMessageAdapter.SentVoiceViewHolder holder, Message item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.chatActivity.download(item);
    }
}
