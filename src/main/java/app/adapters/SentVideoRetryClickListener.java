/*
 * The retry hands the message to chatActivity.download, the same call that the sent image's
 * download control makes. It acts even while the adapter is in selection mode.
 */
package app.adapters;

import android.view.View;

import com.devlomi.fireapp.model.realms.Message;

/**
 * Retries the upload.
 */
class SentVideoRetryClickListener implements View.OnClickListener {
    final ChatMessageAdapter.SentVideoViewHolder holder;
    final Message item;

    SentVideoRetryClickListener(ChatMessageAdapter.SentVideoViewHolder holder, Message item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.chatActivity.download(item);
    }
}
