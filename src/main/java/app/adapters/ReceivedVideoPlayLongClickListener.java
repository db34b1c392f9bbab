/*
 * Forwards a long press on a received video's play button to handleItemClick with the row view and
 * current adapter position, and returns true so the press is consumed.
 */
package app.adapters;

import android.view.View;

class ReceivedVideoPlayLongClickListener implements View.OnLongClickListener {
    final ChatMessageAdapter.ReceivedVideoViewHolder holder;

    ReceivedVideoPlayLongClickListener(ChatMessageAdapter.ReceivedVideoViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        holder.adapter.handleItemClick(holder.itemView, holder.getAdapterPosition());
        return true;
    }
}
