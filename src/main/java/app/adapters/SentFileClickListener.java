/*
 * Handles taps on a file message the user sent: in selection mode it toggles the message,
 * otherwise it opens the file.
 */
package app.adapters;

import android.view.View;

import com.devlomi.fireapp.model.realms.Message;

class SentFileClickListener implements View.OnClickListener {
    final ChatMessageAdapter.SentFileViewHolder holder;
    final Message item;

    SentFileClickListener(ChatMessageAdapter.SentFileViewHolder holder, Message item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // Unlike the received file listener, there is no status check, so every tap outside
        // selection mode calls openFile.
        if (holder.adapter.isSelectionMode()) {

            if (holder.adapter.selectedMessages.contains(item))
                holder.adapter.removeFromSelection(holder.itemView, item);
            else
                holder.adapter.addToSelection(holder.itemView, item);

        } else
            holder.adapter.chatActivity.openFile(item);
    }
}
