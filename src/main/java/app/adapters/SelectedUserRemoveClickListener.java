/*
 * Forwards a tap on a selected user's delete area to the adapter's remove listener with that user;
 * the adapter's list is not changed here.
 */
package app.adapters;

import android.view.View;

import com.devlomi.fireapp.model.realms.User;

class SelectedUserRemoveClickListener implements View.OnClickListener {
    final SelectedUsersAdapter.SelectedUserViewHolder holder;
    final User user;

    SelectedUserRemoveClickListener(SelectedUsersAdapter.SelectedUserViewHolder holder, User user) {
        this.holder = holder;
        this.user = user;
    }


    @Override
    public void onClick(View v) {
        if (holder.adapter.listener != null) {
            holder.adapter.listener.onRemoveUser(user);
        }
    }

}
