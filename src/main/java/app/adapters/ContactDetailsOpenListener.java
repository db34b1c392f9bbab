/*
 * Handles a tap on a sent-contact message row: in selection mode it adds the message to the
 * selection or removes it, otherwise it opens the contact details screen for that message.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;

import com.devlomi.fireapp.activities.ContactDetailsActivity;
import com.devlomi.fireapp.model.realms.Message;

class ContactDetailsOpenListener implements View.OnClickListener {
    ContactDetailsOpenListener(ChatMessageAdapter.SentContactViewHolder holder, Message message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        // The adapter is reached through the holder rather than held directly.
        if (holder.adapter.isSelectionMode()) {
            if (holder.adapter.selectedMessages.contains(message))
                holder.adapter.removeFromSelection(holder.itemView, message);
            else
                holder.adapter.addToSelection(holder.itemView, message);
        } else {
            Intent intent = new Intent(holder.adapter.context, ContactDetailsActivity.class);
            // The details screen gets the message id under "messageId" and its chat id under
            // "extra-chat-id".
            intent.putExtra("messageId", message.getMessageId());
            intent.putExtra("extra-chat-id", message.getChatId());

            holder.adapter.context.startActivity(intent);
        }
    }

    private final ChatMessageAdapter.SentContactViewHolder holder;
    private final Message message;
}
