/*
 * Passes a long press on a sent-contact message row to the adapter's item handler with the row's
 * current position.
 */
package app.adapters;

import android.view.View;

class MessageSelectLongClickListener implements View.OnLongClickListener {
    MessageSelectLongClickListener(ChatMessageAdapter.SentContactViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        holder.adapter.handleItemClick(holder.itemView, holder.getAdapterPosition());
        // True consumes the long press.
        return true;
    }

    private final ChatMessageAdapter.SentContactViewHolder holder;
}
