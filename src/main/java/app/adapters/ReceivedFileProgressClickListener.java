/*
 * Cancels the bound message's download through the chat activity when a received file's progress
 * indicator is tapped, whether or not selection mode is on.
 */
package app.adapters;

import android.view.View;

import com.devlomi.fireapp.model.realms.Message;

class ReceivedFileProgressClickListener implements View.OnClickListener {
    final ChatMessageAdapter.ReceivedFileViewHolder holder;
    final Message item;

    ReceivedFileProgressClickListener(ChatMessageAdapter.ReceivedFileViewHolder holder, Message item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.chatActivity.cancelDownload(item);
    }
}
