/*
 * Passes a long press on a status row, with its selection icon, to the adapter's listener.
 */
package app.adapters;

import android.view.View;

import com.devlomi.fireapp.model.realms.Status;

class StatusLongClickListener implements View.OnLongClickListener {
    final StatusAdapter.StatusViewHolder holder;
    final Status status;

    StatusLongClickListener(StatusAdapter.StatusViewHolder holder, Status status) {
        this.holder = holder;
        this.status = status;
    }

    @Override
    public boolean onLongClick(View v) {
        if (holder.adapter.listener != null)
            holder.adapter.listener.onStatusLongClicked(v, holder.selectedIcon, status);

        // Always true, so the press is consumed and no ordinary click follows, even with no
        // listener.
        return true;
    }
}
