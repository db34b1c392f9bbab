/*
 * Handles a tap on a sent video's thumbnail, keeping the message in the field call. Outside
 * selection mode it passes the whole message to chatActivity.openMessage, while the play control
 * goes through dispatchAction with the file path.
 */
package app.adapters;

import android.view.View;

import com.devlomi.fireapp.model.realms.Message;

/**
 * Toggles selection when selection mode is on, else opens the message.
 */
class SentVideoThumbClickListener implements View.OnClickListener {
    final ChatMessageAdapter.SentVideoViewHolder holder;
    final Message call;

    SentVideoThumbClickListener(ChatMessageAdapter.SentVideoViewHolder holder, Message message) {
        this.holder = holder;
        this.call = message;
    }

    @Override
    public void onClick(View v) {
        if (holder.adapter.isSelectionMode()) {

            if (holder.adapter.selectedMessages.contains(call)) {
                holder.adapter.removeFromSelection(holder.itemView, call);
            } else {
                holder.adapter.addToSelection(holder.itemView, call);
            }

        } else {
            holder.adapter.chatActivity.openMessage(call);
        }
    }
}
