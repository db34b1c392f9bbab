/*
 * Passes a long press to the holder's adapter through handleItemClick, with the pressed view and
 * the holder's current adapter position. The press is always reported as handled.
 */
package app.adapters;

import android.view.View;

class MessageLongClickListener implements View.OnLongClickListener {

    final ChatMessageAdapter.ReceivedVoiceViewHolder holder;

    MessageLongClickListener(ChatMessageAdapter.ReceivedVoiceViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        holder.adapter.handleItemClick(v, holder.getAdapterPosition());
        return true;
    }
}
