/*
 * Forwards a long press on a received video's download button to handleItemClick with the row view
 * and current adapter position, and returns true to consume it.
 */
package app.adapters;

import android.view.View;

class ReceivedVideoDownloadLongClickListener implements View.OnLongClickListener {

    final ChatMessageAdapter.ReceivedVideoViewHolder holder;

    ReceivedVideoDownloadLongClickListener(ChatMessageAdapter.ReceivedVideoViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        holder.adapter.handleItemClick(holder.itemView, holder.getAdapterPosition());
        return true;
    }
}
