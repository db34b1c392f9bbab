/*
 * Long-press handler that ignores the pressed view and passes the holder's itemView and current
 * adapter position to the holder's adapter handleItemClick, returning true.
 */
package app.adapters;

import android.view.View;

class SentContactInfoLongClickListener implements View.OnLongClickListener {
    final ChatMessageAdapter.SentContactViewHolder holder;

    SentContactInfoLongClickListener(ChatMessageAdapter.SentContactViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View view) {
        holder.adapter.handleItemClick(holder.itemView, holder.getAdapterPosition());
        return true;
    }
}
