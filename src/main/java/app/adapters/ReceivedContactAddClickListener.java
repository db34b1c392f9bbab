/*
 * Handles taps on the add button of a received contact card, choosing between toggling selection
 * and starting an add-contact intent.
 */
package app.adapters;

import android.view.View;

import com.devlomi.fireapp.model.realms.Message;
import com.devlomi.fireapp.utils.IntentUtils;

/**
 * In selection mode a tap toggles the message; otherwise it adds the shared contact to the phone book.
 */
class ReceivedContactAddClickListener implements View.OnClickListener {
    final ChatMessageAdapter.ReceivedContactViewHolder holder;
    final Message item;

    ReceivedContactAddClickListener(ChatMessageAdapter.ReceivedContactViewHolder holder, Message item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (holder.adapter.isSelectionMode()) {
            // Membership decides the toggle, so a message that is already selected is removed and
            // any other message is added.
            if (holder.adapter.selectedMessages.contains(item))
                holder.adapter.removeFromSelection(holder.itemView, item);
            else
                holder.adapter.addToSelection(holder.itemView, item);
        } else {
            // IntentUtils builds the intent from the message's contact object, and the adapter's
            // context starts it.
            holder.adapter.context.startActivity(IntentUtils.getAddContactIntent(item.getContact()));
        }
    }
}
