/*
 * Cancels the message's transfer through the chat activity's cancelDownload when a sent file's
 * progress control is tapped, even in selection mode.
 */
package app.adapters;

import android.view.View;

import com.devlomi.fireapp.model.realms.Message;

class SentFileProgressClickListener implements View.OnClickListener {
    final ChatMessageAdapter.SentFileViewHolder holder;
    final Message item;

    SentFileProgressClickListener(ChatMessageAdapter.SentFileViewHolder holder, Message item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        holder.adapter.chatActivity.cancelDownload(item);
    }
}
