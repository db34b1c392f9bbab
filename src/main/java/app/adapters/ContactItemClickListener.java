/*
 * Forwards a tap on a contact detail row to the adapter's listener with the row's current adapter
 * position.
 */
package app.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class ContactItemClickListener implements View.OnClickListener {
    ContactItemClickListener(ContactDetailsAdapter adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The listener is read at tap time; with none set, the tap does nothing.
        ContactDetailsAdapter.ItemActionListener listener = adapter.listener;
        if (listener != null)
            listener.onItemClick(view, holder.getAdapterPosition());
    }

    private final ContactDetailsAdapter adapter;
    private final RecyclerView.ViewHolder holder;
}
