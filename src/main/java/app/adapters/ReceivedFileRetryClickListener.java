/*
 * Passes the message to the chat activity's download method when a received file's retry control
 * is tapped; selection mode is not checked here.
 */
package app.adapters;

import android.view.View;

import com.devlomi.fireapp.model.realms.Message;

class ReceivedFileRetryClickListener implements View.OnClickListener {
    final ChatMessageAdapter.ReceivedFileViewHolder holder;
    final Message item;

    ReceivedFileRetryClickListener(ChatMessageAdapter.ReceivedFileViewHolder holder, Message item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.chatActivity.download(item);
    }
}
