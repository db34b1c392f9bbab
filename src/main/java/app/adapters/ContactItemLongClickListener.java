/*
 * Forwards a long press on a contact detail row to the adapter's listener with the row's current
 * adapter position.
 */
package app.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class ContactItemLongClickListener implements View.OnLongClickListener {
    ContactItemLongClickListener(ContactDetailsAdapter adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View view) {
        ContactDetailsAdapter.ItemActionListener listener = adapter.listener;
        if (listener != null)
            listener.onItemLongClick(view, holder.getAdapterPosition());
        // True is returned even without a listener, so the long press is always consumed and no
        // click follows.
        return true;
    }

    private final ContactDetailsAdapter adapter;
    private final RecyclerView.ViewHolder holder;
}
