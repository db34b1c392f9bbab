/*
 * Cancels the message's download through the chat activity when a received video's progress
 * indicator is tapped; this listener makes no selection-mode check.
 */
package app.adapters;

import android.view.View;

import com.devlomi.fireapp.model.realms.Message;

class ReceivedVideoProgressClickListener implements View.OnClickListener {

    final ChatMessageAdapter.ReceivedVideoViewHolder holder;
    final Message item;

    ReceivedVideoProgressClickListener(ChatMessageAdapter.ReceivedVideoViewHolder holder,
                               Message item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.chatActivity.cancelDownload(item);
    }
}
