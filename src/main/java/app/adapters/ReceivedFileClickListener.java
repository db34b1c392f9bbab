/*
 * Handles taps on a received file message: in selection mode it toggles the message, otherwise it
 * opens the file through the chat activity.
 */
package app.adapters;

import android.view.View;

import com.devlomi.fireapp.model.realms.Message;

class ReceivedFileClickListener implements View.OnClickListener {
    final ChatMessageAdapter.ReceivedFileViewHolder holder;
    final Message item;

    ReceivedFileClickListener(ChatMessageAdapter.ReceivedFileViewHolder holder, Message item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {


        if (holder.adapter.isSelectionMode()) {
            if (holder.adapter.selectedMessages.contains(item)) {
                holder.adapter.removeFromSelection(holder.itemView, item);
            } else {
                holder.adapter.addToSelection(holder.itemView, item);

            }
        } else {
            // Outside selection mode the file opens only when getDownloadUploadStat() returns 2;
            // for any other value the tap does nothing.
            if (item.getDownloadUploadStat() != 2)
                return;

            holder.adapter.chatActivity.openFile(item);
        }


    }
}
