/*
 * Handles taps on the info area of a received contact card; outside selection mode it opens
 * ContactDetailsActivity for that message.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;

import com.devlomi.fireapp.activities.ContactDetailsActivity;
import com.devlomi.fireapp.model.realms.Message;

/**
 * In selection mode a tap toggles the message; otherwise it opens the shared contact's details.
 */
class ReceivedContactInfoClickListener implements View.OnClickListener {
    final ChatMessageAdapter.ReceivedContactViewHolder holder;
    final Message item;

    ReceivedContactInfoClickListener(ChatMessageAdapter.ReceivedContactViewHolder holder, Message item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (holder.adapter.isSelectionMode()) {
            // The toggle goes by current membership: a selected message is removed and an
            // unselected one is added.
            if (holder.adapter.selectedMessages.contains(item))
                holder.adapter.removeFromSelection(holder.itemView, item);
            else
                holder.adapter.addToSelection(holder.itemView, item);
        } else {
            Intent intent = new Intent(holder.adapter.context, ContactDetailsActivity.class);
            // The details screen gets only the message id and chat id under these two key strings,
            // not the contact itself, so the receiving side must read exactly these keys.
            intent.putExtra("messageId", item.getMessageId());
            intent.putExtra("extra-chat-id", item.getChatId());
            holder.adapter.context.startActivity(intent);
        }
    }
}
