/*
 * Sends a tap on a row's voice call button to the call adapter's listener with isVideo false.
 */
package app.adapters;

import android.view.View;

import com.devlomi.fireapp.model.realms.User;

class CallButtonClickListener implements View.OnClickListener {
    final CallContactAdapter.CallContactViewHolder holder;
    final User user;

    CallButtonClickListener(CallContactAdapter.CallContactViewHolder holder, User user) {
        this.holder = holder;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, so one set after binding still gets the tap; with
        // none set the tap is ignored.
        if (holder.adapter.listener != null)
            holder.adapter.listener.onUserClicked(v, user, false);

    }
}
