package app.adapters;

import android.view.View;

import com.devlomi.fireapp.model.realms.UserStatuses;

/**
 * Forwards a row tap with the UserStatuses captured at bind time. Nothing happens when no listener
 * is set.
 */
class StatusClickListener2 implements View.OnClickListener {

    final StatusAdapter2.StatusViewHolder holder;
    final UserStatuses statuses;

    StatusClickListener2(StatusAdapter2.StatusViewHolder holder,UserStatuses statuses) {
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
