/*
 * Handles a tap on a sent-contact message row by toggling its selection while selection mode is
 * on, or else handing the message's contact to the chat activity.
 */
package app.adapters;

import android.view.View;

import com.devlomi.fireapp.model.realms.Message;

class MessageCallClickListener implements View.OnClickListener {
    MessageCallClickListener(ChatMessageAdapter.SentContactViewHolder holder, Message message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        if (holder.adapter.isSelectionMode()) {
            // Whether the tap adds or removes depends only on current membership in the adapter's
            // selected list.
            if (holder.adapter.selectedMessages.contains(message))
                holder.adapter.removeFromSelection(holder.itemView, message);
            else
                holder.adapter.addToSelection(holder.itemView, message);
        } else {
            holder.adapter.chatActivity.onContactClick(message.getContact());
        }
    }

    private final ChatMessageAdapter.SentContactViewHolder holder;
    private final Message message;
}
