/*
 * Handles taps on the quoted-message preview inside a bubble: in selection mode it toggles the
 * bubble's message, otherwise it opens the message whose id the bubble quotes.
 */
package app.adapters;

import android.view.View;

import com.devlomi.fireapp.model.realms.Message;

class QuotedMessageClickListener implements View.OnClickListener {
    final ChatMessageAdapter.BaseMessageViewHolder holder;
    /**
     * Holds the bubble's own message, not the quoted one; only its quoted message id is used for
     * navigation.
     */
    final Message call;

    QuotedMessageClickListener(ChatMessageAdapter.BaseMessageViewHolder holder, Message message) {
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
            holder.adapter.chatActivity.openMessageById(call.getQuotedMessageId());
        }
    }
}
