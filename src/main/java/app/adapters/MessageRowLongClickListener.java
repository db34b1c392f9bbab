/*
 * Long-press on a chat message row passes the pressed view and the holder's adapter position, read
 * at press time, to ChatMessageAdapter.handleItemClick and returns true to consume the event.
 */
package app.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class MessageRowLongClickListener implements View.OnLongClickListener {
    final ChatMessageAdapter adapter;
    final RecyclerView.ViewHolder holder;

    MessageRowLongClickListener(ChatMessageAdapter adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View view) {
        adapter.handleItemClick(view, holder.getAdapterPosition());
        return true;
    }
}
