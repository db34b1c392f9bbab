/*
 * Sends a tap on a row's video call button to the call adapter's listener with isVideo true; with
 * no listener set, the tap does nothing.
 */
package app.adapters;

import android.view.View;

import com.devlomi.fireapp.model.realms.User;

class VideoCallButtonClickListener implements View.OnClickListener {
    final CallContactAdapter.CallContactViewHolder holder;
    final User user;

    VideoCallButtonClickListener(CallContactAdapter.CallContactViewHolder holder, User user) {
        this.holder = holder;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        if (holder.adapter.listener != null)
            holder.adapter.listener.onUserClicked(v, user, true);

    }
}
