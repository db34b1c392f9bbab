/*
 * Sends a tap on a status row to the adapter's StatusListener as onStatusClick, with the tapped
 * view and the UserStatuses captured at bind time. Nothing happens when no listener is set.
 */
package app.adapters;

import android.view.View;

import com.devlomi.fireapp.model.realms.UserStatuses;

class UserStatusesClickListener implements View.OnClickListener {

    final UserStatusesAdapter.StatusViewHolder holder;
    final UserStatuses statuses;

    UserStatusesClickListener(UserStatusesAdapter.StatusViewHolder holder,UserStatuses statuses) {
        this.holder = holder;
        this.statuses = statuses;
    }

    @Override
    public void onClick(View v) {
        if(holder.adapter.listener!=null){
            holder.adapter.listener.onStatusClick(v,statuses);
        }
    }
}
