/*
 * A long press on a sent video's play control passes the row and its current position to the
 * adapter's handleItemClick, and returns true to consume the press.
 */
package app.adapters;

import android.view.View;

class SentVideoPlayLongClickListener implements View.OnLongClickListener {
    final ChatMessageAdapter.SentVideoViewHolder holder;

    SentVideoPlayLongClickListener(ChatMessageAdapter.SentVideoViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        holder.adapter.handleItemClick(holder.itemView, holder.getAdapterPosition());
        return true;
    }
}
