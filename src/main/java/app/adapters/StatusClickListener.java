/*
 * Passes a tap on a status row to the adapter's listener, along with the row's selection icon and
 * the status; with no listener set the tap is ignored.
 */
package app.adapters;

import android.view.View;

import com.devlomi.fireapp.model.realms.Status;

class StatusClickListener implements View.OnClickListener {
    final StatusAdapter.StatusViewHolder holder;
    final Status status;

    StatusClickListener(StatusAdapter.StatusViewHolder holder, Status status) {
        this.holder = holder;
        this.status = status;
    }

    @Override
    public void onClick(View v) {
        if (holder.adapter.listener != null)
            holder.adapter.listener.onStatusClicked(v, holder.selectedIcon, status);

    }
}
