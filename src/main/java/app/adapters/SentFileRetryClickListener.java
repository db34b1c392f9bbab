/*
 * Passes the message to the chat activity's download method when a sent file's retry control is
 * tapped, without any selection-mode check.
 */
package app.adapters;

import android.view.View;

import com.devlomi.fireapp.model.realms.Message;

class SentFileRetryClickListener implements View.OnClickListener {
    final ChatMessageAdapter.SentFileViewHolder holder;
    final Message item;

    SentFileRetryClickListener(ChatMessageAdapter.SentFileViewHolder holder, Message item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        holder.adapter.chatActivity.download(item);
    }
}
