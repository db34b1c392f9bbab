/*
 * Forwards a long press on a received video's container to handleItemClick with the row view and
 * the position read at press time; returning true consumes the press.
 */
package app.adapters;

import android.view.View;

class ReceivedVideoContainerLongClickListener implements View.OnLongClickListener {
    final ChatMessageAdapter.ReceivedVideoViewHolder holder;

    ReceivedVideoContainerLongClickListener(ChatMessageAdapter.ReceivedVideoViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        holder.adapter.handleItemClick(holder.itemView, holder.getAdapterPosition());
        return true;
    }
}
