/*
 * Starts selection on the chats list when a row is long-pressed, passing the row view and its
 * current adapter position to the adapter.
 */
package app.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Long-click handler for chat row to enter selection mode.
 */
class ChatRowLongClickListener implements View.OnLongClickListener {
    ChatRowLongClickListener(ChatsAdapter adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View view) {
        adapter.selectMessageAt(holder.itemView, holder.getAdapterPosition());
        // Returning true consumes the long press so no ordinary click follows it.
        return true;
    }

    private final ChatsAdapter adapter;
    private final RecyclerView.ViewHolder holder;
}
